/*
 * Binds the change-remind layout, rooted in a ConstraintLayout, to two buttons, an image view and
 * a text view. The inflate methods build the tree from
 * R.layout.main_layout_dialog_remind_changepwd and hand its root to bind. bind looks up the four
 * ids in order and calls the private constructor only if all are present. A missing id ends the
 * lookup with a NullPointerException naming it, so a returned binding never holds null.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainLayoutDialogRemindChangepwdBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final ImageView ivChangePsw;

  @NonNull
  public final TextView tvChangePsw;

  /**
   * Private, so every instance comes through bind with all four views already checked.
   */
  private MainLayoutDialogRemindChangepwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnChange, @NonNull ImageView ivChangePsw,
      @NonNull TextView tvChangePsw) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.ivChangePsw = ivChangePsw;
    this.tvChangePsw = tvChangePsw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDialogRemindChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDialogRemindChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than parent.
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.main_layout_dialog_remind_changepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDialogRemindChangepwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is btnCancel, btnChange, ivChangePsw, tvChangePsw. For example, if both image and text
    // are missing, id holds R.id.ivChangePsw at the break, and only that id is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChange;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.ivChangePsw;
      ImageView ivChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePsw == null) {
        break missingId;
      }

      id = R.id.tvChangePsw;
      TextView tvChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePsw == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new MainLayoutDialogRemindChangepwdBinding((ConstraintLayout) rootView, btnCancel,
          btnChange, ivChangePsw, tvChangePsw);
    }
    // getResourceName expands the failing id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
