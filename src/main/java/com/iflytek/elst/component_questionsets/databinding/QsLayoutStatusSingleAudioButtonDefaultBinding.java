/*
 * Binds qs_layout_status_single_audio_button_default, which holds one CommonPlayRecordButton and
 * one TextView. inflate builds the tree and calls bind, which finds both children by id in order
 * and returns them in one holder, or throws naming the first id it could not find.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;
import com.iflytek.library_common.widget.CommonPlayRecordButton;

public final class QsLayoutStatusSingleAudioButtonDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonPlayRecordButton qsMultiAudioSingleBtn;

  @NonNull
  public final TextView qsMultiAudioSinglePrompt;

  private QsLayoutStatusSingleAudioButtonDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonPlayRecordButton qsMultiAudioSingleBtn,
      @NonNull TextView qsMultiAudioSinglePrompt) {
    this.rootView = rootView;
    this.qsMultiAudioSingleBtn = qsMultiAudioSingleBtn;
    this.qsMultiAudioSinglePrompt = qsMultiAudioSinglePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsLayoutStatusSingleAudioButtonDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsLayoutStatusSingleAudioButtonDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that when attachToParent is true,
    // before the children are checked.
    View root = inflater.inflate(R.layout.qs_layout_status_single_audio_button_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsLayoutStatusSingleAudioButtonDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so when a lookup returns null the break carries that id to the
    // throw; if the button is missing, the prompt is never looked up.
    missingId: {
      id = R.id.qs_multi_audio_single_btn;
      CommonPlayRecordButton qsMultiAudioSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiAudioSingleBtn == null) {
        break missingId;
      }

      id = R.id.qs_multi_audio_single_prompt;
      TextView qsMultiAudioSinglePrompt = ViewBindings.findChildViewById(rootView, id);
      if (qsMultiAudioSinglePrompt == null) {
        break missingId;
      }

      // Both children were found; the cast needs the root to be a ConstraintLayout and otherwise
      // throws ClassCastException.
      return new QsLayoutStatusSingleAudioButtonDefaultBinding((ConstraintLayout) rootView,
          qsMultiAudioSingleBtn, qsMultiAudioSinglePrompt);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
