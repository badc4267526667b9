/*
 * Inflates or wraps the su_activity_free_writing_result layout and exposes its ConstraintLayout
 * root plus a FrameLayout, two ImageViews and a plain View as typed fields. Both inflate overloads
 * end in bind, which looks up the four children by ID in a fixed order and stops at the first one
 * that is absent. A successful bind returns an instance whose every field is non-null; otherwise a
 * NullPointerException carries the resource name of that first missing ID.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;

public final class SuActivityFreeWritingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentFreeWriting;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final View viewLine;

  private SuActivityFreeWritingResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentFreeWriting, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivArrowUp, @NonNull View viewLine) {
    this.rootView = rootView;
    this.fragmentFreeWriting = fragmentFreeWriting;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowUp = ivArrowUp;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityFreeWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root gets no layout
    // params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityFreeWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_free_writing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityFreeWritingResultBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order matters for diagnostics: id is overwritten before each search, so if both
    // arrows are absent the error names ivArrowDown, the earlier one.
    missingId: {
      id = R.id.fragmentFreeWriting;
      FrameLayout fragmentFreeWriting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFreeWriting == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivArrowUp;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new SuActivityFreeWritingResultBinding((ConstraintLayout) rootView,
          fragmentFreeWriting, ivArrowDown, ivArrowUp, viewLine);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
