/*
 * Binds the bus_dialog_followup_choose_practice_mode layout, whose LinearLayout root holds a title
 * and two buttons for choosing a practice mode. inflate creates the view tree and hands it to
 * bind, which resolves followupBtn, readAllBtn and tv_title in that order and throws on the first
 * one absent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusDialogFollowupChoosePracticeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton followupBtn;

  @NonNull
  public final Button readAllBtn;

  @NonNull
  public final TextView tvTitle;

  private BusDialogFollowupChoosePracticeModeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton followupBtn, @NonNull Button readAllBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.followupBtn = followupBtn;
    this.readAllBtn = readAllBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDialogFollowupChoosePracticeModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDialogFollowupChoosePracticeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.bus_dialog_followup_choose_practice_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDialogFollowupChoosePracticeModeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means a lookup returned null, with id still holding that view's
    // id.
    missingId: {
      id = R.id.followupBtn;
      MaterialButton followupBtn = ViewBindings.findChildViewById(rootView, id);
      if (followupBtn == null) {
        break missingId;
      }

      id = R.id.readAllBtn;
      Button readAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (readAllBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout; any other type throws
      // ClassCastException here.
      return new BusDialogFollowupChoosePracticeModeBinding((LinearLayout) rootView, followupBtn,
          readAllBtn, tvTitle);
    }
    // Builds the error text from the resource name of the id that failed, e.g. a missing
    // readAllBtn reports R.id.readAllBtn's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
