/*
 * Shows a list of drawable resources and keeps one marked as selected. bindItem sets each image,
 * wires its container tap, and shows selectedMark only where the position equals selectedPosition.
 * A tap records the position, hands the drawable id to the click function if one is set, then
 * redraws all rows so the mark moves to the tapped one.
 */
package app.bluetooth.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ui.binding.ItemImageBinding;

/** Adapter for selecting and displaying images */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    /**
     * Each entry is a drawable resource id passed straight to setImageResource.
     */
    public final List<Integer> images;
    public Function1 clickListener;
    /**
     * -1 matches no position, so no mark shows until the first tap.
     */
    public int selectedPosition = -1;

    public ImageAdapter(@NonNull List<Integer> images, @NonNull Function1<Integer, kotlin.Unit> iconItemClick) {
        super();
        this.images = images;
        this.clickListener = iconItemClick;
    }

    @NonNull
    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemImageBinding binding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageAdapter.ImageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ImageViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    public static final void onImageClick(ImageAdapter adapter, int position, int itemImage, View view) {
        // Example: a tap on position 3 sets selectedPosition to 3, passes images.get(3) to the
        // callback, and after the rebind only row 3 shows its mark.
        adapter.selectedPosition = position;
        Function1 callback = adapter.clickListener;
        if (callback != null) {
            callback.invoke(itemImage);
        }

        adapter.notifyDataSetChanged();
    }

    public void bindItem(@NonNull ImageAdapter.ImageViewHolder holder, int position) {
        final int itemImage = this.images.get(position);
        holder.getBinding().iconImage.setImageResource(itemImage);
        // The listener captures this bind's position and image id, so a recycled holder reports
        // the item it now shows.
        holder.getBinding().iconContainer.setOnClickListener(view -> onImageClick(this, position, itemImage, view));
        // Both branches set visibility so a recycled holder never keeps a mark from another
        // position.
        if (this.selectedPosition == position) {
            holder.getBinding().selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().selectedMark.setVisibility(View.GONE);
        }
    }

    /** ViewHolder for a selectable image */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ItemImageBinding binding;

        public ImageViewHolder(ItemImageBinding itemImageBinding) {
            super(itemImageBinding.getRoot());
            this.binding = itemImageBinding;
        }

        @NonNull
        public final ItemImageBinding getBinding() {
            return this.binding;
        }

    }
}
