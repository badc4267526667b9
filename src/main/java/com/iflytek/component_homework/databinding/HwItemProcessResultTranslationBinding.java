/*
 * Binds hw_item_process_result_translation, whose ConstraintLayout root contains translationTv and
 * an included layout. The included layout is exposed as its own nested binding, not as a raw view.
 * bind first finds the include's root by id and wraps it with
 * BusLayoutCommonTranslationBinding.bind, then resolves translationTv and assembles the holder.
 * Both inflate overloads end in bind.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class HwItemProcessResultTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object, not a View; its root is the child found under R.id.translationRoot.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  @NonNull
  public final TextView translationTv;

  private HwItemProcessResultTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusLayoutCommonTranslationBinding translationRoot,
      @NonNull TextView translationTv) {
    this.rootView = rootView;
    this.translationRoot = translationRoot;
    this.translationTv = translationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_process_result_translation, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultTranslationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.translationRoot;
      // Fetched as a plain View because only its id is known here; the nested binding supplies the
      // typed children.
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // The nested bind runs before translationTv is checked. Any exception it raises propagates
      // straight out of this method, bypassing the missing-view path below.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.translationTv;
      TextView translationTv = ViewBindings.findChildViewById(rootView, id);
      if (translationTv == null) {
        break missingId;
      }

      // The root cast happens only after both parts are resolved. A root of another type fails
      // here with ClassCastException.
      return new HwItemProcessResultTranslationBinding((ConstraintLayout) rootView,
          binding_translationRoot, translationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
