/*
 * Binds eiken_activity_tokyo_explanation, a FrameLayout root that contains a CommonWebView with id
 * explanationView. bind finds that view and throws with its resource name when it is absent. The
 * inflate overloads inflate the layout detached, add the root to the parent when asked, and then
 * call bind.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;
import com.iflytek.library_business.widget.CommonWebView;

public final class EikenActivityTokyoExplanationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonWebView explanationView;

  private EikenActivityTokyoExplanationBinding(@NonNull FrameLayout rootView,
      @NonNull CommonWebView explanationView) {
    this.rootView = rootView;
    this.explanationView = explanationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityTokyoExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityTokyoExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attachment happens only through addView; that call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eiken_activity_tokyo_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityTokyoExplanationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and go to the single throw below.
    missingId: {
      id = R.id.explanationView;
      CommonWebView explanationView = ViewBindings.findChildViewById(rootView, id);
      if (explanationView == null) {
        break missingId;
      }

      // Reached only when the web view was found; the root is cast to FrameLayout, and any other
      // root type fails with ClassCastException.
      return new EikenActivityTokyoExplanationBinding((FrameLayout) rootView, explanationView);
    }
    // Converts the id to its resource name so the exception message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
