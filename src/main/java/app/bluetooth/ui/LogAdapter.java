/*
 * Shows logged Bluetooth events, one three-line row each: device name with event type, date and
 * time. setEvents replaces the whole list and redraws; bindItem reads the event at each position.
 */
package app.bluetooth.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.events.BluetoothEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ui.binding.ThreeTextBinding;

/** Adapts Bluetooth events to RecyclerView */
public final class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {
    @NonNull
    public List<BluetoothEvent> events;

    public LogAdapter() {
        // Empty until setEvents is called, so getItemCount starts at 0.
        this.events = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LogAdapter.LogViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    @NonNull
    public final List<BluetoothEvent> getEvents() {
        return this.events;
    }

    public final void setEvents(@NonNull List<BluetoothEvent> events) {
        // Stored by reference and followed by a full redraw, since no per-item changes are
        // computed.
        this.events = events;
        notifyDataSetChanged();
    }

    public void bindItem(@NonNull LogAdapter.LogViewHolder holder, int position) {
        BluetoothEvent event = this.events.get(position);
        // Example: device "Speaker" with type "CONNECTED" gives "Speaker CONNECTED"; a null value
        // shows as "null" through string concatenation.
        holder.getBinding().subtitleText.setText(event.getDeviceName() + " " + event.getEventType());
        // The title carries the date and the detail line the time, each with a fixed label.
        holder.getBinding().titleText.setText("Date: " + event.getEventDate());
        holder.getBinding().detailText.setText("Time: " + event.getEnentTime());
    }

    @NonNull
    @Override
    public LogAdapter.LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ThreeTextBinding binding = ThreeTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LogAdapter.LogViewHolder(binding);
    }

    /** ViewHolder for display of a Bluetooth event */
    public static final class LogViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ThreeTextBinding binding;

        public LogViewHolder(ThreeTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final ThreeTextBinding getBinding() {
            return this.binding;
        }
    }
}
