/*
 * Rebuilds a ConnectionParcel from a parcel written by its writeToParcel, reading fields by id
 * until the object's end offset.
 */
package nativeads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder remoteBinder = null;
        IBinder extraBinder = null;
        // Fields may come in any order, and absent ones keep false or null. Unknown ids are
        // skipped, so extra fields do not break reading.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    remoteBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    extraBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionParcel(enabled, remoteBinder, extraBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionParcel[size];
    }
}
