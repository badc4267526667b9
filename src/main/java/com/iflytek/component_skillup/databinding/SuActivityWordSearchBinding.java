/*
 * Binds the word-search layout: a search bar, a recent-items list with its title, a delete
 * control, two empty-state text views and an inner ConstraintLayout. Callers either inflate the
 * layout or bind an existing view tree; both paths end in bind. bind requires all seven children
 * and reports the first one it cannot find. Fields are final and assigned once in the private
 * constructor, so a binding stays tied to the view tree it was built from.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.wordsearch.WordSearchBarView;

public final class SuActivityWordSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to this type when assigned in bind, so a different view class under
   * this id throws ClassCastException there.
   */
  @NonNull
  public final AppCompatImageView deleteLog;

  @NonNull
  public final TextView emptyLog;

  @NonNull
  public final TextView emptyWordsTips;

  @NonNull
  public final RecyclerView recentRv;

  @NonNull
  public final TextView recentTitle;

  @NonNull
  public final WordSearchBarView searchBar;

  @NonNull
  public final ConstraintLayout wordSearchLayout;

  private SuActivityWordSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteLog, @NonNull TextView emptyLog,
      @NonNull TextView emptyWordsTips, @NonNull RecyclerView recentRv,
      @NonNull TextView recentTitle, @NonNull WordSearchBarView searchBar,
      @NonNull ConstraintLayout wordSearchLayout) {
    this.rootView = rootView;
    this.deleteLog = deleteLog;
    this.emptyLog = emptyLog;
    this.emptyWordsTips = emptyWordsTips;
    this.recentRv = recentRv;
    this.recentTitle = recentTitle;
    this.searchBar = searchBar;
    this.wordSearchLayout = wordSearchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_word_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run deleteLog, emptyLog, emptyWordsTips, recentRv, recentTitle, searchBar,
    // wordSearchLayout. The first null breaks out with id still set to that view, so only one
    // missing view is reported even if several are absent.
    missingId: {
      id = R.id.deleteLog;
      AppCompatImageView deleteLog = ViewBindings.findChildViewById(rootView, id);
      if (deleteLog == null) {
        break missingId;
      }

      id = R.id.emptyLog;
      TextView emptyLog = ViewBindings.findChildViewById(rootView, id);
      if (emptyLog == null) {
        break missingId;
      }

      id = R.id.emptyWordsTips;
      TextView emptyWordsTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyWordsTips == null) {
        break missingId;
      }

      id = R.id.recentRv;
      RecyclerView recentRv = ViewBindings.findChildViewById(rootView, id);
      if (recentRv == null) {
        break missingId;
      }

      id = R.id.recentTitle;
      TextView recentTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentTitle == null) {
        break missingId;
      }

      id = R.id.searchBar;
      WordSearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.wordSearchLayout;
      ConstraintLayout wordSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchLayout == null) {
        break missingId;
      }

      // This is reached only after every check has passed. The root cast still needs a
      // ConstraintLayout root; otherwise ClassCastException follows even though all children were
      // found.
      return new SuActivityWordSearchBinding((ConstraintLayout) rootView, deleteLog, emptyLog,
          emptyWordsTips, recentRv, recentTitle, searchBar, wordSearchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
