/*
 * Safe-parcel wrapper for one boolean, written under field id 1 and read back by
 * FlagParcelCreator.
 */
package nativeads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagParcel extends AbstractSafeParcelable {
    public final static Parcelable.Creator<FlagParcel> CREATOR = new FlagParcelCreator();

    public final boolean enabled;

    public FlagParcel(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, final int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match the id that FlagParcelCreator looks for.
        SafeParcelWriter.writeBoolean(parcel, 1, this.isEnabled());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
