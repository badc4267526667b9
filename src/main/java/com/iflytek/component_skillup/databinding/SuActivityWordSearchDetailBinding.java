/*
 * Binds the word-search detail layout, which pairs a search bar with a FrameLayout container
 * inside a ConstraintLayout. Both inflate overloads end in bind. bind resolves the three children
 * by id and throws before construction if any is missing, so callers get either a full binding or
 * an exception.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.wordsearch.WordSearchBarView;

public final class SuActivityWordSearchDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WordSearchBarView searchBar;

  @NonNull
  public final FrameLayout wordSearchContainer;

  @NonNull
  public final ConstraintLayout wordSearchLayout;

  private SuActivityWordSearchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull WordSearchBarView searchBar, @NonNull FrameLayout wordSearchContainer,
      @NonNull ConstraintLayout wordSearchLayout) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.wordSearchContainer = wordSearchContainer;
    this.wordSearchLayout = wordSearchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout params suited to that
    // parent. addView then attaches it only when attachToParent is true, and a null parent in that
    // case throws NullPointerException.
    View root = inflater.inflate(R.layout.su_activity_word_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordSearchDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the code after it can name whichever of searchBar,
    // wordSearchContainer or wordSearchLayout failed first. For a missing wordSearchContainer, the
    // message ends with a name of the form package:id/wordSearchContainer.
    missingId: {
      id = R.id.searchBar;
      WordSearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.wordSearchContainer;
      FrameLayout wordSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchContainer == null) {
        break missingId;
      }

      id = R.id.wordSearchLayout;
      ConstraintLayout wordSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchLayout == null) {
        break missingId;
      }

      return new SuActivityWordSearchDetailBinding((ConstraintLayout) rootView, searchBar,
          wordSearchContainer, wordSearchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
