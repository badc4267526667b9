/*
 * Binds the fourteen children of the bus_activity_feedback_v2 layout, rooted in a
 * NestedScrollView, to typed fields. Among them are a FlexboxLayout, a FeedbackRadioGroup and two
 * RecyclerView-related views. inflate builds the tree and passes it to bind, which looks up every
 * child in a fixed order. The binding is constructed only when none is missing. The first lookup
 * that returns null stops binding with an exception naming that id, and the later lookups are
 * never attempted.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.feedback.widget.FeedbackRadioGroup;

public final class BusActivityFeedbackV2Binding implements ViewBinding {
  /**
   * Root returned by getRoot, cast from the view passed to bind; all fourteen public fields were
   * found beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView contentClaim;

  @NonNull
  public final EditText feedbackET;

  @NonNull
  public final TextView feedbackLimitTv;

  /**
   * FlexboxLayout comes from the Google flexbox library; bind only checks that a view of this type
   * exists under R.id.flexBox.
   */
  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final LinearLayout hoodbagContainer;

  /**
   * hoodbagGroup and hoodbagContainer are each found directly beneath the root by id; bind does
   * not check that one sits inside the other.
   */
  @NonNull
  public final FeedbackRadioGroup hoodbagGroup;

  @NonNull
  public final TextView hoodbagTitle;

  @NonNull
  public final TextView linkUrlTv;

  @NonNull
  public final LinearLayout nextQuestion;

  @NonNull
  public final TextView opLinkTitle;

  @NonNull
  public final RelativeLayout picGalleyRoot;

  @NonNull
  public final RecyclerView picGalleyRv;

  @NonNull
  public final TextView qaTitle;

  @NonNull
  public final MaterialButton sendFeedbackBtn;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private BusActivityFeedbackV2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView contentClaim, @NonNull EditText feedbackET,
      @NonNull TextView feedbackLimitTv, @NonNull FlexboxLayout flexBox,
      @NonNull LinearLayout hoodbagContainer, @NonNull FeedbackRadioGroup hoodbagGroup,
      @NonNull TextView hoodbagTitle, @NonNull TextView linkUrlTv,
      @NonNull LinearLayout nextQuestion, @NonNull TextView opLinkTitle,
      @NonNull RelativeLayout picGalleyRoot, @NonNull RecyclerView picGalleyRv,
      @NonNull TextView qaTitle, @NonNull MaterialButton sendFeedbackBtn) {
    this.rootView = rootView;
    this.contentClaim = contentClaim;
    this.feedbackET = feedbackET;
    this.feedbackLimitTv = feedbackLimitTv;
    this.flexBox = flexBox;
    this.hoodbagContainer = hoodbagContainer;
    this.hoodbagGroup = hoodbagGroup;
    this.hoodbagTitle = hoodbagTitle;
    this.linkUrlTv = linkUrlTv;
    this.nextQuestion = nextQuestion;
    this.opLinkTitle = opLinkTitle;
    this.picGalleyRoot = picGalleyRoot;
    this.picGalleyRv = picGalleyRv;
    this.qaTitle = qaTitle;
    this.sendFeedbackBtn = sendFeedbackBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityFeedbackV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityFeedbackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_activity_feedback_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static BusActivityFeedbackV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, skipping the
    // constructor; only passing all fourteen checks reaches the return.
    missingId: {
      // Example: if contentClaim is present but flexBox is missing, id is R.id.flexBox at the
      // break, the message names flexBox, and the ten lookups after it never run.
      id = R.id.contentClaim;
      TextView contentClaim = ViewBindings.findChildViewById(rootView, id);
      if (contentClaim == null) {
        break missingId;
      }

      id = R.id.feedbackET;
      EditText feedbackET = ViewBindings.findChildViewById(rootView, id);
      if (feedbackET == null) {
        break missingId;
      }

      id = R.id.feedbackLimitTv;
      TextView feedbackLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLimitTv == null) {
        break missingId;
      }

      id = R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.hoodbagContainer;
      LinearLayout hoodbagContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoodbagContainer == null) {
        break missingId;
      }

      id = R.id.hoodbagGroup;
      // The lookup is generic on the assigned type, so a view under this id that is not a
      // FeedbackRadioGroup throws ClassCastException at this assignment rather than returning
      // null.
      FeedbackRadioGroup hoodbagGroup = ViewBindings.findChildViewById(rootView, id);
      if (hoodbagGroup == null) {
        break missingId;
      }

      id = R.id.hoodbagTitle;
      TextView hoodbagTitle = ViewBindings.findChildViewById(rootView, id);
      if (hoodbagTitle == null) {
        break missingId;
      }

      id = R.id.linkUrlTv;
      TextView linkUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (linkUrlTv == null) {
        break missingId;
      }

      id = R.id.nextQuestion;
      LinearLayout nextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestion == null) {
        break missingId;
      }

      id = R.id.opLinkTitle;
      TextView opLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (opLinkTitle == null) {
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

      id = R.id.qaTitle;
      TextView qaTitle = ViewBindings.findChildViewById(rootView, id);
      if (qaTitle == null) {
        break missingId;
      }

      id = R.id.sendFeedbackBtn;
      MaterialButton sendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws ClassCastException after
      // every child was found.
      return new BusActivityFeedbackV2Binding((NestedScrollView) rootView, contentClaim, feedbackET,
          feedbackLimitTv, flexBox, hoodbagContainer, hoodbagGroup, hoodbagTitle, linkUrlTv,
          nextQuestion, opLinkTitle, picGalleyRoot, picGalleyRv, qaTitle, sendFeedbackBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
