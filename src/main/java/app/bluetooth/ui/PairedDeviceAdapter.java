/*
 * Lists paired Bluetooth devices, each with an icon and a menu button. bindItem titles each row by
 * name, address or fixed text, and picks the icon by matching that title against pairedIcons.
 * Tapping the second image opens a popup whose change-icon and unpair entries pass "icon" or
 * "unpair" with the device to the callback. setPairedIcons refills the icon list and redraws every
 * row; the device list is read as given.
 */
package app.bluetooth.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.events.PairedIcon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import res.MenuRes;
import res.ViewIds;

import ui.binding.ImageTitleAltBinding;

public final class PairedDeviceAdapter extends RecyclerView.Adapter<PairedDeviceAdapter.PairedDeviceViewHolder> {
    public final List<BluetoothDevice> devices;
    /**
     * May be null; the menu handler checks it before each invoke.
     */
    public Function2 callback;
    public final Activity activity;
    /**
     * Refilled in place by setPairedIcons; bindItem scans all of it for every row it binds.
     */
    public final ArrayList<PairedIcon> pairedIcons;

    public PairedDeviceAdapter(@NonNull Activity activity, @NonNull List<BluetoothDevice> bluetoothDevices, @NonNull ArrayList<PairedIcon> blueToothPairedIcons, Function2<String, BluetoothDevice, kotlin.Unit> callback) {
        super();
        this.activity = activity;
        this.devices = bluetoothDevices;
        this.pairedIcons = blueToothPairedIcons;
        this.callback = callback;
    }

    @NonNull
    @Override
    public PairedDeviceAdapter.PairedDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageTitleAltBinding binding = ImageTitleAltBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PairedDeviceAdapter.PairedDeviceViewHolder(binding);
    }

    /** Shows a popup menu anchored at the target view */
    public final void showPopupMenu(@NonNull View anchorView, @NonNull final BluetoothDevice deviceItem) {
        // Uses the activity as context and anchors the popup to the tapped view.
        PopupMenu popupMenu = new PopupMenu(this.activity, anchorView);
        popupMenu.getMenuInflater().inflate(MenuRes.paired_device_menu, popupMenu.getMenu());
        // The local class captures deviceItem, so each popup reports the device it was opened for.
        final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                // Item ids other than these two do nothing.
                if (item.getItemId() == ViewIds.menu_change_icon) {
                    Function2 callback = PairedDeviceAdapter.this.getCallback();
                    if (callback != null) {
                        callback.invoke("icon", deviceItem);
                    }
                } else if (item.getItemId() == ViewIds.menu_unpair) {
                    Function2 callback = PairedDeviceAdapter.this.getCallback();
                    if (callback != null) {
                        callback.invoke("unpair", deviceItem);
                    }
                }

                // Returns true for every item, so the click counts as handled even when the id
                // matched neither entry.
                return true;
            }
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener());
        popupMenu.show();
    }

    /** Sets the list of paired icons */
    public final void setPairedIcons(@NonNull List<PairedIcon> pairedIconsList) {
        ArrayList<PairedIcon> icons = this.pairedIcons;
        if (icons != null) {
            icons.clear();
        }

        // Example: old icons [A, B] and new [C] leave exactly [C].
        this.pairedIcons.addAll(pairedIconsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PairedDeviceAdapter.PairedDeviceViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    /**
     * A tap doesn't select the device; it only opens the menu for it.
     */
    public static final void onDeviceClick(PairedDeviceAdapter adapter, BluetoothDevice device, View view) {
        adapter.showPopupMenu(view, device);
    }

    /**
     * Returns the current callback.
     *
     * @return the callback or null if not set
     */
    public final Function2 getCallback() {
        return this.callback;
    }

    /**
     * Binds data to the ViewHolder at the given position.
     * Sets device name and assigns an icon if matched.
     */
    public void bindItem(@NonNull PairedDeviceAdapter.PairedDeviceViewHolder holder, int position) {
        final BluetoothDevice device = this.devices.get(position);
        TextView titleView = holder.getBinding().titleText;
        String name = device.getName();
        if (name == null) {
            name = device.getAddress();
            if (name == null) {
                name = "Unknown Device";
            }
        }

        titleView.setText(name);
        // The lambda captures this position's device and is replaced on each bind.
        holder.getBinding().secondImage.setOnClickListener(view -> onDeviceClick(this, device, view));
        Iterator<PairedIcon> iterator = this.pairedIcons.iterator();

        // Icons are matched by the shown name, which is the address for an unnamed device, as the
        // icon was saved. If several match, the last one in the list wins; if none match,
        // firstImage shows the default icon, not one left by the row's previous device.
        holder.getBinding().firstImage.setImageResource(resources.DrawableRes.deviceIcon1);
        while (iterator.hasNext()) {
            PairedIcon icon = iterator.next();
            String iconDeviceName = icon.getDeviceName();
            // Example: icons ("Speaker", x) then ("Speaker", y) give a "Speaker" row icon y.
            if (name.equals(iconDeviceName)) {
                holder.getBinding().firstImage.setImageResource(icon.getDeviceIcon());
            }
        }

    }

    /** ViewHolder for a single item in the list */
    public final class PairedDeviceViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ImageTitleAltBinding binding;

        public PairedDeviceViewHolder(ImageTitleAltBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        @NonNull
        public final ImageTitleAltBinding getBinding() {
            return this.binding;
        }
    }

}
