/*
 * Immutable value describing one logged Bluetooth event, using the same column names the DAO reads
 * and writes. The five strings are checked for null on construction, and equals, hashCode and
 * toString all cover every field, so two events are interchangeable in sets and maps exactly when
 * all six values match.
 */
package app.bluetooth.events;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothEvent {
    public final int id;
    public final String deviceName;
    public final String deviceAddress;
    public final String eventType;
    public final String eventDate;
    public final String enentTime;

    public BluetoothEvent(int id, String deviceName, String deviceAddress, String eventType, String eventDate, String enentTime) {
        // Each check throws before any field is set, so a half-built event is never observed; id
        // needs no check because an int can't be null.
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(eventDate, "eventDate");
        Intrinsics.checkNotNullParameter(enentTime, "enentTime");
        this.id = id;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.eventType = eventType;
        this.eventDate = eventDate;
        this.enentTime = enentTime;
    }

    public final String getDeviceAddress() {
        return this.deviceAddress;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getEnentTime() {
        return this.enentTime;
    }

    public final String getEventDate() {
        return this.eventDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getEventType() {
        return this.eventType;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are compared in declaration order and the first mismatch returns false;
        // instanceof also rejects null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluetoothEvent)) {
            return false;
        }
        BluetoothEvent other = (BluetoothEvent) o;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceName, other.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceAddress, other.deviceAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(eventType, other.eventType)) {
            return false;
        }
        if (!Intrinsics.areEqual(eventDate, other.eventDate)) {
            return false;
        }
        return Intrinsics.areEqual(enentTime, other.enentTime);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in field order, so swapping two string values changes the
        // hash; Integer.hashCode(id) is just id. For example, id 1 with every string "a" (hash 97)
        // starts 1*31+97 = 128, then 128*31+97 = 4065, and so on.
        return ((((Integer.hashCode(id) * 31 + deviceName.hashCode()) * 31 + deviceAddress.hashCode()) * 31
                + eventType.hashCode()) * 31 + eventDate.hashCode()) * 31 + enentTime.hashCode();
    }

    @Override
    public String toString() {
        return "BluetoothEvent(id=" + id + ", deviceName=" + deviceName + ", deviceAddress=" + deviceAddress
                + ", eventType=" + eventType + ", eventDate=" + eventDate + ", enentTime=" + enentTime + ")";
    }
}
