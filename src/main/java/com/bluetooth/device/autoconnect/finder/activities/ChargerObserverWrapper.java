package com.bluetooth.device.autoconnect.finder.activities;

import R5.c_2;

import androidx.lifecycle.Observer;

import e6.l_2;

import f6.h_2;
import f6.m_2;

/**
 * Wraps a function object as a LiveData Observer. Each value emitted by the LiveData is passed
 * straight to that function.
 */
public final class ChargerObserverWrapper implements Observer, h_2 {
    public final l_2 function;

    public ChargerObserverWrapper(l_2 callbackFunction) {
        m_2.g(callbackFunction, "function");
        this.function = callbackFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.j(obj);
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        return (other instanceof Observer) && (other instanceof h_2) && m_2.b(a(), ((h_2) other).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

}
