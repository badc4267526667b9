/*
 * Binds qs_layout_status_single_button_default: one CommonPlayRecordButton with a prompt text,
 * plus the same wave-record ids that the multi-button layout uses. Both inflate overloads lead to
 * bind, which finds six required children by id in a fixed order and returns them as final fields.
 * The first lookup that finds nothing stops binding and throws with that id's name, so a returned
 * binding never has an empty field.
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

public final class QsLayoutStatusSingleButtonDefaultBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot; bind gets it by casting its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonPlayRecordButton qsMultiSingleBtn;

  @NonNull
  public final TextView qsMultiSinglePromptText;

  @NonNull
  public final TextView qsMultiWaveRecordCountText;

  @NonNull
  public final MaterialButton qsMultiWaveRecordOk;

  /**
   * Found by id qs_multi_wave_root among the root's descendants, so it is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout qsMultiWaveRoot;

  @NonNull
  public final ImageView qsMultiWaveView;

  private QsLayoutStatusSingleButtonDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonPlayRecordButton qsMultiSingleBtn,
      @NonNull TextView qsMultiSinglePromptText, @NonNull TextView qsMultiWaveRecordCountText,
      @NonNull MaterialButton qsMultiWaveRecordOk, @NonNull ConstraintLayout qsMultiWaveRoot,
      @NonNull ImageView qsMultiWaveView) {
    this.rootView = rootView;
    this.qsMultiSingleBtn = qsMultiSingleBtn;
    this.qsMultiSinglePromptText = qsMultiSinglePromptText;
    this.qsMultiWaveRecordCountText = qsMultiWaveRecordCountText;
    this.qsMultiWaveRecordOk = qsMultiWaveRecordOk;
    this.qsMultiWaveRoot = qsMultiWaveRoot;
    this.qsMultiWaveView = qsMultiWaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsLayoutStatusSingleButtonDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsLayoutStatusSingleButtonDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds matching layout params without attaching; the addView below
    // attaches on request.
    View root = inflater.inflate(R.layout.qs_layout_status_single_button_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsLayoutStatusSingleButtonDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still set to the id it searched for, because each step
    // assigns id first; the return at the end of the block is reached only when all six succeed.
    missingId: {
      id = R.id.qs_multi_single_btn;
      CommonPlayRecordButton qsMultiSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiSingleBtn == null) {
        break missingId;
      }

      id = R.id.qs_multi_single_prompt_text;
      TextView qsMultiSinglePromptText = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiSinglePromptText == null) {
        break missingId;
      }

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

      // All children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new QsLayoutStatusSingleButtonDefaultBinding((ConstraintLayout) rootView,
          qsMultiSingleBtn, qsMultiSinglePromptText, qsMultiWaveRecordCountText,
          qsMultiWaveRecordOk, qsMultiWaveRoot, qsMultiWaveView);
    }
    // Turns the failing id into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
