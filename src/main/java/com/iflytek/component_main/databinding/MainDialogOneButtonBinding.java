/*
 * Binds the main_dialog_one_button layout to typed fields: a back button, a header image, a header
 * ConstraintLayout, a title and a prompt text. inflate builds the view tree and passes its root to
 * bind. bind must find all five children, checked in a fixed order, or it throws with the resource
 * name of the first one absent. The root FrameLayout is kept privately and exposed through
 * getRoot.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_main.R;

/**
 * A view binding for the view {@code R.layout.main_dialog_one_button}.
 */
@SuppressWarnings("all")
public final class MainDialogOneButtonBinding implements ViewBinding {
  /**
   * Set from a FrameLayout cast of the bound view, which is done only once every child lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * MaterialButton found under id dialog_back_btn. The field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final MaterialButton dialogBackBtn;

  @NonNull
  public final ImageView header;

  /**
   * Looked up separately from header, so both must exist somewhere under the root. bind does not
   * check that header sits inside headerRoot.
   */
  @NonNull
  public final ConstraintLayout headerRoot;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView title;

  private MainDialogOneButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton dialogBackBtn, @NonNull ImageView header,
      @NonNull ConstraintLayout headerRoot, @NonNull TextView promptTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogBackBtn = dialogBackBtn;
    this.header = header;
    this.headerRoot = headerRoot;
    this.promptTv = promptTv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_one_button, parent, false);
    if (attachToParent) {
      // Adding the root here means inflate returns a binding whose root already sits in parent.
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogOneButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_back_btn;
      MaterialButton dialogBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackBtn == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerRoot;
      ConstraintLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      // Some resource ids are snake_case, such as prompt_tv and dialog_back_btn, while the
      // matching fields stay camelCase.
      id = R.id.prompt_tv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MainDialogOneButtonBinding((FrameLayout) rootView, dialogBackBtn, header,
          headerRoot, promptTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
