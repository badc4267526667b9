/*
 * Binds the su_activity_free_writing_history layout, a ConstraintLayout root holding a
 * LinearLayout, a TabLayout and a ViewPager, to final, typed fields. Both inflate overloads end in
 * bind, which resolves the three children in order. It throws on the first one it cannot find, so
 * any binding it returns has all three.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.component_skillup.R;

public final class SuActivityFreeWritingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TabLayout tabFreeWritingHistory;

  @NonNull
  public final ViewPager vpFreeWritingHistory;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private SuActivityFreeWritingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTab, @NonNull TabLayout tabFreeWritingHistory,
      @NonNull ViewPager vpFreeWritingHistory) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.tabFreeWritingHistory = tabFreeWritingHistory;
    this.vpFreeWritingHistory = vpFreeWritingHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityFreeWritingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityFreeWritingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout root, not the parent, comes back.
    // Attaching, if asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.su_activity_free_writing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityFreeWritingHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With more than one view missing, only the earliest in the order llTab,
    // tabFreeWritingHistory, vpFreeWritingHistory is reported.
    missingId: {
      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tabFreeWritingHistory;
      // The result is cast to TabLayout at this assignment, so a different view class under this
      // id throws ClassCastException.
      TabLayout tabFreeWritingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabFreeWritingHistory == null) {
        break missingId;
      }

      id = R.id.vpFreeWritingHistory;
      ViewPager vpFreeWritingHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpFreeWritingHistory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all children were found.
      return new SuActivityFreeWritingHistoryBinding((ConstraintLayout) rootView, llTab,
          tabFreeWritingHistory, vpFreeWritingHistory);
    }
    // Turns the numeric id into its package:id/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
