/*
 * Wraps one inflated panel view tree in an object holding typed references to its required
 * children, so callers use fields instead of id lookups. Both inflate overloads inflate the
 * recycler_panel layout unattached, add it to a parent only on request, and then call bind. bind
 * looks up each child id in a fixed order, builds the header, card and row sub-bindings from the
 * views it finds, and throws at the first id that is not found. The root view is cast rather than
 * looked up and is stored twice, as root and as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * bind returns an instance only after every lookup has found its view.
 */
public final class RecyclerPanelBinding {
    public final ConstraintLayout root;

    public final LinearLayout toolbarRow;

    public final View divider;

    /**
     * Built by HeaderBinding.bind from the view found under the header id.
     */
    public final HeaderBinding header;

    public final ImageView avatar;

    public final RecyclerView list;

    public final LinearLayout footer;

    /**
     * Same object as root, because bind passes the cast root view into both constructor slots.
     */
    public final ConstraintLayout container;

    public final ImageView icon;

    /**
     * Built from the view under the included_content id, not from an id named after the card.
     */
    public final CardBinding card;

    public final IncludedRowBinding row;

    public final View spacer;

    public final TextView title;

    /**
     * Stores each argument as given with no null checks; bind is the path that tests every lookup
     * before calling this.
     */
    public RecyclerPanelBinding(
        ConstraintLayout root,
        LinearLayout toolbarRow,
        View divider,
        HeaderBinding header,
        ImageView avatar,
        RecyclerView list,
        LinearLayout footer,
        ConstraintLayout container,
        ImageView icon,
        CardBinding card,
        IncludedRowBinding row,
        View spacer,
        TextView title
    ) {
        this.root = root;
        this.toolbarRow = toolbarRow;
        this.divider = divider;
        this.header = header;
        this.avatar = avatar;
        this.list = list;
        this.footer = footer;
        this.container = container;
        this.icon = icon;
        this.card = card;
        this.row = row;
        this.spacer = spacer;
        this.title = title;
    }

    /**
     * Requires a ConstraintLayout root that contains every listed child. A found view of the wrong
     * type throws ClassCastException at its cast.
     */
    public static RecyclerPanelBinding bind(View view) {
        // viewId is reassigned before every lookup, so the error below can name the exact view
        // that was being sought when the chain stopped.
        int viewId = res.ViewIds.toolbar_row;

        LinearLayout toolbarRow = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
        if (toolbarRow != null) {
            viewId = res.ViewIds.divider;

            View divider = ViewBindings.findChildViewById(view, viewId);
            if (divider != null) {
                viewId = res.ViewIds.header;

                View viewHeader = ViewBindings.findChildViewById(view, viewId);
                if (viewHeader != null) {
                    // The header sub-binding is built before the later lookups run, so it is
                    // created even when a later id is missing and bind then throws.
                    HeaderBinding header = HeaderBinding.bind(viewHeader);
                    viewId = res.ViewIds.avatar;

                    ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, viewId);
                    if (avatar != null) {
                        viewId = res.ViewIds.list;

                        RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, viewId);
                        if (list != null) {
                            viewId = res.ViewIds.footer;

                            LinearLayout footer = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
                            if (footer != null) {
                                // The root itself is cast here rather than looked up. A root that
                                // is not a ConstraintLayout throws ClassCastException at this
                                // step, even after six lookups have succeeded.
                                ConstraintLayout container = (ConstraintLayout)view;
                                viewId = res.ViewIds.icon;

                                ImageView icon = (ImageView)ViewBindings.findChildViewById(view, viewId);
                                if (icon != null) {
                                    viewId = res.ViewIds.included_content;

                                    View viewCard = ViewBindings.findChildViewById(view, viewId);
                                    if (viewCard != null) {
                                        CardBinding card = CardBinding.bind(viewCard);
                                        viewId = res.ViewIds.row;

                                        View viewRow = ViewBindings.findChildViewById(view, viewId);
                                        if (viewRow != null) {
                                            IncludedRowBinding row = IncludedRowBinding.bind(viewRow);
                                            viewId = res.ViewIds.spacer;

                                            View spacer = ViewBindings.findChildViewById(view, viewId);
                                            if (spacer != null) {
                                                viewId = res.ViewIds.title;

                                                TextView title = (TextView)ViewBindings.findChildViewById(view, viewId);
                                                if (title != null) {
                                                    // container fills both the root slot and the
                                                    // container slot.
                                                    return new RecyclerPanelBinding(container, toolbarRow, divider, header, avatar, list, footer, container, icon, card, row, spacer, title);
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
        // For example, if toolbar_row and divider are found but header is not, viewId still holds
        // the header id and the message ends with that id's full resource name. No lookup after
        // the first missing view is tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        int layoutId = res.LayoutIds.recycler_panel;
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. A given parent only supplies layout params at this step.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or addView throws.
            parent.addView(view);
        }

        // bind runs after the attach, so if bind throws, the view is already inside parent.
        return bind(view);
    }

    /**
     * Returns the view that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
