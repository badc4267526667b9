/*
 * Binds qs_layout_status_multi_button_default, a layout with two CommonPlayRecordButton children
 * and a group of wave-record views. Either inflate overload builds the tree and passes it to bind,
 * which looks up the six required children by their snake_case ids and stores them in camelCase
 * fields. A lookup that returns null ends binding with an exception naming the id, so every field
 * of a returned instance is set.
 */
package com.iflytek.elst.component_questionsets.databinding;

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
import com.iflytek.elst.component_questionsets.R;
import com.iflytek.library_common.widget.CommonPlayRecordButton;

public final class QsLayoutStatusMultiButtonDefaultBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView qsMultiWaveRecordCountText;

  @NonNull
  public final MaterialButton qsMultiWaveRecordOk;

  /**
   * A ConstraintLayout found among the root's descendants by id qs_multi_wave_root, separate from
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout qsMultiWaveRoot;

  @NonNull
  public final ImageView qsMultiWaveView;

  @NonNull
  public final CommonPlayRecordButton qsStatusMultiAudioBtn;

  @NonNull
  public final CommonPlayRecordButton qsStatusMultiRecordBtn;

  private QsLayoutStatusMultiButtonDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView qsMultiWaveRecordCountText,
      @NonNull MaterialButton qsMultiWaveRecordOk, @NonNull ConstraintLayout qsMultiWaveRoot,
      @NonNull ImageView qsMultiWaveView,
      @NonNull CommonPlayRecordButton qsStatusMultiAudioBtn,
      @NonNull CommonPlayRecordButton qsStatusMultiRecordBtn) {
    this.rootView = rootView;
    this.qsMultiWaveRecordCountText = qsMultiWaveRecordCountText;
    this.qsMultiWaveRecordOk = qsMultiWaveRecordOk;
    this.qsMultiWaveRoot = qsMultiWaveRoot;
    this.qsMultiWaveView = qsMultiWaveView;
    this.qsStatusMultiAudioBtn = qsStatusMultiAudioBtn;
    this.qsStatusMultiRecordBtn = qsStatusMultiRecordBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsLayoutStatusMultiButtonDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to give layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsLayoutStatusMultiButtonDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the optional addView below attaches the root
    // before bind runs.
    View root = inflater.inflate(R.layout.qs_layout_status_multi_button_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsLayoutStatusMultiButtonDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break lands after the block with the failing id;
    // for example, if qs_multi_wave_view is missing, the four earlier lookups succeed and the
    // message names qs_multi_wave_view.
    missingId: {
      id = R.id.qs_multi_wave_record_count_text;
      TextView qsMultiWaveRecordCountText = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiWaveRecordCountText == null) {
        break missingId;
      }

      id = R.id.qs_multi_wave_record_ok;
      MaterialButton qsMultiWaveRecordOk = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiWaveRecordOk == null) {
        break missingId;
      }

      id = R.id.qs_multi_wave_root;
      ConstraintLayout qsMultiWaveRoot = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiWaveRoot == null) {
        break missingId;
      }

      id = R.id.qs_multi_wave_view;
      ImageView qsMultiWaveView = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiWaveView == null) {
        break missingId;
      }

      id = R.id.qs_status_multi_audio_btn;
      CommonPlayRecordButton qsStatusMultiAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (qsStatusMultiAudioBtn == null) {
        break missingId;
      }

      id = R.id.qs_status_multi_record_btn;
      CommonPlayRecordButton qsStatusMultiRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (qsStatusMultiRecordBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new QsLayoutStatusMultiButtonDefaultBinding((ConstraintLayout) rootView,
          qsMultiWaveRecordCountText, qsMultiWaveRecordOk, qsMultiWaveRoot, qsMultiWaveView,
          qsStatusMultiAudioBtn, qsStatusMultiRecordBtn);
    }
    // The id number is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
