/*
 * Wraps the inflated su_item_fuzzy_search layout, whose root is itself the single text view, so
 * callers reach it through a typed field. inflate creates the view tree and hands it to bind,
 * which checks and casts the root and builds the holder.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuItemFuzzySearchBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView, because the layout's root is the text view itself.
   */
  @NonNull
  public final AppCompatTextView content;

  private SuItemFuzzySearchBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemFuzzySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemFuzzySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind always receives the layout root. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.su_item_fuzzy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemFuzzySearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields take the root itself, so a root that is not an AppCompatTextView makes this cast
    // throw ClassCastException.
    AppCompatTextView content = (AppCompatTextView) rootView;

    return new SuItemFuzzySearchBinding((AppCompatTextView) rootView, content);
  }
}
