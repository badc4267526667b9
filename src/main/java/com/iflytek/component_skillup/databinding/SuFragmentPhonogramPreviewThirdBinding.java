/*
 * Holds typed references to six descendant views of the su_fragment_phonogram_preview_third
 * layout, under a ConstraintLayout root. The inflate overloads create the tree and delegate to
 * bind. bind is the only place ids are resolved, so an instance exists only when every listed view
 * was found. If a view is missing, construction fails with an exception naming the absent id. The
 * object has no mutable state, only final references into the one tree it was bound to.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;

public final class SuFragmentPhonogramPreviewThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView phPracticeAudioIv;

  @NonNull
  public final ConstraintLayout phPracticeContentRoot;

  @NonNull
  public final TextView phPracticePhonogramTv;

  @NonNull
  public final ImageView phPracticeRecordIv;

  @NonNull
  public final ImageView phPracticeRecordPlayIv;

  @NonNull
  public final TextView phPracticeTitle;

  /**
   * Private, so every instance comes through bind, which returns only after all six lookups
   * produced non-null views.
   */
  private SuFragmentPhonogramPreviewThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView phPracticeAudioIv, @NonNull ConstraintLayout phPracticeContentRoot,
      @NonNull TextView phPracticePhonogramTv, @NonNull ImageView phPracticeRecordIv,
      @NonNull ImageView phPracticeRecordPlayIv, @NonNull TextView phPracticeTitle) {
    this.rootView = rootView;
    this.phPracticeAudioIv = phPracticeAudioIv;
    this.phPracticeContentRoot = phPracticeContentRoot;
    this.phPracticePhonogramTv = phPracticePhonogramTv;
    this.phPracticeRecordIv = phPracticeRecordIv;
    this.phPracticeRecordPlayIv = phPracticeRecordPlayIv;
    this.phPracticeTitle = phPracticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentPhonogramPreviewThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the inflated root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.su_fragment_phonogram_preview_third, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewThirdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // each of these ids must sit below the root.
      id = R.id.phPracticeAudioIv;
      ImageView phPracticeAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeAudioIv == null) {
        break missingId;
      }

      id = R.id.phPracticeContentRoot;
      ConstraintLayout phPracticeContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeContentRoot == null) {
        break missingId;
      }

      id = R.id.phPracticePhonogramTv;
      TextView phPracticePhonogramTv = ViewBindings.findChildViewById(rootView, id);
      if (phPracticePhonogramTv == null) {
        break missingId;
      }

      id = R.id.phPracticeRecordIv;
      ImageView phPracticeRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeRecordIv == null) {
        break missingId;
      }

      id = R.id.phPracticeRecordPlayIv;
      ImageView phPracticeRecordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeRecordPlayIv == null) {
        break missingId;
      }

      id = R.id.phPracticeTitle;
      TextView phPracticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (phPracticeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException, even after all six lookups succeeded.
      return new SuFragmentPhonogramPreviewThirdBinding((ConstraintLayout) rootView,
          phPracticeAudioIv, phPracticeContentRoot, phPracticePhonogramTv, phPracticeRecordIv,
          phPracticeRecordPlayIv, phPracticeTitle);
    }
    // Because id is overwritten before each lookup, it names the view that was not found. If
    // phPracticeRecordIv were absent, the message would end in id/phPracticeRecordIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
