/*
 * Binds the two ImageViews of the bus_layout_common_audio_record_speaker layout, which has a
 * ConstraintLayout root, to final fields. Both inflate overloads inflate the layout detached,
 * optionally add it to the given parent, and then call bind. bind looks up both views in a fixed
 * order and throws a NullPointerException naming the first one missing. The fields are therefore
 * non-null whenever an instance exists.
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

public final class BusLayoutCommonAudioRecordSpeakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonSpeakerAudioBtn;

  @NonNull
  public final ImageView commonSpeakerRecordBtn;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private BusLayoutCommonAudioRecordSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonSpeakerAudioBtn, @NonNull ImageView commonSpeakerRecordBtn) {
    this.rootView = rootView;
    this.commonSpeakerAudioBtn = commonSpeakerAudioBtn;
    this.commonSpeakerRecordBtn = commonSpeakerRecordBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonAudioRecordSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the returned root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonAudioRecordSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment is deferred to addView below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bus_layout_common_audio_record_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonAudioRecordSpeakerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break reports the absent view. For example, if
    // commonSpeakerAudioBtn is missing, commonSpeakerRecordBtn is never searched and the message
    // names commonSpeakerAudioBtn.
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

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new BusLayoutCommonAudioRecordSpeakerBinding((ConstraintLayout) rootView,
          commonSpeakerAudioBtn, commonSpeakerRecordBtn);
    }
    // Builds the exception message from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
