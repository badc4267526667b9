/*
 * Wraps the su_item_ranking_tab layout, whose root is itself the only view, a single TextView used
 * for a tab label. inflate builds it and bind casts the root, so getRoot() and tabTv return the
 * same object.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuItemRankingTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabTv;

  private SuItemRankingTabBinding(@NonNull TextView rootView, @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemRankingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemRankingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_ranking_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemRankingTabBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only checked failure, reported with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabTv is the root cast to TextView, not a child search; a root of another class throws
    // ClassCastException here.
    TextView tabTv = (TextView) rootView;

    return new SuItemRankingTabBinding((TextView) rootView, tabTv);
  }
}
