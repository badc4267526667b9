/*
 * Binds the children of the bus_activity_feedback layout, whose root is a NestedScrollView, to
 * typed public fields so callers reach each view without searching for it by id. Either inflate
 * overload builds the view tree and hands it to bind. A caller that already holds an inflated tree
 * can call bind directly. bind looks up twelve children in a fixed order and builds the binding
 * only when every one is found. The first lookup that returns null ends binding with an exception
 * naming that id, so a layout that drops or renames one of these ids fails here rather than at
 * first use of the field.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusActivityFeedbackBinding implements ViewBinding {
  /**
   * The view given to bind, cast to NestedScrollView and returned by getRoot; every public field
   * below was found somewhere beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText feedbackET;

  @NonNull
  public final TextView feedbackLimitTv;

  @NonNull
  public final TextView feedbackMailPrompt;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView incTv;

  @NonNull
  public final EditText mailET;

  @NonNull
  public final RelativeLayout picGalleyRoot;

  @NonNull
  public final RecyclerView picGalleyRv;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final MaterialButton sendFeedbackBtn;

  @NonNull
  public final TextView tvGroupTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private BusActivityFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText feedbackET, @NonNull TextView feedbackLimitTv,
      @NonNull TextView feedbackMailPrompt, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView incTv, @NonNull EditText mailET,
      @NonNull RelativeLayout picGalleyRoot, @NonNull RecyclerView picGalleyRv,
      @NonNull RelativeLayout rlHelp, @NonNull MaterialButton sendFeedbackBtn,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.feedbackET = feedbackET;
    this.feedbackLimitTv = feedbackLimitTv;
    this.feedbackMailPrompt = feedbackMailPrompt;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.incTv = incTv;
    this.mailET = mailET;
    this.picGalleyRoot = picGalleyRoot;
    this.picGalleyRv = picGalleyRv;
    this.rlHelp = rlHelp;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build LayoutParams for
    // the root from the parent's type, while attaching is left to the explicit addView below. When
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.bus_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static BusActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found
    // and skips the constructor call. Only passing all twelve checks reaches the return.
    missingId: {
      id = R.id.feedbackET;
      // The lookup is generic on the assigned type, so a view that exists under this id but is not
      // an EditText throws ClassCastException here rather than returning null.
      EditText feedbackET = ViewBindings.findChildViewById(rootView, id);
      if (feedbackET == null) {
        break missingId;
      }

      id = R.id.feedbackLimitTv;
      // Example: if feedbackET is found but feedbackLimitTv is not, id is R.id.feedbackLimitTv at
      // the break and the message names it; the ten lookups after it are never attempted.
      TextView feedbackLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLimitTv == null) {
        break missingId;
      }

      id = R.id.feedbackMailPrompt;
      TextView feedbackMailPrompt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMailPrompt == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.incTv;
      TextView incTv = ViewBindings.findChildViewById(rootView, id);
      if (incTv == null) {
        break missingId;
      }

      id = R.id.mailET;
      EditText mailET = ViewBindings.findChildViewById(rootView, id);
      if (mailET == null) {
        break missingId;
      }

      id = R.id.picGalleyRoot;
      RelativeLayout picGalleyRoot = ViewBindings.findChildViewById(rootView, id);
      if (picGalleyRoot == null) {
        break missingId;
      }

      id = R.id.picGalleyRv;
      RecyclerView picGalleyRv = ViewBindings.findChildViewById(rootView, id);
      if (picGalleyRv == null) {
        break missingId;
      }

      id = R.id.rlHelp;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.sendFeedbackBtn;
      MaterialButton sendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView; any other type throws ClassCastException here,
      // after all children were found.
      return new BusActivityFeedbackBinding((NestedScrollView) rootView, feedbackET,
          feedbackLimitTv, feedbackMailPrompt, guidelineEnd, guidelineStart, incTv, mailET,
          picGalleyRoot, picGalleyRv, rlHelp, sendFeedbackBtn, tvGroupTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
