/*
 * Binds the su_activity_wordstudy_words_list layout, whose ConstraintLayout root holds a
 * total-count text view and a RecyclerView. inflate builds the tree from the resource and hands
 * the root to bind. bind finds both children in order and returns them together with the root, or
 * throws naming the first child it could not find.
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

public final class SuActivityWordstudyWordsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView totalWordsCount;

  @NonNull
  public final RecyclerView wordsListRv;

  private SuActivityWordstudyWordsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView totalWordsCount, @NonNull RecyclerView wordsListRv) {
    this.rootView = rootView;
    this.totalWordsCount = totalWordsCount;
    this.wordsListRv = wordsListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordstudyWordsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses no parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordstudyWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding the root to the parent is done
    // by the explicit addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.su_activity_wordstudy_words_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordstudyWordsListBinding bind(@NonNull View rootView) {
    int id;
    // When totalWordsCount is missing, the search for wordsListRv never runs, so the error names
    // totalWordsCount even if both views are absent.
    missingId: {
      id = R.id.totalWordsCount;
      TextView totalWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (totalWordsCount == null) {
        break missingId;
      }

      id = R.id.wordsListRv;
      RecyclerView wordsListRv = ViewBindings.findChildViewById(rootView, id);
      if (wordsListRv == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException instead of returning a binding.
      return new SuActivityWordstudyWordsListBinding((ConstraintLayout) rootView, totalWordsCount,
          wordsListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
