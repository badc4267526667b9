/*
 * Holds typed references to a dialog layout with a LinearLayout root, a MaterialButton, a nested
 * LinearLayout and a CheckBox. Both inflate overloads end in bind, which looks up each child by id
 * and only then calls the private constructor, so an existing binding never holds a null view.
 */
package com.iflytek.component_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_live.R;

public final class LiveDialogLivingTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLiveList;

  @NonNull
  public final LinearLayout llLiveListCheck;

  @NonNull
  public final CheckBox viewLiveListCheck;

  private LiveDialogLivingTipsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLiveList, @NonNull LinearLayout llLiveListCheck,
      @NonNull CheckBox viewLiveListCheck) {
    this.rootView = rootView;
    this.btnLiveList = btnLiveList;
    this.llLiveListCheck = llLiveListCheck;
    this.viewLiveListCheck = viewLiveListCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogLivingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogLivingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the view is added by hand when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.live_dialog_living_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogLivingTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still naming the view that was not found; lookups run in the order listed, so only the first
    // absent one is reported.
    missingId: {
      id = R.id.btnLiveList;
      MaterialButton btnLiveList = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveList == null) {
        break missingId;
      }

      id = R.id.llLiveListCheck;
      LinearLayout llLiveListCheck = ViewBindings.findChildViewById(rootView, id);
      if (llLiveListCheck == null) {
        break missingId;
      }

      id = R.id.viewLiveListCheck;
      CheckBox viewLiveListCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveListCheck == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new LiveDialogLivingTipsBinding((LinearLayout) rootView, btnLiveList, llLiveListCheck,
          viewLiveListCheck);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
