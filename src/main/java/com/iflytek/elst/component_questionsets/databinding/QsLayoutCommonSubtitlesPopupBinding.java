/*
 * Binds the subtitles popup layout qs_layout_common_subtitles_popup: the inflate overloads build
 * the view tree and pass it to bind, which finds each required child by id and wraps them all in
 * one object of final fields. The lookups run in a fixed order, and the first missing id stops
 * binding with an exception that names it. The root view is used twice, as the private rootView
 * and as the public subtitleRoot, so both fields point at the same ConstraintLayout.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;

public final class QsLayoutCommonSubtitlesPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout defaultRoot;

  /**
   * Not a lookup result: bind stores the cast root here, so this is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout subtitleRoot;

  @NonNull
  public final TextView subtitlesExpandContentTv;

  @NonNull
  public final TextView subtitlesExpandIndexTv;

  @NonNull
  public final LinearLayout subtitlesExpandInnerRoot;

  @NonNull
  public final FrameLayout subtitlesExpandRoot;

  @NonNull
  public final TextView subtitlesPackedRoot;

  private QsLayoutCommonSubtitlesPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout defaultRoot, @NonNull ConstraintLayout subtitleRoot,
      @NonNull TextView subtitlesExpandContentTv, @NonNull TextView subtitlesExpandIndexTv,
      @NonNull LinearLayout subtitlesExpandInnerRoot, @NonNull FrameLayout subtitlesExpandRoot,
      @NonNull TextView subtitlesPackedRoot) {
    this.rootView = rootView;
    this.defaultRoot = defaultRoot;
    this.subtitleRoot = subtitleRoot;
    this.subtitlesExpandContentTv = subtitlesExpandContentTv;
    this.subtitlesExpandIndexTv = subtitlesExpandIndexTv;
    this.subtitlesExpandInnerRoot = subtitlesExpandInnerRoot;
    this.subtitlesExpandRoot = subtitlesExpandRoot;
    this.subtitlesPackedRoot = subtitlesPackedRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsLayoutCommonSubtitlesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsLayoutCommonSubtitlesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to shape layout params and never attaches; the addView
    // below attaches instead, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.qs_layout_common_subtitles_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsLayoutCommonSubtitlesPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Leaving this block by break means a lookup failed, and id still holds the id of that lookup,
    // because each step assigns id before it searches; if every child is found, the return inside
    // the block skips the throw.
    missingId: {
      id = R.id.defaultRoot;
      ConstraintLayout defaultRoot = ViewBindings.findChildViewById(rootView, id);
      if (defaultRoot == null) {
        break missingId;
      }

      // The root is not one of its own descendants, so it cannot come from findChildViewById; the
      // cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      ConstraintLayout subtitleRoot = (ConstraintLayout) rootView;

      id = R.id.subtitlesExpandContentTv;
      TextView subtitlesExpandContentTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandContentTv == null) {
        break missingId;
      }

      id = R.id.subtitlesExpandIndexTv;
      TextView subtitlesExpandIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandIndexTv == null) {
        break missingId;
      }

      id = R.id.subtitlesExpandInnerRoot;
      LinearLayout subtitlesExpandInnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandInnerRoot == null) {
        break missingId;
      }

      id = R.id.subtitlesExpandRoot;
      FrameLayout subtitlesExpandRoot = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandRoot == null) {
        break missingId;
      }

      id = R.id.subtitlesPackedRoot;
      TextView subtitlesPackedRoot = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesPackedRoot == null) {
        break missingId;
      }

      return new QsLayoutCommonSubtitlesPopupBinding((ConstraintLayout) rootView, defaultRoot,
          subtitleRoot, subtitlesExpandContentTv, subtitlesExpandIndexTv, subtitlesExpandInnerRoot,
          subtitlesExpandRoot, subtitlesPackedRoot);
    }
    // getResourceName gives the id's name in place of its number for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
