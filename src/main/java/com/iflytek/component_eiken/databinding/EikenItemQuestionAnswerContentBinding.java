/*
 * Gives typed, non-null access to the views of the eiken_item_question_answer_content layout so
 * callers avoid repeated id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves thirteen views by id in a fixed order, wraps the translationRoot view in its
 * own BusLayoutCommonTranslationBinding and then calls the private constructor. The lookups happen
 * once, and afterwards the public final fields just hold the found views. If any required view is
 * absent, bind throws instead of returning a partly filled object, so every field of a returned
 * instance is set.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class EikenItemQuestionAnswerContentBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot; bind fills it by casting the given
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busQaResultItemDescTitle;

  @NonNull
  public final TextView busQaResultItemQuestionScore;

  @NonNull
  public final TextView busQaResultItemQuestionTitle;

  @NonNull
  public final TextView busQaResultQItemEnglishContent;

  @NonNull
  public final TextView busQaResultQTranslationText;

  @NonNull
  public final ImageView busWSPlayIv;

  @NonNull
  public final ImageView busWSRecordPlayIv;

  @NonNull
  public final TextView commonItemTitle;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final LinearLayout sampleAnswerRoot;

  @NonNull
  public final RecyclerView sampleAnswerRv;

  /**
   * Unlike the other fields this is a binding, not a view: it wraps the view found under
   * R.id.translationRoot, and that view's own children are reached through its fields.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  @NonNull
  public final TextView tvExplanation;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private EikenItemQuestionAnswerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busQaResultItemDescTitle, @NonNull TextView busQaResultItemQuestionScore,
      @NonNull TextView busQaResultItemQuestionTitle,
      @NonNull TextView busQaResultQItemEnglishContent,
      @NonNull TextView busQaResultQTranslationText, @NonNull ImageView busWSPlayIv,
      @NonNull ImageView busWSRecordPlayIv, @NonNull TextView commonItemTitle,
      @NonNull ImageView pictureIv, @NonNull LinearLayout sampleAnswerRoot,
      @NonNull RecyclerView sampleAnswerRv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot, @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.busQaResultItemDescTitle = busQaResultItemDescTitle;
    this.busQaResultItemQuestionScore = busQaResultItemQuestionScore;
    this.busQaResultItemQuestionTitle = busQaResultItemQuestionTitle;
    this.busQaResultQItemEnglishContent = busQaResultQItemEnglishContent;
    this.busQaResultQTranslationText = busQaResultQTranslationText;
    this.busWSPlayIv = busWSPlayIv;
    this.busWSRecordPlayIv = busWSRecordPlayIv;
    this.commonItemTitle = commonItemTitle;
    this.pictureIv = pictureIv;
    this.sampleAnswerRoot = sampleAnswerRoot;
    this.sampleAnswerRv = sampleAnswerRv;
    this.translationRoot = translationRoot;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes are not turned into layout params, and the root
   * is left detached for the caller to place.
   */
  @NonNull
  public static EikenItemQuestionAnswerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemQuestionAnswerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become real layout params, and false makes
    // inflate return the layout root itself rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.eiken_item_question_answer_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds an existing tree, such as a reused list item view. rootView must be this layout's
   * ConstraintLayout root because it is cast on success, and findChildViewById searches the
   * descendants of rootView, not rootView itself.
   */
  @NonNull
  public static EikenItemQuestionAnswerContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Ids are checked in this order, so a layout missing both pictureIv and tvExplanation
      // reports pictureIv, the earlier one.
      id = R.id.busQaResultItemDescTitle;
      TextView busQaResultItemDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemDescTitle == null) {
        break missingId;
      }

      id = R.id.busQaResultItemQuestionScore;
      TextView busQaResultItemQuestionScore = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemQuestionScore == null) {
        break missingId;
      }

      id = R.id.busQaResultItemQuestionTitle;
      TextView busQaResultItemQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultItemQuestionTitle == null) {
        break missingId;
      }

      id = R.id.busQaResultQItemEnglishContent;
      TextView busQaResultQItemEnglishContent = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultQItemEnglishContent == null) {
        break missingId;
      }

      id = R.id.busQaResultQTranslationText;
      TextView busQaResultQTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultQTranslationText == null) {
        break missingId;
      }

      id = R.id.busWSPlayIv;
      ImageView busWSPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSPlayIv == null) {
        break missingId;
      }

      id = R.id.busWSRecordPlayIv;
      ImageView busWSRecordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSRecordPlayIv == null) {
        break missingId;
      }

      id = R.id.commonItemTitle;
      TextView commonItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTitle == null) {
        break missingId;
      }

      id = R.id.pictureIv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.sampleAnswerRoot;
      LinearLayout sampleAnswerRoot = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswerRoot == null) {
        break missingId;
      }

      id = R.id.sampleAnswerRv;
      RecyclerView sampleAnswerRv = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswerRv == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so its own lookups run before
      // tvExplanation is checked.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      return new EikenItemQuestionAnswerContentBinding((ConstraintLayout) rootView,
          busQaResultItemDescTitle, busQaResultItemQuestionScore, busQaResultItemQuestionTitle,
          busQaResultQItemEnglishContent, busQaResultQTranslationText, busWSPlayIv,
          busWSRecordPlayIv, commonItemTitle, pictureIv, sampleAnswerRoot, sampleAnswerRv,
          binding_translationRoot, tvExplanation);
    }
    // Reached only through a break, with id left at the first missing view; getResourceName gives
    // a package:id/entry name, ending in id/tvExplanation when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
