/*
 * Inflates or wraps the su_activity_phonogram_map layout: a FrameLayout root holding two
 * ConstraintLayout containers, a GifImageView, a TextView, a FrameLayout and a BaseWebView, each
 * exposed as a typed field. Both inflate overloads finish in bind, which resolves the six children
 * by ID in declaration order and throws at the first one not found. Callers therefore get either a
 * fully populated binding or a NullPointerException that names the missing resource.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;
import com.iflytek.library_common.webview.BaseWebView;

import pl.droidsonroids.gif.GifImageView;

public final class SuActivityPhonogramMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout loadingContainer;

  /**
   * If the view with this ID is not a GifImageView, the generic lookup in bind fails with a
   * ClassCastException at the assignment, not with the missing-view error.
   */
  @NonNull
  public final GifImageView loadingIv;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FrameLayout phonogramReturnRoot;

  /**
   * Typed as BaseWebView so callers get that class directly without casting.
   */
  @NonNull
  public final BaseWebView phonogramWv;

  private SuActivityPhonogramMapBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout loadingContainer,
      @NonNull GifImageView loadingIv, @NonNull TextView loadingText,
      @NonNull FrameLayout phonogramReturnRoot, @NonNull BaseWebView phonogramWv) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.loadingContainer = loadingContainer;
    this.loadingIv = loadingIv;
    this.loadingText = loadingText;
    this.phonogramReturnRoot = phonogramReturnRoot;
    this.phonogramWv = phonogramWv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPhonogramMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPhonogramMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The explicit addView below is
    // the sole attach step, so the view is never added twice.
    View root = inflater.inflate(R.layout.su_activity_phonogram_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPhonogramMapBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step overwrites id before searching, so after a break it holds exactly the ID that was
    // not found. A layout missing both loadingIv and phonogramWv reports loadingIv.
    missingId: {
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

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

      id = R.id.phonogramReturnRoot;
      FrameLayout phonogramReturnRoot = ViewBindings.findChildViewById(rootView, id);
      if (phonogramReturnRoot == null) {
        break missingId;
      }

      id = R.id.phonogramWv;
      BaseWebView phonogramWv = ViewBindings.findChildViewById(rootView, id);
      if (phonogramWv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires a FrameLayout root.
      return new SuActivityPhonogramMapBinding((FrameLayout) rootView, contentContainer,
          loadingContainer, loadingIv, loadingText, phonogramReturnRoot, phonogramWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
