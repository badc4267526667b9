/*
 * Typed access to su_activity_composition_slide_guide and its pager. inflate builds the layout and
 * optionally attaches it to a parent, and bind finds the pager by id and returns it with the root,
 * or throws.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.ViewPagerWithPoint;

/**
 * Binds su_activity_composition_slide_guide. Its ConstraintLayout root must hold ViewPagerWithPoint comp_viewpager.
 */
public final class SuActivityCompositionSlideGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed directly, so callers use compViewpager without a further lookup.
   */
  @NonNull
  public final ViewPagerWithPoint compViewpager;

  private SuActivityCompositionSlideGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPagerWithPoint compViewpager) {
    this.rootView = rootView;
    this.compViewpager = compViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityCompositionSlideGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityCompositionSlideGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.su_activity_composition_slide_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityCompositionSlideGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comp_viewpager;
      // The result is cast to the assigned type, so a view with this id but another class fails
      // here with ClassCastException.
      ViewPagerWithPoint compViewpager = ViewBindings.findChildViewById(rootView, id);
      if (compViewpager == null) {
        break missingId;
      }

      return new SuActivityCompositionSlideGuideBinding((ConstraintLayout) rootView, compViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
