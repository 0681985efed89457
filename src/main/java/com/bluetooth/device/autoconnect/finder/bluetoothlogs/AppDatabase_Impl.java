package com.bluetooth.device.autoconnect.finder.bluetoothlogs;

import F0.p_2;
import F0.v_2;
import F0.x_2;

import J0.g_2;
import J0.h_2;

import app.bluetooth.events.BluetoothEventDao;
import app.bluetooth.events.BluetoothEventDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    public volatile BluetoothEventDao _eventDao;

    @Override
    public h_2 h(F0.h_2 configuration) {
        x_2 _openCallback = new x_2(configuration, new x_2.b_2(1) {

            @Override
            public void a(g_2 db) {
                // The misspelled column `enentTime` must match the expected column in the schema
                // check below, or every open fails validation.
                db.r("CREATE TABLE IF NOT EXISTS `bluetooth_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT NOT NULL, `deviceAddress` TEXT NOT NULL, `eventType` TEXT NOT NULL, `eventDate` TEXT NOT NULL, `enentTime` TEXT NOT NULL)");
                db.r("CREATE TABLE IF NOT EXISTS `paired_icon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT NOT NULL, `deviceIcon` INTEGER NOT NULL)");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to the open callback below; the two
                // change together whenever the schema changes.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e2a71a9aad2e21a348a791413bfc638')");
            }

            @Override
            public void b(g_2 db) {
                // Drops both tables before the registered callbacks run, so all stored events and
                // icons are lost.
                db.r("DROP TABLE IF EXISTS `bluetooth_event`");
                db.r("DROP TABLE IF EXISTS `paired_icon`");
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((v_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(db);
                    }
                }
            }

            @Override
            public void c(g_2 db) {
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((v_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(db);
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                // The database handle is stored before w(db) and the callbacks run, so anything
                // they trigger already sees an open database.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.w(db);
                if (AppDatabase_Impl.this.h != null) {
                    int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((v_2.b_2) AppDatabase_Impl.this.h.get(_i)).c(db);
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                H0.b_2.a(db);
            }

            @Override
            public x_2.c_2 g(g_2 db) {
                // Expected schema for bluetooth_event. It must list the same columns, types and
                // not-null flags as the CREATE statement above.
                HashMap<String, H0.e_2.a_2> _columnsBluetoothEvent = new HashMap<>(6);
                _columnsBluetoothEvent.put("id", new H0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsBluetoothEvent.put("deviceName", new H0.e_2.a_2("deviceName", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("deviceAddress", new H0.e_2.a_2("deviceAddress", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("eventType", new H0.e_2.a_2("eventType", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("eventDate", new H0.e_2.a_2("eventDate", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("enentTime", new H0.e_2.a_2("enentTime", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysBluetoothEvent = new HashSet<>(0);
                HashSet _indicesBluetoothEvent = new HashSet<>(0);
                H0.e_2 _infoBluetoothEvent = new H0.e_2("bluetooth_event", _columnsBluetoothEvent, _foreignKeysBluetoothEvent, _indicesBluetoothEvent);
                H0.e_2 _existingBluetoothEvent = H0.e_2.a(db, "bluetooth_event");
                // Returns at the first table that differs, so paired_icon is not checked when
                // bluetooth_event already failed. The message holds both the expected and found
                // layouts.
                if (!_infoBluetoothEvent.equals(_existingBluetoothEvent)) {
                    return new x_2.c_2(false, "bluetooth_event(com.bluetooth.device.autoconnect.finder.bluetoothlogs.BluetoothEvent).\n Expected:\n" + _infoBluetoothEvent + "\n Found:\n" + _existingBluetoothEvent);
                }
                HashMap<String, H0.e_2.a_2> _columnsPairedIcon = new HashMap<>(3);
                _columnsPairedIcon.put("id", new H0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPairedIcon.put("deviceName", new H0.e_2.a_2("deviceName", "TEXT", true, 0, null, 1));
                _columnsPairedIcon.put("deviceIcon", new H0.e_2.a_2("deviceIcon", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysPairedIcon = new HashSet<>(0);
                HashSet _indicesPairedIcon = new HashSet<>(0);
                H0.e_2 _infoPairedIcon = new H0.e_2("paired_icon", _columnsPairedIcon, _foreignKeysPairedIcon, _indicesPairedIcon);
                H0.e_2 _existingPairedIcon = H0.e_2.a(db, "paired_icon");
                if (!_infoPairedIcon.equals(_existingPairedIcon)) {
                    return new x_2.c_2(false, "paired_icon(com.bluetooth.device.autoconnect.finder.bluetoothlogs.PairedIcon).\n Expected:\n" + _infoPairedIcon + "\n Found:\n" + _existingPairedIcon);
                }
                return new x_2.c_2(true, null);
            }
        }, "2e2a71a9aad2e21a348a791413bfc638", "e4042a85bb0821c76dc5ebc9c95543f0");
        h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
        return configuration.c.a(_sqliteConfig);
    }

    @Override
    public p_2 g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Every table created above must be named here; there are no views or shadow tables to
        // map.
        return new p_2(this, _shadowTablesMap, _viewTables, "bluetooth_event", "paired_icon");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BluetoothEventDao.class, BluetoothEventDaoImpl.getEmptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set p() {
        return new HashSet();
    }

    @Override
    public List<G0.a_2> j(Map autoMigrationSpecsMap) {
        // No automatic migrations are declared, so a schema change needs its own migration path.
        return Arrays.asList();
    }

    @Override // com.bluetooth.device.autoconnect.finder.bluetoothlogs.AppDatabase
    public BluetoothEventDao getEventDao() {
        BluetoothEventDao bluetoothEventDao;
        // _eventDao is volatile, so this unlocked read sees a fully built DAO. The second check
        // under the lock keeps a single instance when two threads race.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new BluetoothEventDaoImpl(this);
            }
            bluetoothEventDao = this._eventDao;
        }
        return bluetoothEventDao;
    }
}
