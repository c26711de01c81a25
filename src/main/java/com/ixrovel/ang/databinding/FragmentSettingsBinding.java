/*
 * Binds the fragment_settings layout under a ScrollView root. inflate hands the tree to bind,
 * which requires eleven children (six TextView, three Button and two SwitchMaterial) and
 * constructs the binding only when all are found. Callers reach the views through the public final
 * fields and reach the root through getRoot, typed as ScrollView. Any absent ID stops bind with a
 * NullPointerException that names it.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixrovel.ang.R;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Several btn fields are declared TextView. Because Button extends TextView, the layout may
     * use either class under these IDs, while the btnTheme fields below demand a Button.
     */
    @NonNull
    public final TextView btnAbout;

    @NonNull
    public final TextView btnLizardNews;

    @NonNull
    public final TextView btnPerApp;

    @NonNull
    public final TextView btnSupport;

    @NonNull
    public final Button btnThemeGraphite;

    @NonNull
    public final Button btnThemeOcean;

    @NonNull
    public final Button btnThemeStandard;

    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final TextView btnVpnNews;

    /**
     * SwitchMaterial is the declared type, so the layout must put that class, or a subclass, under
     * switch_bg_icons and switch_favorites_only.
     */
    @NonNull
    public final SwitchMaterial switchBgIcons;

    @NonNull
    public final SwitchMaterial switchFavoritesOnly;

    private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView btnAbout,
            @NonNull TextView btnLizardNews, @NonNull TextView btnPerApp, @NonNull TextView btnSupport,
            @NonNull Button btnThemeGraphite, @NonNull Button btnThemeOcean,
            @NonNull Button btnThemeStandard, @NonNull TextView btnUpdate,
            @NonNull TextView btnVpnNews, @NonNull SwitchMaterial switchBgIcons,
            @NonNull SwitchMaterial switchFavoritesOnly) {
        this.rootView = rootView;
        this.btnAbout = btnAbout;
        this.btnLizardNews = btnLizardNews;
        this.btnPerApp = btnPerApp;
        this.btnSupport = btnSupport;
        this.btnThemeGraphite = btnThemeGraphite;
        this.btnThemeOcean = btnThemeOcean;
        this.btnThemeStandard = btnThemeStandard;
        this.btnUpdate = btnUpdate;
        this.btnVpnNews = btnVpnNews;
        this.switchBgIcons = switchBgIcons;
        this.switchFavoritesOnly = switchFavoritesOnly;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is unattached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false for the inflater, so it returns the layout root, not the
        // parent. The explicit addView then attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; every break leaves it pointing at the view that was not
        // found.
        int id;
        missingId: {
            // Order matters only for the message: with btn_per_app and switch_bg_icons both
            // missing, the third lookup breaks first and btn_per_app is reported.
            id = R.id.btn_about;
            TextView btnAbout = ViewBindings.findChildViewById(rootView, id);
            if (btnAbout == null) {
                break missingId;
            }

            id = R.id.btn_lizard_news;
            TextView btnLizardNews = ViewBindings.findChildViewById(rootView, id);
            if (btnLizardNews == null) {
                break missingId;
            }

            id = R.id.btn_per_app;
            TextView btnPerApp = ViewBindings.findChildViewById(rootView, id);
            if (btnPerApp == null) {
                break missingId;
            }

            id = R.id.btn_support;
            TextView btnSupport = ViewBindings.findChildViewById(rootView, id);
            if (btnSupport == null) {
                break missingId;
            }

            id = R.id.btn_theme_graphite;
            Button btnThemeGraphite = ViewBindings.findChildViewById(rootView, id);
            if (btnThemeGraphite == null) {
                break missingId;
            }

            id = R.id.btn_theme_ocean;
            Button btnThemeOcean = ViewBindings.findChildViewById(rootView, id);
            if (btnThemeOcean == null) {
                break missingId;
            }

            id = R.id.btn_theme_standard;
            Button btnThemeStandard = ViewBindings.findChildViewById(rootView, id);
            if (btnThemeStandard == null) {
                break missingId;
            }

            id = R.id.btn_update;
            TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.btn_vpn_news;
            TextView btnVpnNews = ViewBindings.findChildViewById(rootView, id);
            if (btnVpnNews == null) {
                break missingId;
            }

            id = R.id.switch_bg_icons;
            SwitchMaterial switchBgIcons = ViewBindings.findChildViewById(rootView, id);
            if (switchBgIcons == null) {
                break missingId;
            }

            id = R.id.switch_favorites_only;
            SwitchMaterial switchFavoritesOnly = ViewBindings.findChildViewById(rootView, id);
            if (switchFavoritesOnly == null) {
                break missingId;
            }

            // The ScrollView cast runs after all lookups succeed; a root of another class then
            // fails with ClassCastException.
            return new FragmentSettingsBinding((ScrollView) rootView, btnAbout, btnLizardNews,
                    btnPerApp, btnSupport, btnThemeGraphite, btnThemeOcean, btnThemeStandard,
                    btnUpdate, btnVpnNews, switchBgIcons, switchFavoritesOnly);
        }
        // getResourceName turns the saved numeric ID into its resource name, so the exception text
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
