/*
 * Wraps bus_layout_record_playback_button, a ConstraintLayout holding two image views, a
 * background and an icon. inflate or bind produce the instance, and
 * BusLayoutStatusMultiButtonDefaultBinding also calls bind on an included copy of this layout, so
 * a missing id here surfaces through that caller too.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutRecordPlaybackButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView busStatusMultiRecordPlaybackBg;

  @NonNull
  public final ImageView busStatusMultiRecordPlaybackIcon;

  private BusLayoutRecordPlaybackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView busStatusMultiRecordPlaybackBg,
      @NonNull ImageView busStatusMultiRecordPlaybackIcon) {
    this.rootView = rootView;
    this.busStatusMultiRecordPlaybackBg = busStatusMultiRecordPlaybackBg;
    this.busStatusMultiRecordPlaybackIcon = busStatusMultiRecordPlaybackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutRecordPlaybackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutRecordPlaybackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_record_playback_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutRecordPlaybackButtonBinding bind(@NonNull View rootView) {
    // The two lookups run in order, background first; if both are absent only the background's id
    // is reported, because the block is left at the first null.
    int id;
    missingId: {
      id = R.id.bus_status_multi_record_playback_bg;
      ImageView busStatusMultiRecordPlaybackBg = ViewBindings.findChildViewById(rootView, id);
      if (busStatusMultiRecordPlaybackBg == null) {
        break missingId;
      }

      id = R.id.bus_status_multi_record_playback_icon;
      ImageView busStatusMultiRecordPlaybackIcon = ViewBindings.findChildViewById(rootView, id);
      if (busStatusMultiRecordPlaybackIcon == null) {
        break missingId;
      }

      // The cast assumes the view handed to bind is the layout's ConstraintLayout root; when
      // called for an include, that is the view found under the include's id.
      return new BusLayoutRecordPlaybackButtonBinding((ConstraintLayout) rootView,
          busStatusMultiRecordPlaybackBg, busStatusMultiRecordPlaybackIcon);
    }
    // Resolves the remembered id to its resource name for the exception text, so the message
    // points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
