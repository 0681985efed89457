/*
 * a() passes the stored nl to nl.g and calls j() on the result.
 */
package com.google.android.gms.internal.ads;

public final class ll implements xr {
    public final nl a;

    public ll(nl source) {
        this.a = source;
    }

    @Override
    public final void a() {
        nl.g(this.a).j();
    }
}
