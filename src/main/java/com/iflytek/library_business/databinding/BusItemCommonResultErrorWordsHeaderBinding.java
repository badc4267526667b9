/*
 * Wraps the error-words header layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. Both inflate methods inflate the layout and pass the root to bind. bind
 * just guards against null and casts.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemCommonResultErrorWordsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BusItemCommonResultErrorWordsHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultErrorWordsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attaching; the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultErrorWordsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back. Attaching is done
    // below.
    View root = inflater.inflate(R.layout.bus_item_common_result_error_words_header, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultErrorWordsHeaderBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so this explicit check is the only guard. A null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout throws a ClassCastException here.
    return new BusItemCommonResultErrorWordsHeaderBinding((ConstraintLayout) rootView);
  }
}
