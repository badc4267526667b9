/*
 * Gives typed access to the bus_item_common_result_translation layout, whose ConstraintLayout root
 * contains one required child, translationRoot. That child is not exposed as a plain view: bind
 * hands it to BusLayoutCommonTranslationBinding.bind and stores the resulting nested binding.
 * Callers inflate the layout, which then runs bind, or bind an existing tree.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultTranslationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the shared translation block, so callers reach its inner views through this
   * field instead of looking them up again.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  private BusItemCommonResultTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root the parent's layout parameters, and
    // the explicit addView then attaches it only when the flag is set.
    View root = inflater.inflate(R.layout.bus_item_common_result_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultTranslationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // The nested bind runs only once translationRoot has been found, so its own checks apply to
      // that subtree and not to the outer root.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      // The outer root must be a ConstraintLayout for this cast to succeed.
      return new BusItemCommonResultTranslationBinding((ConstraintLayout) rootView, binding_translationRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
