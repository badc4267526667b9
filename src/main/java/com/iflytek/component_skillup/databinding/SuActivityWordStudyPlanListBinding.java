/*
 * Holds typed references to the root ConstraintLayout and seven child views of the
 * su_activity_word_study_plan_list layout, so callers can reach them without their own lookups.
 * Both inflate overloads end in bind. bind resolves every child id in a fixed order and only then
 * calls the private constructor, so a returned instance has no null field. A caller inflates or
 * binds once, then hands getRoot to a container and reads the public fields.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityWordStudyPlanListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout newPlanRoot;

  @NonNull
  public final TextView newPlanTv;

  @NonNull
  public final ImageView wsAddPlanIv;

  @NonNull
  public final TextView wsAddPlanTv;

  @NonNull
  public final TextView wsEmptyTipTv;

  @NonNull
  public final ConstraintLayout wsPlanEmptyRoot;

  @NonNull
  public final RecyclerView wsPlanRv;

  /**
   * Private so that bind is the only way to build an instance; it stores views that bind has
   * already checked and does no checks of its own.
   */
  private SuActivityWordStudyPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout newPlanRoot, @NonNull TextView newPlanTv, @NonNull ImageView wsAddPlanIv,
      @NonNull TextView wsAddPlanTv, @NonNull TextView wsEmptyTipTv,
      @NonNull ConstraintLayout wsPlanEmptyRoot, @NonNull RecyclerView wsPlanRv) {
    this.rootView = rootView;
    this.newPlanRoot = newPlanRoot;
    this.newPlanTv = newPlanTv;
    this.wsAddPlanIv = wsAddPlanIv;
    this.wsAddPlanTv = wsAddPlanTv;
    this.wsEmptyTipTv = wsEmptyTipTv;
    this.wsPlanEmptyRoot = wsPlanEmptyRoot;
    this.wsPlanRv = wsPlanRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordStudyPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the returned
    // root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordStudyPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent instead of this
    // layout's root. The parent, when given, only supplies LayoutParams, and attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.su_activity_word_study_plan_list, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordStudyPlanListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.newPlanRoot;
      // findChildViewById infers its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException at this assignment instead of yielding null.
      FrameLayout newPlanRoot = ViewBindings.findChildViewById(rootView, id);
      if (newPlanRoot == null) {
        break missingId;
      }

      id = R.id.newPlanTv;
      TextView newPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (newPlanTv == null) {
        break missingId;
      }

      id = R.id.wsAddPlanIv;
      ImageView wsAddPlanIv = ViewBindings.findChildViewById(rootView, id);
      if (wsAddPlanIv == null) {
        break missingId;
      }

      id = R.id.wsAddPlanTv;
      TextView wsAddPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (wsAddPlanTv == null) {
        break missingId;
      }

      id = R.id.wsEmptyTipTv;
      TextView wsEmptyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (wsEmptyTipTv == null) {
        break missingId;
      }

      id = R.id.wsPlanEmptyRoot;
      ConstraintLayout wsPlanEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (wsPlanEmptyRoot == null) {
        break missingId;
      }

      id = R.id.wsPlanRv;
      RecyclerView wsPlanRv = ViewBindings.findChildViewById(rootView, id);
      if (wsPlanRv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException even after every child was found.
      return new SuActivityWordStudyPlanListBinding((ConstraintLayout) rootView, newPlanRoot,
          newPlanTv, wsAddPlanIv, wsAddPlanTv, wsEmptyTipTv, wsPlanEmptyRoot, wsPlanRv);
    }
    // Example: if newPlanRoot and newPlanTv exist but wsAddPlanIv does not, id holds
    // R.id.wsAddPlanIv here and getResourceName gives its package:id/name form for the message.
    // The thrown type is NullPointerException although nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
