/*
 * Binds the word-map screen's layout: a ConstraintLayout root and a BaseWebView found beneath it.
 * The root is exposed twice, through getRoot and as conContainer. bind returns the binding once
 * the web view is found and otherwise throws with the missing ID's resource name.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;
import com.iflytek.library_common.webview.BaseWebView;

public final class EikenActivityWordMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout conContainer;

  @NonNull
  public final BaseWebView wordMapWv;

  private EikenActivityWordMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conContainer, @NonNull BaseWebView wordMapWv) {
    this.rootView = rootView;
    this.conContainer = conContainer;
    this.wordMapWv = wordMapWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityWordMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityWordMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation. The view joins it only if
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.eiken_activity_word_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityWordMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from the root with no search. It cannot trigger the missing-view error, but
      // a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout conContainer = (ConstraintLayout) rootView;

      id = R.id.wordMapWv;
      // The generic return is cast to BaseWebView on assignment, so a view with this ID of another
      // type throws ClassCastException, not the missing-view error.
      BaseWebView wordMapWv = ViewBindings.findChildViewById(rootView, id);
      if (wordMapWv == null) {
        break missingId;
      }

      return new EikenActivityWordMapBinding((ConstraintLayout) rootView, conContainer,
          wordMapWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
