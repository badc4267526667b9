/*
 * Wraps the su_fragment_freewriting_history layout, whose root view is itself the only bound view,
 * a RecyclerView. inflate passes the inflated root to bind, which needs no id lookup and so has no
 * missing-view error path.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuFragmentFreewritingHistoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvFreewritingHistory;

  private SuFragmentFreewritingHistoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFreewritingHistory) {
    this.rootView = rootView;
    this.rvFreewritingHistory = rvFreewritingHistory;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentFreewritingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentFreewritingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_freewriting_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentFreewritingHistoryBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would reach
    // the constructor and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same RecyclerView object.
    RecyclerView rvFreewritingHistory = (RecyclerView) rootView;

    return new SuFragmentFreewritingHistoryBinding((RecyclerView) rootView, rvFreewritingHistory);
  }
}
