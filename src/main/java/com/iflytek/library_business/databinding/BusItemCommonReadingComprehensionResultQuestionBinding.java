/*
 * Gives typed access to the views of the bus_item_common_reading_comprehension_result_question
 * layout. inflate builds the tree and hands it to bind. bind looks up eight children by id in
 * field order, wraps translationRoot in a BusLayoutCommonTranslationBinding, and then calls the
 * private constructor. An instance exists only when all eight lookups succeeded; otherwise bind
 * throws NullPointerException naming the first absent id.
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

public final class BusItemCommonReadingComprehensionResultQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNumTv;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivContentTrans;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTransTv;

  /**
   * A nested binding over the translationRoot subtree rather than a View, built inside bind before
   * the last two lookups.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvQuestion;

  private BusItemCommonReadingComprehensionResultQuestionBinding(@NonNull
      ConstraintLayout rootView, @NonNull TextView itemNumTv, @NonNull ImageView ivContent,
      @NonNull ImageView ivContentTrans, @NonNull TextView title, @NonNull TextView titleTransTv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot,
      @NonNull TextView tvContentTrans, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.itemNumTv = itemNumTv;
    this.ivContent = ivContent;
    this.ivContentTrans = ivContentTrans;
    this.title = title;
    this.titleTransTv = titleTransTv;
    this.translationRoot = translationRoot;
    this.tvContentTrans = tvContentTrans;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonReadingComprehensionResultQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for its layout parameters but not attached by
   * LayoutInflater. Attaching is done by addView below, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static BusItemCommonReadingComprehensionResultQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_common_reading_comprehension_result_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failing bind can leave root already added to parent.
    return bind(root);
  }

  @NonNull
  public static BusItemCommonReadingComprehensionResultQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.itemNumTv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivContentTrans;
      ImageView ivContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivContentTrans == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTransTv;
      TextView titleTransTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTransTv == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // Nested bind runs before tvContentTrans and tvQuestion are checked, so a failure inside it
      // is reported ahead of theirs.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.tvContentTrans;
      TextView tvContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrans == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown after
      // all lookups pass.
      return new BusItemCommonReadingComprehensionResultQuestionBinding((ConstraintLayout) rootView,
          itemNumTv, ivContent, ivContentTrans, title, titleTransTv, binding_translationRoot,
          tvContentTrans, tvQuestion);
    }
    // Only the first gap is named: if both title and tvQuestion are missing, title is checked
    // first, so the message carries the full name of title alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
