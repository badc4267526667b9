/*
 * Gives typed access to eleven child views of the bus_item_common_word_sentence card: text views,
 * image views, a plain View and a MaterialCheckBox. inflate produces the tree and bind resolves
 * each child by id in declaration order. A binding exists only when every lookup succeeds;
 * otherwise bind throws a NullPointerException naming the first absent id. The references are
 * final and public, so callers read and configure the views directly rather than through methods.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.iflytek.library_business.R;

public final class BusItemCommonWordSentenceBinding implements ViewBinding {
  /**
   * The MaterialCardView at the top of the layout, returned by getRoot and not among the looked-up
   * children.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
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
   * The generic lookup result is cast to this type on assignment in bind, so a view of another
   * class under this id throws ClassCastException there.
   */
  @NonNull
  public final MaterialCheckBox checkFavourite;

  @NonNull
  public final ImageView itemPic;

  private BusItemCommonWordSentenceBinding(@NonNull MaterialCardView rootView,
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

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonWordSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonWordSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the result the card root, which bind requires; the parent, if
    // any, only contributes layout params.
    View root = inflater.inflate(R.layout.bus_item_common_word_sentence, parent, false);
    // Needs a non-null parent here, as addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonWordSentenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these eleven lookups decides which id is reported when more than one view is
      // missing.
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
      // Assigning to MaterialCheckBox inserts a cast, so a type mismatch fails here rather than at
      // the null check.
      MaterialCheckBox checkFavourite = ViewBindings.findChildViewById(rootView, id);
      if (checkFavourite == null) {
        break missingId;
      }

      id = R.id.itemPic;
      ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPic == null) {
        break missingId;
      }

      // Constructor arguments follow the field order. The cast to MaterialCardView throws if bind
      // was handed a view of another type.
      return new BusItemCommonWordSentenceBinding((MaterialCardView) rootView, busMarginView,
          busWSContentTv, busWSPhoneticTv, busWSPlayIv, busWSRecordIv, busWSRecordPlayIv,
          busWSResultItemTitleText, busWSTotalScoreTv, busWSTranslationTv, checkFavourite, itemPic);
    }
    // Only a break reaches this point, with id set to the failed lookup's id. Its resource name
    // makes the NullPointerException message identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
