/*
 * Holds typed references to a layout with an icon on the left and a text on the right. bind finds
 * the two children by id, icon first, and casts the root to ConstraintLayout. Both inflate methods
 * route through bind, so an inflated layout lacking either view throws at once.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * 带左侧图标，右侧文本的
 */
public final class BusLayoutCommonTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 左侧图标
   */
  @NonNull
  public final ImageView drawLeft;

  /**
   * 右侧文本
   */
  @NonNull
  public final TextView drawRightText;

  private BusLayoutCommonTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drawLeft, @NonNull TextView drawRightText) {
    this.rootView = rootView;
    this.drawLeft = drawLeft;
    this.drawRightText = drawRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_common_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonTranslationBinding bind(@NonNull View rootView) {
    int id;
    // If drawLeft is missing, drawRightText is never looked up and the message names drawLeft.
    missingId: {
      id = R.id.drawLeft;
      ImageView drawLeft = ViewBindings.findChildViewById(rootView, id);
      if (drawLeft == null) {
        break missingId;
      }

      id = R.id.drawRightText;
      TextView drawRightText = ViewBindings.findChildViewById(rootView, id);
      if (drawRightText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout; both
      // children were found by now.
      return new BusLayoutCommonTranslationBinding((ConstraintLayout) rootView, drawLeft,
          drawRightText);
    }
    // id holds whichever lookup failed, and getResourceName turns it into the package-qualified
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
