/*
 * Wraps bus_layout_right_answer_banner, a ConstraintLayout root holding three constraint Group
 * views and six text views. bind resolves all nine children by id in declaration order, and the
 * first missing one aborts construction with a NullPointerException that names it. inflate only
 * adds the inflater step in front of bind, optionally attaching the root to a parent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutRightAnswerBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so this field and
   * the other two Group fields can hide several views at once.
   */
  @NonNull
  public final Group correctGroup;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final Group explanationGroup;

  @NonNull
  public final TextView explanationTitle;

  @NonNull
  public final TextView explanationTv;

  @NonNull
  public final TextView solutionText;

  @NonNull
  public final Group userAnswerGroup;

  @NonNull
  public final TextView userAnswerTitle;

  @NonNull
  public final TextView userAnswerTv;

  private BusLayoutRightAnswerBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group correctGroup, @NonNull TextView correctText, @NonNull Group explanationGroup,
      @NonNull TextView explanationTitle, @NonNull TextView explanationTv,
      @NonNull TextView solutionText, @NonNull Group userAnswerGroup,
      @NonNull TextView userAnswerTitle, @NonNull TextView userAnswerTv) {
    this.rootView = rootView;
    this.correctGroup = correctGroup;
    this.correctText = correctText;
    this.explanationGroup = explanationGroup;
    this.explanationTitle = explanationTitle;
    this.explanationTv = explanationTv;
    this.solutionText = solutionText;
    this.userAnswerGroup = userAnswerGroup;
    this.userAnswerTitle = userAnswerTitle;
    this.userAnswerTv = userAnswerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutRightAnswerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutRightAnswerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done by addView only when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_right_answer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutRightAnswerBannerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception after the labeled block can report which id
    // failed.
    int id;
    // Breaking out of this block skips construction entirely, so all nine fields are non-null
    // whenever the constructor is reached.
    missingId: {
      id = R.id.correctGroup;
      Group correctGroup = ViewBindings.findChildViewById(rootView, id);
      if (correctGroup == null) {
        break missingId;
      }

      id = R.id.correctText;
      TextView correctText = ViewBindings.findChildViewById(rootView, id);
      if (correctText == null) {
        break missingId;
      }

      id = R.id.explanationGroup;
      Group explanationGroup = ViewBindings.findChildViewById(rootView, id);
      if (explanationGroup == null) {
        break missingId;
      }

      id = R.id.explanationTitle;
      TextView explanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (explanationTitle == null) {
        break missingId;
      }

      id = R.id.explanationTv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.solutionText;
      TextView solutionText = ViewBindings.findChildViewById(rootView, id);
      if (solutionText == null) {
        break missingId;
      }

      id = R.id.userAnswerGroup;
      Group userAnswerGroup = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerGroup == null) {
        break missingId;
      }

      id = R.id.userAnswerTitle;
      TextView userAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerTitle == null) {
        break missingId;
      }

      id = R.id.userAnswerTv;
      TextView userAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerTv == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list, since several adjacent
      // parameters share a type and a swap would still compile.
      return new BusLayoutRightAnswerBannerBinding((ConstraintLayout) rootView, correctGroup,
          correctText, explanationGroup, explanationTitle, explanationTv, solutionText,
          userAnswerGroup, userAnswerTitle, userAnswerTv);
    }
    // For example, if correctGroup is present but correctText is not, id is R.id.correctText here
    // and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
