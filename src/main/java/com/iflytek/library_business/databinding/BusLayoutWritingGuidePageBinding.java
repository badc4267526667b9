/*
 * Binds the writing guide page layout, which has a background image and a next button on a
 * ConstraintLayout root. `inflate` creates the tree and forwards it to `bind`. `bind` finds the
 * two children by ID, reuses the root as `guideCusRoot`, and throws NullPointerException naming
 * the first missing child.
 */
package com.iflytek.library_business.databinding;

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
import com.iflytek.library_business.R;

public final class BusLayoutWritingGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgCusIv;

  @NonNull
  public final MaterialButton goNextBtn;

  /**
   * This is the same instance as `rootView`; `bind` takes it from the root by a cast, so it is
   * never null once a binding exists.
   */
  @NonNull
  public final ConstraintLayout guideCusRoot;

  private BusLayoutWritingGuidePageBinding(@NonNull ConstraintLayout rootView,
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
  public static BusLayoutWritingGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutWritingGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params and does not attach. A non-null
    // `parent` is needed when `attachToParent` is true.
    View root = inflater.inflate(R.layout.bus_layout_writing_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutWritingGuidePageBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // Only `bgCusIv` and `goNextBtn` can trigger the break. Whichever is first missing is reported
    // through `id`.
    missingId: {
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

      // `findChildViewById` does not match the root itself, so the view carrying the root's ID is
      // obtained by casting instead of by lookup.
      ConstraintLayout guideCusRoot = (ConstraintLayout) rootView;

      return new BusLayoutWritingGuidePageBinding((ConstraintLayout) rootView, bgCusIv, goNextBtn,
          guideCusRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
