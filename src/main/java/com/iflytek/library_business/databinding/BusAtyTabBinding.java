/*
 * Binds the bus_aty_tab layout to a ConstraintLayout root holding a TabLayout and a ViewPager2.
 * Both inflate overloads end in bind, which finds the two views in order. It returns an immutable
 * instance or throws NullPointerException naming the first missing id. Any wiring of the tabs to
 * the pager is left to the caller.
 */
package com.iflytek.library_business.databinding;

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
import com.iflytek.library_business.R;

public final class BusAtyTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLt;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private; instances are built only by bind once both views are found.
   */
  private BusAtyTabBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLt,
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
  public static BusAtyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAtyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.bus_aty_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyTabBinding bind(@NonNull View rootView) {
    int id;
    // The tabs are checked before the pager. If tabLt is missing, viewpager2 is never looked up
    // and the error names R.id.tabLt.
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

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new BusAtyTabBinding((ConstraintLayout) rootView, tabLt, viewpager2);
    }
    // Only a break reaches here, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
