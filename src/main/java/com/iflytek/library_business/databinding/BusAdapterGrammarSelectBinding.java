/*
 * Binds the bus_adapter_grammar_select layout, a NestedScrollView root, to six typed children:
 * three TextViews, an AppCompatTextView, a CommonSingleSelectItemView and an ImageView. bind finds
 * each child by id in the order the fields are declared. The first one not found sends control out
 * of the labeled block to a NullPointerException naming its id. Only when all six exist is the
 * binding built and returned.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectItemView;

public final class BusAdapterGrammarSelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busPageTitle;

  @NonNull
  public final CommonSingleSelectItemView busSelectSIV;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final AppCompatTextView itemGcbContentTv;

  @NonNull
  public final TextView itemGcbTranslateTv;

  @NonNull
  public final ImageView itemPicIv;

  private BusAdapterGrammarSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView busPageTitle, @NonNull CommonSingleSelectItemView busSelectSIV,
      @NonNull TextView itemDescriptionTv, @NonNull AppCompatTextView itemGcbContentTv,
      @NonNull TextView itemGcbTranslateTv, @NonNull ImageView itemPicIv) {
    this.rootView = rootView;
    this.busPageTitle = busPageTitle;
    this.busSelectSIV = busSelectSIV;
    this.itemDescriptionTv = itemDescriptionTv;
    this.itemGcbContentTv = itemGcbContentTv;
    this.itemGcbTranslateTv = itemGcbTranslateTv;
    this.itemPicIv = itemPicIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAdapterGrammarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAdapterGrammarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation yields the NestedScrollView itself. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.bus_adapter_grammar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterGrammarSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies exactly the child that
    // was missing.
    missingId: {
      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      id = R.id.busSelectSIV;
      // findChildViewById casts to the assignment type. A different view class under this id
      // throws ClassCastException instead of reaching the missing-id path.
      CommonSingleSelectItemView busSelectSIV = ViewBindings.findChildViewById(rootView, id);
      if (busSelectSIV == null) {
        break missingId;
      }

      id = R.id.item_description_tv;
      TextView itemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_gcb_content_tv;
      // The view under this id must be an AppCompatTextView or a subclass of it. A plain TextView
      // here would fail the cast.
      AppCompatTextView itemGcbContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGcbContentTv == null) {
        break missingId;
      }

      id = R.id.item_gcb_translate_tv;
      TextView itemGcbTranslateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGcbTranslateTv == null) {
        break missingId;
      }

      id = R.id.itemPicIv;
      ImageView itemPicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPicIv == null) {
        break missingId;
      }

      // The NestedScrollView cast comes last, so a wrong root type is only detected once every
      // child has been found.
      return new BusAdapterGrammarSelectBinding((NestedScrollView) rootView, busPageTitle,
          busSelectSIV, itemDescriptionTv, itemGcbContentTv, itemGcbTranslateTv, itemPicIv);
    }
    // For example, if bus_page_title is present but busSelectSIV is absent, the second check
    // breaks out with id set to R.id.busSelectSIV, and the message names id/busSelectSIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
