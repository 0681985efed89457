/*
 * Holds static instances, each made once at class load by passing a new object to or0.a and
 * casting the result.
 */
package com.google.android.gms.internal.ads;

public abstract class oo0 {
    public static final mn0 a = (mn0) or0.a(new eo0());
    public static final mn0 b = (mn0) or0.a(new fo0());
    public static final an0 c = (an0) or0.a(new go0());
    public static final an0 d = (an0) or0.a(new ho0());
    public static final Qm0 e = (Qm0) or0.a(new io0());
    public static final Qm0 f = (Qm0) or0.a(new jo0());
    public static final uo0 g = (uo0) or0.a(new ko0());
    public static final uo0 h = (uo0) or0.a(new lo0());
    public static final uo0 i = (uo0) or0.a(new no0());
    /**
     * j is the same object as i; static fields initialize in textual order, so j must stay below i
     * or it would read null.
     */
    public static final uo0 j = oo0.i;
}
