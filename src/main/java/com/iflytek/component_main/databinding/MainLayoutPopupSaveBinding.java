/*
 * Binds the save popup layout: a save text, a cancel text and a divider view under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which finds each child by
 * id and stores it. The holder keeps these references for as long as the caller keeps the holder,
 * and getRoot gives the view to show.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainLayoutPopupSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Held as a plain View, so the layout may use any view class for this id; only a missing id
   * makes bind fail.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView saveTv;

  private MainLayoutPopupSaveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull View dividerLine, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.dividerLine = dividerLine;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutPopupSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutPopupSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout_popup_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutPopupSaveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order is cancelTv, dividerLine, saveTv. For example, if dividerLine is absent, cancelTv is
    // found, id becomes dividerLine, the null breaks out, and saveTv is never searched.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      return new MainLayoutPopupSaveBinding((ConstraintLayout) rootView, cancelTv, dividerLine,
          saveTv);
    }
    // Reached only through a break, with id set to the first missing view's id.
    // NullPointerException is unchecked, so callers of bind need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
