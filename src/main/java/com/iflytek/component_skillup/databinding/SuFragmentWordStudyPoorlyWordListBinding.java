/*
 * Connects the su_fragment_word_study_poorly_word_list layout to three typed views and its
 * ConstraintLayout root. inflate creates the tree and hands its root to bind, which looks up each
 * view in order and throws, naming the first id it cannot find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * Only inflate and bind create instances; getRoot returns the ConstraintLayout root.
 */
public final class SuFragmentWordStudyPoorlyWordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hideKnownWordTv;

  @NonNull
  public final RecyclerView wordListRv;

  @NonNull
  public final TextView wordTotalTv;

  private SuFragmentWordStudyPoorlyWordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hideKnownWordTv, @NonNull RecyclerView wordListRv,
      @NonNull TextView wordTotalTv) {
    this.rootView = rootView;
    this.hideKnownWordTv = hideKnownWordTv;
    this.wordListRv = wordListRv;
    this.wordTotalTv = wordTotalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentWordStudyPoorlyWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentWordStudyPoorlyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the layout root; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.su_fragment_word_study_poorly_word_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentWordStudyPoorlyWordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If hideKnownWordTv is found but wordListRv is absent, the block exits with id set to
    // wordListRv, and that id alone is reported.
    missingId: {
      id = R.id.hideKnownWordTv;
      TextView hideKnownWordTv = ViewBindings.findChildViewById(rootView, id);
      if (hideKnownWordTv == null) {
        break missingId;
      }

      id = R.id.wordListRv;
      RecyclerView wordListRv = ViewBindings.findChildViewById(rootView, id);
      if (wordListRv == null) {
        break missingId;
      }

      id = R.id.wordTotalTv;
      TextView wordTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTotalTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root of another type fails this cast.
      return new SuFragmentWordStudyPoorlyWordListBinding((ConstraintLayout) rootView,
          hideKnownWordTv, wordListRv, wordTotalTv);
    }
    // getResourceName turns the failed id into a qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
