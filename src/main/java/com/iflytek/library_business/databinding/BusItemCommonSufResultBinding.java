/*
 * Binds the bus_item_common_suf_result layout, whose MaterialCardView root holds a RecyclerView,
 * three TextViews and an ImageView. bind looks these five children up in a fixed order and builds
 * the instance only when every one is present. If one is missing, it throws an exception naming
 * the first absent id. inflate creates the tree and then runs bind, so callers reach the card's
 * views through the public fields.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusItemCommonSufResultBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot hands callers the card itself without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only a reference is held here; this binding sets neither an adapter nor a layout manager on
   * the list.
   */
  @NonNull
  public final RecyclerView busSufInnerRv;

  @NonNull
  public final TextView busSufResultItemDesTopic;

  @NonNull
  public final TextView busSufResultItemTitleText;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvExplanation;

  private BusItemCommonSufResultBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView busSufInnerRv, @NonNull TextView busSufResultItemDesTopic,
      @NonNull TextView busSufResultItemTitleText, @NonNull ImageView ivContent,
      @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.busSufInnerRv = busSufInnerRv;
    this.busSufResultItemDesTopic = busSufResultItemDesTopic;
    this.busSufResultItemTitleText = busSufResultItemTitleText;
    this.ivContent = ivContent;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonSufResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes are not applied as layout parameters, so
    // the caller's container must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonSufResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false yields matching layout parameters, while the
    // explicit addView below performs the attach only when requested.
    View root = inflater.inflate(R.layout.bus_item_common_suf_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonSufResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The RecyclerView is checked first and tvExplanation last. For example, if both ivContent
      // and tvExplanation are absent, the error names ivContent.
      id = R.id.busSufInnerRv;
      RecyclerView busSufInnerRv = ViewBindings.findChildViewById(rootView, id);
      if (busSufInnerRv == null) {
        break missingId;
      }

      id = R.id.busSufResultItemDesTopic;
      TextView busSufResultItemDesTopic = ViewBindings.findChildViewById(rootView, id);
      if (busSufResultItemDesTopic == null) {
        break missingId;
      }

      id = R.id.busSufResultItemTitleText;
      TextView busSufResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busSufResultItemTitleText == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root type would
      // throw here.
      return new BusItemCommonSufResultBinding((MaterialCardView) rootView, busSufInnerRv,
          busSufResultItemDesTopic, busSufResultItemTitleText, ivContent, tvExplanation);
    }
    // id still holds the value from the failed step, so the message gives that child's full
    // resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
