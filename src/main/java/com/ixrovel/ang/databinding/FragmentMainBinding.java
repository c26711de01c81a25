/*
 * Binds the fragment_main layout: inflate builds the view tree and hands it to bind, which finds
 * thirteen required child views by ID and passes them, with the LinearLayout root, to the private
 * constructor. The constructor is reachable only through bind, so every instance holds all
 * thirteen views non-null, and callers read them through the public final fields. A layout missing
 * any of those IDs makes bind throw instead of returning a partial binding.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrovel.ang.R;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout connectionStatusLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FloatingActionButton fabFullLoading;

    @NonNull
    public final View gradientOverlay;

    @NonNull
    public final LinearLayout llFullLoading;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvConnectionStatus;

    @NonNull
    public final TextView tvFullLoadingSpeed;

    @NonNull
    public final TextView tvFullLoadingTimer;

    @NonNull
    public final TextView tvLoadingText;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTimer;

    private FragmentMainBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout connectionStatusLayout, @NonNull FloatingActionButton fab,
            @NonNull FloatingActionButton fabFullLoading, @NonNull View gradientOverlay,
            @NonNull LinearLayout llFullLoading, @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvConnectionStatus,
            @NonNull TextView tvFullLoadingSpeed, @NonNull TextView tvFullLoadingTimer,
            @NonNull TextView tvLoadingText, @NonNull TextView tvSpeed, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.connectionStatusLayout = connectionStatusLayout;
        this.fab = fab;
        this.fabFullLoading = fabFullLoading;
        this.gradientOverlay = gradientOverlay;
        this.llFullLoading = llFullLoading;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.tvConnectionStatus = tvConnectionStatus;
        this.tvFullLoadingSpeed = tvFullLoadingSpeed;
        this.tvFullLoadingTimer = tvFullLoadingTimer;
        this.tvLoadingText = tvLoadingText;
        this.tvSpeed = tvSpeed;
        this.tvTimer = tvTimer;
    }

    /**
     * Covariant override that narrows the ViewBinding return type to LinearLayout, so callers need
     * no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so the inflater always returns the inflated root
        // rather than the parent. The flag is honoured by the explicit addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and the block is left, id still
        // holds the ID that was not found. A new lookup added here must follow the same pattern,
        // or the message names the wrong view.
        int id;
        missingId: {
            id = R.id.connection_status_layout;
            // Lookups run in this fixed order and stop at the first miss: if both fab and tv_timer
            // were absent, the block exits at fab, the second check, and only fab is reported.
            LinearLayout connectionStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectionStatusLayout == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.fab_full_loading;
            FloatingActionButton fabFullLoading = ViewBindings.findChildViewById(rootView, id);
            if (fabFullLoading == null) {
                break missingId;
            }

            id = R.id.gradient_overlay;
            // gradientOverlay is typed as plain View, so any widget class under that ID passes.
            // The typed lookups above and below fail with ClassCastException if the layout uses an
            // unrelated class.
            View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
            if (gradientOverlay == null) {
                break missingId;
            }

            id = R.id.ll_full_loading;
            LinearLayout llFullLoading = ViewBindings.findChildViewById(rootView, id);
            if (llFullLoading == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_connection_status;
            TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionStatus == null) {
                break missingId;
            }

            id = R.id.tv_full_loading_speed;
            TextView tvFullLoadingSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvFullLoadingSpeed == null) {
                break missingId;
            }

            id = R.id.tv_full_loading_timer;
            TextView tvFullLoadingTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvFullLoadingTimer == null) {
                break missingId;
            }

            id = R.id.tv_loading_text;
            TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // The root cast happens only after all children are found, so a root that is not a
            // LinearLayout but has all IDs present fails here with ClassCastException.
            return new FragmentMainBinding((LinearLayout) rootView, connectionStatusLayout, fab,
                    fabFullLoading, gradientOverlay, llFullLoading, pbLoading, recyclerView,
                    tvConnectionStatus, tvFullLoadingSpeed, tvFullLoadingTimer, tvLoadingText,
                    tvSpeed, tvTimer);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name, for example one ending in id/fab, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
