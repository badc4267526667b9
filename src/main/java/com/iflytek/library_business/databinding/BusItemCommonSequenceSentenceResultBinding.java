/*
 * Binds the bus_item_common_sequence_sentence_result layout, a LinearLayout root holding nine
 * TextViews and one nested translation block. bind walks these ten ids in a fixed order and stops
 * at the first that is missing. translationRoot2 is converted into a
 * BusLayoutCommonTranslationBinding partway through that walk, before tvContent, tvContentTrans
 * and tvIndex are checked. inflate builds the layout and then delegates to bind, so both entry
 * points share the same checks.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonSequenceSentenceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fbItemCorrectAnswerTv;

  @NonNull
  public final TextView fbItemCorrectTv;

  @NonNull
  public final TextView fbItemQuestion;

  @NonNull
  public final TextView fbItemUserAnswerInfoTv;

  @NonNull
  public final TextView fbItemUserAnswerTv;

  @NonNull
  public final TextView titleContentTv;

  /**
   * Nested binding rather than a raw view, giving access to the translation block's own children
   * through one field.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvIndex;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that every
   * argument was found and is non-null.
   */
  private BusItemCommonSequenceSentenceResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fbItemCorrectAnswerTv, @NonNull TextView fbItemCorrectTv,
      @NonNull TextView fbItemQuestion, @NonNull TextView fbItemUserAnswerInfoTv,
      @NonNull TextView fbItemUserAnswerTv, @NonNull TextView titleContentTv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2, @NonNull TextView tvContent,
      @NonNull TextView tvContentTrans, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.fbItemCorrectAnswerTv = fbItemCorrectAnswerTv;
    this.fbItemCorrectTv = fbItemCorrectTv;
    this.fbItemQuestion = fbItemQuestion;
    this.fbItemUserAnswerInfoTv = fbItemUserAnswerInfoTv;
    this.fbItemUserAnswerTv = fbItemUserAnswerTv;
    this.titleContentTv = titleContentTv;
    this.translationRoot2 = translationRoot2;
    this.tvContent = tvContent;
    this.tvContentTrans = tvContentTrans;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonSequenceSentenceResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from its XML attributes, so the
    // code that adds it to a container must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonSequenceSentenceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can create layout parameters; attachment happens in the
    // explicit addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.bus_item_common_sequence_sentence_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonSequenceSentenceResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups follow field order, so the error always names the first missing id. For example,
      // if fb_item_question and tvIndex are both absent, the message names fb_item_question and
      // the later ids are never checked.
      id = R.id.fb_item_correct_answer_tv;
      TextView fbItemCorrectAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (fbItemCorrectAnswerTv == null) {
        break missingId;
      }

      id = R.id.fb_item_correct_tv;
      TextView fbItemCorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (fbItemCorrectTv == null) {
        break missingId;
      }

      id = R.id.fb_item_question;
      TextView fbItemQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fbItemQuestion == null) {
        break missingId;
      }

      id = R.id.fb_item_user_answer_info_tv;
      TextView fbItemUserAnswerInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (fbItemUserAnswerInfoTv == null) {
        break missingId;
      }

      id = R.id.fb_item_user_answer_tv;
      TextView fbItemUserAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (fbItemUserAnswerTv == null) {
        break missingId;
      }

      id = R.id.title_content_tv;
      TextView titleContentTv = ViewBindings.findChildViewById(rootView, id);
      if (titleContentTv == null) {
        break missingId;
      }

      // The nested block is located as a plain View, because only its subtree is passed on to the
      // nested binding.
      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // This call runs before the last three text views are looked up, so its work happens even
      // when one of those later lookups then fails.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTrans;
      TextView tvContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrans == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type that getRoot returns.
      return new BusItemCommonSequenceSentenceResultBinding((LinearLayout) rootView,
          fbItemCorrectAnswerTv, fbItemCorrectTv, fbItemQuestion, fbItemUserAnswerInfoTv,
          fbItemUserAnswerTv, titleContentTv, binding_translationRoot2, tvContent, tvContentTrans,
          tvIndex);
    }
    // id still holds the value from the failed step, so the resource name identifies exactly which
    // child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
