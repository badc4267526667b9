/*
 * Maps the main_activity_nickname_change layout, rooted at a ConstraintLayout, to a MaterialButton
 * and a TextInputEditText. Each inflate path ends in bind, which looks up editNameBtn and then
 * editNickNameEt. The binding is constructed only when both exist; otherwise a
 * NullPointerException names the missing id.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.iflytek.component_main.R;

public final class MainActivityNicknameChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editNameBtn;

  @NonNull
  public final TextInputEditText editNickNameEt;

  private MainActivityNicknameChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editNameBtn, @NonNull TextInputEditText editNickNameEt) {
    this.rootView = rootView;
    this.editNameBtn = editNameBtn;
    this.editNickNameEt = editNickNameEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityNicknameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is left detached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityNicknameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_nickname_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityNicknameChangeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.editNameBtn;
      // The lookup result is cast to MaterialButton when stored, so a different view class under
      // this id throws ClassCastException instead of reaching the missing-id report.
      MaterialButton editNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNameBtn == null) {
        break missingId;
      }

      id = R.id.editNickNameEt;
      TextInputEditText editNickNameEt = ViewBindings.findChildViewById(rootView, id);
      if (editNickNameEt == null) {
        break missingId;
      }

      return new MainActivityNicknameChangeBinding((ConstraintLayout) rootView, editNameBtn,
          editNickNameEt);
    }
    // Example: a layout missing only editNickNameEt leaves id at R.id.editNickNameEt, so the
    // message reports that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
