/*
 * Wraps the hw_fragment_preview layout, whose root view is itself a RecyclerView. bind does no
 * child lookup: it casts the root and stores it twice, as the private root and as the public
 * hwPreviewRv field, so both refer to one object.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_homework.R;

public final class HwFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView hwPreviewRv;

  private HwFragmentPreviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView hwPreviewRv) {
    this.rootView = rootView;
    this.hwPreviewRv = hwPreviewRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFragmentPreviewBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message "rootView"; the cast below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RecyclerView.
    RecyclerView hwPreviewRv = (RecyclerView) rootView;

    return new HwFragmentPreviewBinding((RecyclerView) rootView, hwPreviewRv);
  }
}
