/*
 * Wraps the su_layout_word_search_bar layout: a ConstraintLayout root holding an edit text, clear,
 * record and search action frames, two image views, and a check box with its own nested
 * ConstraintLayout. inflate delegates to bind, which resolves eight children by id in a fixed
 * order. bind stops at the first missing child and throws a NullPointerException that names it.
 * Only when all are present does it construct the binding, so callers never get a partly filled
 * one. The root is held twice, as the private rootView returned by getRoot and as the public
 * searchInputRoot.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.iflytek.component_skillup.R;

public final class SuLayoutWordSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final FrameLayout clearWordAction;

  @NonNull
  public final MaterialCheckBox languageCheckBtn;

  /**
   * A nested ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout languageRoot;

  @NonNull
  public final ImageView recordIv;

  /**
   * Same object as rootView; the root is cast rather than searched for among the children.
   */
  @NonNull
  public final ConstraintLayout searchInputRoot;

  @NonNull
  public final FrameLayout wordRecordAction;

  @NonNull
  public final FrameLayout wordSearchAction;

  @NonNull
  public final EditText wordSearchEt;

  private SuLayoutWordSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearIv, @NonNull FrameLayout clearWordAction,
      @NonNull MaterialCheckBox languageCheckBtn, @NonNull ConstraintLayout languageRoot,
      @NonNull ImageView recordIv, @NonNull ConstraintLayout searchInputRoot,
      @NonNull FrameLayout wordRecordAction, @NonNull FrameLayout wordSearchAction,
      @NonNull EditText wordSearchEt) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.clearWordAction = clearWordAction;
    this.languageCheckBtn = languageCheckBtn;
    this.languageRoot = languageRoot;
    this.recordIv = recordIv;
    this.searchInputRoot = searchInputRoot;
    this.wordRecordAction = wordRecordAction;
    this.wordSearchAction = wordSearchAction;
    this.wordSearchEt = wordSearchEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutWordSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutWordSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.su_layout_word_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutWordSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id names the missing view. For example,
      // if the layout lacks recordIv, the checks for clearIv through languageRoot pass, id becomes
      // R.id.recordIv, and the null result breaks out. The message then reads "Missing required
      // view with ID: " followed by that id's resource name in package:type/entry form.
      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.clearWordAction;
      FrameLayout clearWordAction = ViewBindings.findChildViewById(rootView, id);
      if (clearWordAction == null) {
        break missingId;
      }

      id = R.id.languageCheckBtn;
      MaterialCheckBox languageCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageCheckBtn == null) {
        break missingId;
      }

      id = R.id.languageRoot;
      ConstraintLayout languageRoot = ViewBindings.findChildViewById(rootView, id);
      if (languageRoot == null) {
        break missingId;
      }

      id = R.id.recordIv;
      ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIv == null) {
        break missingId;
      }

      // Needs no id check because it is the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the first five lookups have succeeded.
      ConstraintLayout searchInputRoot = (ConstraintLayout) rootView;

      id = R.id.wordRecordAction;
      FrameLayout wordRecordAction = ViewBindings.findChildViewById(rootView, id);
      if (wordRecordAction == null) {
        break missingId;
      }

      id = R.id.wordSearchAction;
      FrameLayout wordSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchAction == null) {
        break missingId;
      }

      id = R.id.wordSearchEt;
      EditText wordSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchEt == null) {
        break missingId;
      }

      return new SuLayoutWordSearchBarBinding((ConstraintLayout) rootView, clearIv, clearWordAction,
          languageCheckBtn, languageRoot, recordIv, searchInputRoot, wordRecordAction,
          wordSearchAction, wordSearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
