package com.bluetooth.device.autoconnect.finder.fragments;

import R5.c_2;

import androidx.lifecycle.Observer;

import e6.l_2;

import f6.h_2;
import f6.m_2;

/**
 * Adapts a one-argument function to a LiveData Observer and compares by the wrapped function.
 */
public final class FunctionObserver implements Observer, h_2 {
    public final l_2 function;

    public FunctionObserver(l_2 function) {
        m_2.g(function, "function");
        this.function = function;
    }

    @Override
    public final void b(Object p0) {
        this.function.j(p0);
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    public final boolean equals(Object other) {
        // Equal only to observers whose a() returns an equal function, so wrapping the same
        // function twice yields equal observers.
        if ((other instanceof Observer) && (other instanceof h_2)) {
            return m_2.b(a(), ((h_2) other).a());
        }
        return false;
    }

    public final int hashCode() {
        return a().hashCode();
    }
}
