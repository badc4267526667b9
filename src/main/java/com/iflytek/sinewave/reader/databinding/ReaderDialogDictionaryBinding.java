/*
 * Binds the reader_dialog_dictionary layout, whose root is a ScrollView, to ten typed child views:
 * five TextViews, an ImageView, a ProgressBar, two Guidelines and a constraint Group. inflate
 * turns the layout resource into a view tree and gives its root to bind. bind finds each child by
 * id, in alphabetical field order, and returns a binding holding them all, or throws with the
 * resource name of the first id it could not find. A binding never changes after construction.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderDialogDictionaryBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; the cast in bind makes that root type a precondition.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView audioSpeaker;

  @NonNull
  public final TextView checkInDic;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ProgressBar loadingPb;

  /**
   * A constraint Group is itself a view with an id, so it is found and required like the others
   * even though it only references other views.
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
  public final Guideline startLine;

  @NonNull
  public final TextView word;

  /**
   * Only bind calls this, after confirming that none of the ten views is null.
   */
  private ReaderDialogDictionaryBinding(@NonNull ScrollView rootView,
      @NonNull ImageView audioSpeaker, @NonNull TextView checkInDic, @NonNull Guideline endLine,
      @NonNull ProgressBar loadingPb, @NonNull Group mainBodyContent,
      @NonNull TextView notFoundView, @NonNull TextView paraphrase, @NonNull TextView phonetic,
      @NonNull Guideline startLine, @NonNull TextView word) {
    this.rootView = rootView;
    this.audioSpeaker = audioSpeaker;
    this.checkInDic = checkInDic;
    this.endLine = endLine;
    this.loadingPb = loadingPb;
    this.mainBodyContent = mainBodyContent;
    this.notFoundView = notFoundView;
    this.paraphrase = paraphrase;
    this.phonetic = phonetic;
    this.startLine = startLine;
    this.word = word;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderDialogDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to create the root's layout params. The root is
   * added to parent only if attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ReaderDialogDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_dialog_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderDialogDictionaryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The block ends either at the return, with every view found, or at a break, which skips the
    // remaining lookups.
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

      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.loadingPb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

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

      id = R.id.startLine;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if bind was handed a root of another
      // type.
      return new ReaderDialogDictionaryBinding((ScrollView) rootView, audioSpeaker, checkInDic,
          endLine, loadingPb, mainBodyContent, notFoundView, paraphrase, phonetic, startLine, word);
    }
    // For example, if audioSpeaker and checkInDic exist but endLine does not, id holds
    // R.id.endLine and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
