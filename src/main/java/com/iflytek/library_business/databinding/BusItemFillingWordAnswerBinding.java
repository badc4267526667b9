/*
 * Binds bus_item_filling_word_answer, whose entire layout is one TextView; the root and innerAnsTv
 * refer to that same view, and no child lookup takes place.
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

/**
 * 答案选项
 */
public final class BusItemFillingWordAnswerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView, kept so callers can use a named field instead of getRoot().
   */
  @NonNull
  public final TextView innerAnsTv;

  private BusItemFillingWordAnswerBinding(@NonNull TextView rootView,
      @NonNull TextView innerAnsTv) {
    this.rootView = rootView;
    this.innerAnsTv = innerAnsTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemFillingWordAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemFillingWordAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent happens after inflation, only when requested, and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bus_item_filling_word_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemFillingWordAnswerBinding bind(@NonNull View rootView) {
    // Explicit null guard, since no ID lookup would otherwise report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException before any binding is
    // built.
    TextView innerAnsTv = (TextView) rootView;

    return new BusItemFillingWordAnswerBinding((TextView) rootView, innerAnsTv);
  }
}
