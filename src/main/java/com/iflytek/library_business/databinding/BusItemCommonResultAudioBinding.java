/*
 * Gives typed access to the three views of the bus_item_common_result_audio layout. inflate passes
 * the new tree to bind, which finds each child by id in field order. bind creates the instance
 * only when all three are present and otherwise throws NullPointerException naming the first
 * missing id.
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

import com.iflytek.library_business.R;

public final class BusItemCommonResultAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonSpeakerAudioBtn;

  @NonNull
  public final ImageView commonSpeakerRecordBtn;

  @NonNull
  public final TextView scoreTv;

  private BusItemCommonResultAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonSpeakerAudioBtn, @NonNull ImageView commonSpeakerRecordBtn,
      @NonNull TextView scoreTv) {
    this.rootView = rootView;
    this.commonSpeakerAudioBtn = commonSpeakerAudioBtn;
    this.commonSpeakerRecordBtn = commonSpeakerRecordBtn;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters without attaching. attachToParent then triggers
   * addView, which needs parent to be non-null.
   */
  @NonNull
  public static BusItemCommonResultAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_common_result_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is commonSpeakerAudioBtn, commonSpeakerRecordBtn, scoreTv, so a missing audio button
   * is reported even if scoreTv is also absent.
   */
  @NonNull
  public static BusItemCommonResultAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.commonSpeakerAudioBtn;
      ImageView commonSpeakerAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonSpeakerAudioBtn == null) {
        break missingId;
      }

      id = R.id.commonSpeakerRecordBtn;
      ImageView commonSpeakerRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonSpeakerRecordBtn == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BusItemCommonResultAudioBinding((ConstraintLayout) rootView, commonSpeakerAudioBtn,
          commonSpeakerRecordBtn, scoreTv);
    }
    // Example: if only scoreTv is missing, both buttons are found, the block is left with id set
    // to R.id.scoreTv, and the message ends in id/scoreTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
