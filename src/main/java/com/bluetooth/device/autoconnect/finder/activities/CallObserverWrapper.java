/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each value the LiveData emits
 * is passed straight to that function.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CallObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public CallObserverWrapper(Function1 callbackFunction) {
        Intrinsics.checkNotNullParameter(callbackFunction, "function");
        this.function = callbackFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality depends only on the wrapped function, so two wrappers around the same function
        // compare equal, and hashCode hashes that same delegate to stay consistent.
        return (other instanceof Observer) && (other instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

}
