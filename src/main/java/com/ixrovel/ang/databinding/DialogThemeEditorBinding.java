/*
 * Binds dialog_theme_editor, a ScrollView holding two buttons and five TextInputEditText fields.
 * Callers get an instance either by inflating the layout, which then calls bind, or by calling
 * bind on an already inflated root. bind resolves the seven IDs in declaration order and reaches
 * the private constructor only if every lookup succeeds, so every field of a returned binding is
 * non-null. The first ID that cannot be found ends the lookups, and its resource name is reported
 * in a NullPointerException.
 */
package com.ixrovel.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixrovel.ang.R;

public final class DialogThemeEditorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnApplyTheme;

  @NonNull
  public final Button btnResetTheme;

  @NonNull
  public final TextInputEditText editBackgroundColor;

  @NonNull
  public final TextInputEditText editButtonColor;

  @NonNull
  public final TextInputEditText editStatusbarColor;

  @NonNull
  public final TextInputEditText editTextColor;

  @NonNull
  public final TextInputEditText editToolbarColor;

  /**
   * The arguments are positional and five share the type TextInputEditText, so their order must
   * match the order bind passes them in. Otherwise a field such as editTextColor would silently
   * refer to another colour input.
   */
  private DialogThemeEditorBinding(@NonNull ScrollView rootView, @NonNull Button btnApplyTheme,
      @NonNull Button btnResetTheme, @NonNull TextInputEditText editBackgroundColor,
      @NonNull TextInputEditText editButtonColor, @NonNull TextInputEditText editStatusbarColor,
      @NonNull TextInputEditText editTextColor, @NonNull TextInputEditText editToolbarColor) {
    this.rootView = rootView;
    this.btnApplyTheme = btnApplyTheme;
    this.btnResetTheme = btnResetTheme;
    this.editBackgroundColor = editBackgroundColor;
    this.editButtonColor = editButtonColor;
    this.editStatusbarColor = editStatusbarColor;
    this.editTextColor = editTextColor;
    this.editToolbarColor = editToolbarColor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, without parent-derived layout
    // params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_theme_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeEditorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // A failed lookup leaves id set to that view's ID. For example, when both buttons and
    // edit_background_color resolve but edit_button_color does not, the message names
    // edit_button_color.
    missingId: {
      id = R.id.btn_apply_theme;
      Button btnApplyTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyTheme == null) {
        break missingId;
      }

      id = R.id.btn_reset_theme;
      Button btnResetTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTheme == null) {
        break missingId;
      }

      id = R.id.edit_background_color;
      TextInputEditText editBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (editBackgroundColor == null) {
        break missingId;
      }

      id = R.id.edit_button_color;
      TextInputEditText editButtonColor = ViewBindings.findChildViewById(rootView, id);
      if (editButtonColor == null) {
        break missingId;
      }

      id = R.id.edit_statusbar_color;
      TextInputEditText editStatusbarColor = ViewBindings.findChildViewById(rootView, id);
      if (editStatusbarColor == null) {
        break missingId;
      }

      id = R.id.edit_text_color;
      TextInputEditText editTextColor = ViewBindings.findChildViewById(rootView, id);
      if (editTextColor == null) {
        break missingId;
      }

      id = R.id.edit_toolbar_color;
      TextInputEditText editToolbarColor = ViewBindings.findChildViewById(rootView, id);
      if (editToolbarColor == null) {
        break missingId;
      }

      return new DialogThemeEditorBinding((ScrollView) rootView, btnApplyTheme, btnResetTheme,
          editBackgroundColor, editButtonColor, editStatusbarColor, editTextColor,
          editToolbarColor);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID is unknown to the root's
    // resources; in that case that exception surfaces instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
