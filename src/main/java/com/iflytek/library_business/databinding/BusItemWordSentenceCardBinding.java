/*
 * Binds the word-and-sentence card layout, a FrameLayout root whose children include a
 * ConstraintLayout content area, several text views, an image and three included layouts. inflate
 * builds the tree from bus_item_word_sentence_card and passes it to bind, which looks up ten
 * children by ID. The three included views (busLowScoreTip, busScoreView, tv_description) are each
 * passed to their own binding class's bind. They are stored as those nested bindings rather than
 * raw views. Lookups stop at the first missing ID with a NullPointerException naming it.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * 单词&句子Item布局
 */
public final class BusItemWordSentenceCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView busCerfj;

  @NonNull
  public final TextView busContentTv;

  @NonNull
  public final TextView busExplanationTv;

  /**
   * Stored as a nested binding rather than a View, so the included layout's own children are
   * reached through it.
   */
  @NonNull
  public final BusLayoutCardLowScoreTipBinding busLowScoreTip;

  @NonNull
  public final TextView busPageTitle;

  @NonNull
  public final TextView busPhoneticTv;

  @NonNull
  public final BusLayoutCardScoreBinding busScoreView;

  /**
   * A child found by ID, distinct from rootView, because findChildViewById searches only the
   * root's descendants.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ImageView itemPicture;

  /**
   * Also a nested binding, wrapping the included layout found under R.id.tv_description.
   */
  @NonNull
  public final BusTextViewDescriptionBinding tvDescription;

  private BusItemWordSentenceCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView busCerfj, @NonNull TextView busContentTv,
      @NonNull TextView busExplanationTv,
      @NonNull BusLayoutCardLowScoreTipBinding busLowScoreTip,
      @NonNull TextView busPageTitle, @NonNull TextView busPhoneticTv,
      @NonNull BusLayoutCardScoreBinding busScoreView, @NonNull ConstraintLayout contentRoot,
      @NonNull ImageView itemPicture, @NonNull BusTextViewDescriptionBinding tvDescription) {
    this.rootView = rootView;
    this.busCerfj = busCerfj;
    this.busContentTv = busContentTv;
    this.busExplanationTv = busExplanationTv;
    this.busLowScoreTip = busLowScoreTip;
    this.busPageTitle = busPageTitle;
    this.busPhoneticTv = busPhoneticTv;
    this.busScoreView = busScoreView;
    this.contentRoot = contentRoot;
    this.itemPicture = itemPicture;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemWordSentenceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemWordSentenceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true. A null parent with
    // the flag true throws at addView.
    View root = inflater.inflate(R.layout.bus_item_word_sentence_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemWordSentenceCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID, so a break reports exactly the view that was absent. With
    // ten lookups, only the first missing one is named.
    missingId: {
      id = R.id.bus_cerfj;
      TextView busCerfj = ViewBindings.findChildViewById(rootView, id);
      if (busCerfj == null) {
        break missingId;
      }

      id = R.id.busContentTv;
      TextView busContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busContentTv == null) {
        break missingId;
      }

      id = R.id.busExplanationTv;
      TextView busExplanationTv = ViewBindings.findChildViewById(rootView, id);
      if (busExplanationTv == null) {
        break missingId;
      }

      id = R.id.busLowScoreTip;
      View busLowScoreTip = ViewBindings.findChildViewById(rootView, id);
      if (busLowScoreTip == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so an exception from it leaves
      // bus_page_title onward unchecked.
      BusLayoutCardLowScoreTipBinding binding_busLowScoreTip = BusLayoutCardLowScoreTipBinding.bind(busLowScoreTip);

      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      id = R.id.busPhoneticTv;
      TextView busPhoneticTv = ViewBindings.findChildViewById(rootView, id);
      if (busPhoneticTv == null) {
        break missingId;
      }

      id = R.id.busScoreView;
      View busScoreView = ViewBindings.findChildViewById(rootView, id);
      if (busScoreView == null) {
        break missingId;
      }
      // Same pattern for the score layout: the raw view is wrapped before contentRoot and the rest
      // are looked up.
      BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.itemPicture;
      ImageView itemPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemPicture == null) {
        break missingId;
      }

      id = R.id.tv_description;
      View tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      // This is the last nested wrap. After it all ten values are ready, and the constructor gets
      // the nested bindings, not the raw views.
      BusTextViewDescriptionBinding binding_tvDescription = BusTextViewDescriptionBinding.bind(tvDescription);

      // The root is cast to FrameLayout, and a root of another type throws ClassCastException.
      return new BusItemWordSentenceCardBinding((FrameLayout) rootView, busCerfj, busContentTv,
          busExplanationTv, binding_busLowScoreTip, busPageTitle, busPhoneticTv, binding_busScoreView,
          contentRoot, itemPicture, binding_tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
