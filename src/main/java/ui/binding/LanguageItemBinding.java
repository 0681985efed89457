package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Keeps direct references to the required views of the language_item layout. Every field is
 * non-null when the instance comes from bind. One language row of LanguageAdapter: the card is
 * tinted and the mark shown when selected.
 */
public final class LanguageItemBinding {
    public final FrameLayout root;

    public final MaterialCardView languageCard;

    public final TextView languageName;

    public final ImageView selectedIcon;

    public LanguageItemBinding(FrameLayout root, MaterialCardView languageCard, TextView languageName, ImageView selectedIcon) {
        this.root = root;
        this.languageCard = languageCard;
        this.languageName = languageName;
        this.selectedIcon = selectedIcon;
    }

    /**
     * Precondition: view is this layout's root, a FrameLayout. Lookups run in a fixed order and
     * stop at the first absent id, which the exception then names.
     */
    public static LanguageItemBinding bind(View view) {
        int viewId;
        missingId: {
            viewId = R.id.language_card;
            MaterialCardView languageCard = (MaterialCardView) ViewBindings.findChildViewById(view, viewId);
            if (languageCard == null) {
                break missingId;
            }

            viewId = R.id.language_name;
            TextView languageName = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (languageName == null) {
                break missingId;
            }

            viewId = R.id.selected_icon;
            ImageView selectedIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (selectedIcon == null) {
                break missingId;
            }

            return new LanguageItemBinding((FrameLayout) view, languageCard, languageName, selectedIcon);
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
