/*
 * Binds a popup layout with three text options and two divider views to final fields. inflate
 * loads the layout and delegates to bind. bind looks up contentMonthly, contentTotal, contentYear,
 * dividerLine1 and dividerLine2 in that order and gives up at the first absent one. The dividers
 * are typed as plain View, so only View methods can be called on them without a cast.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuLayoutChooseTimePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentMonthly;

  @NonNull
  public final TextView contentTotal;

  @NonNull
  public final TextView contentYear;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  private SuLayoutChooseTimePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentMonthly, @NonNull TextView contentTotal,
      @NonNull TextView contentYear, @NonNull View dividerLine1, @NonNull View dividerLine2) {
    this.rootView = rootView;
    this.contentMonthly = contentMonthly;
    this.contentTotal = contentTotal;
    this.contentYear = contentYear;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutChooseTimePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutChooseTimePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params even when attachToParent is false. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.su_layout_choose_time_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutChooseTimePopupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.contentMonthly;
      TextView contentMonthly = ViewBindings.findChildViewById(rootView, id);
      if (contentMonthly == null) {
        break missingId;
      }

      id = R.id.contentTotal;
      TextView contentTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentTotal == null) {
        break missingId;
      }

      id = R.id.contentYear;
      TextView contentYear = ViewBindings.findChildViewById(rootView, id);
      if (contentYear == null) {
        break missingId;
      }

      id = R.id.dividerLine1;
      // A plain View target accepts any view type with this id, so this lookup can fail only when
      // the id is absent, never because the type differs.
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      // Every child was found, so all five arguments are non-null; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new SuLayoutChooseTimePopupBinding((ConstraintLayout) rootView, contentMonthly,
          contentTotal, contentYear, dividerLine1, dividerLine2);
    }
    // id holds the lookup that broke out. For example, a missing contentYear yields its resource
    // name, and neither divider is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
