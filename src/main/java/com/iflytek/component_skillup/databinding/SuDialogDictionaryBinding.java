/*
 * Holds the views of su_dialog_dictionary, eleven besides the root: an audio image, five
 * TextViews, a ProgressBar, a Group and two Guidelines inside a ConstraintLayout. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, then call bind, which
 * can also take an existing root. bind resolves ten children by id in alphabetical field order and
 * takes dialogRoot from the root itself. It stops at the first id it cannot find by throwing a
 * NullPointerException that names it.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogDictionaryBinding implements ViewBinding {
  @NonNull
  public final ImageView audioSpeaker;

  @NonNull
  public final TextView checkInDic;

  /**
   * Not a child view. bind sets it to the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ProgressBar loadingPb;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group mainBodyContent;

  @NonNull
  public final TextView notFoundView;

  @NonNull
  public final TextView paraphrase;

  @NonNull
  public final TextView phonetic;

  @NonNull
  public final TextView word;

  @NonNull
  private final ConstraintLayout rootView;

  private SuDialogDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeaker, @NonNull TextView checkInDic,
      @NonNull ConstraintLayout dialogRoot, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ProgressBar loadingPb,
      @NonNull Group mainBodyContent, @NonNull TextView notFoundView,
      @NonNull TextView paraphrase, @NonNull TextView phonetic, @NonNull TextView word) {
    this.rootView = rootView;
    this.audioSpeaker = audioSpeaker;
    this.checkInDic = checkInDic;
    this.dialogRoot = dialogRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.loadingPb = loadingPb;
    this.mainBodyContent = mainBodyContent;
    this.notFoundView = notFoundView;
    this.paraphrase = paraphrase;
    this.phonetic = phonetic;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflated root, not the parent, is returned. The
    // optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.su_dialog_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogDictionaryBinding bind(@NonNull View rootView) {
    // A missing required view ends the lookup with its id.
    int id;
    missingId: {
      id = R.id.audioSpeaker;
      ImageView audioSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeaker == null) {
        break missingId;
      }

      id = R.id.checkInDic;
      TextView checkInDic = ViewBindings.findChildViewById(rootView, id);
      if (checkInDic == null) {
        break missingId;
      }

      // The root is cast here rather than searched for. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, after audioSpeaker and checkInDic were found.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.loadingPb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper, but it is looked up by id like any other view, and its
      // absence fails the bind the same way.
      id = R.id.mainBodyContent;
      Group mainBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (mainBodyContent == null) {
        break missingId;
      }

      id = R.id.notFoundView;
      TextView notFoundView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundView == null) {
        break missingId;
      }

      id = R.id.paraphrase;
      TextView paraphrase = ViewBindings.findChildViewById(rootView, id);
      if (paraphrase == null) {
        break missingId;
      }

      id = R.id.phonetic;
      TextView phonetic = ViewBindings.findChildViewById(rootView, id);
      if (phonetic == null) {
        break missingId;
      }

      // Last of the ten lookups. For example, if only word is absent, nine views are found, id is
      // R.id.word at the break, and the thrown message ends with the resource name of word.
      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      return new SuDialogDictionaryBinding((ConstraintLayout) rootView, audioSpeaker, checkInDic,
          dialogRoot, guideLine1, guideLine2, loadingPb, mainBodyContent, notFoundView, paraphrase,
          phonetic, word);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
