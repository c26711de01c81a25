/*
 * Binds the update-check screen, whose ScrollView root holds a pre-release switch, a check-update
 * row and a version label. inflate creates the hierarchy and delegates to bind. bind resolves the
 * three views in a fixed order and builds the binding only when all of them are present.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.ang.R;

public final class ActivityCheckUpdateBinding implements ViewBinding {
    /**
     * The root is a ScrollView, unlike the LinearLayout roots used by sibling bindings, and
     * getRoot returns that type.
     */
    private final ScrollView rootView;

    public final SwitchCompat checkPreRelease;

    public final LinearLayout layoutCheckUpdate;

    public final TextView tvVersion;

    private ActivityCheckUpdateBinding(ScrollView rootView, SwitchCompat checkPreRelease, LinearLayout layoutCheckUpdate, TextView tvVersion) {
        this.rootView = rootView;
        this.checkPreRelease = checkPreRelease;
        this.layoutCheckUpdate = layoutCheckUpdate;
        this.tvVersion = tvVersion;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityCheckUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since the inflated view is added to it
     * manually.
     */
    public static ActivityCheckUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_check_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run check_pre_release, then layout_check_update, then tv_version. The first one that
     * is absent stops the chain, and later views are never searched.
     */
    public static ActivityCheckUpdateBinding bind(View rootView) {
        int id = R.id.check_pre_release;
        SwitchCompat checkPreRelease = ViewBindings.findChildViewById(rootView, id);
        if (checkPreRelease != null) {
            id = R.id.layout_check_update;
            LinearLayout layoutCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckUpdate != null) {
                id = R.id.tv_version;
                TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
                if (tvVersion != null) {
                    // rootView must really be a ScrollView, or this cast throws before any binding
                    // is returned.
                    return new ActivityCheckUpdateBinding((ScrollView) rootView, checkPreRelease, layoutCheckUpdate, tvVersion);
                }
            }
        }
        // Reports the ID from the failed step. If only tv_version is missing, the message names
        // tv_version.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
