/*
 * Wraps the item_recycler_main layout so callers can reach its named views through final fields
 * instead of repeated lookups. inflate builds the view tree from the layout resource, attaches it
 * to a parent if asked, and passes it to bind. bind finds ten child views by id and builds the
 * binding, and it can also be called alone on a view that is already inflated. The root must be a
 * ConstraintLayout, and the same object is stored both as the private root and as the public
 * itemBg field.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrovel.ang.R;

public final class ItemRecyclerMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as itemBg, so the two fields never point at
   * different views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView flagContainer;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here, so styling itemBg styles the
   * whole row.
   */
  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvVip;

  private ItemRecyclerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView flagContainer, @NonNull LinearLayout infoContainer,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView ivFavorite, @NonNull ImageView ivYoutube,
      @NonNull TextView tvFast, @NonNull TextView tvFlag, @NonNull TextView tvFree,
      @NonNull TextView tvName, @NonNull TextView tvPing, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.flagContainer = flagContainer;
    this.infoContainer = infoContainer;
    this.itemBg = itemBg;
    this.ivFavorite = ivFavorite;
    this.ivYoutube = ivYoutube;
    this.tvFast = tvFast;
    this.tvFlag = tvFlag;
    this.tvFree = tvFree;
    this.tvName = tvName;
    this.tvPing = tvPing;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only guides layout parameters;
    // attachment happens below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_recycler_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children of rootView in a fixed order and stops at the first one not found, before
   * any binding exists; rootView must be this layout's ConstraintLayout root.
   */
  @NonNull
  public static ItemRecyclerMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.flag_container;
      MaterialCardView flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root of another type passes the first checks and
      // then fails with ClassCastException, not with the missing-view error.
      ConstraintLayout itemBg = (ConstraintLayout) rootView;

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_youtube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.tv_fast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so every field of the new binding is
      // non-null.
      return new ItemRecyclerMainBinding((ConstraintLayout) rootView, flagContainer, infoContainer,
          itemBg, ivFavorite, ivYoutube, tvFast, tvFlag, tvFree, tvName, tvPing, tvVip);
    }
    // id still holds the lookup that failed. For example, if tv_ping is absent, the checks through
    // tv_name pass, id is R.id.tv_ping, and the message ends with its full resource name in
    // package:id/tv_ping form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
