/*
 * Binds one item of the item_recycler_bypass_list layout: a LinearLayout root holding an
 * AppCompatImageView, two AppCompatTextView views and a SwitchCompat. The inflate overloads build
 * the item and pass it to bind, which looks up the four children in order. bind builds the binding
 * only when all four exist; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.ang.R;

public final class ItemRecyclerBypassListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView packageName;

    @NonNull
    public final SwitchCompat switchApp;

    private ItemRecyclerBypassListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name,
            @NonNull AppCompatTextView packageName, @NonNull SwitchCompat switchApp) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.switchApp = switchApp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerBypassListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerBypassListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the item itself. When a parent is
        // given only for layout params, the item is created unattached, and attaching by hand
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recycler_bypass_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerBypassListBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error below can name the failing view.
        int id;
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // A layout missing both name and switch_app breaks here, at the second lookup, so only
            // name is reported.
            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.package_name;
            AppCompatTextView packageName = ViewBindings.findChildViewById(rootView, id);
            if (packageName == null) {
                break missingId;
            }

            id = R.id.switch_app;
            SwitchCompat switchApp = ViewBindings.findChildViewById(rootView, id);
            if (switchApp == null) {
                break missingId;
            }

            // The rootView cast comes after the lookups, so a wrong root class surfaces as
            // ClassCastException only once all four children are found.
            return new ItemRecyclerBypassListBinding((LinearLayout) rootView, icon, name,
                    packageName, switchApp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
