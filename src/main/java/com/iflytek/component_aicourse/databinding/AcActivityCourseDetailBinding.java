/*
 * Gives typed access to the one required child of R.layout.ac_activity_course_detail, the
 * RecyclerView lessonsRv, alongside its LinearLayout root. Inflation always funnels into bind,
 * which either builds the binding or throws, naming the missing id.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.iflytek.component_aicourse.R;

/**
 * Holds the views of R.layout.ac_activity_course_detail, whose root must be a LinearLayout or the cast in bind
 * throws ClassCastException.
 */
public final class AcActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lessonsRv;

  /**
   * Private. bind is the only caller and passes views it has already checked to be non-null.
   */
  private AcActivityCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView lessonsRv) {
    this.rootView = rootView;
    this.lessonsRv = lessonsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root even when a parent is given. The parent
    // only supplies layout params, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.ac_activity_course_detail, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActivityCourseDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.lessonsRv;
      RecyclerView lessonsRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonsRv == null) {
        break missingId;
      }

      return new AcActivityCourseDetailBinding((LinearLayout) rootView, lessonsRv);
    }
    // Runs only after the break above, so id holds R.id.lessonsRv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
