package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Keeps direct references to the required views of the language_ad_item layout. Every field is
 * non-null when the instance comes from bind. The native ad row of LanguageAdapter.
 */
public final class LanguageAdItemBinding {
    public final FrameLayout root;

    public final CardBinding nativeAdLayout;

    public LanguageAdItemBinding(FrameLayout root, CardBinding nativeAdLayout) {
        this.root = root;
        this.nativeAdLayout = nativeAdLayout;
    }

    /**
     * Precondition: view is this layout's root, a FrameLayout. Lookups run in a fixed order and
     * stop at the first absent id, which the exception then names.
     */
    public static LanguageAdItemBinding bind(View view) {
        int viewId;
        missingId: {
            viewId = R.id.native_ad_layout;
            View nativeAdLayoutView = ViewBindings.findChildViewById(view, viewId);
            if (nativeAdLayoutView == null) {
                break missingId;
            }
            CardBinding nativeAdLayout = CardBinding.bind(nativeAdLayoutView);

            return new LanguageAdItemBinding((FrameLayout) view, nativeAdLayout);
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LanguageAdItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanguageAdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.language_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
