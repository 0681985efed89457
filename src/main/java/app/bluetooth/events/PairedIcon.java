/*
 * Immutable value pairing a device name with an int icon under an int id; equals and hashCode
 * cover all three fields.
 */
package app.bluetooth.events;

import kotlin.jvm.internal.Intrinsics;

public final class PairedIcon {
    public final int id;
    public final String deviceName;
    public final int deviceIcon;

    public PairedIcon(int id, String deviceName, int deviceIcon) {
        // Only deviceName is checked; a null throws before any field is set.
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        this.id = id;
        this.deviceName = deviceName;
        this.deviceIcon = deviceIcon;
    }

    public final int getDeviceIcon() {
        return this.deviceIcon;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PairedIcon)) {
            return false;
        }
        PairedIcon other = (PairedIcon) o;
        // The ints are compared first, then the name; a different id alone makes two icons
        // unequal, even with the same name and icon.
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceName, other.deviceName)) {
            return false;
        }
        return deviceIcon == other.deviceIcon;
    }

    @Override
    public int hashCode() {
        // For example, id 2, deviceName "a" (hash 97) and deviceIcon 5 give (2*31+97)*31+5 =
        // 159*31+5 = 4934.
        return (Integer.hashCode(id) * 31 + deviceName.hashCode()) * 31 + Integer.hashCode(deviceIcon);
    }

    @Override
    public String toString() {
        return "PairedIcon(id=" + id + ", deviceName=" + deviceName + ", deviceIcon=" + deviceIcon + ")";
    }
}
