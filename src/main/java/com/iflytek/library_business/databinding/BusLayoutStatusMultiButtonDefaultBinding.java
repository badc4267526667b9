/*
 * Wraps bus_layout_status_multi_button_default, a ConstraintLayout root containing a count text, a
 * Material button, an inner ConstraintLayout, an image view, two CommonPlayRecordButton widgets
 * and an included record-playback layout. bind looks up each child by id in order; for the include
 * it finds the included root view and delegates to BusLayoutRecordPlaybackButtonBinding.bind, so
 * the nested layout's two image views are checked as well. The first missing id, at either level,
 * stops binding with a NullPointerException naming it.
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

public final class BusLayoutStatusMultiButtonDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busMultiWaveRecordCountText;

  @NonNull
  public final MaterialButton busMultiWaveRecordOk;

  @NonNull
  public final ConstraintLayout busMultiWaveRoot;

  @NonNull
  public final ImageView busMultiWaveView;

  @NonNull
  public final CommonPlayRecordButton busStatusMultiAudioBtn;

  @NonNull
  public final CommonPlayRecordButton busStatusMultiRecordBtn;

  /**
   * A nested binding rather than a view: its getRoot() is the included layout's root, and its own
   * fields reach the background and icon images.
   */
  @NonNull
  public final BusLayoutRecordPlaybackButtonBinding busStatusMultiRecordPlaybackRoot;

  private BusLayoutStatusMultiButtonDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busMultiWaveRecordCountText,
      @NonNull MaterialButton busMultiWaveRecordOk,
      @NonNull ConstraintLayout busMultiWaveRoot, @NonNull ImageView busMultiWaveView,
      @NonNull CommonPlayRecordButton busStatusMultiAudioBtn,
      @NonNull CommonPlayRecordButton busStatusMultiRecordBtn,
      @NonNull BusLayoutRecordPlaybackButtonBinding busStatusMultiRecordPlaybackRoot) {
    this.rootView = rootView;
    this.busMultiWaveRecordCountText = busMultiWaveRecordCountText;
    this.busMultiWaveRecordOk = busMultiWaveRecordOk;
    this.busMultiWaveRoot = busMultiWaveRoot;
    this.busMultiWaveView = busMultiWaveView;
    this.busStatusMultiAudioBtn = busStatusMultiAudioBtn;
    this.busStatusMultiRecordBtn = busStatusMultiRecordBtn;
    this.busStatusMultiRecordPlaybackRoot = busStatusMultiRecordPlaybackRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutStatusMultiButtonDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutStatusMultiButtonDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params; addView does the attaching,
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_layout_status_multi_button_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutStatusMultiButtonDefaultBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved at this level only; failures inside the nested bind throw with
    // their own id and never reach the message below.
    int id;
    missingId: {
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

      id = R.id.bus_status_multi_audio_btn;
      CommonPlayRecordButton busStatusMultiAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (busStatusMultiAudioBtn == null) {
        break missingId;
      }

      id = R.id.bus_status_multi_record_btn;
      CommonPlayRecordButton busStatusMultiRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (busStatusMultiRecordBtn == null) {
        break missingId;
      }

      id = R.id.bus_status_multi_record_playback_root;
      // Typed as plain View because only its presence is checked here; the nested bind call casts
      // it to ConstraintLayout.
      View busStatusMultiRecordPlaybackRoot = ViewBindings.findChildViewById(rootView, id);
      if (busStatusMultiRecordPlaybackRoot == null) {
        break missingId;
      }
      // Runs the included layout's own lookups; if its background or icon is missing, that call
      // throws before this constructor is reached, with the nested id in the message.
      BusLayoutRecordPlaybackButtonBinding binding_busStatusMultiRecordPlaybackRoot = BusLayoutRecordPlaybackButtonBinding.bind(busStatusMultiRecordPlaybackRoot);

      // The nested binding object, not the raw included view, is stored, so callers reach the
      // playback images through busStatusMultiRecordPlaybackRoot.busStatusMultiRecordPlaybackBg
      // and its sibling field.
      return new BusLayoutStatusMultiButtonDefaultBinding((ConstraintLayout) rootView,
          busMultiWaveRecordCountText, busMultiWaveRecordOk, busMultiWaveRoot, busMultiWaveView,
          busStatusMultiAudioBtn, busStatusMultiRecordBtn, binding_busStatusMultiRecordPlaybackRoot);
    }
    // For example, if bus_multi_wave_view is missing, the first three lookups pass, id holds
    // R.id.bus_multi_wave_view, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
