/*
 * Wraps the dictation result card so callers get typed, non-null references to its eleven child
 * views and two nested translation bindings instead of finding each by id. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves every child in a fixed order. It
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Every field is final and set once in the private constructor, so an instance holds nothing
 * beyond references into the tree it was bound to.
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
import com.iflytek.library_business.widget.EasyPopImageView;

public final class BusItemCommonDictationBinding implements ViewBinding {
  /**
   * The card at the top of the tree. getRoot returns it with its concrete type, so callers can use
   * the card API without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busDicResultItemTitleText;

  @NonNull
  public final TextView busDicResultRightAnsTv;

  @NonNull
  public final TextView busDicResultSubtitleText;

  @NonNull
  public final TextView busDicResultSubtitleTransText;

  @NonNull
  public final EasyPopImageView busResultPicIv;

  @NonNull
  public final TextView busWsResultRightAnswerTranText;

  @NonNull
  public final TextView correctAnsTv;

  @NonNull
  public final ImageView speakerAudioBtn;

  /**
   * translationRoot2 and translationRootTop wrap two separate views built from the same included
   * translation layout. Each has its own nested binding, so their children are distinct objects
   * even though the field names inside match.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final BusLayoutCommonTranslationBinding translationRootTop;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView userAnsContentText;

  @NonNull
  public final TextView userAnsTv;

  /**
   * Private, so an instance can only come from bind, which calls this only after every lookup has
   * produced a non-null view.
   */
  private BusItemCommonDictationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busDicResultItemTitleText, @NonNull TextView busDicResultRightAnsTv,
      @NonNull TextView busDicResultSubtitleText,
      @NonNull TextView busDicResultSubtitleTransText,
      @NonNull EasyPopImageView busResultPicIv,
      @NonNull TextView busWsResultRightAnswerTranText, @NonNull TextView correctAnsTv,
      @NonNull ImageView speakerAudioBtn,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2,
      @NonNull BusLayoutCommonTranslationBinding translationRootTop,
      @NonNull TextView tvExplanation, @NonNull TextView userAnsContentText,
      @NonNull TextView userAnsTv) {
    this.rootView = rootView;
    this.busDicResultItemTitleText = busDicResultItemTitleText;
    this.busDicResultRightAnsTv = busDicResultRightAnsTv;
    this.busDicResultSubtitleText = busDicResultSubtitleText;
    this.busDicResultSubtitleTransText = busDicResultSubtitleTransText;
    this.busResultPicIv = busResultPicIv;
    this.busWsResultRightAnswerTranText = busWsResultRightAnswerTranText;
    this.correctAnsTv = correctAnsTv;
    this.speakerAudioBtn = speakerAudioBtn;
    this.translationRoot2 = translationRoot2;
    this.translationRootTop = translationRootTop;
    this.tvExplanation = tvExplanation;
    this.userAnsContentText = userAnsContentText;
    this.userAnsTv = userAnsTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout attributes that depend on a container.
   * Use the three-argument form when the card will sit inside one.
   */
  @NonNull
  public static BusItemCommonDictationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card itself rather than the parent. The parent
    // is still used to resolve the card's layout params, and attaching is done separately just
    // below.
    View root = inflater.inflate(R.layout.bus_item_common_dictation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup throws with the card already added
    // to the parent.
    return bind(root);
  }

  /**
   * For example, if busDicResultItemTitleText and busDicResultRightAnsTv are found but
   * busDicResultSubtitleText is not, control leaves the block with id still set to the third id.
   * No later view is searched, and the exception names that view. rootView must also be a
   * MaterialCardView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static BusItemCommonDictationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.busDicResultItemTitleText;
      TextView busDicResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busDicResultItemTitleText == null) {
        break missingId;
      }

      id = R.id.busDicResultRightAnsTv;
      TextView busDicResultRightAnsTv = ViewBindings.findChildViewById(rootView, id);
      if (busDicResultRightAnsTv == null) {
        break missingId;
      }

      id = R.id.busDicResultSubtitleText;
      TextView busDicResultSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (busDicResultSubtitleText == null) {
        break missingId;
      }

      id = R.id.busDicResultSubtitleTransText;
      TextView busDicResultSubtitleTransText = ViewBindings.findChildViewById(rootView, id);
      if (busDicResultSubtitleTransText == null) {
        break missingId;
      }

      id = R.id.busResultPicIv;
      EasyPopImageView busResultPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busResultPicIv == null) {
        break missingId;
      }

      id = R.id.busWsResultRightAnswerTranText;
      TextView busWsResultRightAnswerTranText = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultRightAnswerTranText == null) {
        break missingId;
      }

      id = R.id.correctAnsTv;
      TextView correctAnsTv = ViewBindings.findChildViewById(rootView, id);
      if (correctAnsTv == null) {
        break missingId;
      }

      id = R.id.speakerAudioBtn;
      ImageView speakerAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerAudioBtn == null) {
        break missingId;
      }

      // The included translation views are found as plain Views and then handed to their own
      // binding's bind. That call runs its own checks and can throw for ids inside the included
      // layout.
      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding translationRoot2Binding = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.translationRootTop;
      View translationRootTop = ViewBindings.findChildViewById(rootView, id);
      if (translationRootTop == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding translationRootTopBinding = BusLayoutCommonTranslationBinding.bind(translationRootTop);

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.userAnsContentText;
      TextView userAnsContentText = ViewBindings.findChildViewById(rootView, id);
      if (userAnsContentText == null) {
        break missingId;
      }

      id = R.id.userAnsTv;
      TextView userAnsTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnsTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every constructor argument is
      // non-null.
      return new BusItemCommonDictationBinding((MaterialCardView) rootView,
          busDicResultItemTitleText, busDicResultRightAnsTv, busDicResultSubtitleText,
          busDicResultSubtitleTransText, busResultPicIv, busWsResultRightAnswerTranText,
          correctAnsTv, speakerAudioBtn, translationRoot2Binding, translationRootTopBinding,
          tvExplanation, userAnsContentText, userAnsTv);
    }
    // id holds the lookup that failed. getResourceName turns it into the package:type/entry form
    // so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
