/*
 * Gives typed access to the views of the bus_item_common_word_spell_result layout, whose root is a
 * LinearLayout. One of them, translationRoot2, is an included layout, exposed as its own
 * BusLayoutCommonTranslationBinding rather than as a raw view. bind looks up the image and text
 * views by id and binds the included layout as soon as it is found. It builds this binding only
 * after every view, including those the nested bind resolves, is present.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonWordSpellResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivContentPlay;

  /**
   * A nested binding rather than a view; its own fields are populated by
   * BusLayoutCommonTranslationBinding.bind when this binding is created.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvChooseText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvIndex;

  private BusItemCommonWordSpellResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecked, @NonNull ImageView ivContentPlay,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2, @NonNull TextView tvChoose,
      @NonNull TextView tvChooseText, @NonNull TextView tvContent, @NonNull TextView tvContentTrans,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivContentPlay = ivContentPlay;
    this.translationRoot2 = translationRoot2;
    this.tvChoose = tvChoose;
    this.tvChooseText = tvChooseText;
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
  public static BusItemCommonWordSpellResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonWordSpellResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the LinearLayout root; a given parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.bus_item_common_word_spell_result, parent, false);
    // parent must not be null on this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonWordSpellResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivContentPlay;
      ImageView ivContentPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivContentPlay == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      // Kept as a plain View because it is only handed to the nested binding's bind below.
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // The nested bind runs at once. If the included layout lacks one of its own views, that call
      // throws with its own message, and tvChoose and the later ids are never checked.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.tvChoose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvChooseText;
      TextView tvChooseText = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseText == null) {
        break missingId;
      }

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

      // The cast requires the bound root to be a LinearLayout; the nested binding, not the raw
      // included view, is stored.
      return new BusItemCommonWordSpellResultBinding((LinearLayout) rootView, ivChecked,
          ivContentPlay, binding_translationRoot2, tvChoose, tvChooseText, tvContent, tvContentTrans,
          tvIndex);
    }
    // Reached by a break from this method's own lookups only; failures inside the nested bind have
    // already thrown before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
