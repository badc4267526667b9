/*
 * Gives typed access to the single text view of the bus_item_common_result_banner layout, reached
 * through inflate or directly through bind.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerTextTv;

  private BusItemCommonResultBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static BusItemCommonResultBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout parameters; attaching is a separate addView that needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static BusItemCommonResultBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_common_result_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one child there is no labeled block, and the lookup throws right away when bannerTextTv
   * is absent.
   */
  @NonNull
  public static BusItemCommonResultBannerBinding bind(@NonNull View rootView) {
    int id = R.id.bannerTextTv;
    TextView bannerTextTv = ViewBindings.findChildViewById(rootView, id);
    if (bannerTextTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Cast needs a ConstraintLayout root; another root type fails with ClassCastException.
    return new BusItemCommonResultBannerBinding((ConstraintLayout) rootView, bannerTextTv);
  }
}
