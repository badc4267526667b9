/*
 * Exposes the close ImageView and three TextViews of su_dialog_free_reading_error_tip under a
 * ConstraintLayout root. The inflate overloads inflate unattached, add the root to the parent only
 * when asked, and hand it to bind. bind looks up closeIv, confirmBtn, contentTv and titleTv in
 * that order. It throws a NullPointerException naming the first one it cannot find, so a returned
 * binding has every field set.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogFreeReadingErrorTipBinding implements ViewBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Set from the view passed to bind, cast to ConstraintLayout; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private SuDialogFreeReadingErrorTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView confirmBtn, @NonNull TextView contentTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogFreeReadingErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogFreeReadingErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.su_dialog_free_reading_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogFreeReadingErrorTipBinding bind(@NonNull View rootView) {
    // A missing required view ends the lookup with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, if this or a later lookup returns null, the
      // throw below names that view.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a root of another type with all four ids
      // present fails with ClassCastException instead.
      return new SuDialogFreeReadingErrorTipBinding((ConstraintLayout) rootView, closeIv,
          confirmBtn, contentTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
