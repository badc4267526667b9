/*
 * Binds the su_dialog_confirm_title_message layout, whose FrameLayout root contains a ScrollView,
 * a title TextView, a message TextView and a positiveBtn TextView. Inflation goes through the two
 * inflate overloads into bind, or an already inflated root goes to bind directly. bind requires
 * all four children. The first absent id, in the order dialogMessageRoot, dialogMessageTv,
 * dialogTitleTv, positiveBtn, is thrown with its resource name.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogConfirmTitleMessageBinding implements ViewBinding {
  /**
   * A ScrollView found by id under the root, so despite its name it is a separate view from
   * rootView.
   */
  @NonNull
  public final ScrollView dialogMessageRoot;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  private final FrameLayout rootView;

  private SuDialogConfirmTitleMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView dialogMessageRoot, @NonNull TextView dialogMessageTv,
      @NonNull TextView dialogTitleTv, @NonNull TextView positiveBtn) {
    this.rootView = rootView;
    this.dialogMessageRoot = dialogMessageRoot;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogConfirmTitleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogConfirmTitleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. attachToRoot
    // false keeps the return value as the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.su_dialog_confirm_title_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogConfirmTitleMessageBinding bind(@NonNull View rootView) {
    // A missing required view ends the lookup with its id.
    int id;
    missingId: {
      id = R.id.dialogMessageRoot;
      ScrollView dialogMessageRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageRoot == null) {
        break missingId;
      }

      // Looked up independently of dialogMessageRoot. The search starts from rootView, so this
      // finds the message view wherever it sits under the root.
      id = R.id.dialogMessageTv;
      TextView dialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type with all ids present throws
      // ClassCastException rather than the missing-view error.
      return new SuDialogConfirmTitleMessageBinding((FrameLayout) rootView, dialogMessageRoot,
          dialogMessageTv, dialogTitleTv, positiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
