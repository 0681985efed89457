/*
 * Provider whose a() and b() both return the jI given at construction.
 */
package com.google.android.gms.internal.ads;

public final class lI implements Cz0 {
    public final jI a;

    public lI(jI a) {
        this.a = a;
    }

    public final jI a() {
        return this.a;
    }

    @Override
    public final Object b() {
        return this.a;
    }
}
