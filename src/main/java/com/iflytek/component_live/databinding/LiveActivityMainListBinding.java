/*
 * Wraps the list layout whose root view is itself a RecyclerView, giving typed access to it either
 * by inflating the layout or by binding a view that already exists; rootView and liveContentRv
 * always refer to that same object.
 */
package com.iflytek.component_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_live.R;

public final class LiveActivityMainListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView liveContentRv;

  private LiveActivityMainListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView liveContentRv) {
    this.rootView = rootView;
    this.liveContentRv = liveContentRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveActivityMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params;
    // attaching happens here only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.live_activity_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityMainListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so no child lookup is made; a root of any other type fails this
    // cast.
    RecyclerView liveContentRv = (RecyclerView) rootView;

    return new LiveActivityMainListBinding((RecyclerView) rootView, liveContentRv);
  }
}
