/*
 * Inflates su_item_collect_dic_pen, a MaterialCardView holding seven text and image views and a
 * MaterialCheckBox, and binds each to a final field. Both inflate overloads hand the root to bind,
 * which looks up the eight children by id in declaration order. It tracks the current id, so the
 * first missing child stops the remaining lookups and is named in a NullPointerException. The
 * constructor runs only when all eight are found, so a returned binding has every field set.
 */
package com.iflytek.component_skillup.databinding;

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
import com.iflytek.component_skillup.R;

public final class SuItemCollectDicPenBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView busWSContentTv;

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
   * Its id in the layout is check_favourite; only the field name is camel case.
   */
  @NonNull
  public final MaterialCheckBox checkFavourite;

  /**
   * The argument order must match the call at the end of bind; several parameters share a type, so
   * swapped arguments would still compile.
   */
  private SuItemCollectDicPenBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView busWSContentTv, @NonNull ImageView busWSPlayIv,
      @NonNull ImageView busWSRecordIv, @NonNull ImageView busWSRecordPlayIv,
      @NonNull TextView busWSResultItemTitleText, @NonNull TextView busWSTotalScoreTv,
      @NonNull TextView busWSTranslationTv, @NonNull MaterialCheckBox checkFavourite) {
    this.rootView = rootView;
    this.busWSContentTv = busWSContentTv;
    this.busWSPlayIv = busWSPlayIv;
    this.busWSRecordIv = busWSRecordIv;
    this.busWSRecordPlayIv = busWSRecordPlayIv;
    this.busWSResultItemTitleText = busWSResultItemTitleText;
    this.busWSTotalScoreTv = busWSTotalScoreTv;
    this.busWSTranslationTv = busWSTranslationTv;
    this.checkFavourite = checkFavourite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemCollectDicPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemCollectDicPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.su_item_collect_dic_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemCollectDicPenBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.busWSContentTv;
      TextView busWSContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busWSContentTv == null) {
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

      // The id differs in form from the field name, so renaming the id in the layout means
      // changing this line as well.
      id = R.id.check_favourite;
      MaterialCheckBox checkFavourite = ViewBindings.findChildViewById(rootView, id);
      if (checkFavourite == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens last, so a wrong root type surfaces as
      // ClassCastException only after all lookups succeed.
      return new SuItemCollectDicPenBinding((MaterialCardView) rootView, busWSContentTv,
          busWSPlayIv, busWSRecordIv, busWSRecordPlayIv, busWSResultItemTitleText,
          busWSTotalScoreTv, busWSTranslationTv, checkFavourite);
    }
    // A layout lacking busWSTotalScoreTv breaks at the sixth check with id equal to
    // R.id.busWSTotalScoreTv, and the last two children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
