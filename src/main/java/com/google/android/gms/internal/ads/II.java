/*
 * On every call, a() and b() get an SL from the held DI through c, which hands it to Lz0.b before
 * returning it.
 */
package com.google.android.gms.internal.ads;

public final class II implements Cz0 {
    public final DI a;

    public II(DI a) {
        this.a = a;
    }

    public static SL c(DI di) {
        SL sl = di.c();
        Lz0.b(sl);
        return sl;
    }

    public final SL a() {
        return c(this.a);
    }

    @Override
    public final Object b() {
        return c(this.a);
    }
}
