/*
 * Wraps the single-button recording status layout and its widgets. The two-argument `inflate`
 * builds the view tree from `R.layout.bus_layout_status_single_button_default` and hands it to
 * `bind`. `bind` finds each required child by ID, wraps the included playback section in its own
 * binding, and returns an object holding final references to all of them. Callers either inflate a
 * fresh tree or bind one that is already inflated; both paths end in `bind`, so a missing ID fails
 * the same way in each. Every field is set once in the private constructor and never reassigned,
 * so the references stay valid for as long as the view tree they came from.
 */
package com.iflytek.library_business.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;
import com.iflytek.library_common.widget.CommonPlayRecordButton;

public final class BusLayoutStatusSingleButtonDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonPlayRecordButton busMultiSingleBtn;

  @NonNull
  public final TextView busMultiSinglePromptText;

  @NonNull
  public final TextView busMultiWaveRecordCountText;

  @NonNull
  public final MaterialButton busMultiWaveRecordOk;

  @NonNull
  public final ConstraintLayout busMultiWaveRoot;

  @NonNull
  public final ImageView busMultiWaveView;

  /**
   * The included playback section is held as its own binding, not as a bare View, so its children
   * are reached through that object's fields.
   */
  @NonNull
  public final BusLayoutRecordPlaybackButtonBinding busStatusMultiRecordPlaybackRoot;

  private BusLayoutStatusSingleButtonDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonPlayRecordButton busMultiSingleBtn,
      @NonNull TextView busMultiSinglePromptText, @NonNull TextView busMultiWaveRecordCountText,
      @NonNull MaterialButton busMultiWaveRecordOk, @NonNull ConstraintLayout busMultiWaveRoot,
      @NonNull ImageView busMultiWaveView,
      @NonNull BusLayoutRecordPlaybackButtonBinding busStatusMultiRecordPlaybackRoot) {
    this.rootView = rootView;
    this.busMultiSingleBtn = busMultiSingleBtn;
    this.busMultiSinglePromptText = busMultiSinglePromptText;
    this.busMultiWaveRecordCountText = busMultiWaveRecordCountText;
    this.busMultiWaveRecordOk = busMultiWaveRecordOk;
    this.busMultiWaveRoot = busMultiWaveRoot;
    this.busMultiWaveView = busMultiWaveView;
    this.busStatusMultiRecordPlaybackRoot = busStatusMultiRecordPlaybackRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutStatusSingleButtonDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutStatusSingleButtonDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach. This lets the parent supply layout
    // params for the root while the returned `root` stays the inflated view itself. Attaching is
    // done just below. When `attachToParent` is true, `parent` must be non-null.
    View root = inflater.inflate(R.layout.bus_layout_status_single_button_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutStatusSingleButtonDefaultBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with `id` still
    // holding the ID that was not found. Reaching the `return` means all seven lookups succeeded.
    // Lookups run in field order, so when several views are missing only the first is reported;
    // for example, `bus_multi_single_btn` is reported even if `bus_multi_wave_view` is also
    // missing.
    missingId: {
      id = R.id.bus_multi_single_btn;
      CommonPlayRecordButton busMultiSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (busMultiSingleBtn == null) {
        break missingId;
      }

      id = R.id.bus_multi_single_prompt_text;
      TextView busMultiSinglePromptText = ViewBindings.findChildViewById(rootView, id);
      if (busMultiSinglePromptText == null) {
        break missingId;
      }

      id = R.id.bus_multi_wave_record_count_text;
      TextView busMultiWaveRecordCountText = ViewBindings.findChildViewById(rootView, id);
      if (busMultiWaveRecordCountText == null) {
        break missingId;
      }

      id = R.id.bus_multi_wave_record_ok;
      MaterialButton busMultiWaveRecordOk = ViewBindings.findChildViewById(rootView, id);
      if (busMultiWaveRecordOk == null) {
        break missingId;
      }

      id = R.id.bus_multi_wave_root;
      ConstraintLayout busMultiWaveRoot = ViewBindings.findChildViewById(rootView, id);
      if (busMultiWaveRoot == null) {
        break missingId;
      }

      id = R.id.bus_multi_wave_view;
      ImageView busMultiWaveView = ViewBindings.findChildViewById(rootView, id);
      if (busMultiWaveView == null) {
        break missingId;
      }

      id = R.id.bus_status_multi_record_playback_root;
      View busStatusMultiRecordPlaybackRoot = ViewBindings.findChildViewById(rootView, id);
      if (busStatusMultiRecordPlaybackRoot == null) {
        break missingId;
      }
      // The include's root view is passed to that layout's own `bind`, which checks that layout's
      // children in turn. Only the resulting binding is kept, not the raw View.
      BusLayoutRecordPlaybackButtonBinding binding_busStatusMultiRecordPlaybackRoot = BusLayoutRecordPlaybackButtonBinding.bind(busStatusMultiRecordPlaybackRoot);

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new BusLayoutStatusSingleButtonDefaultBinding((ConstraintLayout) rootView,
          busMultiSingleBtn, busMultiSinglePromptText, busMultiWaveRecordCountText,
          busMultiWaveRecordOk, busMultiWaveRoot, busMultiWaveView,
          binding_busStatusMultiRecordPlaybackRoot);
    }
    // `getResourceName` turns the numeric ID into "package:id/entry" form. The message then reads,
    // for example, "Missing required view with ID: <package>:id/bus_multi_wave_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
