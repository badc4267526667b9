/*
 * Inflates the su_fragment_word_study_test layout, whose root is itself a RecyclerView, and wraps
 * it so callers reach that list through typed fields. Both inflate overloads end in bind, which
 * only null-checks and casts the root, so the binding holds one view under two names.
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

public final class SuFragmentWordStudyTestBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final RecyclerView testRv;

  private SuFragmentWordStudyTestBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView testRv) {
    this.rootView = rootView;
    this.testRv = testRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentWordStudyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentWordStudyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.su_fragment_word_study_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentWordStudyTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    RecyclerView testRv = (RecyclerView) rootView;

    return new SuFragmentWordStudyTestBinding((RecyclerView) rootView, testRv);
  }
}
