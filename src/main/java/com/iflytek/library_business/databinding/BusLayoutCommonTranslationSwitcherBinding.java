/*
 * Holds typed references to the views of the bus_layout_common_translation_switcher layout: a
 * FrameLayout root and two TextViews found under it by id. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or call bind on a view
 * inflated elsewhere. Because bind is the only path to the private constructor, every instance
 * holds non-null views.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutCommonTranslationSwitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView translationEn;

  @NonNull
  public final TextView translationJp;

  @NonNull
  public final FrameLayout translationRoot;

  private BusLayoutCommonTranslationSwitcherBinding(@NonNull FrameLayout rootView,
      @NonNull TextView translationEn, @NonNull TextView translationJp,
      @NonNull FrameLayout translationRoot) {
    this.rootView = rootView;
    this.translationEn = translationEn;
    this.translationJp = translationJp;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonTranslationSwitcherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonTranslationSwitcherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is done
    // by hand afterwards, so bind always receives the layout's own root rather than the parent.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.bus_layout_common_translation_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonTranslationSwitcherBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.translationEn;
      TextView translationEn = ViewBindings.findChildViewById(rootView, id);
      if (translationEn == null) {
        break missingId;
      }

      id = R.id.translationJp;
      TextView translationJp = ViewBindings.findChildViewById(rootView, id);
      if (translationJp == null) {
        break missingId;
      }

      FrameLayout translationRoot = (FrameLayout) rootView;

      return new BusLayoutCommonTranslationSwitcherBinding((FrameLayout) rootView, translationEn,
          translationJp, translationRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
