/*
 * Binds a layout whose root is itself the label TextView. No child lookup happens, and the single
 * public field points at the root.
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

public final class BusItemCefrLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, so getRoot() and tvCefrLabel are interchangeable.
   */
  @NonNull
  public final TextView tvCefrLabel;

  private BusItemCefrLabelBinding(@NonNull TextView rootView, @NonNull TextView tvCefrLabel) {
    this.rootView = rootView;
    this.tvCefrLabel = tvCefrLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCefrLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCefrLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bus_item_cefr_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCefrLabelBinding bind(@NonNull View rootView) {
    // This check is the only failure path for a null root, since bind performs no lookup that
    // could fail; it throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a TextView.
    TextView tvCefrLabel = (TextView) rootView;

    return new BusItemCefrLabelBinding((TextView) rootView, tvCefrLabel);
  }
}
