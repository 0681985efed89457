/*
 * Safe-parcel object carrying a boolean and two binders. writeToParcel stores them under field ids
 * 1, 2 and 3, and ConnectionParcelCreator reads them back to rebuild the object.
 */
package nativeads;

import remote.RemoteInterface;
import remote.RemoteInterfaceStub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionParcel extends AbstractSafeParcelable {
    public final static Parcelable.Creator<ConnectionParcel> CREATOR = new ConnectionParcelCreator();

    public final boolean enabled;
    public final RemoteInterface binder;
    public final IBinder extraBinder;

    public ConnectionParcel(final boolean enabled, final IBinder remoteBinder, final IBinder extraBinder) {
        this.enabled = enabled;
        // Wraps the raw binder as a RemoteInterface; a null binder stays null and is written back
        // as null.
        this.binder = remoteBinder != null ? RemoteInterfaceStub.asInterface(remoteBinder) : null;
        this.extraBinder = extraBinder;
    }

    public final RemoteInterface getBinder() {
        return this.binder;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, final int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
        IInterface remote = this.binder;
        // Unwraps to the raw binder with asBinder so the creator can wrap it again on the other
        // side.
        SafeParcelWriter.writeIBinder(parcel, 2, remote == null ? null : remote.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.extraBinder, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
