/*
 * Gives typed access to the question-item layout, a MaterialCardView root holding one
 * RecyclerView. Both inflate methods inflate the layout and pass the root to bind. bind finds
 * itemRv below the root and returns a binding with both, or throws a NullPointerException naming
 * itemRv.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusItemCommonResultQuestionItemBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot with its specific MaterialCardView type. bind casts its
   * argument to that type, so any other root fails with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView itemRv;

  private BusItemCommonResultQuestionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView itemRv) {
    this.rootView = rootView;
    this.itemRv = itemRv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card itself; parent, if given, only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.bus_item_common_result_question_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultQuestionItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.itemRv;
      // Searches only the card's descendants, so itemRv cannot be the card's own id.
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      return new BusItemCommonResultQuestionItemBinding((MaterialCardView) rootView, itemRv);
    }
    // Builds the message from the full package:id/name resource name of itemRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
