/*
 * Binds bus_item_common_cloze_test_result_question, a LinearLayout with an item number, a title, a
 * question text, a translated content text and a nested translation layout. bind finds these five
 * children in field order and turns the translationRoot2 view into a
 * BusLayoutCommonTranslationBinding as soon as it is found. The binding is built only when all are
 * present; otherwise a NullPointerException names the first missing id.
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

public final class BusItemCommonClozeTestResultQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNumTv;

  @NonNull
  public final TextView title;

  /**
   * Nested binding for the view with id translationRoot2, created by
   * BusLayoutCommonTranslationBinding.bind, so that layout's views are reached through this field
   * rather than directly.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvQuestion;

  private BusItemCommonClozeTestResultQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemNumTv, @NonNull TextView title,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2,
      @NonNull TextView tvContentTrans, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.itemNumTv = itemNumTv;
    this.title = title;
    this.translationRoot2 = translationRoot2;
    this.tvContentTrans = tvContentTrans;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonClozeTestResultQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonClozeTestResultQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_common_cloze_test_result_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonClozeTestResultQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is not found.
    int id;
    missingId: {
      // The resource id is item_num_tv while the field is itemNumTv, so searching the layout for
      // the field name will not find the view.
      id = R.id.item_num_tv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // Wrapped right after its lookup, before tvContentTrans and tvQuestion are checked.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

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

      return new BusItemCommonClozeTestResultQuestionBinding((LinearLayout) rootView, itemNumTv,
          title, binding_translationRoot2, tvContentTrans, tvQuestion);
    }
    // Example: if item_num_tv and title are found but translationRoot2 is missing, id is
    // R.id.translationRoot2 here, and neither the nested bind nor the last two lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
