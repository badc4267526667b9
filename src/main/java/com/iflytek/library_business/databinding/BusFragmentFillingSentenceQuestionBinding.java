/*
 * Binds bus_fragment_filling_sentence_question: a NestedScrollView root holding an
 * AppCompatEditText, four TextViews and a nested ConstraintLayout. Both inflation paths lead to
 * bind, which resolves six ids in order. bind builds the binding only when every id is found, and
 * otherwise throws with the name of the first absent id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusFragmentFillingSentenceQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText busFSInputRoot;

  @NonNull
  public final TextView busFSQuestionText;

  @NonNull
  public final TextView busFSTitleText;

  @NonNull
  public final TextView busFSTopicTv;

  /**
   * Named busPageTitle but bound from the id bus_page_title, so renaming one does not rename the
   * other.
   */
  @NonNull
  public final TextView busPageTitle;

  /**
   * A child ConstraintLayout found by id, separate from the NestedScrollView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  private BusFragmentFillingSentenceQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText busFSInputRoot, @NonNull TextView busFSQuestionText,
      @NonNull TextView busFSTitleText, @NonNull TextView busFSTopicTv,
      @NonNull TextView busPageTitle, @NonNull ConstraintLayout containerRoot) {
    this.rootView = rootView;
    this.busFSInputRoot = busFSInputRoot;
    this.busFSQuestionText = busFSQuestionText;
    this.busFSTitleText = busFSTitleText;
    this.busFSTopicTv = busFSTopicTv;
    this.busPageTitle = busPageTitle;
    this.containerRoot = containerRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentFillingSentenceQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentFillingSentenceQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back; attaching then goes through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_filling_sentence_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentFillingSentenceQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups guard one return; a break from any of them falls through to the throw with id
    // set to that lookup's id.
    missingId: {
      id = R.id.busFSInputRoot;
      AppCompatEditText busFSInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (busFSInputRoot == null) {
        break missingId;
      }

      id = R.id.busFSQuestionText;
      TextView busFSQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (busFSQuestionText == null) {
        break missingId;
      }

      id = R.id.busFSTitleText;
      TextView busFSTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busFSTitleText == null) {
        break missingId;
      }

      id = R.id.busFSTopicTv;
      TextView busFSTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (busFSTopicTv == null) {
        break missingId;
      }

      // The only id here in snake case; a missing title therefore produces a message ending in
      // id/bus_page_title, not busPageTitle.
      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      id = R.id.containerRoot;
      ConstraintLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      // All six children are known to be non-null here; the root cast requires a NestedScrollView
      // at the top of the layout.
      return new BusFragmentFillingSentenceQuestionBinding((NestedScrollView) rootView,
          busFSInputRoot, busFSQuestionText, busFSTitleText, busFSTopicTv, busPageTitle,
          containerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
