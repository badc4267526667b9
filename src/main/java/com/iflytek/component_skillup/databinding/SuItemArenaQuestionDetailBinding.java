/*
 * Inflates su_item_arena_question_detail and binds its ConstraintLayout root with title and
 * content text views and a plain dot view. Both inflate overloads route through bind, which checks
 * contentTv, purpleDot and titleTv in that order. It keeps the id of the child being looked up so
 * a missing one can be named in the thrown exception, and it constructs the binding only after
 * every check passes.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemArenaQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Not looked up by id: it is the root itself, cast in bind.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View purpleDot;

  @NonNull
  public final TextView titleTv;

  private SuItemArenaQuestionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull ConstraintLayout dialogRoot,
      @NonNull View purpleDot, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dialogRoot = dialogRoot;
    this.purpleDot = purpleDot;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemArenaQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemArenaQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only lends layout params; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.su_item_arena_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemArenaQuestionDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.purpleDot;
      View purpleDot = ViewBindings.findChildViewById(rootView, id);
      if (purpleDot == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SuItemArenaQuestionDetailBinding((ConstraintLayout) rootView, contentTv,
          dialogRoot, purpleDot, titleTv);
    }
    // If contentTv and purpleDot exist but titleTv does not, id is R.id.titleTv at the break and
    // the message names that resource; the label and this local share a name, which is legal
    // because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
