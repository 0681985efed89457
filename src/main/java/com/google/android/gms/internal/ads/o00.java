/*
 * Each b() call builds a new YZ from the values of the first, second and last providers, W80.c()
 * and the Long read from Ig.b.e().
 */
package com.google.android.gms.internal.ads;

public final class o00 implements Cz0 {
    public final Mz0 a;
    public final Mz0 b;
    public final Mz0 c;

    // The third provider is accepted but not used
    public o00(Mz0 a, Mz0 b, Mz0 ignored, Mz0 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object b() {
        HZ hz = ((JZ) this.a).b();
        o3.f_2 f = (o3.f_2) this.b.b();
        ul0 ul = W80.c();
        iO io = (iO) this.c.b();
        return new YZ(hz, (Long) Ig.b.e(), f, ul, io);
    }
}
