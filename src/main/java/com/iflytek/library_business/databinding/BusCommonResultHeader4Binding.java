/*
 * Binds result header layout 4: a score TextView, a suggestion TextView and a FrameLayout under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves the
 * three children in order and throws a NullPointerException with the resource name of the first
 * one absent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusCommonResultHeader4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busScore;

  @NonNull
  public final TextView busSuggestTips;

  /**
   * Unlike BusCommonResultHeader1Binding, no GifImageView is looked up here, so only this
   * container is exposed under the gifRoot id.
   */
  @NonNull
  public final FrameLayout gifRoot;

  private BusCommonResultHeader4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busScore, @NonNull TextView busSuggestTips,
      @NonNull FrameLayout gifRoot) {
    this.rootView = rootView;
    this.busScore = busScore;
    this.busSuggestTips = busSuggestTips;
    this.gifRoot = gifRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonResultHeader4Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent and no attaching, the root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonResultHeader4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_common_result_header4, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonResultHeader4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If busSuggestTips and gifRoot are both absent, busSuggestTips is reported, because checks
    // stop at the first failure.
    missingId: {
      id = R.id.busScore;
      TextView busScore = ViewBindings.findChildViewById(rootView, id);
      if (busScore == null) {
        break missingId;
      }

      id = R.id.busSuggestTips;
      TextView busSuggestTips = ViewBindings.findChildViewById(rootView, id);
      if (busSuggestTips == null) {
        break missingId;
      }

      id = R.id.gifRoot;
      FrameLayout gifRoot = ViewBindings.findChildViewById(rootView, id);
      if (gifRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BusCommonResultHeader4Binding((ConstraintLayout) rootView, busScore,
          busSuggestTips, gifRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
