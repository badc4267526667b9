/*
 * Binds the three child views of the bus_layout_audio_progress_bar layout, which has a
 * ConstraintLayout root, to final fields so callers can use them directly without their own
 * lookups. Both inflate overloads end in bind. bind searches for every required child by id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. As a result,
 * a constructed instance never holds a null view field.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutAudioProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressCurrentTv;

  @NonNull
  public final TextView progressEndTv;

  @NonNull
  public final AppCompatSeekBar progressSb;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private BusLayoutAudioProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressCurrentTv, @NonNull TextView progressEndTv,
      @NonNull AppCompatSeekBar progressSb) {
    this.rootView = rootView;
    this.progressCurrentTv = progressCurrentTv;
    this.progressEndTv = progressEndTv;
    this.progressSb = progressSb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutAudioProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutAudioProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching is done by hand below, so bind always receives the layout's own
    // root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bus_layout_audio_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutAudioProgressBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // For example, if progressCurrentTv is found but progressEndTv is not, the message names
    // progressEndTv and progressSb is never searched.
    missingId: {
      id = R.id.progressCurrentTv;
      TextView progressCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (progressCurrentTv == null) {
        break missingId;
      }

      id = R.id.progressEndTv;
      TextView progressEndTv = ViewBindings.findChildViewById(rootView, id);
      if (progressEndTv == null) {
        break missingId;
      }

      id = R.id.progressSb;
      AppCompatSeekBar progressSb = ViewBindings.findChildViewById(rootView, id);
      if (progressSb == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BusLayoutAudioProgressBarBinding((ConstraintLayout) rootView, progressCurrentTv,
          progressEndTv, progressSb);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
