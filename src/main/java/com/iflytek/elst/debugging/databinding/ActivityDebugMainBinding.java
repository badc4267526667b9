/*
 * Wraps the inflated activity_debug_main tree so callers reach its tab strip and ViewPager2 as
 * typed fields instead of by id lookups. Both inflate overloads lead into bind, which looks up
 * each required child in turn and fails as soon as one id is absent, naming that id.
 */
package com.iflytek.elst.debugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.elst.debugging.R;

/**
 * Typed handles for the views of activity_debug_main.
 */
public final class ActivityDebugMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLt;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityDebugMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLt,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.tabLt = tabLt;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params, while bind
    // still gets the layout root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break the exception names the first child that was
    // not found.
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDebugMainBinding((LinearLayout) rootView, tabLt, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
