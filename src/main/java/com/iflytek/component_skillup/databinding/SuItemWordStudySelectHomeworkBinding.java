/*
 * Gives typed access to a checkbox and two text views in a row layout whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind. bind looks up each child by id in a
 * fixed order. It either returns a binding holding all three or throws naming the first one
 * absent, and getRoot returns the same root that bind received.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudySelectHomeworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox homeworkCheckbox;

  @NonNull
  public final TextView homeworkStartTimeTv;

  @NonNull
  public final TextView homeworkTitleTv;

  private SuItemWordStudySelectHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox homeworkCheckbox, @NonNull TextView homeworkStartTimeTv,
      @NonNull TextView homeworkTitleTv) {
    this.rootView = rootView;
    this.homeworkCheckbox = homeworkCheckbox;
    this.homeworkStartTimeTv = homeworkStartTimeTv;
    this.homeworkTitleTv = homeworkTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordStudySelectHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordStudySelectHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. It also
    // returns the inflated root rather than the parent, which bind needs as the view to search and
    // cast.
    View root = inflater.inflate(R.layout.su_item_word_study_select_homework, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; the
    // single-argument overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordStudySelectHomeworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.homeworkCheckbox;
      AppCompatCheckBox homeworkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckbox == null) {
        break missingId;
      }

      id = R.id.homeworkStartTimeTv;
      TextView homeworkStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkStartTimeTv == null) {
        break missingId;
      }

      id = R.id.homeworkTitleTv;
      TextView homeworkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitleTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException after all three lookups succeed.
      return new SuItemWordStudySelectHomeworkBinding((ConstraintLayout) rootView, homeworkCheckbox,
          homeworkStartTimeTv, homeworkTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
