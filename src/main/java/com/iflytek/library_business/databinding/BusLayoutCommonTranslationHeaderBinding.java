/*
 * Holds typed references to a translation header with two text views, one per language, under a
 * ConstraintLayout root. bind looks up the English view first, then the Japanese one, and throws
 * naming the first missing id. Both inflate methods end in bind, so a broken layout fails as soon
 * as it is inflated.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * title
 */
public final class BusLayoutCommonTranslationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 英文按钮
   */
  @NonNull
  public final TextView busCommonTransEnglishBtn;

  /**
   * 日译
   */
  @NonNull
  public final TextView busCommonTransJpBtn;

  private BusLayoutCommonTranslationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busCommonTransEnglishBtn, @NonNull TextView busCommonTransJpBtn) {
    this.rootView = rootView;
    this.busCommonTransEnglishBtn = busCommonTransEnglishBtn;
    this.busCommonTransJpBtn = busCommonTransJpBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonTranslationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonTranslationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent feeds layout params only; when attachToParent is true the root is added next, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.bus_layout_common_translation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonTranslationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still names the view that was absent.
    missingId: {
      id = R.id.busCommonTransEnglishBtn;
      TextView busCommonTransEnglishBtn = ViewBindings.findChildViewById(rootView, id);
      if (busCommonTransEnglishBtn == null) {
        break missingId;
      }

      id = R.id.busCommonTransJpBtn;
      TextView busCommonTransJpBtn = ViewBindings.findChildViewById(rootView, id);
      if (busCommonTransJpBtn == null) {
        break missingId;
      }

      // Reached only with both views found; the root cast throws ClassCastException for any other
      // root type.
      return new BusLayoutCommonTranslationHeaderBinding((ConstraintLayout) rootView,
          busCommonTransEnglishBtn, busCommonTransJpBtn);
    }
    // The resource name is package-qualified, which makes the failing layout id plain in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
