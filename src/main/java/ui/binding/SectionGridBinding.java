/*
 * Binds the section grid layout by finding each required child of an inflated root by id and
 * keeping typed references to them, with a HeaderBinding for the header area. Both inflate
 * overloads inflate the section_grid layout unattached, add it to a parent only on request, and
 * finish in bind. bind runs twenty id lookups in a fixed order, one nesting level per lookup, and
 * the first lookup that returns null ends the chain with an exception naming that id. The root
 * view is not looked up but cast, and it is stored as both root and content.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Every field is public and final, so callers read the views directly and cannot replace one after
 * construction.
 */
public final class SectionGridBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. bind stores this same object in content
     * as well.
     */
    public final ConstraintLayout root;

    /**
     * Filled from the toolbar_row id, not from an id named after the top bar. RecyclerPanelBinding
     * reads the same id for its toolbar row.
     */
    public final LinearLayout topBar;

    /**
     * Found under the divider id and kept as a plain View, so any view class is accepted there.
     */
    public final View divider;

    /**
     * sectionOne to sectionSix come from section_one to section_six. All six are ConstraintLayout,
     * so swapping two of them in a constructor call still compiles and silently binds the wrong
     * containers.
     */
    public final ConstraintLayout sectionOne;

    public final ConstraintLayout sectionTwo;

    public final ConstraintLayout sectionThree;

    public final ConstraintLayout sectionFour;

    public final ConstraintLayout sectionFive;

    public final ConstraintLayout sectionSix;

    /**
     * Created by HeaderBinding.bind from the view under the header id, after all six sections have
     * been found.
     */
    public final HeaderBinding header;

    /**
     * iconOne to iconFive map to icon_one to icon_five. The last two icons use differently named
     * ids.
     */
    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    /**
     * Comes from the center_icon id, which the switch bindings also use for their center icon.
     */
    public final ImageView iconSix;

    /**
     * Comes from the right_icon id.
     */
    public final ImageView iconSeven;

    /**
     * Comes from the bottom_panel id and must be a LinearLayout for its cast in bind to succeed.
     */
    public final LinearLayout bottomBar;

    /**
     * Same object as root, because bind passes the cast root view into both slots.
     */
    public final ConstraintLayout content;

    /**
     * Typed as MaterialButton, so the view under action_button must be that class or a subclass,
     * or bind fails with ClassCastException before building anything.
     */
    public final MaterialButton actionButton;

    /**
     * spacer and caption are the last two lookups, so they are checked only after every other
     * child has been found.
     */
    public final View spacer;

    public final TextView caption;

    /**
     * All twenty-two arguments are positional and several runs share a type, so the compiler
     * cannot catch a reordered call. bind passes them in the declared order.
     */
    public SectionGridBinding(
        ConstraintLayout root,
        LinearLayout topBar,
        View divider,
        ConstraintLayout sectionOne,
        ConstraintLayout sectionTwo,
        ConstraintLayout sectionThree,
        ConstraintLayout sectionFour,
        ConstraintLayout sectionFive,
        ConstraintLayout sectionSix,
        HeaderBinding header,
        ImageView iconOne,
        ImageView iconTwo,
        ImageView iconThree,
        ImageView iconFour,
        ImageView iconFive,
        ImageView iconSix,
        ImageView iconSeven,
        LinearLayout bottomBar,
        ConstraintLayout content,
        MaterialButton actionButton,
        View spacer,
        TextView caption
    ) {
        // Each argument is stored as given, with no null check. Values are non-null only because
        // bind tests each lookup first.
        this.root = root;
        this.topBar = topBar;
        this.divider = divider;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.header = header;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.bottomBar = bottomBar;
        this.content = content;
        this.actionButton = actionButton;
        this.spacer = spacer;
        this.caption = caption;
    }

    /**
     * Requires a ConstraintLayout root that contains every listed child. A found view of the wrong
     * type throws ClassCastException at its cast, and a missing one leads to the
     * NullPointerException at the end.
     */
    public static SectionGridBinding bind(View view) {
        // viewId is updated just before each lookup, so when the nesting ends early it still holds
        // the id that was being looked for.
        int viewId = res.ViewIds.toolbar_row;

        LinearLayout topBar = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
        if (topBar != null) {
            viewId = res.ViewIds.divider;

            View divider = ViewBindings.findChildViewById(view, viewId);
            if (divider != null) {
                viewId = res.ViewIds.section_one;

                // Each successful lookup opens one more nested block. Falling out of any block
                // skips straight to the throw below.
                ConstraintLayout sectionOne = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                if (sectionOne != null) {
                    viewId = res.ViewIds.section_two;

                    ConstraintLayout sectionTwo = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                    if (sectionTwo != null) {
                        viewId = res.ViewIds.section_three;

                        ConstraintLayout sectionThree = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                        if (sectionThree != null) {
                            viewId = res.ViewIds.section_four;

                            ConstraintLayout sectionFour = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                            if (sectionFour != null) {
                                viewId = res.ViewIds.section_five;

                                ConstraintLayout sectionFive = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                                if (sectionFive != null) {
                                    viewId = res.ViewIds.section_six;

                                    ConstraintLayout sectionSix = (ConstraintLayout)ViewBindings.findChildViewById(view, viewId);
                                    if (sectionSix != null) {
                                        viewId = res.ViewIds.header;

                                        View viewHeader = ViewBindings.findChildViewById(view, viewId);
                                        if (viewHeader != null) {
                                            // The header binding is created mid-chain, so it
                                            // exists even when a later lookup fails and bind then
                                            // throws.
                                            HeaderBinding header = HeaderBinding.bind(viewHeader);
                                            viewId = res.ViewIds.icon_one;

                                            ImageView iconOne = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                            if (iconOne != null) {
                                                viewId = res.ViewIds.icon_two;

                                                ImageView iconTwo = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                                if (iconTwo != null) {
                                                    viewId = res.ViewIds.icon_three;

                                                    ImageView iconThree = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                                    if (iconThree != null) {
                                                        viewId = res.ViewIds.icon_four;

                                                        ImageView iconFour = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                                        if (iconFour != null) {
                                                            viewId = res.ViewIds.icon_five;

                                                            ImageView iconFive = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                                            if (iconFive != null) {
                                                                viewId = res.ViewIds.center_icon;

                                                                // Despite the field name, this lookup uses
                                                                // center_icon, and the next one uses right_icon.
                                                                ImageView iconSix = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                                                if (iconSix != null) {
                                                                    viewId = res.ViewIds.right_icon;

                                                                    ImageView iconSeven = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                                                    if (iconSeven != null) {
                                                                        viewId = res.ViewIds.bottom_panel;

                                                                        LinearLayout bottomBar = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
                                                                        if (bottomBar != null) {
                                                                            // The root itself is cast here, not looked up. If it
                                                                            // is not a ConstraintLayout, bind throws
                                                                            // ClassCastException at this point, after seventeen
                                                                            // lookups have already succeeded.
                                                                            ConstraintLayout content = (ConstraintLayout)view;
                                                                            viewId = res.ViewIds.action_button;

                                                                            MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, viewId);
                                                                            if (actionButton != null) {
                                                                                viewId = res.ViewIds.spacer;

                                                                                View spacer = ViewBindings.findChildViewById(view, viewId);
                                                                                if (spacer != null) {
                                                                                    viewId = res.ViewIds.caption;

                                                                                    TextView caption = (TextView)ViewBindings.findChildViewById(view, viewId);
                                                                                    if (caption != null) {
                                                                                        // content fills both the root slot and the content
                                                                                        // slot, which is why the two fields hold the same
                                                                                        // object.
                                                                                        return new SectionGridBinding(
                                                                                            content,
                                                                                            topBar,
                                                                                            divider,
                                                                                            sectionOne,
                                                                                            sectionTwo,
                                                                                            sectionThree,
                                                                                            sectionFour,
                                                                                            sectionFive,
                                                                                            sectionSix,
                                                                                            header,
                                                                                            iconOne,
                                                                                            iconTwo,
                                                                                            iconThree,
                                                                                            iconFour,
                                                                                            iconFive,
                                                                                            iconSix,
                                                                                            iconSeven,
                                                                                            bottomBar,
                                                                                            content,
                                                                                            actionButton,
                                                                                            spacer,
                                                                                            caption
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
                            }
                        }
                    }
                }
            }
        }

        // Reached when any required child view is missing; viewId holds the missing one.
        String missingId = view.getResources().getResourceName(viewId);
        // For example, if every view through icon_five is found but center_icon is missing, viewId
        // still holds the center_icon id. The message then reads the fixed prefix plus that id's
        // full resource name, and right_icon and the later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SectionGridBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static SectionGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        int layoutId = res.LayoutIds.section_grid;
        // attachToRoot is always false here, so inflate returns the layout's own root. A given
        // parent only supplies layout params at this step.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or addView throws a
            // NullPointerException.
            parent.addView(view);
        }

        // Binding happens after the attach, so a failed bind leaves the view inside parent.
        return bind(view);
    }

    /**
     * Returns the view that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
