/*
 * Wraps the inflated dialog_theme_stub layout in a ViewBinding. Both inflate overloads end in
 * bind, which checks the root for null and casts it, so getRoot returns the same LinearLayout that
 * was inflated or passed in.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.ang.R;

/**
 * Binding для макета {@code dialog_theme_stub}: только корневой {@link LinearLayout}, без дочерних view.
 */
public final class DialogThemeStubBinding implements ViewBinding {
    private final LinearLayout rootView;

    private DialogThemeStubBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogThemeStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogThemeStubBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it, and attaching
        // is done by hand below. A true attachToParent with a null parent therefore throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_theme_stub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogThemeStubBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new DialogThemeStubBinding((LinearLayout) rootView);
    }
}
