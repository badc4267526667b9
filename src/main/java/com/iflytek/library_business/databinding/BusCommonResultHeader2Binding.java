/*
 * Binds result header layout 2, which holds a GifImageView, three star ImageViews, a score
 * ImageView and two containers under a ConstraintLayout root. inflate builds the tree and hands
 * its root to bind. bind resolves seven children in declaration order and throws a
 * NullPointerException naming the first one absent. Only after all are found is the root cast and
 * the binding built.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

import pl.droidsonroids.gif.GifImageView;

public final class BusCommonResultHeader2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView busResultGif;

  /**
   * The three stars are separate fields rather than an array, so code that sets them from a count
   * must handle first, second and third by name.
   */
  @NonNull
  public final ImageView busResultStarFirst;

  @NonNull
  public final ImageView busResultStarSecond;

  @NonNull
  public final ImageView busResultStarThird;

  @NonNull
  public final ImageView busScorePic;

  /**
   * bind checks only that this id exists; it does not verify that the star views sit inside it.
   */
  @NonNull
  public final ConstraintLayout busSuggestStarRoot;

  /**
   * Found separately from busResultGif, so the two may sit anywhere in the tree as long as both
   * ids are present.
   */
  @NonNull
  public final FrameLayout gifRoot;

  private BusCommonResultHeader2Binding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView busResultGif, @NonNull ImageView busResultStarFirst,
      @NonNull ImageView busResultStarSecond, @NonNull ImageView busResultStarThird,
      @NonNull ImageView busScorePic, @NonNull ConstraintLayout busSuggestStarRoot,
      @NonNull FrameLayout gifRoot) {
    this.rootView = rootView;
    this.busResultGif = busResultGif;
    this.busResultStarFirst = busResultStarFirst;
    this.busResultStarSecond = busResultStarSecond;
    this.busResultStarThird = busResultStarThird;
    this.busScorePic = busScorePic;
    this.busSuggestStarRoot = busSuggestStarRoot;
    this.gifRoot = gifRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonResultHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonResultHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching happens below so that
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.bus_common_result_header2, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonResultHeader2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If busResultStarSecond and busScorePic are both absent, busResultStarSecond is reported,
    // because checks stop at the first failure.
    missingId: {
      id = R.id.busResultGif;
      GifImageView busResultGif = ViewBindings.findChildViewById(rootView, id);
      if (busResultGif == null) {
        break missingId;
      }

      id = R.id.busResultStarFirst;
      ImageView busResultStarFirst = ViewBindings.findChildViewById(rootView, id);
      if (busResultStarFirst == null) {
        break missingId;
      }

      id = R.id.busResultStarSecond;
      ImageView busResultStarSecond = ViewBindings.findChildViewById(rootView, id);
      if (busResultStarSecond == null) {
        break missingId;
      }

      id = R.id.busResultStarThird;
      ImageView busResultStarThird = ViewBindings.findChildViewById(rootView, id);
      if (busResultStarThird == null) {
        break missingId;
      }

      id = R.id.busScorePic;
      ImageView busScorePic = ViewBindings.findChildViewById(rootView, id);
      if (busScorePic == null) {
        break missingId;
      }

      id = R.id.busSuggestStarRoot;
      ConstraintLayout busSuggestStarRoot = ViewBindings.findChildViewById(rootView, id);
      if (busSuggestStarRoot == null) {
        break missingId;
      }

      id = R.id.gifRoot;
      FrameLayout gifRoot = ViewBindings.findChildViewById(rootView, id);
      if (gifRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BusCommonResultHeader2Binding((ConstraintLayout) rootView, busResultGif,
          busResultStarFirst, busResultStarSecond, busResultStarThird, busScorePic,
          busSuggestStarRoot, gifRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
