/*
 * Wraps the about-screen layout so callers get its root LinearLayout and three required child
 * views as typed fields. Either inflate overload builds the view and hands it to bind, or an
 * existing view can be passed to bind directly. bind checks each required view in turn, so any
 * binding it returns has all three fields non-null.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.ang.R;

public final class ActivityAboutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout layoutCheckUpdate;

    public final Toolbar toolbar;

    public final TextView tvVersion;

    private ActivityAboutBinding(LinearLayout rootView, LinearLayout layoutCheckUpdate, Toolbar toolbar, TextView tvVersion) {
        this.rootView = rootView;
        this.layoutCheckUpdate = layoutCheckUpdate;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the new view is added to it
     * with addView.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own top view rather
        // than the parent, which is what bind casts and stores as the root.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        int id = R.id.layout_check_update;
        LinearLayout layoutCheckUpdate = ViewBindings.findChildViewById(rootView, id);
        if (layoutCheckUpdate != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.tv_version;
                TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
                if (tvVersion != null) {
                    return new ActivityAboutBinding((LinearLayout) rootView, layoutCheckUpdate, toolbar, tvVersion);
                }
            }
        }
        // id still holds the last ID looked up, so the message names the first required view that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
