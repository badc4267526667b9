/*
 * Inflates or wraps the su_activity_phonogram_practice layout and exposes its ConstraintLayout
 * root plus a container FrameLayout, a header ConstraintLayout, a return FrameLayout and a title
 * TextView. Both inflate overloads defer to bind, which searches the four IDs below the root in a
 * fixed order and throws at the first absent one, naming it. A returned binding therefore always
 * has all four views set.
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

public final class SuActivityPhonogramPracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout phPracticeContainer;

  @NonNull
  public final ConstraintLayout phPracticeHeader;

  @NonNull
  public final FrameLayout phPracticeReturnRoot;

  @NonNull
  public final TextView phPracticeTitle;

  private SuActivityPhonogramPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout phPracticeContainer, @NonNull ConstraintLayout phPracticeHeader,
      @NonNull FrameLayout phPracticeReturnRoot, @NonNull TextView phPracticeTitle) {
    this.rootView = rootView;
    this.phPracticeContainer = phPracticeContainer;
    this.phPracticeHeader = phPracticeHeader;
    this.phPracticeReturnRoot = phPracticeReturnRoot;
    this.phPracticeTitle = phPracticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPhonogramPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPhonogramPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that LayoutInflater returns the layout's own root, which
    // bind needs; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.su_activity_phonogram_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPhonogramPracticeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.phPracticeContainer;
      FrameLayout phPracticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeContainer == null) {
        break missingId;
      }

      id = R.id.phPracticeHeader;
      ConstraintLayout phPracticeHeader = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeHeader == null) {
        break missingId;
      }

      id = R.id.phPracticeReturnRoot;
      FrameLayout phPracticeReturnRoot = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeReturnRoot == null) {
        break missingId;
      }

      id = R.id.phPracticeTitle;
      TextView phPracticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SuActivityPhonogramPracticeBinding((ConstraintLayout) rootView,
          phPracticeContainer, phPracticeHeader, phPracticeReturnRoot, phPracticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
