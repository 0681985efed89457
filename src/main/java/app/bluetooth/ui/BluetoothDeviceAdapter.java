/*
 * Lists Bluetooth devices one row each and marks the device that was last tapped. bindItem titles
 * each row with the device name, falling back to its address and then to a fixed text. Once a
 * device has been picked, it also sets the second image to a selected or unselected icon. A tap
 * stores the device in selectedDevice, requests a redraw of all rows so the mark moves, then
 * passes the device to the click function from the constructor.
 */
package app.bluetooth.ui;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import res.DrawableRes;

import ui.binding.ImageTitleBinding;

public final class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder> {
    /**
     * Kept by reference; getItemCount and bindItem read it directly, so whoever edits it must
     * notify the adapter.
     */
    public final List<BluetoothDevice> devices;
    public Function1 clickListener;
    /**
     * Null until the first tap; while null, bindItem leaves secondImage as it was inflated.
     */
    public BluetoothDevice selectedDevice;
    public int magicValue = -69;
    public double scaleFactor = 2.7D;

    public BluetoothDeviceAdapter(List<BluetoothDevice> bluetoothDevices, Function1<BluetoothDevice, kotlin.Unit> blueToothItemClick) {
        super();
        this.devices = bluetoothDevices;
        this.clickListener = blueToothItemClick;
    }

    @NonNull
    @Override
    public BluetoothDeviceAdapter.DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageTitleBinding binding = ImageTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BluetoothDeviceAdapter.DeviceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    /** Handle device item click */
    public static final void onDeviceClick(BluetoothDeviceAdapter adapter, BluetoothDevice device, View view) {
        // The selection is stored before the redraw is requested so every rebound row compares
        // against the new device; the callback runs after that request.
        adapter.selectedDevice = device;
        adapter.notifyDataSetChanged();
        adapter.clickListener.invoke(device);
    }

    public void bindItem(@NonNull DeviceViewHolder holder, int position) {
        final BluetoothDevice device = this.devices.get(position);
        TextView titleView = holder.getBinding().titleText;
        // Example: a device with no name but address "00:11:22:33:44:55" is titled with the
        // address; with neither, the row reads "Unknown Device".
        String name = device.getName();
        if (name == null) {
            name = device.getAddress();
            if (name == null) {
                name = "Unknown Device";
            }
        }

        titleView.setText(name);
        if (this.selectedDevice != null) {
            // Compared with BluetoothDevice.equals; both branches set an icon so a recycled row
            // never keeps the other state.
            if (Objects.equals(this.devices.get(position), this.selectedDevice)) {
                holder.getBinding().secondImage.setImageResource(DrawableRes.ic_device_selected);
            } else {
                holder.getBinding().secondImage.setImageResource(DrawableRes.ic_device_unselected);
            }
        }

        // The lambda captures this position's device, and each bind replaces it, so recycled rows
        // report the device they now show.
        holder.getBinding().getRoot().setOnClickListener(view -> onDeviceClick(this, device, view));
    }

    /** ViewHolder for displaying Bluetooth device details */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ImageTitleBinding binding;

        public DeviceViewHolder(ImageTitleBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        @NonNull
        public final ImageTitleBinding getBinding() {
            return this.binding;
        }
    }
}
