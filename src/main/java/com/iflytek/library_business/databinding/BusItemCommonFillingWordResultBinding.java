/*
 * Gives typed access to the fill-in-the-word result card: eight child views plus one nested
 * translation binding, all required. The inflate overloads create the card from its layout and
 * delegate to bind, which is also the entry point when the view tree already exists. bind searches
 * the ids one after another and constructs the binding only if all are present. Otherwise it
 * throws with the name of the first absent view. No state is kept apart from the final view
 * references.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusItemCommonFillingWordResultBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MaterialCardView, so callers can style the card directly.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busFWResultCorrectAnswerText;

  @NonNull
  public final TextView busFWResultCorrectAnswerTransText;

  @NonNull
  public final TextView busFWResultItemTitleText;

  @NonNull
  public final TextView busFWResultRightAnswerTitle;

  @NonNull
  public final TextView busFWResultUserAnswerText;

  @NonNull
  public final TextView busFWUserAnsTitle;

  @NonNull
  public final ImageView ivIsCorrect;

  /**
   * A binding for the included translation layout rather than a raw View, so its inner children
   * are reached through this object.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvExplanation;

  /**
   * Only bind calls this, after checking that each argument was found.
   */
  private BusItemCommonFillingWordResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busFWResultCorrectAnswerText,
      @NonNull TextView busFWResultCorrectAnswerTransText,
      @NonNull TextView busFWResultItemTitleText,
      @NonNull TextView busFWResultRightAnswerTitle,
      @NonNull TextView busFWResultUserAnswerText, @NonNull TextView busFWUserAnsTitle,
      @NonNull ImageView ivIsCorrect,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2,
      @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.busFWResultCorrectAnswerText = busFWResultCorrectAnswerText;
    this.busFWResultCorrectAnswerTransText = busFWResultCorrectAnswerTransText;
    this.busFWResultItemTitleText = busFWResultItemTitleText;
    this.busFWResultRightAnswerTitle = busFWResultRightAnswerTitle;
    this.busFWResultUserAnswerText = busFWResultUserAnswerText;
    this.busFWUserAnsTitle = busFWUserAnsTitle;
    this.ivIsCorrect = ivIsCorrect;
    this.translationRoot2 = translationRoot2;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. Container-dependent layout attributes on the card's
   * root are then dropped.
   */
  @NonNull
  public static BusItemCommonFillingWordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonFillingWordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it always returns the card itself. The parent, when
    // given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.bus_item_common_filling_word_result, parent, false);
    // Attaching is done by hand, so a true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order from busFWResultCorrectAnswerText to tvExplanation, and the
   * first null ends the search. If only ivIsCorrect were absent, the six views before it would be
   * found and then discarded, and the exception would name ivIsCorrect. The final cast needs
   * rootView to be a MaterialCardView.
   */
  @NonNull
  public static BusItemCommonFillingWordResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.busFWResultCorrectAnswerText;
      TextView busFWResultCorrectAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (busFWResultCorrectAnswerText == null) {
        break missingId;
      }

      id = R.id.busFWResultCorrectAnswerTransText;
      TextView busFWResultCorrectAnswerTransText = ViewBindings.findChildViewById(rootView, id);
      if (busFWResultCorrectAnswerTransText == null) {
        break missingId;
      }

      id = R.id.busFWResultItemTitleText;
      TextView busFWResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busFWResultItemTitleText == null) {
        break missingId;
      }

      id = R.id.busFWResultRightAnswerTitle;
      TextView busFWResultRightAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (busFWResultRightAnswerTitle == null) {
        break missingId;
      }

      id = R.id.busFWResultUserAnswerText;
      TextView busFWResultUserAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (busFWResultUserAnswerText == null) {
        break missingId;
      }

      id = R.id.busFWUserAnsTitle;
      TextView busFWUserAnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (busFWUserAnsTitle == null) {
        break missingId;
      }

      id = R.id.ivIsCorrect;
      ImageView ivIsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCorrect == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // Binding the included view checks that layout's own required children as well, so an
      // exception can come from there too.
      BusLayoutCommonTranslationBinding translationRoot2Binding = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // Reached only when no break ran.
      return new BusItemCommonFillingWordResultBinding((MaterialCardView) rootView,
          busFWResultCorrectAnswerText, busFWResultCorrectAnswerTransText,
          busFWResultItemTitleText, busFWResultRightAnswerTitle, busFWResultUserAnswerText,
          busFWUserAnsTitle, ivIsCorrect, translationRoot2Binding, tvExplanation);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
