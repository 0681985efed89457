/*
 * Room DAO implementation over two tables, bluetooth_event and paired_icon, sharing one
 * RoomDatabase for every call. Writes run through CoroutinesRoom.execute inside an explicit
 * transaction, using either an insertion adapter that binds an entity onto a prepared INSERT or a
 * shared DELETE statement. Reads build a Flow with CoroutinesRoom.createFlow that watches one
 * table name and reruns a cursor-mapping Callable when that table changes. The query objects for
 * reads are acquired when the Flow is created and released only in each Callable's finalize.
 */
package app.bluetooth.events;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class BluetoothEventDaoImpl implements BluetoothEventDao {
    /**
     * Builds and binds the bluetooth_event INSERT; it is created once in the constructor and
     * reused for every insertEvent call.
     */
    public final EntityInsertionAdapter __insertionAdapterOfBluetoothEvent;
    public final EntityInsertionAdapter __insertionAdapterOfPairedIcon;
    /**
     * Shared by every adapter, statement and query here; all transactions begin and end on it.
     */
    public final RoomDatabase __db;
    /**
     * Compiled DELETE reused across calls; each use must pair acquire with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

    public BluetoothEventDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfBluetoothEvent = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so 0 is never written as the id; any
                // other id is stored as given. OR ABORT makes a constraint violation fail the
                // statement and throw out of insert.
                return "INSERT OR ABORT INTO `bluetooth_event` (`id`,`deviceName`,`deviceAddress`,`eventType`,`eventDate`,`enentTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Casts before binding, so passing anything other than a BluetoothEvent throws
                // ClassCastException.
                bind(statement, (BluetoothEvent) value);
            }

            public void bind(SupportSQLiteStatement statement, BluetoothEvent value) {
                // Bind positions 1 to 6 follow the column list in createQuery; reordering either
                // side without the other stores values in the wrong columns.
                statement.bindLong(1, value.getId());
                // A null string is bound as SQL NULL rather than passed to bindString.
                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }
                if (value.getDeviceAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDeviceAddress());
                }
                if (value.getEventType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getEventType());
                }
                if (value.getEventDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getEventDate());
                }
                if (value.getEnentTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getEnentTime());
                }
            }
        };
        this.__insertionAdapterOfPairedIcon = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Same nullif rule as the event insert: an id of 0 is stored as NULL.
                return "INSERT OR ABORT INTO `paired_icon` (`id`,`deviceName`,`deviceIcon`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (PairedIcon) value);
            }

            public void bind(SupportSQLiteStatement statement, PairedIcon value) {
                statement.bindLong(1, value.getId());
                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }
                // deviceIcon is an int, widened to long for bindLong, and has no null case.
                statement.bindLong(3, value.getDeviceIcon());
            }
        };
        this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and no arguments, so every run removes every row of
                // bluetooth_event.
                return "DELETE FROM bluetooth_event";
            }
        };
    }

    // No extra types are required by this DAO
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertEvent(final BluetoothEvent bluetoothEvent, Continuation continuation) {
        // The true argument marks this work as in-transaction for Room's dispatching; the Object
        // returned is the suspend result for the continuation.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If insert throws, setTransactionSuccessful is skipped and endTransaction in
                    // finally rolls the insert back, so no partial write survives.
                    __insertionAdapterOfBluetoothEvent.insert(bluetoothEvent);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllEvents(Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the try, so if acquire fails there is no transaction to end and
                // no statement to release.
                final SupportSQLiteStatement statement = __preparedStmtOfDeleteAllEvents.acquire();
                __db.beginTransaction();
                try {
                    // The count of deleted rows is discarded; an empty table deletes nothing and
                    // still succeeds.
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction in finally, so the shared statement is
                    // returned even when the delete throws.
                    __preparedStmtOfDeleteAllEvents.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow getAllEvents() {
        // Acquired once per getAllEvents call with zero bind arguments, and reused by every rerun
        // of the Callable below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM bluetooth_event", 0);
        // false means reads run outside a transaction. The table array lists what Room watches, so
        // any write to bluetooth_event, including insertEvent and deleteAllEvents, makes the Flow
        // query again and emit a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"bluetooth_event"}, new Callable<List<BluetoothEvent>>() {
            @Override
            public List<BluetoothEvent> call() throws Exception {
                // Runs the shared query directly; false skips copying the cursor, and the null
                // means there is no cancellation signal.
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column indexes are resolved once per query, not per row; a missing column
                    // throws IllegalArgumentException before any row is read.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
                    final int deviceAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceAddress");
                    final int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    final int eventDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventDate");
                    final int enentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enentTime");
                    final List<BluetoothEvent> _result = new ArrayList<BluetoothEvent>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final BluetoothEvent _item;
                        final int _tmpId;
                        _tmpId = cursor.getInt(idIndex);
                        final String _tmpDeviceName;
                        // Each string column is read as null when the cell is SQL NULL, then
                        // passed to the BluetoothEvent constructor as is.
                        if (cursor.isNull(deviceNameIndex)) {
                            _tmpDeviceName = null;
                        } else {
                            _tmpDeviceName = cursor.getString(deviceNameIndex);
                        }
                        final String _tmpDeviceAddress;
                        if (cursor.isNull(deviceAddressIndex)) {
                            _tmpDeviceAddress = null;
                        } else {
                            _tmpDeviceAddress = cursor.getString(deviceAddressIndex);
                        }
                        final String _tmpEventType;
                        if (cursor.isNull(eventTypeIndex)) {
                            _tmpEventType = null;
                        } else {
                            _tmpEventType = cursor.getString(eventTypeIndex);
                        }
                        final String _tmpEventDate;
                        if (cursor.isNull(eventDateIndex)) {
                            _tmpEventDate = null;
                        } else {
                            _tmpEventDate = cursor.getString(eventDateIndex);
                        }
                        final String _tmpEnentTime;
                        if (cursor.isNull(enentTimeIndex)) {
                            _tmpEnentTime = null;
                        } else {
                            _tmpEnentTime = cursor.getString(enentTimeIndex);
                        }
                        _item = new BluetoothEvent(_tmpId,_tmpDeviceName,_tmpDeviceAddress,_tmpEventType,_tmpEventDate,_tmpEnentTime);
                        _result.add(_item);
                    }
                    // An empty table yields an empty list, never null.
                    return _result;
                } finally {
                    // Closed even when mapping throws, so a failed emission doesn't leak the
                    // cursor.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query to Room's pool once the Callable is collected, which is why
                // the statement outlives individual emissions.
                statement.release();
            }
        });
    }

    @Override
    public Flow getPairedIcons() {
        // Same pattern as getAllEvents but watching only paired_icon, so event writes do not make
        // this Flow query again.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM paired_icon", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"paired_icon"}, new Callable<List<PairedIcon>>() {
            @Override
            public List<PairedIcon> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
                    final int deviceIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIcon");
                    final List<PairedIcon> _result = new ArrayList<PairedIcon>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final PairedIcon _item;
                        final int _tmpId;
                        _tmpId = cursor.getInt(idIndex);
                        final String _tmpDeviceName;
                        if (cursor.isNull(deviceNameIndex)) {
                            _tmpDeviceName = null;
                        } else {
                            _tmpDeviceName = cursor.getString(deviceNameIndex);
                        }
                        final int _tmpDeviceIcon;
                        // deviceIcon is read with getInt and has no NULL branch, mirroring how it
                        // is bound.
                        _tmpDeviceIcon = cursor.getInt(deviceIconIndex);
                        _item = new PairedIcon(_tmpId,_tmpDeviceName,_tmpDeviceIcon);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object insertPairedIcon(final PairedIcon pairedIcon, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Same rollback rule as insertEvent: a failed insert leaves paired_icon
                    // unchanged.
                    __insertionAdapterOfPairedIcon.insert(pairedIcon);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
