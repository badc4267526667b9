/*
 * Binds bus_item_grammar_picture, a layout made of a single AppCompatImageView, so the root and
 * itemImageView are the same view and no ID lookup is done.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemGrammarPictureBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView, kept as a named field for callers.
   */
  @NonNull
  public final AppCompatImageView itemImageView;

  private BusItemGrammarPictureBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView itemImageView) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemGrammarPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemGrammarPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added after inflation, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bus_item_grammar_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemGrammarPictureBinding bind(@NonNull View rootView) {
    // A null root is reported by parameter name, as there is no child ID to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not an AppCompatImageView.
    AppCompatImageView itemImageView = (AppCompatImageView) rootView;

    return new BusItemGrammarPictureBinding((AppCompatImageView) rootView, itemImageView);
  }
}
