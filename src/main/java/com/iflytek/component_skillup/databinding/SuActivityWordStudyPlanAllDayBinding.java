/*
 * Binds the all-days study-plan layout: a ConstraintLayout root with one RecyclerView. inflate
 * produces and optionally attaches the view tree, then bind looks up the list by id and builds the
 * binding.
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

public final class SuActivityWordStudyPlanAllDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allDayRv;

  private SuActivityWordStudyPlanAllDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allDayRv) {
    this.rootView = rootView;
    this.allDayRv = allDayRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordStudyPlanAllDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordStudyPlanAllDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_word_study_plan_all_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordStudyPlanAllDayBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is used. The lookup result is checked
    // directly, and if it is null the id becomes its resource name in the NullPointerException
    // message.
    int id = R.id.allDayRv;
    RecyclerView allDayRv = ViewBindings.findChildViewById(rootView, id);
    if (allDayRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast succeeds only for a ConstraintLayout root; any other root type throws
    // ClassCastException here, after the list was found.
    return new SuActivityWordStudyPlanAllDayBinding((ConstraintLayout) rootView, allDayRv);
  }
}
