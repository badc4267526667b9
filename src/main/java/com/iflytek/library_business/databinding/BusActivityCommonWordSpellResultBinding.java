/*
 * Builds or attaches to the word-spelling result layout and exposes its ScrollView root plus five
 * typed child references, one of them a header sub-binding. inflate creates the tree from the
 * layout resource and passes it to bind. bind resolves every required id and throws on the first
 * one it cannot find, so no field of a returned instance is null. Instances never change after
 * construction.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iflytek.library_business.R;

public final class BusActivityCommonWordSpellResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvResultDetail;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  @NonNull
  public final EpoxyRecyclerView rvWordSpellResult;

  @NonNull
  public final TextView tvListening;

  private BusActivityCommonWordSpellResultBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvResultDetail, @NonNull ImageView ivTips,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3,
      @NonNull EpoxyRecyclerView rvWordSpellResult, @NonNull TextView tvListening) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.ivTips = ivTips;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
    this.rvWordSpellResult = rvWordSpellResult;
    this.tvListening = tvListening;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonWordSpellResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with no parent and no attachment, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonWordSpellResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.bus_activity_common_word_spell_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent here; a null parent combined with attachToParent true fails inside
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonWordSpellResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cv_result_detail;
      CardView cvResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvResultDetail == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layoutCommonResultHeader3;
      View layoutCommonResultHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader3 == null) {
        break missingId;
      }
      // Binding the header happens before the list and text lookups, so the header binding is
      // built even when a later view turns out to be missing.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      id = R.id.rvWordSpellResult;
      EpoxyRecyclerView rvWordSpellResult = ViewBindings.findChildViewById(rootView, id);
      if (rvWordSpellResult == null) {
        break missingId;
      }

      // Last of the five lookups; passing it means the constructor below receives only non-null
      // views.
      id = R.id.tv_listening;
      TextView tvListening = ViewBindings.findChildViewById(rootView, id);
      if (tvListening == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException.
      return new BusActivityCommonWordSpellResultBinding((ScrollView) rootView, cvResultDetail,
          ivTips, binding_layoutCommonResultHeader3, rvWordSpellResult, tvListening);
    }
    // id holds whichever lookup broke out, for example R.id.ivTips when the tips image is missing.
    // getResourceName turns it into the qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
