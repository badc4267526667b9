/*
 * Wraps the su_fragment_display_word_explanation layout, whose root is a NestedScrollView, in an
 * object with one public final field per required view. These are two plain Views, two
 * RecyclerViews, a tag text view and a PickWordTextView. Either inflate overload ends in bind.
 * bind searches the root for each id and returns a complete binding or throws, naming the first id
 * it did not find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.wordpicker.PickWordTextView;

public final class SuFragmentDisplayWordExplanationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dashLine;

  @NonNull
  public final View leftMark;

  @NonNull
  public final RecyclerView wordExampleRv;

  @NonNull
  public final TextView wordExampleTagTv;

  @NonNull
  public final RecyclerView wordExplanationRv;

  @NonNull
  public final PickWordTextView wordFormTv;

  /**
   * Private, so the only source of instances is bind, after every lookup has succeeded.
   */
  private SuFragmentDisplayWordExplanationBinding(@NonNull NestedScrollView rootView,
      @NonNull View dashLine, @NonNull View leftMark, @NonNull RecyclerView wordExampleRv,
      @NonNull TextView wordExampleTagTv, @NonNull RecyclerView wordExplanationRv,
      @NonNull PickWordTextView wordFormTv) {
    this.rootView = rootView;
    this.dashLine = dashLine;
    this.leftMark = leftMark;
    this.wordExampleRv = wordExampleRv;
    this.wordExampleTagTv = wordExampleTagTv;
    this.wordExplanationRv = wordExplanationRv;
    this.wordFormTv = wordFormTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentDisplayWordExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentDisplayWordExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, and the view is attached by the addView below
    // instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.su_fragment_display_word_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentDisplayWordExplanationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // dashLine and leftMark are checked first. If leftMark is missing, id is R.id.leftMark at the
    // break, and none of the four later views are searched.
    missingId: {
      id = R.id.dashLine;
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.leftMark;
      View leftMark = ViewBindings.findChildViewById(rootView, id);
      if (leftMark == null) {
        break missingId;
      }

      id = R.id.wordExampleRv;
      RecyclerView wordExampleRv = ViewBindings.findChildViewById(rootView, id);
      if (wordExampleRv == null) {
        break missingId;
      }

      id = R.id.wordExampleTagTv;
      TextView wordExampleTagTv = ViewBindings.findChildViewById(rootView, id);
      if (wordExampleTagTv == null) {
        break missingId;
      }

      id = R.id.wordExplanationRv;
      RecyclerView wordExplanationRv = ViewBindings.findChildViewById(rootView, id);
      if (wordExplanationRv == null) {
        break missingId;
      }

      id = R.id.wordFormTv;
      PickWordTextView wordFormTv = ViewBindings.findChildViewById(rootView, id);
      if (wordFormTv == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type throws ClassCastException at this
      // cast.
      return new SuFragmentDisplayWordExplanationBinding((NestedScrollView) rootView, dashLine,
          leftMark, wordExampleRv, wordExampleTagTv, wordExplanationRv, wordFormTv);
    }
    // Turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
