/*
 * Binds the loading-state layout: a GifImageView and a text inside a ConstraintLayout root. The
 * root cast happens before any lookup, so a wrong root type fails with ClassCastException before a
 * missing child could be reported. After that, loadingIv and loadingText are found in that order,
 * and the first absent one is named in the thrown exception.
 */
package com.iflytek.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_base.R;

import pl.droidsonroids.gif.GifImageView;

public final class BaseLayoutViewStatusLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusLoadingRoot;

  /**
   * Uses the GIF view type from the pl.droidsonroids.gif package, so the layout must declare that
   * class, or a subclass, for this ID.
   */
  @NonNull
  public final GifImageView loadingIv;

  @NonNull
  public final TextView loadingText;

  private BaseLayoutViewStatusLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusLoadingRoot, @NonNull GifImageView loadingIv,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.layoutStatusLoadingRoot = layoutStatusLoadingRoot;
    this.loadingIv = loadingIv;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutViewStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutViewStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.base_layout_view_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutViewStatusLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // No id is set before the cast, but every break comes after an assignment, so id is always
    // initialized when the throw runs.
    missingId: {
      ConstraintLayout layoutStatusLoadingRoot = (ConstraintLayout) rootView;

      id = R.id.loadingIv;
      GifImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new BaseLayoutViewStatusLoadingBinding((ConstraintLayout) rootView,
          layoutStatusLoadingRoot, loadingIv, loadingText);
    }
    // Resolves the numeric ID back to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
