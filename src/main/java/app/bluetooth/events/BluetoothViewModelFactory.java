/*
 * ViewModel factory that builds BluetoothLogsViewModel instances from the stored Application.
 */
package app.bluetooth.events;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bluetooth.device.autoconnect.finder.bluetoothlogs.BluetoothLogsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;


    public BluetoothViewModelFactory(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts BluetoothLogsViewModel and any of its supertypes, so a request
        // for ViewModel.class also gets a BluetoothLogsViewModel; any unrelated class throws.
        if (!modelClass.isAssignableFrom(BluetoothLogsViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Creates a new instance per call; reuse is left to the ViewModelProvider's store.
        return new BluetoothLogsViewModel(this.application);
    }
}
