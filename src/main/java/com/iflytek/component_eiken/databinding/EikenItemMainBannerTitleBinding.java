/*
 * Gives typed access to the eiken_item_main_banner_title layout: a ConstraintLayout root holding
 * the bannerTitle text and a beforeMark view. inflate builds the tree and hands its root to bind,
 * which looks up both children and either constructs the object or throws NullPointerException
 * naming the missing id.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenItemMainBannerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerTitle;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup; no cast to a
   * narrower type is made.
   */
  @NonNull
  public final View beforeMark;

  private EikenItemMainBannerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerTitle, @NonNull View beforeMark) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
    this.beforeMark = beforeMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemMainBannerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemMainBannerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind below works on the layout
    // root even when attaching.
    View root = inflater.inflate(R.layout.eiken_item_main_banner_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemMainBannerTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, bannerTitle then beforeMark; if both are missing only
    // bannerTitle is reported, because the first break leaves its id.
    missingId: {
      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.beforeMark;
      View beforeMark = ViewBindings.findChildViewById(rootView, id);
      if (beforeMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new EikenItemMainBannerTitleBinding((ConstraintLayout) rootView, bannerTitle,
          beforeMark);
    }
    // Reached only by a break, so id always names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
