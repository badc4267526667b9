/*
 * Binds an empty-state layout with a FrameLayout root to final fields: a tip text view and a
 * Material button. The inflate overloads load the layout and call bind. bind finds emptyWordsTips
 * and then quitHome, and throws on the first one that is missing.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_skillup.R;

public final class SuLayoutPoorlyWordsEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyWordsTips;

  @NonNull
  public final MaterialButton quitHome;

  private SuLayoutPoorlyWordsEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyWordsTips, @NonNull MaterialButton quitHome) {
    this.rootView = rootView;
    this.emptyWordsTips = emptyWordsTips;
    this.quitHome = quitHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutPoorlyWordsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutPoorlyWordsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_layout_poorly_words_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutPoorlyWordsEmptyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.emptyWordsTips;
      TextView emptyWordsTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyWordsTips == null) {
        break missingId;
      }

      id = R.id.quitHome;
      // The generic lookup narrows the result to MaterialButton on assignment. A plain Button with
      // this id would throw ClassCastException instead of taking the break.
      MaterialButton quitHome = ViewBindings.findChildViewById(rootView, id);
      if (quitHome == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a FrameLayout.
      return new SuLayoutPoorlyWordsEmptyBinding((FrameLayout) rootView, emptyWordsTips, quitHome);
    }
    // A missing emptyWordsTips is reported without quitHome ever being looked up. If only quitHome
    // is absent, it is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
