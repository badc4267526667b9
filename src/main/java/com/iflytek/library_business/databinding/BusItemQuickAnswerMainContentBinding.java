/*
 * Binds the bus_item_quick_answer_main_content layout: a speaker widget, six text views, an image
 * and two included translation layouts. The inflate overloads only create the view tree and
 * delegate to bind. bind checks the ten children one after another by ID. It turns each included
 * view into a separate BusLayoutCommonTranslationBinding and passes everything to the private
 * constructor. If any lookup fails, the current ID is converted to its resource name and thrown in
 * a NullPointerException.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusItemQuickAnswerMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonResultSpeaker busResultSpeaker;

  @NonNull
  public final TextView itemQAContentTrans;

  @NonNull
  public final TextView itemQAMainContent;

  @NonNull
  public final TextView itemQAMainContentScore;

  @NonNull
  public final ImageView itemQAMainPic;

  @NonNull
  public final TextView itemQATitleIndex;

  @NonNull
  public final TextView itemTipText;

  @NonNull
  public final TextView itemTipTranslationText;

  /**
   * First of two translation bindings of the same type; this one wraps the view with ID
   * translationRoot.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  /**
   * Second, independent translation binding, wrapping the view with ID translationRoot2.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  /**
   * Reached only from bind, which supplies a found view for every parameter.
   */
  private BusItemQuickAnswerMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonResultSpeaker busResultSpeaker, @NonNull TextView itemQAContentTrans,
      @NonNull TextView itemQAMainContent, @NonNull TextView itemQAMainContentScore,
      @NonNull ImageView itemQAMainPic, @NonNull TextView itemQATitleIndex,
      @NonNull TextView itemTipText, @NonNull TextView itemTipTranslationText,
      @NonNull BusLayoutCommonTranslationBinding translationRoot,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2) {
    this.rootView = rootView;
    this.busResultSpeaker = busResultSpeaker;
    this.itemQAContentTrans = itemQAContentTrans;
    this.itemQAMainContent = itemQAMainContent;
    this.itemQAMainContentScore = itemQAMainContentScore;
    this.itemQAMainPic = itemQAMainPic;
    this.itemQATitleIndex = itemQATitleIndex;
    this.itemTipText = itemTipText;
    this.itemTipTranslationText = itemTipTranslationText;
    this.translationRoot = translationRoot;
    this.translationRoot2 = translationRoot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemQuickAnswerMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the returned root is
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemQuickAnswerMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that inflate returns the layout's root rather than parent; the explicit
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.bus_item_quick_answer_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemQuickAnswerMainContentBinding bind(@NonNull View rootView) {
    // With ten lookups in sequence, only the first one that fails is reported, even if later ones
    // would fail too.
    int id;
    missingId: {
      id = R.id.busResultSpeaker;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view has
      // the ID.
      CommonResultSpeaker busResultSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (busResultSpeaker == null) {
        break missingId;
      }

      id = R.id.itemQAContentTrans;
      TextView itemQAContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (itemQAContentTrans == null) {
        break missingId;
      }

      id = R.id.itemQAMainContent;
      TextView itemQAMainContent = ViewBindings.findChildViewById(rootView, id);
      if (itemQAMainContent == null) {
        break missingId;
      }

      id = R.id.itemQAMainContentScore;
      TextView itemQAMainContentScore = ViewBindings.findChildViewById(rootView, id);
      if (itemQAMainContentScore == null) {
        break missingId;
      }

      id = R.id.itemQAMainPic;
      ImageView itemQAMainPic = ViewBindings.findChildViewById(rootView, id);
      if (itemQAMainPic == null) {
        break missingId;
      }

      id = R.id.itemQATitleIndex;
      TextView itemQATitleIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemQATitleIndex == null) {
        break missingId;
      }

      id = R.id.itemTipText;
      TextView itemTipText = ViewBindings.findChildViewById(rootView, id);
      if (itemTipText == null) {
        break missingId;
      }

      id = R.id.itemTipTranslationText;
      TextView itemTipTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (itemTipTranslationText == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // Binding this included view may throw for one of its inner views before translationRoot2 is
      // even looked up.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      // The argument order must match the constructor; the two translation bindings share a type,
      // so swapping them would still compile.
      return new BusItemQuickAnswerMainContentBinding((ConstraintLayout) rootView, busResultSpeaker,
          itemQAContentTrans, itemQAMainContent, itemQAMainContentScore, itemQAMainPic,
          itemQATitleIndex, itemTipText, itemTipTranslationText, binding_translationRoot,
          binding_translationRoot2);
    }
    // Example: if itemTipText is missing, id still equals R.id.itemTipText and the message ends in
    // ":id/itemTipText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
