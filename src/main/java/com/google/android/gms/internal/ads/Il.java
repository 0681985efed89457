/*
 * When a result arrives, a() casts it to ul and passes a fixed message to P2.q0_2.k. It then gives
 * Ll.d that ul together with the owner, source, argument and callback stored at construction.
 */
package com.google.android.gms.internal.ads;

public final class Il implements zr {
    public final nl a;
    public final Object b;
    public final vr c;
    public final Ll d;

    public Il(Ll owner, nl source, Object argument, vr callback) {
        this.a = source;
        this.b = argument;
        this.c = callback;
        this.d = owner;
    }

    @Override
    public final void a(Object result) {
        ul engine = (ul) result;
        P2.q0_2.k("callJs > getEngine: Promise fulfilled");
        Ll.d(this.d, this.a, engine, this.b, this.c);
    }
}
