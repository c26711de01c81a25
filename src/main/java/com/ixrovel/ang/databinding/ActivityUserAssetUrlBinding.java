/*
 * Binds activity_user_asset_url, a ScrollView with two text fields. inflate creates the tree and
 * passes it to bind. bind resolves et_remarks and then et_url beneath the root, and only then
 * constructs the binding, so both public fields are non-null for its lifetime. A missing field
 * makes bind throw with that ID's resource name.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.ang.R;

public final class ActivityUserAssetUrlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etUrl;

  private ActivityUserAssetUrlBinding(@NonNull ScrollView rootView, @NonNull EditText etRemarks,
      @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAssetUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAssetUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false yields layout params suited to parent
    // without attaching. The explicit addView below then attaches at most once, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_asset_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAssetUrlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      return new ActivityUserAssetUrlBinding((ScrollView) rootView, etRemarks, etUrl);
    }
    // If et_remarks resolves but et_url does not, id still holds et_url, so the message names that
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
