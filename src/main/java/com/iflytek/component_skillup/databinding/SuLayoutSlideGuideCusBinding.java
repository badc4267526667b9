/*
 * Wraps the su_layout_slide_guide_cus layout, whose root must be a ConstraintLayout, and exposes
 * its background image and next button as typed fields. Both inflate overloads end in bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 * Only when every lookup succeeds does it call the private constructor, so a returned binding has
 * every field set.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_skillup.R;

public final class SuLayoutSlideGuideCusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgCusIv;

  @NonNull
  public final MaterialButton goNextBtn;

  /**
   * Same object as rootView: the layout's root is cast and bound under this name instead of being
   * found among the children.
   */
  @NonNull
  public final ConstraintLayout guideCusRoot;

  private SuLayoutSlideGuideCusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgCusIv, @NonNull MaterialButton goNextBtn,
      @NonNull ConstraintLayout guideCusRoot) {
    this.rootView = rootView;
    this.bgCusIv = bgCusIv;
    this.goNextBtn = goNextBtn;
    this.guideCusRoot = guideCusRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutSlideGuideCusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutSlideGuideCusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; adding is done below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.su_layout_slide_guide_cus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutSlideGuideCusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found and the message names that view.
      id = R.id.bgCusIv;
      ImageView bgCusIv = ViewBindings.findChildViewById(rootView, id);
      if (bgCusIv == null) {
        break missingId;
      }

      id = R.id.goNextBtn;
      MaterialButton goNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (goNextBtn == null) {
        break missingId;
      }

      ConstraintLayout guideCusRoot = (ConstraintLayout) rootView;

      return new SuLayoutSlideGuideCusBinding((ConstraintLayout) rootView, bgCusIv, goNextBtn,
          guideCusRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
