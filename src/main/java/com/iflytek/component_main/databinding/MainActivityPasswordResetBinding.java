/*
 * Binds the main_activity_password_reset layout, rooted at a ConstraintLayout, to three
 * TextInputEditText fields, a MaterialButton and a TextView. The inflate methods create the tree
 * and defer to bind, which checks newAgainPwdEt, newPwdEt, oldPwdEt, resetBtn and resetWarnTips in
 * that order and only then calls the private constructor. Every field of a returned binding is
 * therefore non-null; a missing child ends in a NullPointerException naming the first id not
 * found.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.iflytek.component_main.R;

public final class MainActivityPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText newAgainPwdEt;

  @NonNull
  public final TextInputEditText newPwdEt;

  @NonNull
  public final TextInputEditText oldPwdEt;

  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final TextView resetWarnTips;

  /**
   * Parameter order matches the call in bind; because three parameters share the TextInputEditText
   * type, reordering them would still compile but would bind the wrong views.
   */
  private MainActivityPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText newAgainPwdEt, @NonNull TextInputEditText newPwdEt,
      @NonNull TextInputEditText oldPwdEt, @NonNull MaterialButton resetBtn,
      @NonNull TextView resetWarnTips) {
    this.rootView = rootView;
    this.newAgainPwdEt = newAgainPwdEt;
    this.newPwdEt = newPwdEt;
    this.oldPwdEt = oldPwdEt;
    this.resetBtn = resetBtn;
    this.resetWarnTips = resetWarnTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.main_activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPasswordResetBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.newAgainPwdEt;
      TextInputEditText newAgainPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newAgainPwdEt == null) {
        break missingId;
      }

      id = R.id.newPwdEt;
      TextInputEditText newPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.oldPwdEt;
      TextInputEditText oldPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdEt == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.resetWarnTips;
      TextView resetWarnTips = ViewBindings.findChildViewById(rootView, id);
      if (resetWarnTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new MainActivityPasswordResetBinding((ConstraintLayout) rootView, newAgainPwdEt,
          newPwdEt, oldPwdEt, resetBtn, resetWarnTips);
    }
    // Example: if oldPwdEt is absent while both new-password fields exist, id is R.id.oldPwdEt
    // here, and resetBtn and resetWarnTips are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
