/*
 * Wraps a one-argument Kotlin function as a LiveData Observer: each onChanged forwards the value
 * to it. equals and hashCode follow the wrapped function, so two wrappers of the same function
 * compare equal. PremiumScreen uses it to follow the billing purchase state.
 */
package com.bluetooth.device.autoconnect.finder.googleinapp;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumFunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public PremiumFunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
