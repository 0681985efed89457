/*
 * Data access contract: the two reads return Flows, and the three writes take a Continuation and
 * return an Object.
 */
package app.bluetooth.events;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface BluetoothEventDao {

    Flow getAllEvents();

    Object insertEvent(BluetoothEvent bluetoothEvent, Continuation continuation);

    Object deleteAllEvents(Continuation continuation);

    Flow getPairedIcons();

    Object insertPairedIcon(PairedIcon pairedIcon, Continuation continuation);
}
