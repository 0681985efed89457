/*
 * Adapts a Function1 to a LiveData Observer, forwarding each new value to the function. Equality
 * and hashing follow the wrapped function, so two observers wrapping the same function count as
 * one.
 */
package com.bluetooth.device.autoconnect.finder.fragments;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Receives each value and its return value is dropped.
     */
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        // Called by LiveData with each new value, which may be null; the function must accept
        // that.
        this.function.invoke(p0);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    public final boolean equals(Object other) {
        // Equal only to observers whose getFunctionDelegate() returns an equal function, so wrapping the same
        // function twice yields equal observers.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    /**
     * Matches equals: equal delegates give equal hashes.
     */
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
