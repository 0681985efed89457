/*
 * Collects typed references to the children of the switch options layout, so callers can reach its
 * three switches, icons and containers directly. inflate builds the switch_options layout
 * unattached, optionally adds it to a parent, and then calls bind. bind looks up fourteen child
 * ids one after another, builds an IncludedRowBinding from the included_content view, and throws
 * at the first id it cannot find. The root view fills both root and contentLayout, so for any
 * instance made by bind the two fields hold the same object.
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
 * Holds view references only and registers no listeners, so callers wire up the switches
 * themselves.
 */
public final class SwitchOptionsBinding {
    public final ConstraintLayout root;

    /**
     * The four containers share one type, so passing them to the constructor in another order
     * still compiles. bind supplies them as nav, header, body, footer.
     */
    public final ConstraintLayout navContainer;
    public final ConstraintLayout headerContainer;

    public final ConstraintLayout bodyContainer;

    public final ConstraintLayout footerContainer;

    /**
     * Read from options_left_icon, the one icon id specific to this layout. The center and right
     * icons use ids shared with the profile and settings bindings.
     */
    public final ImageView leftIcon;

    public final ImageView centerIcon;

    public final ImageView rightIcon;

    /**
     * Same object as root, because bind casts the root view and passes it to both slots.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Built by IncludedRowBinding.bind from the view under included_content.
     */
    public final IncludedRowBinding includedRow;

    /**
     * Read from options_list, an id the profile and settings bindings also use.
     */
    public final LinearLayout optionsList;

    /**
     * firstSwitch to thirdSwitch come from options_first_switch to options_third_switch. Each
     * found view must be a SwitchButton, or its cast throws ClassCastException.
     */
    public final SwitchButton firstSwitch;

    public final SwitchButton secondSwitch;

    public final SwitchButton thirdSwitch;

    /**
     * The two dividers are the last lookups, so they are checked only after all three switches
     * have been found.
     */
    public final View dividerOne;

    public final View dividerTwo;

    /**
     * Arguments are positional and stored without checks. Non-null values come from bind testing
     * every lookup first.
     */
    public SwitchOptionsBinding(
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
     * Requires a ConstraintLayout root holding every listed child. The first missing id ends the
     * chain, and the later ids are never looked up.
     */
    public static SwitchOptionsBinding bind(View view) {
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
                        viewId = res.ViewIds.options_left_icon;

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
                                        // The included row binding is created before options_list
                                        // and the switches are checked, so it exists even when
                                        // bind goes on to throw.
                                        IncludedRowBinding includedRow = IncludedRowBinding.bind(viewIncludedRow);
                                        viewId = res.ViewIds.options_list;

                                        LinearLayout optionsList = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
                                        if (optionsList != null) {
                                            viewId = res.ViewIds.options_first_switch;

                                            SwitchButton firstSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                            if (firstSwitch != null) {
                                                viewId = res.ViewIds.options_second_switch;

                                                SwitchButton secondSwitch = (SwitchButton)ViewBindings.findChildViewById(view, viewId);
                                                if (secondSwitch != null) {
                                                    viewId = res.ViewIds.options_third_switch;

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
                                                                return new SwitchOptionsBinding(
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
        // For example, if the four containers are found but options_left_icon is not, viewId holds
        // that id and the message ends with its full resource name. center_icon and every later id
        // are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwitchOptionsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static SwitchOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        int layoutId = res.LayoutIds.switch_options;
        // Always inflates with attachToRoot false, so the returned view is the layout root itself.
        // A given parent only provides layout params here.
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
