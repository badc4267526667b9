/*
 * Binds an item whose MaterialCardView root holds a RecyclerView. bind takes the root card itself
 * as cvResultDetail, then looks up the RecyclerView by ID. If it is absent, bind throws a
 * NullPointerException with its resource name.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_eiken.R;

public final class EikenItemSentenceReadingResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind assigns the root card to both fields.
   */
  @NonNull
  public final MaterialCardView cvResultDetail;

  @NonNull
  public final RecyclerView itemRv;

  private EikenItemSentenceReadingResultBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvResultDetail, @NonNull RecyclerView itemRv) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.itemRv = itemRv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemSentenceReadingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemSentenceReadingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the card, not the parent; addView needs a non-null
    // parent when attaching.
    View root = inflater.inflate(R.layout.eiken_item_sentence_reading_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemSentenceReadingResultBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException even when itemRv is present.
    MaterialCardView cvResultDetail = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.itemRv;
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      return new EikenItemSentenceReadingResultBinding((MaterialCardView) rootView, cvResultDetail,
          itemRv);
    }
    // A missing RecyclerView yields a message ending in ":id/itemRv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
