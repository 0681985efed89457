/*
 * Wraps a Kotlin one-argument function as a LiveData observer and forwards each changed value to
 * it. Equality and hash come from the wrapped function, so two wrappers around the same function
 * instance count as the same observer.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1<Object, ?> function;

    @NotNull
    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public FunctionObserver(@NotNull Function1<Object, ?> function) {
        super();
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        // Any observer that is also a function adapter is compared by its delegate, not only
        // instances of this class.
        return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
