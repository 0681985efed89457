package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Keeps direct references to the required views of the banner_shimmer layout. Every field is
 * non-null when the instance comes from bind. A banner slot placeholder: the shimmer shown while
 * the banner loads.
 */
public final class BannerShimmerBinding {
    public final LinearLayout root;

    public final ShimmerFrameLayout bannerContainer;

    public BannerShimmerBinding(LinearLayout root, ShimmerFrameLayout bannerContainer) {
        this.root = root;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Precondition: view is this layout's root, a LinearLayout. Lookups run in a fixed order and
     * stop at the first absent id, which the exception then names.
     */
    public static BannerShimmerBinding bind(View view) {
        int viewId;
        missingId: {
            viewId = R.id.banner_shimmer_container;
            ShimmerFrameLayout bannerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (bannerContainer == null) {
                break missingId;
            }

            return new BannerShimmerBinding((LinearLayout) view, bannerContainer);
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BannerShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.banner_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
