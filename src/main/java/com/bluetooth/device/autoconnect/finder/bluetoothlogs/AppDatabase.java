/*
 * Holds one shared Room database for the app's Bluetooth event data and hands out its event DAO.
 * The static volatile instance starts null and is filled on the first getDatabase call. That call
 * builds the database once under a lock and returns the same object to every later caller.
 */
package com.bluetooth.device.autoconnect.finder.bluetoothlogs;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;

import app.bluetooth.events.BluetoothEventDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room generates the concrete subclass that builds tables and DAOs; callers should reach it only
 * through companion.getDatabase so one instance backs the whole process.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static final Companion companion = new Companion(null);
    /**
     * Volatile so a thread reading it outside the lock sees a fully built database, never a partly
     * published one.
     */
    public static volatile AppDatabase instance;

    /**
     * Returns null until getDatabase has run once.
     */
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

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Double-checked locking: the unlocked read keeps later calls cheap, and the lock keeps
         * two first calls from opening two databases on the same file.
         */
        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase instance = getInstance();
            if (instance == null) {
                synchronized (this) {
                    // A thread that waited here takes the instance the first one built.
                    if (getInstance() != null) return getInstance();
                    // The application context is used so the database does not hold on to the
                    // activity or service that first asked for it.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    instance = Room.databaseBuilder(applicationContext, AppDatabase.class, "bluetooth_event_database")
                            .build();
                    setInstance(instance);
                }
            }
            return instance;
        }
    }
}
