/*
 * Binds the bus_activity_common_result_base_page layout to final fields: a LinearLayout root
 * holding the btnNextChapter MaterialButton and a FrameLayout named container. inflate builds the
 * tree and calls bind. bind requires both children and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusActivityCommonResultBasePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNextChapter;

  /**
   * A required child; bind throws rather than leave it null.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private BusActivityCommonResultBasePageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNextChapter, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.btnNextChapter = btnNextChapter;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonResultBasePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonResultBasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns this layout's LinearLayout root; attaching to a
    // non-null parent happens by hand below.
    View root = inflater.inflate(R.layout.bus_activity_common_result_base_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonResultBasePageBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btnNextChapter;
      MaterialButton btnNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnNextChapter == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new BusActivityCommonResultBasePageBinding((LinearLayout) rootView, btnNextChapter,
          container);
    }
    // If both children are absent, the message names btnNextChapter, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
