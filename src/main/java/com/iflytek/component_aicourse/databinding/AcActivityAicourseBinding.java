/*
 * Gives typed access to the six required child views of R.layout.ac_activity_aicourse. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every child by id
 * and either returns a binding holding them all or throws, naming the first one that is absent.
 * Once built, every field is final and non-null, so callers read views without lookups or null
 * checks.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.iflytek.component_aicourse.R;

/**
 * Holds the views of R.layout.ac_activity_aicourse, whose root must be a LinearLayout or the cast in bind
 * throws ClassCastException.
 */
public final class AcActivityAicourseBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acAvatar;

  @NonNull
  public final TextView acCountTips1;

  @NonNull
  public final TextView acCountTips2;

  @NonNull
  public final TextView acCountTips3;

  @NonNull
  public final TextView acCountTips4;

  @NonNull
  public final RecyclerView courseRv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private AcActivityAicourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView acAvatar, @NonNull TextView acCountTips1, @NonNull TextView acCountTips2, @NonNull TextView acCountTips3, @NonNull TextView acCountTips4, @NonNull RecyclerView courseRv) {
    this.rootView = rootView;
    this.acAvatar = acAvatar;
    this.acCountTips1 = acCountTips1;
    this.acCountTips2 = acCountTips2;
    this.acCountTips3 = acCountTips3;
    this.acCountTips4 = acCountTips4;
    this.courseRv = courseRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActivityAicourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActivityAicourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and attaching is
    // done by hand below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ac_activity_aicourse, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActivityAicourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one is
      // reported.
      id = R.id.acAvatar;
      ImageView acAvatar = ViewBindings.findChildViewById(rootView, id);
      if (acAvatar == null) {
        break missingId;
      }

      id = R.id.acCountTips1;
      TextView acCountTips1 = ViewBindings.findChildViewById(rootView, id);
      if (acCountTips1 == null) {
        break missingId;
      }

      id = R.id.acCountTips2;
      TextView acCountTips2 = ViewBindings.findChildViewById(rootView, id);
      if (acCountTips2 == null) {
        break missingId;
      }

      id = R.id.acCountTips3;
      TextView acCountTips3 = ViewBindings.findChildViewById(rootView, id);
      if (acCountTips3 == null) {
        break missingId;
      }

      id = R.id.acCountTips4;
      TextView acCountTips4 = ViewBindings.findChildViewById(rootView, id);
      if (acCountTips4 == null) {
        break missingId;
      }

      id = R.id.courseRv;
      RecyclerView courseRv = ViewBindings.findChildViewById(rootView, id);
      if (courseRv == null) {
        break missingId;
      }

      return new AcActivityAicourseBinding((LinearLayout) rootView, acAvatar, acCountTips1, acCountTips2, acCountTips3, acCountTips4, courseRv);
    }
    // getResourceName returns the package:type/entry form, so a missing list yields a message
    // ending in id/courseRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
