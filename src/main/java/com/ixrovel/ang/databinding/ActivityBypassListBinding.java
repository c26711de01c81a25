/*
 * Binds the bypass-list layout, exposing as final fields its header and container layouts, two
 * switches, a progress indicator and a RecyclerView under a LinearLayout root. The inflate
 * overloads build the view hierarchy and pass it to bind. bind alone resolves the children, so it
 * can also wrap views created elsewhere. The lookup is a chain of nested null checks over eight
 * IDs. Reaching the constructor means every field was found, so callers never need to null-check
 * them.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrovel.ang.R;

public final class ActivityBypassListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which meets the ViewBinding contract while
     * returning the concrete LinearLayout type.
     */
    private final LinearLayout rootView;

    public final LinearLayout containerBypassApps;

    public final LinearLayout containerPerAppProxy;

    public final LinearLayout headerView;

    public final LinearLayout layoutSwitchBypassAppsTips;

    public final LinearProgressIndicator pbWaiting;

    public final RecyclerView recyclerView;

    public final SwitchCompat switchBypassApps;

    public final SwitchCompat switchPerAppProxy;

    private ActivityBypassListBinding(LinearLayout rootView, LinearLayout containerBypassApps, LinearLayout containerPerAppProxy, LinearLayout headerView, LinearLayout layoutSwitchBypassAppsTips, LinearProgressIndicator pbWaiting, RecyclerView recyclerView, SwitchCompat switchBypassApps, SwitchCompat switchPerAppProxy) {
        this.rootView = rootView;
        this.containerBypassApps = containerBypassApps;
        this.containerPerAppProxy = containerPerAppProxy;
        this.headerView = headerView;
        this.layoutSwitchBypassAppsTips = layoutSwitchBypassAppsTips;
        this.pbWaiting = pbWaiting;
        this.recyclerView = recyclerView;
        this.switchBypassApps = switchBypassApps;
        this.switchPerAppProxy = switchPerAppProxy;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is passed, so the root comes back detached, and the caller must add getRoot to a
     * hierarchy itself.
     */
    public static ActivityBypassListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    public static ActivityBypassListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so root is always the layout's own
        // top view and never the parent, which keeps the LinearLayout cast in bind valid.
        View root = inflater.inflate(R.layout.activity_bypass_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides which ID a failure reports. For example, if both pb_waiting and
     * recycler_view are absent, the exception names pb_waiting, because the chain stops at the
     * first null.
     */
    public static ActivityBypassListBinding bind(View rootView) {
        int id = R.id.container_bypass_apps;
        LinearLayout containerBypassApps = ViewBindings.findChildViewById(rootView, id);
        if (containerBypassApps != null) {
            id = R.id.container_per_app_proxy;
            LinearLayout containerPerAppProxy = ViewBindings.findChildViewById(rootView, id);
            if (containerPerAppProxy != null) {
                id = R.id.header_view;
                LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    id = R.id.layout_switch_bypass_apps_tips;
                    LinearLayout layoutSwitchBypassAppsTips = ViewBindings.findChildViewById(rootView, id);
                    if (layoutSwitchBypassAppsTips != null) {
                        id = R.id.pb_waiting;
                        LinearProgressIndicator pbWaiting = ViewBindings.findChildViewById(rootView, id);
                        if (pbWaiting != null) {
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.switch_bypass_apps;
                                SwitchCompat switchBypassApps = ViewBindings.findChildViewById(rootView, id);
                                if (switchBypassApps != null) {
                                    id = R.id.switch_per_app_proxy;
                                    SwitchCompat switchPerAppProxy = ViewBindings.findChildViewById(rootView, id);
                                    if (switchPerAppProxy != null) {
                                        // The cast assumes the layout's top view is a
                                        // LinearLayout; any other root type throws
                                        // ClassCastException here instead of the missing-view
                                        // error.
                                        return new ActivityBypassListBinding((LinearLayout) rootView, containerBypassApps, containerPerAppProxy, headerView, layoutSwitchBypassAppsTips, pbWaiting, recyclerView, switchBypassApps, switchPerAppProxy);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever lookup failed last, so the resource name in the message points at the
        // first view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
