/*
 * Wraps kotlin.LazyKt.lazy with LazyThreadSafetyMode.NONE, so the value is computed on first
 * access without any locking and should be read from one thread only.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class LazyKt {
    public static final Lazy newLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }
}
