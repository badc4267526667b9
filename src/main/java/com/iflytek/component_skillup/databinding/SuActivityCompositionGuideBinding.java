/*
 * Typed access to su_activity_composition_guide and its WebView. inflate creates the layout and
 * adds it to a parent only when asked, and bind finds the WebView by id and pairs it with the
 * root, or throws.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * Binds su_activity_composition_guide. Its FrameLayout root must hold WebView recognition_tips_wv.
 */
public final class SuActivityCompositionGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView recognitionTipsWv;

  /**
   * The constructor is private, so instances come only from bind after its lookup has succeeded.
   */
  private SuActivityCompositionGuideBinding(@NonNull FrameLayout rootView, @NonNull WebView recognitionTipsWv) {
    this.rootView = rootView;
    this.recognitionTipsWv = recognitionTipsWv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityCompositionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityCompositionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached either way. A null parent with attachToParent true makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.su_activity_composition_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityCompositionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recognition_tips_wv;
      // A null result breaks out of the block to the throw below.
      WebView recognitionTipsWv = ViewBindings.findChildViewById(rootView, id);
      if (recognitionTipsWv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new SuActivityCompositionGuideBinding((FrameLayout) rootView, recognitionTipsWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
