/*
 * Binds result header layout 1: a GifImageView, a score TextView, a suggestion TextView and a
 * FrameLayout under a ConstraintLayout root. inflate builds the tree and passes its root to bind.
 * bind resolves busResultGif, busScore, busSuggestTips and gifRoot in that order and throws a
 * NullPointerException with the resource name of the first one absent.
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

import pl.droidsonroids.gif.GifImageView;

public final class BusCommonResultHeader1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the pl.droidsonroids.gif library. The layout must declare this class under
   * busResultGif or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView busResultGif;

  @NonNull
  public final TextView busScore;

  @NonNull
  public final TextView busSuggestTips;

  /**
   * The ids busScore, busSuggestTips and gifRoot are also used by BusCommonResultHeader4Binding,
   * and busResultGif and gifRoot by BusCommonResultHeader2Binding. Each binding searches only its
   * own inflated tree, so the shared constants do not mix views.
   */
  @NonNull
  public final FrameLayout gifRoot;

  private BusCommonResultHeader1Binding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView busResultGif, @NonNull TextView busScore,
      @NonNull TextView busSuggestTips, @NonNull FrameLayout gifRoot) {
    this.rootView = rootView;
    this.busResultGif = busResultGif;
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
  public static BusCommonResultHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonResultHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.bus_common_result_header1, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonResultHeader1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.busResultGif;
      GifImageView busResultGif = ViewBindings.findChildViewById(rootView, id);
      if (busResultGif == null) {
        break missingId;
      }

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

      return new BusCommonResultHeader1Binding((ConstraintLayout) rootView, busResultGif, busScore,
          busSuggestTips, gifRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
