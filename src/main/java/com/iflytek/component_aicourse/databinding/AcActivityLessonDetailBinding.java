/*
 * Gives typed access to three required children of R.layout.ac_activity_lesson_detail, a
 * FrameLayout, a TextView and a LinearLayout, under a RelativeLayout root. inflate hands the
 * inflated root to bind. bind resolves each id in turn and returns a binding with all three
 * non-null, or throws, naming the first id it did not find.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.iflytek.component_aicourse.R;

/**
 * Holds the views of R.layout.ac_activity_lesson_detail, whose root must be a RelativeLayout or the cast in bind
 * throws ClassCastException.
 */
public final class AcActivityLessonDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.fragment_container, an id spelled differently from this field.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final LinearLayout previewLl;

  /**
   * Private. bind is the only path in, so every field is set and non-null.
   */
  private AcActivityLessonDetailBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull TextView nextTv, @NonNull LinearLayout previewLl) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nextTv = nextTv;
    this.previewLl = previewLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, not the parent. The parent still supplies
    // layout params, and addView attaches the root afterwards only when asked.
    View root = inflater.inflate(R.layout.ac_activity_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActivityLessonDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The order matters for the error: with several views missing, the first failing lookup in
      // this order is the one named.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.previewLl;
      LinearLayout previewLl = ViewBindings.findChildViewById(rootView, id);
      if (previewLl == null) {
        break missingId;
      }

      return new AcActivityLessonDetailBinding((RelativeLayout) rootView, fragmentContainer, nextTv, previewLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
