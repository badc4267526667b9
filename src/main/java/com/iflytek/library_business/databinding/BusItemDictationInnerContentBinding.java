/*
 * Binds bus_item_dictation_inner_content, whose whole layout is a single TextView, so no child
 * lookups are needed and the root is the only view exposed.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemDictationInnerContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; getRoot() and this field both give the one TextView.
   */
  @NonNull
  public final TextView innerContentTv;

  private BusItemDictationInnerContentBinding(@NonNull TextView rootView,
      @NonNull TextView innerContentTv) {
    this.rootView = rootView;
    this.innerContentTv = innerContentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemDictationInnerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemDictationInnerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_dictation_inner_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemDictationInnerContentBinding bind(@NonNull View rootView) {
    // Unlike the multi-view bindings, a null root is caught explicitly and reported by the
    // parameter name rather than by a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the content view itself, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView innerContentTv = (TextView) rootView;

    return new BusItemDictationInnerContentBinding((TextView) rootView, innerContentTv);
  }
}
