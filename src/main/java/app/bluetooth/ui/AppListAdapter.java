/*
 * Shows installed apps as cards, each with label, icon, package name and Bluetooth permissions,
 * and reports which app was tapped. setItems swaps in the whole AppInfo list and redraws every
 * row. onBindViewHolder passes each row to bindItem, which fills the holder from the AppInfo at
 * that position. The holder loads label and icon through the application's PackageManager. It also
 * wires a card click that sends the app's package name to the OnAppClickListener given to the
 * constructor.
 */
package app.bluetooth.ui;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import model.AppInfo;

import res.LayoutIds;
import res.ViewIds;

public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * Invoked on every card tap with no null check, so it must be non-null before any row can be
     * clicked.
     */
    public final OnAppClickListener listener;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setItems is called.
     */
    public List<AppInfo> items = CollectionsKt.emptyList();

    /** Listener for app selection */
    public interface OnAppClickListener {
        void onAppSelected(String packageName);
    }

    public AppListAdapter(OnAppClickListener listener) {
        this.listener = listener;
    }

    /** Update list of applications */
    public final void setItems(List<AppInfo> value) {
        // The caller's list is kept by reference, so later edits to it are not announced to the
        // RecyclerView.
        this.items = value;
        // No per-item diff is computed, so every visible row is rebound after a swap.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    /**
     * Every view in the row is written on each bind (label, icon, click, package name,
     * permissions), so a recycled holder keeps nothing from the app it showed before.
     */
    public void bindItem(@NonNull AppViewHolder holder, int position) {
        AppInfo app = this.items.get(position);
        holder.bind(app.getResolveInfo());
        holder.setPackageName(app.getPackageName());
        holder.setPermissions(app.getBluetoothPermissions());
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.app_list_item, parent, false);
        return new AppViewHolder(view);
    }

    /** ViewHolder for app list item */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView appLabelView;
        public TextView packageNameView;
        public TextView permissionsView;
        public ImageView iconView;
        public MaterialCardView cardView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so later binds reuse these references instead
            // of searching the tree again.
            this.appLabelView = itemView.findViewById(ViewIds.app_name_text);
            this.packageNameView = itemView.findViewById(ViewIds.package_name_text);
            this.permissionsView = itemView.findViewById(ViewIds.permissions_text);
            this.iconView = itemView.findViewById(ViewIds.app_icon);
            this.cardView = itemView.findViewById(ViewIds.app_card);
        }

        /**
         * Goes through the application context, so the same PackageManager serves label and icon
         * loading whichever activity hosts the list.
         */
        public final PackageManager getPackageManager() {
            return itemView.getContext().getApplicationContext().getPackageManager();
        }

        /** Forwards clicks on the card to the listener */
        public final void setClickListener(ResolveInfo app) {
            // The lambda captures this bind's ResolveInfo, and the next bind replaces it, so a
            // recycled card reports the app it now shows.
            this.cardView.setOnClickListener(view -> onItemClick(AppListAdapter.this, app, view));
        }

        /** Handle click on list item; reports an empty package name when none is known */
        public static final void onItemClick(AppListAdapter adapter, ResolveInfo app, View view) {
            // Example: a ResolveInfo with activityInfo null gives packageName null, and the
            // listener receives "" rather than null.
            OnAppClickListener listener = adapter.listener;
            ActivityInfo activityInfo = app.activityInfo;
            String packageName;
            if (activityInfo != null) {
                packageName = activityInfo.packageName;
            } else {
                packageName = null;
            }
            listener.onAppSelected(packageName == null ? "" : packageName);
        }

        /** Binds label, icon and click handling for the app */
        public final void bind(ResolveInfo app) {
            this.setLabel(app);
            this.setIcon(app);
            this.setClickListener(app);
        }

        /** Appends each Bluetooth permission on its own line */
        public final void setPermissions(@NonNull List<String> bluetoothPermissions) {
            int i = 0;
            // Clearing first drops lines from the previous binding; an empty list leaves the text
            // empty.
            this.permissionsView.setText("");

            // Example: [" BLUETOOTH ", "BLUETOOTH_SCAN"] becomes "BLUETOOTH\nBLUETOOTH_SCAN\n",
            // each entry trimmed and followed by a newline, including the last.
            for (int size = bluetoothPermissions.size(); i < size; ++i) {
                this.permissionsView.append(StringsKt.trim(bluetoothPermissions.get(i)).toString() + "\n");
            }

        }

        public final void setIcon(ResolveInfo app) {
            // The icon is loaded from the PackageManager on every bind, on the thread that binds
            // the row.
            this.iconView.setImageDrawable(app.loadIcon(this.getPackageManager()));
        }

        public final void setLabel(ResolveInfo app) {
            this.appLabelView.setText(app.loadLabel(this.getPackageManager()));
        }

        public final void setPackageName(@NonNull String packageName) {
            this.packageNameView.setText(packageName);
        }
    }
}
