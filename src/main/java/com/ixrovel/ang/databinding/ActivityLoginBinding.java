/*
 * Binds the login form: a LinearLayout root holding two text fields, three buttons, a progress bar
 * and a title label. Callers either inflate the layout or bind an existing view. bind resolves all
 * seven children before constructing, so a returned binding never holds a null field. Any absent
 * view aborts with a NullPointerException carrying that view's resource name.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.ang.R;

public final class ActivityLoginBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnLogin;

    public final Button btnRegister;

    public final Button btnTelegramAuth;

    public final EditText etLizardId;

    public final EditText etPassword;

    public final ProgressBar pbLoading;

    public final TextView tvAppTitle;

    private ActivityLoginBinding(LinearLayout rootView, Button btnLogin, Button btnRegister, Button btnTelegramAuth, EditText etLizardId, EditText etPassword, ProgressBar pbLoading, TextView tvAppTitle) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.btnTelegramAuth = btnTelegramAuth;
        this.etLizardId = etLizardId;
        this.etPassword = etPassword;
        this.pbLoading = pbLoading;
        this.tvAppTitle = tvAppTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is attached with
     * addView after inflation.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's root rather than parent, and that
        // root is what bind wraps.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are resolved in the order btnLogin, btnRegister, btnTelegramAuth, etLizardId,
     * etPassword, pb_loading, tv_app_title. For example, a layout missing both btnRegister and
     * tv_app_title fails on btnRegister.
     */
    public static ActivityLoginBinding bind(View rootView) {
        int id = R.id.btnLogin;
        Button btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin != null) {
            id = R.id.btnRegister;
            Button btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister != null) {
                id = R.id.btnTelegramAuth;
                Button btnTelegramAuth = ViewBindings.findChildViewById(rootView, id);
                if (btnTelegramAuth != null) {
                    id = R.id.etLizardId;
                    EditText etLizardId = ViewBindings.findChildViewById(rootView, id);
                    if (etLizardId != null) {
                        id = R.id.etPassword;
                        EditText etPassword = ViewBindings.findChildViewById(rootView, id);
                        if (etPassword != null) {
                            id = R.id.pb_loading;
                            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
                            if (pbLoading != null) {
                                id = R.id.tv_app_title;
                                TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvAppTitle != null) {
                                    // The root passed in must be a LinearLayout; otherwise this
                                    // cast throws after all seven children were found.
                                    return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnRegister, btnTelegramAuth, etLizardId, etPassword, pbLoading, tvAppTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the first missing view, taken from id at the step
        // where the chain stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
