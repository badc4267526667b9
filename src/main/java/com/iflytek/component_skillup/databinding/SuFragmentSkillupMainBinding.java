/*
 * Connects the su_fragment_skillup_main layout's view tree to typed fields, so callers reach its
 * 26 named views without looking up ids themselves. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up each required view in one fixed order and constructs the
 * object only when all are present; otherwise it throws, naming the first absent id. Every field
 * is final, so the object always refers to the tree it was bound to and never searches it again.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.HomeCenterCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic holders can call getRoot; instances come only from bind,
 * because the constructor is private.
 */
public final class SuFragmentSkillupMainBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot with the narrower
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final MaterialCardView cardRoot;

  /**
   * Typed as a widget from this module, so the layout must place that class or a subclass under
   * this id or bind fails with a ClassCastException.
   */
  @NonNull
  public final HomeCenterCardView centerCard;

  @NonNull
  public final ImageView collectionIv;

  @NonNull
  public final ConstraintLayout cusToolBar;

  @NonNull
  public final ImageView dictionaryIv;

  @NonNull
  public final TextView dictionaryTv;

  @NonNull
  public final ImageView drawTipIv;

  @NonNull
  public final FrameLayout feedbackRoot;

  @NonNull
  public final SmartRefreshLayout homeSrl;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View leftMark;

  @NonNull
  public final LinearLayout llPhonogram;

  @NonNull
  public final LinearLayout llPoorWord;

  @NonNull
  public final LinearLayout llWordSearch;

  @NonNull
  public final ConstraintLayout llWordStudy;

  @NonNull
  public final FrameLayout msgRoot;

  @NonNull
  public final ImageView openDrawIv;

  @NonNull
  public final ImageView phoneticIv;

  @NonNull
  public final TextView phoneticTv;

  @NonNull
  public final RecyclerView qTypeRv;

  @NonNull
  public final FrameLayout scanRoot;

  @NonNull
  public final ConstraintLayout topRoot;

  @NonNull
  public final ImageView wordStudyIv;

  /**
   * Also plain View, so any view class at this id satisfies bind.
   */
  @NonNull
  public final View wordStudyTipView;

  @NonNull
  public final TextView wordStudyTv;

  /**
   * Stores views that bind has already found and checked; nothing is validated here, so each
   * argument must be non-null as bind ensures.
   */
  private SuFragmentSkillupMainBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout bottomRoot, @NonNull MaterialCardView cardRoot,
      @NonNull HomeCenterCardView centerCard, @NonNull ImageView collectionIv,
      @NonNull ConstraintLayout cusToolBar, @NonNull ImageView dictionaryIv,
      @NonNull TextView dictionaryTv, @NonNull ImageView drawTipIv,
      @NonNull FrameLayout feedbackRoot, @NonNull SmartRefreshLayout homeSrl,
      @NonNull View leftMark, @NonNull LinearLayout llPhonogram, @NonNull LinearLayout llPoorWord,
      @NonNull LinearLayout llWordSearch, @NonNull ConstraintLayout llWordStudy,
      @NonNull FrameLayout msgRoot, @NonNull ImageView openDrawIv, @NonNull ImageView phoneticIv,
      @NonNull TextView phoneticTv, @NonNull RecyclerView qTypeRv, @NonNull FrameLayout scanRoot,
      @NonNull ConstraintLayout topRoot, @NonNull ImageView wordStudyIv,
      @NonNull View wordStudyTipView, @NonNull TextView wordStudyTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomRoot = bottomRoot;
    this.cardRoot = cardRoot;
    this.centerCard = centerCard;
    this.collectionIv = collectionIv;
    this.cusToolBar = cusToolBar;
    this.dictionaryIv = dictionaryIv;
    this.dictionaryTv = dictionaryTv;
    this.drawTipIv = drawTipIv;
    this.feedbackRoot = feedbackRoot;
    this.homeSrl = homeSrl;
    this.leftMark = leftMark;
    this.llPhonogram = llPhonogram;
    this.llPoorWord = llPoorWord;
    this.llWordSearch = llWordSearch;
    this.llWordStudy = llWordStudy;
    this.msgRoot = msgRoot;
    this.openDrawIv = openDrawIv;
    this.phoneticIv = phoneticIv;
    this.phoneticTv = phoneticTv;
    this.qTypeRv = qTypeRv;
    this.scanRoot = scanRoot;
    this.topRoot = topRoot;
    this.wordStudyIv = wordStudyIv;
    this.wordStudyTipView = wordStudyTipView;
    this.wordStudyTv = wordStudyTv;
  }

  /**
   * Returns the view bind received; with either inflate overload this is the layout's own top
   * element, never the parent container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the caller
   * adds the view to a container.
   */
  @NonNull
  public static SuFragmentSkillupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentSkillupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout's own root instead of the parent; parent is still
    // supplied so the root gets LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.su_fragment_skillup_main, parent, false);
    // Attaching happens by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if a required view is absent, so a layout change that drops one of these ids
    // fails at inflation rather than at a later field access.
    return bind(root);
  }

  /**
   * Works on any root, inflated here or already in a hierarchy; the root must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static SuFragmentSkillupMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed; only the return inside the block skips the error path below.
    missingId: {
      id = R.id.banner;
      // Assigning the result to a concrete type casts the found view, so a view of a different
      // class at this id throws ClassCastException instead of yielding null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent: if banner is found but
      // both bottomRoot and cardRoot are missing, the block exits here and the message names
      // bottomRoot only.
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      MaterialCardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.centerCard;
      HomeCenterCardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = R.id.collectionIv;
      ImageView collectionIv = ViewBindings.findChildViewById(rootView, id);
      if (collectionIv == null) {
        break missingId;
      }

      id = R.id.cusToolBar;
      ConstraintLayout cusToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cusToolBar == null) {
        break missingId;
      }

      id = R.id.dictionaryIv;
      ImageView dictionaryIv = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryIv == null) {
        break missingId;
      }

      id = R.id.dictionaryTv;
      TextView dictionaryTv = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryTv == null) {
        break missingId;
      }

      id = R.id.drawTipIv;
      ImageView drawTipIv = ViewBindings.findChildViewById(rootView, id);
      if (drawTipIv == null) {
        break missingId;
      }

      id = R.id.feedbackRoot;
      FrameLayout feedbackRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRoot == null) {
        break missingId;
      }

      // The refresh layout is looked up like any other child; a layout that omits it stops bind
      // even when all earlier views were found.
      id = R.id.homeSrl;
      SmartRefreshLayout homeSrl = ViewBindings.findChildViewById(rootView, id);
      if (homeSrl == null) {
        break missingId;
      }

      id = R.id.leftMark;
      View leftMark = ViewBindings.findChildViewById(rootView, id);
      if (leftMark == null) {
        break missingId;
      }

      id = R.id.ll_phonogram;
      LinearLayout llPhonogram = ViewBindings.findChildViewById(rootView, id);
      if (llPhonogram == null) {
        break missingId;
      }

      id = R.id.ll_poor_word;
      LinearLayout llPoorWord = ViewBindings.findChildViewById(rootView, id);
      if (llPoorWord == null) {
        break missingId;
      }

      id = R.id.ll_word_search;
      LinearLayout llWordSearch = ViewBindings.findChildViewById(rootView, id);
      if (llWordSearch == null) {
        break missingId;
      }

      id = R.id.ll_word_study;
      ConstraintLayout llWordStudy = ViewBindings.findChildViewById(rootView, id);
      if (llWordStudy == null) {
        break missingId;
      }

      id = R.id.msgRoot;
      FrameLayout msgRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgRoot == null) {
        break missingId;
      }

      id = R.id.openDrawIv;
      ImageView openDrawIv = ViewBindings.findChildViewById(rootView, id);
      if (openDrawIv == null) {
        break missingId;
      }

      id = R.id.phoneticIv;
      ImageView phoneticIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneticIv == null) {
        break missingId;
      }

      id = R.id.phoneticTv;
      TextView phoneticTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneticTv == null) {
        break missingId;
      }

      // This list view is only located and stored; its adapter and layout manager are not set
      // here.
      id = R.id.qTypeRv;
      RecyclerView qTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (qTypeRv == null) {
        break missingId;
      }

      id = R.id.scanRoot;
      FrameLayout scanRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanRoot == null) {
        break missingId;
      }

      id = R.id.topRoot;
      ConstraintLayout topRoot = ViewBindings.findChildViewById(rootView, id);
      if (topRoot == null) {
        break missingId;
      }

      id = R.id.wordStudyIv;
      ImageView wordStudyIv = ViewBindings.findChildViewById(rootView, id);
      if (wordStudyIv == null) {
        break missingId;
      }

      id = R.id.wordStudyTipView;
      View wordStudyTipView = ViewBindings.findChildViewById(rootView, id);
      if (wordStudyTipView == null) {
        break missingId;
      }

      id = R.id.wordStudyTv;
      TextView wordStudyTv = ViewBindings.findChildViewById(rootView, id);
      if (wordStudyTv == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the root cast happens last, so a missing child
      // is reported before a wrong root type.
      return new SuFragmentSkillupMainBinding((ConstraintLayout) rootView, banner, bottomRoot,
          cardRoot, centerCard, collectionIv, cusToolBar, dictionaryIv, dictionaryTv, drawTipIv,
          feedbackRoot, homeSrl, leftMark, llPhonogram, llPoorWord, llWordSearch, llWordStudy,
          msgRoot, openDrawIv, phoneticIv, phoneticTv, qTypeRv, scanRoot, topRoot, wordStudyIv,
          wordStudyTipView, wordStudyTv);
    }
    // getResourceName returns the qualified package:type/entry form of the id left in id, which
    // tells the reader exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the non-null contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
