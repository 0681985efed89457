/*
 * Collects typed references to the children of the switch profile layout, so callers reach its
 * three switches, icons and containers as fields. inflate builds the switch_profile layout
 * unattached, optionally adds it to a parent, and passes the root to bind. bind runs fourteen id
 * lookups in a fixed order, wraps the included_content view in an IncludedRowBinding, and throws
 * at the first id it cannot find. It matches the options and settings bindings in shape and order,
 * differing only in the layout it inflates and the ids for its left icon and three switches.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Only references are held, and no listeners are attached, so callers wire up the switches
 * themselves.
 */
public final class SwitchProfileBinding {
    public final ConstraintLayout root;

    /**
     * The four containers share one type, so a constructor call that reorders them still compiles.
     * bind supplies them as nav, header, body, footer.
     */
    public final ConstraintLayout navContainer;
    public final ConstraintLayout headerContainer;

    public final ConstraintLayout bodyContainer;

    public final ConstraintLayout footerContainer;

    /**
     * Read from profile_left_icon, the one icon id specific to this layout. center_icon and
     * right_icon are shared with the other switch bindings.
     */
    public final ImageView leftIcon;

    public final ImageView centerIcon;

    public final ImageView rightIcon;

    /**
     * Same object as root, because bind passes the cast root view to both slots.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Built by IncludedRowBinding.bind from the view under included_content.
     */
    public final IncludedRowBinding includedRow;

    /**
     * Read from options_list, the same id the options and settings bindings use.
     */
    public final LinearLayout optionsList;

    /**
     * firstSwitch to thirdSwitch come from profile_first_switch to profile_third_switch. Each
     * found view must be a SwitchButton, or its cast throws ClassCastException.
     */
    public final SwitchButton firstSwitch;

    public final SwitchButton secondSwitch;

    public final SwitchButton thirdSwitch;

    /**
     * The two dividers are looked up last, after all three switches.
     */
    public final View dividerOne;

    public final View dividerTwo;

    /**
     * Arguments are positional and stored unchecked. Their non-null state comes from bind testing
     * each lookup before this call.
     */
    public SwitchProfileBinding(
        ConstraintLayout root,
        ConstraintLayout navContainer,
        ConstraintLayout headerContainer,
        ConstraintLayout bodyContainer,
        ConstraintLayout footerContainer,
        ImageView leftIcon,
        ImageView centerIcon,
        ImageView rightIcon,
        ConstraintLayout contentLayout,
        IncludedRowBinding includedRow,
        LinearLayout optionsList,
        SwitchButton firstSwitch,
        SwitchButton secondSwitch,
        SwitchButton thirdSwitch,
        View dividerOne,
        View dividerTwo
    ) {
        this.root = root;
        this.navContainer = navContainer;
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.footerContainer = footerContainer;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.includedRow = includedRow;
        this.optionsList = optionsList;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    /**
     * Requires a ConstraintLayout root that contains every listed child. Lookups stop at the first
     * missing id, and the ids after it are never checked.
     */
    public static SwitchProfileBinding bind(View view) {
        // viewId is updated ahead of each lookup, so an early exit leaves it naming the view that
        // was not found.
        int viewId = res.ViewIds.nav_container;

        ConstraintLayout navContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
        if (navContainer != null) {
            viewId = res.ViewIds.header_container;

            ConstraintLayout headerContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
            if (headerContainer != null) {
                viewId = res.ViewIds.body_container;

                ConstraintLayout bodyContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                if (bodyContainer != null) {
                    viewId = res.ViewIds.footer_container;

                    ConstraintLayout footerContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                    if (footerContainer != null) {
                        viewId = res.ViewIds.profile_left_icon;

                        ImageView leftIcon = (ImageView)ViewBindings.findChildViewById(view, viewId);
                        if (leftIcon != null) {
                            viewId = res.ViewIds.center_icon;

                            ImageView centerIcon = (ImageView)ViewBindings.findChildViewById(view, viewId);
                            if (centerIcon != null) {
                                viewId = res.ViewIds.right_icon;

                                ImageView rightIcon = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                if (rightIcon != null) {
                                    // The root is cast rather than looked up. A
                                    // non-ConstraintLayout root throws ClassCastException here,
                                    // after seven successful lookups.
                                    ConstraintLayout contentLayout = (ConstraintLayout)view;
                                    viewId = res.ViewIds.included_content;

                                    View viewIncludedRow = ViewBindings.findChildViewById(view, viewId);
                                    if (viewIncludedRow != null) {
                                        // The included row binding exists from this point on, even
                                        // if a later lookup fails and bind throws.
                                        IncludedRowBinding includedRow = IncludedRowBinding.bind(viewIncludedRow);
                                        viewId = res.ViewIds.options_list;

                                        LinearLayout optionsList = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
                                        if (optionsList != null) {
                                            viewId = res.ViewIds.profile_first_switch;

                                            SwitchButton firstSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                            if (firstSwitch != null) {
                                                viewId = res.ViewIds.profile_second_switch;

                                                SwitchButton secondSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                                if (secondSwitch != null) {
                                                    viewId = res.ViewIds.profile_third_switch;

                                                    SwitchButton thirdSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                                    if (thirdSwitch != null) {
                                                        viewId = res.ViewIds.divider_one;

                                                        View dividerOne = ViewBindings.findChildViewById(view, viewId);
                                                        if (dividerOne != null) {
                                                            viewId = res.ViewIds.divider_two;

                                                            View dividerTwo = ViewBindings.findChildViewById(view, viewId);
                                                            if (dividerTwo != null) {
                                                                // contentLayout is passed for both the root and
                                                                // contentLayout slots.
                                                                return new SwitchProfileBinding(
                                                                    contentLayout,
                                                                    navContainer,
                                                                    headerContainer,
                                                                    bodyContainer,
                                                                    footerContainer,
                                                                    leftIcon,
                                                                    centerIcon,
                                                                    rightIcon,
                                                                    contentLayout,
                                                                    includedRow,
                                                                    optionsList,
                                                                    firstSwitch,
                                                                    secondSwitch,
                                                                    thirdSwitch,
                                                                    dividerOne,
                                                                    dividerTwo
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any required child view is missing; viewId holds the missing one.
        String missingId = view.getResources().getResourceName(viewId);
        // For example, if every view through profile_second_switch is found but
        // profile_third_switch is missing, viewId holds that switch id and the message ends with
        // its full resource name. divider_one and divider_two are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwitchProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static SwitchProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        int layoutId = res.LayoutIds.switch_profile;
        // attachToRoot is always false here, so inflate returns the layout's own root. A given
        // parent only supplies layout params.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or addView throws.
            parent.addView(view);
        }

        // Binding follows the attach, so if bind throws, the view already sits in parent.
        return bind(view);
    }

    /**
     * Returns the view that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
