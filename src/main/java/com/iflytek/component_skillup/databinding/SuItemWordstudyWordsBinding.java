/*
 * A ConstraintLayout-rooted word row with three required children: a RoundTimelineView and two
 * TextViews. Both inflate overloads end in bind, which looks each child up by id. It returns a
 * binding only when all three exist; otherwise it throws with the resource name of the first one
 * missing.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alorma.timeline.RoundTimelineView;
import com.iflytek.component_skillup.R;

public final class SuItemWordstudyWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTimelineView practicedRtv;

  @NonNull
  public final TextView wordMeaningText;

  @NonNull
  public final TextView wordText;

  private SuItemWordstudyWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTimelineView practicedRtv, @NonNull TextView wordMeaningText,
      @NonNull TextView wordText) {
    this.rootView = rootView;
    this.practicedRtv = practicedRtv;
    this.wordMeaningText = wordMeaningText;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordstudyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordstudyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_wordstudy_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordstudyWordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The layout id is practiced_rtv in snake case while the field is practicedRtv, so searching
      // the layout for the field name will not find it.
      id = R.id.practiced_rtv;
      RoundTimelineView practicedRtv = ViewBindings.findChildViewById(rootView, id);
      if (practicedRtv == null) {
        break missingId;
      }

      id = R.id.wordMeaningText;
      TextView wordMeaningText = ViewBindings.findChildViewById(rootView, id);
      if (wordMeaningText == null) {
        break missingId;
      }

      id = R.id.wordText;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the root must be a
      // ConstraintLayout or this cast throws.
      return new SuItemWordstudyWordsBinding((ConstraintLayout) rootView, practicedRtv,
          wordMeaningText, wordText);
    }
    // Example: if only wordText is missing, the first two lookups succeed and id ends as
    // R.id.wordText, so the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
