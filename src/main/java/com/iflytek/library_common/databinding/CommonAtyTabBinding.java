/*
 * Binds the views of the common_aty_tab layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager2, to typed fields. Both inflate overloads inflate the layout and pass the resulting
 * root to bind. bind looks up each child by id and builds one binding whose fields never change,
 * and callers then reach the views through those fields and getRoot.
 */
package com.iflytek.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.library_common.R;

public final class CommonAtyTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLt;

  @NonNull
  public final ViewPager2 viewpager2;

  private CommonAtyTabBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLt,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.tabLt = tabLt;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAtyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root comes back
    // detached, and layout_* attributes on the layout's root get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAtyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // bind and its cast rely on. Attaching is done by addView instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_aty_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAtyTabBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tabLt;
      TabLayout tabLt = ViewBindings.findChildViewById(rootView, id);
      if (tabLt == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails with
      // ClassCastException even when both children are found.
      return new CommonAtyTabBinding((ConstraintLayout) rootView, tabLt, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
