/*
 * Binds one item_recycler_logcat item: a LinearLayout root with two required AppCompatTextView
 * children, log_content and log_tag. inflate creates the item and passes it to bind, which returns
 * a binding only when both children are found. The first missing one, in lookup order, is named in
 * a NullPointerException.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.ang.R;

public final class ItemRecyclerLogcatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView logContent;

    @NonNull
    public final AppCompatTextView logTag;

    private ItemRecyclerLogcatBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView logContent, @NonNull AppCompatTextView logTag) {
        this.rootView = rootView;
        this.logContent = logContent;
        this.logTag = logTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerLogcatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerLogcatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the item root instead of the parent. A true
        // attachToParent then adds the root manually and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_recycler_logcat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerLogcatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // log_content is checked first, so if both IDs are absent the message names
            // log_content and log_tag is never searched.
            id = R.id.log_content;
            AppCompatTextView logContent = ViewBindings.findChildViewById(rootView, id);
            if (logContent == null) {
                break missingId;
            }

            id = R.id.log_tag;
            AppCompatTextView logTag = ViewBindings.findChildViewById(rootView, id);
            if (logTag == null) {
                break missingId;
            }

            return new ItemRecyclerLogcatBinding((LinearLayout) rootView, logContent, logTag);
        }
        // Reached only via break; getResourceName expands the int ID into a readable resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
