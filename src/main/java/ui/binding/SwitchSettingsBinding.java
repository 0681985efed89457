/*
 * Collects typed references to the children of the switch settings layout, so callers reach its
 * three switches, icons and containers as fields. inflate builds the switch_settings layout
 * unattached, adds it to a parent when asked, and hands the root to bind. bind runs fourteen id
 * lookups in a fixed order, wraps the included_content view in an IncludedRowBinding, and throws
 * at the first id it cannot find. It matches the options and profile bindings step for step,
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
 * Only view references are held, and no listeners are set, so switch handling is left to callers.
 */
public final class SwitchSettingsBinding {
    public final ConstraintLayout root;

    /**
     * All four containers are ConstraintLayout, so a constructor call that reorders them still
     * compiles. bind passes them as nav, header, body, footer.
     */
    public final ConstraintLayout navContainer;
    public final ConstraintLayout headerContainer;

    public final ConstraintLayout bodyContainer;

    public final ConstraintLayout footerContainer;

    /**
     * Read from settings_left_icon, the one icon id specific to this layout. The center and right
     * icons use ids shared with the other switch bindings.
     */
    public final ImageView leftIcon;

    public final ImageView centerIcon;

    public final ImageView rightIcon;

    /**
     * Same object as root, because bind passes the cast root view into both slots.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Built by IncludedRowBinding.bind from the view under included_content.
     */
    public final IncludedRowBinding includedRow;

    /**
     * Read from options_list, the same id the options and profile bindings use.
     */
    public final LinearLayout optionsList;

    /**
     * firstSwitch to thirdSwitch come from settings_first_switch to settings_third_switch. Each
     * found view must be a SwitchButton, or its cast throws ClassCastException.
     */
    public final SwitchButton firstSwitch;

    public final SwitchButton secondSwitch;

    public final SwitchButton thirdSwitch;

    /**
     * The dividers are the final two lookups, checked only once all three switches are found.
     */
    public final View dividerOne;

    public final View dividerTwo;

    /**
     * Arguments are positional and stored unchecked. Non-null values come from bind testing every
     * lookup before calling this.
     */
    public SwitchSettingsBinding(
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
     * Requires a ConstraintLayout root containing every listed child. The chain stops at the first
     * missing id, and the ids after it are never looked up.
     */
    public static SwitchSettingsBinding bind(View view) {
        // viewId is set before each lookup so that, after an early exit, it still names the view
        // that was not found.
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
                        viewId = res.ViewIds.settings_left_icon;

                        ImageView leftIcon = (ImageView)ViewBindings.findChildViewById(view, viewId);
                        if (leftIcon != null) {
                            viewId = res.ViewIds.center_icon;

                            ImageView centerIcon = (ImageView)ViewBindings.findChildViewById(view, viewId);
                            if (centerIcon != null) {
                                viewId = res.ViewIds.right_icon;

                                ImageView rightIcon = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                if (rightIcon != null) {
                                    // The root is cast here rather than looked up. A root of
                                    // another type throws ClassCastException after seven lookups
                                    // have already succeeded.
                                    ConstraintLayout contentLayout = (ConstraintLayout)view;
                                    viewId = res.ViewIds.included_content;

                                    View viewIncludedRow = ViewBindings.findChildViewById(view, viewId);
                                    if (viewIncludedRow != null) {
                                        // The included row binding is created before the switches
                                        // are checked, so it exists even when bind later throws.
                                        IncludedRowBinding includedRow = IncludedRowBinding.bind(viewIncludedRow);
                                        viewId = res.ViewIds.options_list;

                                        LinearLayout optionsList = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
                                        if (optionsList != null) {
                                            viewId = res.ViewIds.settings_first_switch;

                                            SwitchButton firstSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                            if (firstSwitch != null) {
                                                viewId = res.ViewIds.settings_second_switch;

                                                SwitchButton secondSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                                if (secondSwitch != null) {
                                                    viewId = res.ViewIds.settings_third_switch;

                                                    SwitchButton thirdSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                                    if (thirdSwitch != null) {
                                                        viewId = res.ViewIds.divider_one;

                                                        View dividerOne = ViewBindings.findChildViewById(view, viewId);
                                                        if (dividerOne != null) {
                                                            viewId = res.ViewIds.divider_two;

                                                            View dividerTwo = ViewBindings.findChildViewById(view, viewId);
                                                            if (dividerTwo != null) {
                                                                // contentLayout fills both the root slot and the
                                                                // contentLayout slot.
                                                                return new SwitchSettingsBinding(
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
        // For example, if the four containers, the three icons and included_content are found but
        // options_list is missing, viewId holds options_list and the message ends with its full
        // resource name. None of the switch ids are tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwitchSettingsBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static SwitchSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        int layoutId = res.LayoutIds.switch_settings;
        // Inflates with attachToRoot false in every case, so the returned view is the layout root.
        // A given parent only provides layout params.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or addView throws.
            parent.addView(view);
        }

        // bind runs after the attach, so a failed bind leaves the view inside parent.
        return bind(view);
    }

    /**
     * Returns the view that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
