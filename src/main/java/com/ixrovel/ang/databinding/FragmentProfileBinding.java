/*
 * Binds the fragment_profile layout, whose eight required children are two Button and six TextView
 * views. Both inflate overloads funnel into bind, which looks the children up one by one under the
 * LinearLayout root and only then calls the private constructor, so a returned binding never has a
 * missing view. A single absent ID aborts with a NullPointerException that names it.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.ang.R;

public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLizardEmpire;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final TextView tvLizardId;

    @NonNull
    public final TextView tvLizardIdLabel;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvNicknameLabel;

    @NonNull
    public final TextView tvVipDays;

    @NonNull
    public final TextView tvVipDaysLabel;

    private FragmentProfileBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnLizardEmpire, @NonNull Button btnLogout, @NonNull TextView tvLizardId,
            @NonNull TextView tvLizardIdLabel, @NonNull TextView tvNickname,
            @NonNull TextView tvNicknameLabel, @NonNull TextView tvVipDays,
            @NonNull TextView tvVipDaysLabel) {
        this.rootView = rootView;
        this.btnLizardEmpire = btnLizardEmpire;
        this.btnLogout = btnLogout;
        this.tvLizardId = tvLizardId;
        this.tvLizardIdLabel = tvLizardIdLabel;
        this.tvNickname = tvNickname;
        this.tvNicknameLabel = tvNicknameLabel;
        this.tvVipDays = tvVipDays;
        this.tvVipDaysLabel = tvVipDaysLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container; the root stays detached and gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand keeps the return value the layout root in both
        // cases. attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Declared without a value: Java accepts its use after the block only because every break
        // is preceded by an assignment to id.
        int id;
        missingId: {
            id = R.id.btn_lizard_empire;
            Button btnLizardEmpire = ViewBindings.findChildViewById(rootView, id);
            // Each miss leaves the block at once, so later views are not searched. With btn_logout
            // and tv_vip_days_label both absent, only btn_logout, the second lookup, is named.
            if (btnLizardEmpire == null) {
                break missingId;
            }

            id = R.id.btn_logout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.tv_lizard_id;
            TextView tvLizardId = ViewBindings.findChildViewById(rootView, id);
            if (tvLizardId == null) {
                break missingId;
            }

            id = R.id.tv_lizard_id_label;
            TextView tvLizardIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLizardIdLabel == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_nickname_label;
            TextView tvNicknameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameLabel == null) {
                break missingId;
            }

            id = R.id.tv_vip_days;
            TextView tvVipDays = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDays == null) {
                break missingId;
            }

            id = R.id.tv_vip_days_label;
            TextView tvVipDaysLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDaysLabel == null) {
                break missingId;
            }

            // rootView is cast here, after the lookups, so a missing child is reported before a
            // wrong root type would raise ClassCastException.
            return new FragmentProfileBinding((LinearLayout) rootView, btnLizardEmpire, btnLogout,
                    tvLizardId, tvLizardIdLabel, tvNickname, tvNicknameLabel, tvVipDays,
                    tvVipDaysLabel);
        }
        // Runs only after a break, with id still set to the missing view's ID, which
        // getResourceName expands to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
