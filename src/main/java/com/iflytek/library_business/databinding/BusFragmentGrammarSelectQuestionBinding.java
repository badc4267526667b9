/*
 * Wraps a question layout whose root is a NestedScrollView and holds typed references to six child
 * views, including this library's single-select widget. Both inflate overloads inflate the layout
 * and pass the root to bind; callers can also call bind directly on a view that already has this
 * layout. bind looks up every child by id and throws a NullPointerException naming the first id it
 * cannot find. A binding it returns therefore has every child field non-null, and the fields are
 * final and set once.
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

public final class BusFragmentGrammarSelectQuestionBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after each lookup has passed its null check.
   */
  private BusFragmentGrammarSelectQuestionBinding(@NonNull NestedScrollView rootView,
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
  public static BusFragmentGrammarSelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so use the three-argument
    // form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentGrammarSelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by hand below, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.bus_fragment_grammar_select_question, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentGrammarSelectQuestionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      id = R.id.busSelectSIV;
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

      // Throws ClassCastException if the root given to bind is not a NestedScrollView.
      return new BusFragmentGrammarSelectQuestionBinding((NestedScrollView) rootView, busPageTitle,
          busSelectSIV, itemDescriptionTv, itemGcbContentTv, itemGcbTranslateTv, itemPicIv);
    }
    // id still holds the value set before the failed lookup. For example, if item_gcb_content_tv
    // is absent, the three earlier views were found, that id is reported, and the itemPicIv lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
