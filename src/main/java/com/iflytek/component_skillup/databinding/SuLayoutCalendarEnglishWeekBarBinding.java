/*
 * Exposes no named child views; the binding only records a root view.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuLayoutCalendarEnglishWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SuLayoutCalendarEnglishWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutCalendarEnglishWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument overload attaches the layout to parent and returns the parent. The
    // binding's root is therefore parent itself, not a view from the layout, which is why parent
    // must be non-null as checked above.
    inflater.inflate(R.layout.su_layout_calendar_english_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static SuLayoutCalendarEnglishWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SuLayoutCalendarEnglishWeekBarBinding(rootView);
  }
}
