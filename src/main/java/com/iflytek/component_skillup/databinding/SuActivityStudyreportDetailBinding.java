/*
 * Holds a typed reference to the single RecyclerView in the su_activity_studyreport_detail layout,
 * whose root bind casts to ConstraintLayout. The inflate overloads inflate without attaching, add
 * the root to the parent when asked, and then call bind. bind looks up srOuterRv below the root
 * and throws NullPointerException naming the id's resource name if it is absent. attachToParent
 * with a null parent fails at addView.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityStudyreportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView srOuterRv;

  private SuActivityStudyreportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView srOuterRv) {
    this.rootView = rootView;
    this.srOuterRv = srOuterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityStudyreportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityStudyreportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.su_activity_studyreport_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityStudyreportDetailBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is not found, its id is reported.
    int id;
    missingId: {
      id = R.id.srOuterRv;
      RecyclerView srOuterRv = ViewBindings.findChildViewById(rootView, id);
      if (srOuterRv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the RecyclerView is found. A root of
      // another type raises ClassCastException here instead of the missing-view error.
      return new SuActivityStudyreportDetailBinding((ConstraintLayout) rootView, srOuterRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
