/*
 * Binds an item tree rooted at a MaterialCardView and exposes eleven child views: five text views,
 * four image views, a MaterialCheckBox and one plain View. inflate builds the tree and hands it to
 * bind, which resolves the children one by one by ID in field order. If any is missing, bind stops
 * there and throws a NullPointerException carrying that view's resource name. Otherwise the
 * private constructor stores all references.
 */
package com.iflytek.component_eiken.databinding;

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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.iflytek.component_eiken.R;

public final class EikenItemSentenceReadingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and checks only that it
   * exists.
   */
  @NonNull
  public final View busMarginView;

  @NonNull
  public final TextView busWSContentTv;

  @NonNull
  public final TextView busWSPhoneticTv;

  @NonNull
  public final ImageView busWSPlayIv;

  @NonNull
  public final ImageView busWSRecordIv;

  @NonNull
  public final ImageView busWSRecordPlayIv;

  @NonNull
  public final TextView busWSResultItemTitleText;

  @NonNull
  public final TextView busWSTotalScoreTv;

  @NonNull
  public final TextView busWSTranslationTv;

  /**
   * The lookup result is assigned to a MaterialCheckBox. A view of another class under this ID
   * therefore fails with ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final MaterialCheckBox checkFavourite;

  @NonNull
  public final ImageView itemPic;

  private EikenItemSentenceReadingBinding(@NonNull MaterialCardView rootView,
      @NonNull View busMarginView, @NonNull TextView busWSContentTv,
      @NonNull TextView busWSPhoneticTv, @NonNull ImageView busWSPlayIv,
      @NonNull ImageView busWSRecordIv, @NonNull ImageView busWSRecordPlayIv,
      @NonNull TextView busWSResultItemTitleText, @NonNull TextView busWSTotalScoreTv,
      @NonNull TextView busWSTranslationTv, @NonNull MaterialCheckBox checkFavourite,
      @NonNull ImageView itemPic) {
    this.rootView = rootView;
    this.busMarginView = busMarginView;
    this.busWSContentTv = busWSContentTv;
    this.busWSPhoneticTv = busWSPhoneticTv;
    this.busWSPlayIv = busWSPlayIv;
    this.busWSRecordIv = busWSRecordIv;
    this.busWSRecordPlayIv = busWSRecordPlayIv;
    this.busWSResultItemTitleText = busWSResultItemTitleText;
    this.busWSTotalScoreTv = busWSTotalScoreTv;
    this.busWSTranslationTv = busWSTranslationTv;
    this.checkFavourite = checkFavourite;
    this.itemPic = itemPic;
  }

  /**
   * Returns the card given to bind; all eleven child fields lie beneath it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemSentenceReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemSentenceReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot fixed at false keeps the inflated card as bind's input; attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.eiken_item_sentence_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemSentenceReadingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it holds the ID that was not
    // found.
    int id;
    missingId: {
      // Lookups run in field order. If both busMarginView and itemPic are absent, only
      // busMarginView is reported.
      id = R.id.busMarginView;
      View busMarginView = ViewBindings.findChildViewById(rootView, id);
      if (busMarginView == null) {
        break missingId;
      }

      id = R.id.busWSContentTv;
      TextView busWSContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busWSContentTv == null) {
        break missingId;
      }

      id = R.id.busWSPhoneticTv;
      TextView busWSPhoneticTv = ViewBindings.findChildViewById(rootView, id);
      if (busWSPhoneticTv == null) {
        break missingId;
      }

      id = R.id.busWSPlayIv;
      ImageView busWSPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSPlayIv == null) {
        break missingId;
      }

      id = R.id.busWSRecordIv;
      ImageView busWSRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSRecordIv == null) {
        break missingId;
      }

      id = R.id.busWSRecordPlayIv;
      ImageView busWSRecordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSRecordPlayIv == null) {
        break missingId;
      }

      id = R.id.busWSResultItemTitleText;
      TextView busWSResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busWSResultItemTitleText == null) {
        break missingId;
      }

      id = R.id.busWSTotalScoreTv;
      TextView busWSTotalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (busWSTotalScoreTv == null) {
        break missingId;
      }

      id = R.id.busWSTranslationTv;
      TextView busWSTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (busWSTranslationTv == null) {
        break missingId;
      }

      id = R.id.checkFavourite;
      MaterialCheckBox checkFavourite = ViewBindings.findChildViewById(rootView, id);
      if (checkFavourite == null) {
        break missingId;
      }

      id = R.id.itemPic;
      ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPic == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new EikenItemSentenceReadingBinding((MaterialCardView) rootView, busMarginView,
          busWSContentTv, busWSPhoneticTv, busWSPlayIv, busWSRecordIv, busWSRecordPlayIv,
          busWSResultItemTitleText, busWSTotalScoreTv, busWSTranslationTv, checkFavourite, itemPic);
    }
    // The message carries the full resource name, for example ending in ":id/checkFavourite" when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
