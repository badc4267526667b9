/*
 * Exposes the hw_item_process_result_audio layout: two ImageViews, audioPlayIv and recordPlayIv,
 * and a TextView percentScoreTv in a ConstraintLayout. Both inflate overloads end in bind. bind
 * checks the three ids in order and throws with the first missing one's name instead of returning
 * a partly filled holder.
 */
package com.iflytek.component_homework.databinding;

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

import com.iflytek.component_homework.R;

public final class HwItemProcessResultAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlayIv;

  @NonNull
  public final TextView percentScoreTv;

  @NonNull
  public final ImageView recordPlayIv;

  private HwItemProcessResultAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlayIv, @NonNull TextView percentScoreTv,
      @NonNull ImageView recordPlayIv) {
    this.rootView = rootView;
    this.audioPlayIv = audioPlayIv;
    this.percentScoreTv = percentScoreTv;
    this.recordPlayIv = recordPlayIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent relies on attach being false; attaching
    // is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.hw_item_process_result_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view not found.
    int id;
    missingId: {
      // Checked in the order audioPlayIv, percentScoreTv, recordPlayIv; that order decides which
      // id an error names when more than one is missing.
      id = R.id.audioPlayIv;
      ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayIv == null) {
        break missingId;
      }

      id = R.id.percentScoreTv;
      TextView percentScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (percentScoreTv == null) {
        break missingId;
      }

      id = R.id.recordPlayIv;
      ImageView recordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout, such as when a
      // child view is passed instead of the root.
      return new HwItemProcessResultAudioBinding((ConstraintLayout) rootView, audioPlayIv,
          percentScoreTv, recordPlayIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
