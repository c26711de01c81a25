/*
 * Binds the views of the activity_main layout by id into typed final fields. inflate builds the
 * view tree and hands its root to bind. bind looks up each required view in turn and either
 * returns the binding or throws, naming the first missing id. getRoot gives the layout root, as
 * setContentView needs.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrovel.ang.R;

/**
 * Holds the five views of activity_main and its RelativeLayout root; all fields are non-null
 * after bind.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ImageView ivPatternOverlay;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView ivPatternOverlay,
            @NonNull FragmentContainerView navHostFragment, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.ivPatternOverlay = ivPatternOverlay;
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Declared as RelativeLayout, a narrower type than the View of ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout root; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches below root, so it works the same whether or not root was attached.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break it still holds the id that failed.
        // A break skips the return and falls through to the throw.
        int id;
        // id tracks the lookup in progress, so the error names the first view that is missing.
        missingId: {
            id = R.id.bottom_navigation;
            // findChildViewById answers null instead of throwing; each check below turns that null
            // into a break.
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.iv_pattern_overlay;
            ImageView ivPatternOverlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPatternOverlay == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // toolbar_title sits inside the toolbar; findChildViewById searches all descendants.
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of activity_main is not a RelativeLayout.
            return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation,
                    ivPatternOverlay, navHostFragment, toolbar, toolbarTitle);
        }
        // getResourceName gives the package:type/entry form, e.g. "com.ixrovel.ang:id/toolbar"
        // when the toolbar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
