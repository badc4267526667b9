/*
 * Binds one row of the bus_item_resource_feedback_option layout: a checkable option text and an
 * explanation text under a LinearLayout root. inflate builds the row and passes its root to bind.
 * bind resolves ctv_option first and explanationOptionTv second, and creates the binding only if
 * both are present. Otherwise it throws, naming the ID that was not found.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemResourceFeedbackOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Matched to ID ctv_option. As a checked text view it is Checkable, so its checked state is kept
   * on this view.
   */
  @NonNull
  public final AppCompatCheckedTextView ctvOption;

  @NonNull
  public final TextView explanationOptionTv;

  private BusItemResourceFeedbackOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView ctvOption, @NonNull TextView explanationOptionTv) {
    this.rootView = rootView;
    this.ctvOption = ctvOption;
    this.explanationOptionTv = explanationOptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemResourceFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemResourceFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_resource_feedback_option, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the row is added after inflating detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemResourceFeedbackOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctv_option;
      AppCompatCheckedTextView ctvOption = ViewBindings.findChildViewById(rootView, id);
      if (ctvOption == null) {
        break missingId;
      }

      id = R.id.explanationOptionTv;
      TextView explanationOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationOptionTv == null) {
        break missingId;
      }

      // Casts to LinearLayout; a root of any other type fails here with ClassCastException.
      return new BusItemResourceFeedbackOptionBinding((LinearLayout) rootView, ctvOption,
          explanationOptionTv);
    }
    // getResourceName gives a "package:id/name" string, for example ending in ":id/ctv_option"
    // when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
