/*
 * Binds a ConstraintLayout that holds six text views, one image view, and an embedded section
 * wrapped in its own BusLayoutCommonTranslationBinding. inflate passes the new view to bind, which
 * finds each child by id in a fixed order. For translationRoot2, bind passes the found view on to
 * the nested binding's bind. The result is either a binding whose fields all refer to views inside
 * this root, or a NullPointerException naming the first id not found.
 */
package com.iflytek.component_aicourse.databinding;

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

import com.iflytek.component_aicourse.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

/**
 * A view binding class for the layout ac_item_rwl_fill_word.xml.
 */
public final class AcItemRwlFillWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acCorrectAnswerText;

  @NonNull
  public final TextView acCorrectAnswerTitle;

  @NonNull
  public final TextView acCorrectAnswerTransText;

  @NonNull
  public final TextView acResultItemIndex;

  @NonNull
  public final TextView acUserAnswerText;

  @NonNull
  public final TextView acUserAnswerTitle;

  @NonNull
  public final ImageView ivIsCorrect;

  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  private AcItemRwlFillWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acCorrectAnswerText, @NonNull TextView acCorrectAnswerTitle,
      @NonNull TextView acCorrectAnswerTransText, @NonNull TextView acResultItemIndex,
      @NonNull TextView acUserAnswerText, @NonNull TextView acUserAnswerTitle,
      @NonNull ImageView ivIsCorrect,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2) {
    this.rootView = rootView;
    this.acCorrectAnswerText = acCorrectAnswerText;
    this.acCorrectAnswerTitle = acCorrectAnswerTitle;
    this.acCorrectAnswerTransText = acCorrectAnswerTransText;
    this.acResultItemIndex = acResultItemIndex;
    this.acUserAnswerText = acUserAnswerText;
    this.acUserAnswerTitle = acUserAnswerTitle;
    this.ivIsCorrect = ivIsCorrect;
    this.translationRoot2 = translationRoot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemRwlFillWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a detached root; the caller adds getRoot to a view tree when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemRwlFillWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since inflation itself never
    // attaches.
    View root = inflater.inflate(R.layout.ac_item_rwl_fill_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemRwlFillWordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups stop at the first null. With eight required ids, a missing acResultItemIndex means
    // the last four are never searched.
    missingId: {
      id = R.id.acCorrectAnswerText;
      TextView acCorrectAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (acCorrectAnswerText == null) {
        break missingId;
      }

      id = R.id.acCorrectAnswerTitle;
      TextView acCorrectAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (acCorrectAnswerTitle == null) {
        break missingId;
      }

      id = R.id.acCorrectAnswerTransText;
      TextView acCorrectAnswerTransText = ViewBindings.findChildViewById(rootView, id);
      if (acCorrectAnswerTransText == null) {
        break missingId;
      }

      id = R.id.acResultItemIndex;
      TextView acResultItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (acResultItemIndex == null) {
        break missingId;
      }

      id = R.id.acUserAnswerText;
      TextView acUserAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (acUserAnswerText == null) {
        break missingId;
      }

      id = R.id.acUserAnswerTitle;
      TextView acUserAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (acUserAnswerTitle == null) {
        break missingId;
      }

      id = R.id.ivIsCorrect;
      ImageView ivIsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCorrect == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      // Typed only as View, because the nested binding is what works with this view's children.
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives a found
      // view. Its result, not the raw view, is what the constructor stores.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      // The cast needs a ConstraintLayout root. Any other root class throws ClassCastException
      // even after every child was found.
      return new AcItemRwlFillWordBinding((ConstraintLayout) rootView, acCorrectAnswerText,
          acCorrectAnswerTitle, acCorrectAnswerTransText, acResultItemIndex, acUserAnswerText,
          acUserAnswerTitle, ivIsCorrect, binding_translationRoot2);
    }
    // Reports the first missing id by resource name, for example a name ending in
    // id/translationRoot2 when that section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
