/*
 * Binds the bus_fragment_common_cloze_test layout, a ConstraintLayout root holding a bottom
 * ConstraintLayout, a ViewPager2, a ProgressBar and two TextViews, to final public fields. inflate
 * creates the tree and hands it to bind, and bind may also be called on a root inflated elsewhere.
 * The constructor is reached only through bind, so every field is non-null once an instance
 * exists.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.library_business.R;

public final class BusFragmentCommonClozeTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ViewPager2 contentRv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMoveNext;

  private BusFragmentCommonClozeTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRoot, @NonNull ViewPager2 contentRv,
      @NonNull ProgressBar loadingPb, @NonNull TextView tvIndex, @NonNull TextView tvMoveNext) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.contentRv = contentRv;
    this.loadingPb = loadingPb;
    this.tvIndex = tvIndex;
    this.tvMoveNext = tvMoveNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonClozeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonClozeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the returned view as the layout root,
    // which bind expects; a true third argument would return parent instead. The addView call
    // afterwards assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_common_cloze_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonClozeTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if loadingPb is absent,
    // tvIndex and tvMoveNext are never searched and the error names loadingPb.
    missingId: {
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.contentRv;
      ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.loadingPb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvMoveNext;
      TextView tvMoveNext = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveNext == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout whose top view has another type
      // fails here with ClassCastException.
      return new BusFragmentCommonClozeTestBinding((ConstraintLayout) rootView, bottomRoot,
          contentRv, loadingPb, tvIndex, tvMoveNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
