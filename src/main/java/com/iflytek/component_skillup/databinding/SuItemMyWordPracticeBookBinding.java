/*
 * Maps the su_item_my_word_practice_book layout onto typed fields: two text views and a guideline
 * inside a ConstraintLayout root. inflate produces the detached tree and optionally attaches it.
 * bind then searches below the root for all three IDs in order and either builds the holder or
 * throws, naming the first absent ID.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemMyWordPracticeBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectTranslationTv;

  @NonNull
  public final TextView collectWordTv;

  /**
   * A Guideline draws nothing, but bind still requires it, so removing it from the layout makes
   * every bind fail.
   */
  @NonNull
  public final Guideline guideline1;

  private SuItemMyWordPracticeBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectTranslationTv, @NonNull TextView collectWordTv,
      @NonNull Guideline guideline1) {
    this.rootView = rootView;
    this.collectTranslationTv = collectTranslationTv;
    this.collectWordTv = collectWordTv;
    this.guideline1 = guideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemMyWordPracticeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemMyWordPracticeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added to parent when requested; in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.su_item_my_word_practice_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemMyWordPracticeBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported if its view is missing.
    int id;
    // The three sequential lookups share one exit: a break from any of them lands on the error
    // path with id naming that step's view. For example, a missing collectWordTv reports
    // collectWordTv and skips the guideline lookup.
    missingId: {
      id = R.id.collectTranslationTv;
      TextView collectTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTranslationTv == null) {
        break missingId;
      }

      id = R.id.collectWordTv;
      TextView collectWordTv = ViewBindings.findChildViewById(rootView, id);
      if (collectWordTv == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // All three children are non-null here; a root that is not a ConstraintLayout makes this
      // cast throw.
      return new SuItemMyWordPracticeBookBinding((ConstraintLayout) rootView, collectTranslationTv,
          collectWordTv, guideline1);
    }
    // getResourceName gives the package-qualified name of id, in the form package:type/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
