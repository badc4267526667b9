/*
 * Wraps the hw_item_process_result_banner layout, a ConstraintLayout with one TextView,
 * bannerTextTv. With a single child, bind uses a plain if instead of a labeled block. A missing
 * bannerTextTv throws a NullPointerException naming that id; otherwise the holder is built.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwItemProcessResultBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerTextTv;

  private HwItemProcessResultBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerTextTv) {
    this.rootView = rootView;
    this.bannerTextTv = bannerTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root is returned; when attachToParent is true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.hw_item_process_result_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultBannerBinding bind(@NonNull View rootView) {
    int id = R.id.bannerTextTv;
    TextView bannerTextTv = ViewBindings.findChildViewById(rootView, id);
    if (bannerTextTv == null) {
      // The resource name replaces the integer id in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException unless the view is the layout's ConstraintLayout
    // root.
    return new HwItemProcessResultBannerBinding((ConstraintLayout) rootView, bannerTextTv);
  }
}
