/*
 * Thin layer over a BluetoothEventDao: the two read Flows are fetched once and handed to every
 * caller, and the three writes forward the caller's Continuation to the DAO.
 */
package app.bluetooth.events;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class BluetoothEventRepository {

    public final BluetoothEventDao dao;
    public final Flow<List<BluetoothEvent>> allEvents;
    public final Flow<List<PairedIcon>> pairedIcons;

    public BluetoothEventRepository(BluetoothEventDao bluetoothEventDao) {
        // Throws on a null DAO before any field is set.
        Intrinsics.checkNotNullParameter(bluetoothEventDao, "bluetoothEventDao");
        this.dao = bluetoothEventDao;
        // Called once here, so every collector shares these Flow objects; with
        // BluetoothEventDaoImpl this also acquires both read queries at construction.
        this.allEvents = bluetoothEventDao.getAllEvents();
        this.pairedIcons = bluetoothEventDao.getPairedIcons();
    }

    /**
     * Returns the same Flow on every call; each collector runs its own query.
     */
    public final Flow<List<BluetoothEvent>> getAllEvents() {
        return this.allEvents;
    }

    public final Flow<List<PairedIcon>> getPairedIcons() {
        return this.pairedIcons;
    }

    public final Object insertPairedIcon(PairedIcon pairedIcon, Continuation continuation) {
        Object result = this.dao.insertPairedIcon(pairedIcon, continuation);
        // A result identical to IntrinsicsKt.getCOROUTINE_SUSPENDED() is passed back unchanged; any other result becomes Unit.INSTANCE.
        // The two methods below follow the same rule.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object insertEvent(BluetoothEvent bluetoothEvent, Continuation continuation) {
        Object result = this.dao.insertEvent(bluetoothEvent, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object clearEvents(Continuation continuation) {
        // With BluetoothEventDaoImpl this empties bluetooth_event only; paired icon rows stay.
        Object result = this.dao.deleteAllEvents(continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
