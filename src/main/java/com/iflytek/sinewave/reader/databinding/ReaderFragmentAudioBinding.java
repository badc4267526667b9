/*
 * Wraps one inflated reader_fragment_audio view tree and exposes its ConstraintLayout root plus
 * nine child views as final fields, so callers reach each widget without their own findViewById
 * calls. Both inflate overloads inflate the layout and pass the result to bind. bind looks up
 * every child by id, throws on the first one absent, and otherwise calls the private constructor.
 * Because instances are only built through bind, every public field is non-null once an object
 * exists, and none is reassigned afterwards.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderFragmentAudioBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout audioLayout;
  @NonNull
  public final TextView audioTitle;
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
  private ReaderFragmentAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioLayout, @NonNull TextView audioTitle,
      @NonNull ImageView nextAction, @NonNull ImageView playAction,
      @NonNull ImageView previousAction, @NonNull AppCompatSeekBar progressSb,
      @NonNull TextView progressTimeTv, @NonNull TextView speedAction,
      @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.audioTitle = audioTitle;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and the inflater cannot build
   * parent-specific layout params.
   */
  @NonNull
  public static ReaderFragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for that parent
   * type without attaching the root. addView then attaches it only when asked, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ReaderFragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because the success path casts it; a root of another type
   * throws ClassCastException after all nine lookups succeed.
   */
  @NonNull
  public static ReaderFragmentAudioBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the earliest
      // one. For example, with playAction and totalTimeTv both missing, id still holds
      // R.id.playAction at the break, and the message ends in a name of the form
      // package:id/playAction.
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

      return new ReaderFragmentAudioBinding((ConstraintLayout) rootView, audioLayout, audioTitle,
          nextAction, playAction, previousAction, progressSb, progressTimeTv, speedAction,
          totalTimeTv);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into the readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
