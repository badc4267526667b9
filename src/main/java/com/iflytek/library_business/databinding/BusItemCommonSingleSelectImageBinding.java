/*
 * Binds the bus_item_common_single_select_image layout, a RelativeLayout root with two ImageViews
 * and a nested RelativeLayout, rl_choices. bind resolves iv_checked, iv_choices and rl_choices in
 * that order, throwing on the first one that is absent. inflate builds the view tree and then
 * delegates to bind. The root and rlChoices are separate fields, because rlChoices is a descendant
 * of the root found by id, not the root itself.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonSingleSelectImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivChoices;

  /**
   * A RelativeLayout found by id under the root, and kept separate from rootView even though both
   * share the same type.
   */
  @NonNull
  public final RelativeLayout rlChoices;

  private BusItemCommonSingleSelectImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull ImageView ivChoices,
      @NonNull RelativeLayout rlChoices) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivChoices = ivChoices;
    this.rlChoices = rlChoices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonSingleSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from its XML, so the receiving
    // container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonSingleSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the addView below attaches the root, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_item_common_single_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonSingleSelectImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Checks run in field order, so if iv_checked and rl_choices are both absent, the message
      // names iv_checked.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_choices;
      ImageView ivChoices = ViewBindings.findChildViewById(rootView, id);
      if (ivChoices == null) {
        break missingId;
      }

      id = R.id.rl_choices;
      RelativeLayout rlChoices = ViewBindings.findChildViewById(rootView, id);
      if (rlChoices == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a RelativeLayout, the type that getRoot
      // returns.
      return new BusItemCommonSingleSelectImageBinding((RelativeLayout) rootView, ivChecked,
          ivChoices, rlChoices);
    }
    // The id left by the failed step is turned into its resource name, so the exception identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
