/*
 * Wraps the eiken_single_popup_window layout, whose LinearLayout root contains a ConstraintLayout,
 * three TextViews and a WheelView. Instances come only through inflate or bind. bind checks each
 * child by id and refuses to build a partial binding.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.iflytek.component_eiken.R;

public final class EikenSinglePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound to the wheel_view_pop id. The binding only holds this view and sets no data on it.
   */
  @NonNull
  public final WheelView wheelViewPop;

  private EikenSinglePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout conTop, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull WheelView wheelViewPop) {
    this.rootView = rootView;
    this.conTop = conTop;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.wheelViewPop = wheelViewPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenSinglePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenSinglePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added with
    // addView, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.eiken_single_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenSinglePopupWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Lookups run in the order conTop, tv_cancel, tv_ok, tv_title, wheel_view_pop. The field names
    // are camelCase forms of these snake_case ids, and id always holds the one currently being
    // checked.
    missingId: {
      id = R.id.conTop;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view_pop;
      WheelView wheelViewPop = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewPop == null) {
        break missingId;
      }

      // All five children were found, so the constructor receives only non-null views and stores
      // them without further checks.
      return new EikenSinglePopupWindowBinding((LinearLayout) rootView, conTop, tvCancel, tvOk,
          tvTitle, wheelViewPop);
    }
    // Only a break reaches this line, so id is the missing view's id and the exception names it.
    // For instance, it names the tv_ok entry when conTop and tv_cancel exist but tv_ok does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
