/*
 * Holds typed references to the views of the bus_dialog_common_audio layout: an audio panel with a
 * title, previous, play, next and speed controls, a seek bar and two time labels. Callers get an
 * instance from inflate, which inflates the layout and passes its root to bind, or call bind on a
 * view they already inflated. bind looks up every required child by id, in field order, and either
 * returns a binding holding all of them or throws, naming the first id it could not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusDialogCommonAudioBinding implements ViewBinding {
  /**
   * The inflated root, a FrameLayout; getRoot returns it and it is what callers add to a window or
   * parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout audioLayout;

  @NonNull
  public final TextView audioTitle;

  /**
   * The same object as rootView, taken from the root itself rather than found by id, so it never
   * causes a missing-id failure.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final ImageView nextAction;

  @NonNull
  public final ImageView playAction;

  @NonNull
  public final ImageView previousAction;

  @NonNull
  public final AppCompatSeekBar progressSb;

  @NonNull
  public final TextView progressTimeTv;

  @NonNull
  public final TextView speedAction;

  @NonNull
  public final TextView totalTimeTv;

  private BusDialogCommonAudioBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout audioLayout, @NonNull TextView audioTitle,
      @NonNull FrameLayout layoutRoot, @NonNull ImageView nextAction,
      @NonNull ImageView playAction, @NonNull ImageView previousAction,
      @NonNull AppCompatSeekBar progressSb, @NonNull TextView progressTimeTv,
      @NonNull TextView speedAction, @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.audioTitle = audioTitle;
    this.layoutRoot = layoutRoot;
    this.nextAction = nextAction;
    this.playAction = playAction;
    this.previousAction = previousAction;
    this.progressSb = progressSb;
    this.progressTimeTv = progressTimeTv;
    this.speedAction = speedAction;
    this.totalTimeTv = totalTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDialogCommonAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to resolve against, so the
    // caller must supply layout params when attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDialogCommonAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that parent, while attachToRoot
    // stays false so the returned view is the layout root and not the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.bus_dialog_common_audio, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDialogCommonAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first view not found; only the code after the block sees a missing id.
    missingId: {
      id = R.id.audioLayout;
      ConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException rather than the
      // missing-view exception.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.nextAction;
      ImageView nextAction = ViewBindings.findChildViewById(rootView, id);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.playAction;
      ImageView playAction = ViewBindings.findChildViewById(rootView, id);
      if (playAction == null) {
        break missingId;
      }

      id = R.id.previousAction;
      ImageView previousAction = ViewBindings.findChildViewById(rootView, id);
      if (previousAction == null) {
        break missingId;
      }

      id = R.id.progressSb;
      AppCompatSeekBar progressSb = ViewBindings.findChildViewById(rootView, id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.progressTimeTv;
      TextView progressTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeTv == null) {
        break missingId;
      }

      id = R.id.speedAction;
      TextView speedAction = ViewBindings.findChildViewById(rootView, id);
      if (speedAction == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      TextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      return new BusDialogCommonAudioBinding((FrameLayout) rootView, audioLayout, audioTitle,
          layoutRoot, nextAction, playAction, previousAction, progressSb, progressTimeTv,
          speedAction, totalTimeTv);
    }
    // Turns the numeric id into its full resource name, so a missing audioTitle gives a message
    // ending in the resource name of R.id.audioTitle rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
