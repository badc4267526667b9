/*
 * Gives typed access to one su_item_recent_search_log row, a search log text with a language tag,
 * inside a ConstraintLayout root. inflate builds the row from the layout and hands the root to
 * bind. bind looks up languageTag and then searchLog, and builds an immutable holder only when
 * both exist. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemRecentSearchLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView languageTag;

  @NonNull
  public final TextView searchLog;

  private SuItemRecentSearchLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView languageTag, @NonNull TextView searchLog) {
    this.rootView = rootView;
    this.languageTag = languageTag;
    this.searchLog = searchLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemRecentSearchLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemRecentSearchLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false for the inflater so the root, not the parent, is returned; the
    // manual addView below attaches it when requested.
    View root = inflater.inflate(R.layout.su_item_recent_search_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemRecentSearchLogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID of the view that was not found, which the error path then
    // names.
    missingId: {
      id = R.id.languageTag;
      // The found view is cast to AppCompatTextView on assignment; a plain view under this ID
      // would throw ClassCastException instead.
      AppCompatTextView languageTag = ViewBindings.findChildViewById(rootView, id);
      if (languageTag == null) {
        break missingId;
      }

      id = R.id.searchLog;
      TextView searchLog = ViewBindings.findChildViewById(rootView, id);
      if (searchLog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after both children were found.
      return new SuItemRecentSearchLogBinding((ConstraintLayout) rootView, languageTag, searchLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
