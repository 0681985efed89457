package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Keeps direct references to the required views of the header layout. Every field is non-null when
 * the instance comes from bind. The banner slot: the banner is added into adContainer.
 */
public final class HeaderBinding {
    public final FrameLayout root;

    public final LinearLayout adContainer;

    public HeaderBinding(FrameLayout root, LinearLayout adContainer) {
        this.root = root;
        this.adContainer = adContainer;
    }

    /**
     * Precondition: view is this layout's root (a FrameLayout, also when an include gives it
     * another id).
     */
    public static HeaderBinding bind(View view) {
        int viewId;
        missingId: {
            viewId = R.id.ad_container;
            LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (adContainer == null) {
                break missingId;
            }

            return new HeaderBinding((FrameLayout) view, adContainer);
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
