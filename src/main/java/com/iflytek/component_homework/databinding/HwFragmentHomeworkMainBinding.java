/*
 * Gives typed access to the hw_fragment_homework_main layout: a TabLayout and a ViewPager2 inside
 * a ConstraintLayout root. Inflation goes through bind, which checks hwTabLt first and viewpager2
 * second, so when both are missing the exception names hwTabLt. Only the root is kept privately
 * and returned by getRoot; the two children are public final fields fixed at construction.
 */
package com.iflytek.component_homework.databinding;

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
import com.iflytek.component_homework.R;

public final class HwFragmentHomeworkMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout hwTabLt;

  @NonNull
  public final ViewPager2 viewpager2;

  private HwFragmentHomeworkMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout hwTabLt, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.hwTabLt = hwTabLt;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFragmentHomeworkMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwFragmentHomeworkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned here, not the parent, because attach is false; any attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.hw_fragment_homework_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFragmentHomeworkMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view not found.
    int id;
    missingId: {
      id = R.id.hwTabLt;
      TabLayout hwTabLt = ViewBindings.findChildViewById(rootView, id);
      if (hwTabLt == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new HwFragmentHomeworkMainBinding((ConstraintLayout) rootView, hwTabLt, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
