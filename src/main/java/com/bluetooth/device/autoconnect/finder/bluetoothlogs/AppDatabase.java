package com.bluetooth.device.autoconnect.finder.bluetoothlogs;

import F0.u_2;
import F0.v_2;

import android.content.Context;

import app.bluetooth.events.BluetoothEventDao;

import f6.g_2;
import f6.m_2;

/**
 * Room database holding the Bluetooth event table, with one shared instance per process.
 */
public abstract class AppDatabase extends v_2 {

    public static final Companion companion = new Companion(null);
    /**
     * Volatile, so an instance stored by one thread is visible to readers on other threads.
     */
    public static volatile AppDatabase instance;

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AppDatabase instance) {
        AppDatabase.instance = instance;
    }

    public abstract BluetoothEventDao getEventDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }

        public final AppDatabase getDatabase(Context context) {
            m_2.g(context, "context");
            AppDatabase instance = getInstance();
            if (instance == null) {
                synchronized (this) {
                    // Builds from the application context so the shared instance never keeps an
                    // Activity alive.
                    Context applicationContext = context.getApplicationContext();
                    m_2.f(applicationContext, "getApplicationContext(...)");
                    instance = (AppDatabase) u_2.a(applicationContext, AppDatabase.class, "bluetooth_event_database")
                            .d();
                    setInstance(instance);
                }
            }
            return instance;
        }
    }
}
