package app.bluetooth.events;

import R5.Unit;

import V5.Continuation;

import W5.b_2;

import f6.Intrinsics;

import s6.Flow;

/**
 * Both Flows are fetched once in the constructor, so every getter call returns the same Flow
 * instance.
 */
public final class BluetoothEventRepository {

    public final BluetoothEventDao dao;
    public final Flow allEvents;
    public final Flow pairedIcons;

    public BluetoothEventRepository(BluetoothEventDao bluetoothEventDao) {
        Intrinsics.g(bluetoothEventDao, "bluetoothEventDao");
        this.dao = bluetoothEventDao;
        this.allEvents = bluetoothEventDao.getAllEvents();
        this.pairedIcons = bluetoothEventDao.getPairedIcons();
    }

    public final Flow getAllEvents() {
        return this.allEvents;
    }

    public final Flow getPairedIcons() {
        return this.pairedIcons;
    }

    public final Object insertPairedIcon(PairedIcon pairedIcon, Continuation continuation) {
        Object insertPairedIcon = this.dao.insertPairedIcon(pairedIcon, continuation);
        // A result identical to b_2.c() is passed back unchanged; any other result becomes Unit.a.
        // The two methods below follow the same rule.
        return insertPairedIcon == b_2.c() ? insertPairedIcon : Unit.a;
    }

    public final Object insertEvent(BluetoothEvent bluetoothEvent, Continuation continuation) {
        Object insertEvent = this.dao.insertEvent(bluetoothEvent, continuation);
        return insertEvent == b_2.c() ? insertEvent : Unit.a;
    }

    public final Object clearEvents(Continuation continuation) {
        Object deleteAllEvents = this.dao.deleteAllEvents(continuation);
        return deleteAllEvents == b_2.c() ? deleteAllEvents : Unit.a;
    }
}
