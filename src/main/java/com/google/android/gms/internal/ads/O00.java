/*
 * On each b() call, gets an m10 from the first provider and a Context from the second. It returns
 * Ci0.D of the m10 only when the Sf.Fb flag read through M2.B_2 is true and P2.E0_2.c accepts the
 * context; otherwise it returns Ci0.B().
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class O00 implements Cz0 {
    public final Mz0 a;
    public final Mz0 b;

    public O00(Mz0 a, Mz0 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object b() {
        m10 provided = ((p10) this.a).b();
        Context context = ((Zu) this.b).a();
        Ci0 result;
        if (!((Boolean) M2.B_2.c().b(Sf.Fb)).booleanValue()) {
            result = Ci0.B();
        } else {
            L2.v_2.v();
            result = P2.E0_2.c(context) ? Ci0.D(provided) : Ci0.B();
        }
        Lz0.b(result);
        return result;
    }
}
