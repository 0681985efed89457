/*
 * Room's implementation of AppDatabase, defining how its SQLite file is created, checked and
 * opened. createOpenHelper wires a RoomOpenHelper delegate that creates the bluetooth_event and
 * paired_icon tables on first open. On later opens it checks the stored identity hash and the live
 * table shapes against what the code expects. The same two table names feed the invalidation
 * tracker and clearAllTables, so a table added to the schema has to be added in each of these
 * places. getEventDao lazily builds a single DAO bound to this database.
 */
package com.bluetooth.device.autoconnect.finder.bluetoothlogs;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
    // Cached DAO, volatile so the unlocked fast path in getEventDao sees a fully constructed
    // object.
    public volatile BluetoothEventDao _eventDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version; a higher stored version with no
        // matching migration leads Room to migrate or to rebuild through dropAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `bluetooth_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT NOT NULL, `deviceAddress` TEXT NOT NULL, `eventType` TEXT NOT NULL, `eventDate` TEXT NOT NULL, `enentTime` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `paired_icon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT NOT NULL, `deviceIcon` INTEGER NOT NULL)");
                // Room's bookkeeping table holds a single row with id 42 whose hash is compared on
                // each open with the one passed to RoomOpenHelper, so a changed schema is caught
                // before any query runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e2a71a9aad2e21a348a791413bfc638')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs only for destructive rebuilds; all event and icon rows are lost, and
                // registered callbacks are told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `bluetooth_event`");
                db.execSQL("DROP TABLE IF EXISTS `paired_icon`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks are iterated by index over a size read once, so this runs only when
                // the database file is first created, not on each open.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database handle is stored before internalInitInvalidationTracker(db) and the
                // callbacks run, so anything they trigger already sees an open database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Sync triggers are removed before migration so schema changes do not trip over
                // them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of bluetooth_event: every column is NOT NULL and only id has
                // primary-key position 1, matching the CREATE statement above. A column renamed in
                // one place but not the other makes validation fail.
                HashMap<String, TableInfo.Column> _columnsBluetoothEvent = new HashMap<>(6);
                _columnsBluetoothEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBluetoothEvent.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("deviceAddress", new TableInfo.Column("deviceAddress", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("eventDate", new TableInfo.Column("eventDate", "TEXT", true, 0, null, 1));
                _columnsBluetoothEvent.put("enentTime", new TableInfo.Column("enentTime", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysBluetoothEvent = new HashSet<>(0);
                HashSet _indicesBluetoothEvent = new HashSet<>(0);
                TableInfo _infoBluetoothEvent = new TableInfo("bluetooth_event", _columnsBluetoothEvent, _foreignKeysBluetoothEvent, _indicesBluetoothEvent);
                TableInfo _existingBluetoothEvent = TableInfo.read(db, "bluetooth_event");
                // A mismatch returns false with the expected and found table dumps, and Room then
                // fails the open rather than running queries against a wrong schema.
                if (!_infoBluetoothEvent.equals(_existingBluetoothEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "bluetooth_event(com.bluetooth.device.autoconnect.finder.bluetoothlogs.BluetoothEvent).\n Expected:\n" + _infoBluetoothEvent + "\n Found:\n" + _existingBluetoothEvent);
                }
                HashMap<String, TableInfo.Column> _columnsPairedIcon = new HashMap<>(3);
                _columnsPairedIcon.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPairedIcon.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, 1));
                _columnsPairedIcon.put("deviceIcon", new TableInfo.Column("deviceIcon", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysPairedIcon = new HashSet<>(0);
                HashSet _indicesPairedIcon = new HashSet<>(0);
                TableInfo _infoPairedIcon = new TableInfo("paired_icon", _columnsPairedIcon, _foreignKeysPairedIcon, _indicesPairedIcon);
                TableInfo _existingPairedIcon = TableInfo.read(db, "paired_icon");
                if (!_infoPairedIcon.equals(_existingPairedIcon)) {
                    return new RoomOpenHelper.ValidationResult(false, "paired_icon(com.bluetooth.device.autoconnect.finder.bluetoothlogs.PairedIcon).\n Expected:\n" + _infoPairedIcon + "\n Found:\n" + _existingPairedIcon);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2e2a71a9aad2e21a348a791413bfc638", "e4042a85bb0821c76dc5ebc9c95543f0");
        // The SQLite file name comes from the configuration, so it is the name given to
        // Room.databaseBuilder.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Both tables are observed, so writes to either refresh any observable query reading that
        // table; there are no shadow or view tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bluetooth_event", "paired_icon");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BluetoothEventDao.class, BluetoothEventDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(Map autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public void clearAllTables() {
        // Must be called off the main thread. The deletes share one transaction, so both tables
        // are emptied together or, on failure, neither is. Table definitions stay.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bluetooth_event`");
            _db.execSQL("DELETE FROM `paired_icon`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction always runs; without setTransactionSuccessful having been reached,
            // both deletes roll back.
            super.endTransaction();
        }
    }

    @Override // com.bluetooth.device.autoconnect.finder.bluetoothlogs.AppDatabase
    public BluetoothEventDao getEventDao() {
        BluetoothEventDao bluetoothEventDao;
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
