/*
 * Reads a FlagParcel back from a parcel. Field id 1 gives the boolean, every other id is skipped,
 * and a missing field leaves the boolean false.
 */
package nativeads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Confirms that the read position is at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FlagParcel(enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagParcel[size];
    }
}
