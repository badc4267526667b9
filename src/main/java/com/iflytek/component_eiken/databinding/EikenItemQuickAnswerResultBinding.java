/*
 * Gives typed access to the eiken_item_quick_answer_result layout: a MaterialCardView root holding
 * a RecyclerView. bind reads the root itself as cvResultDetail and looks up only itemRv by id,
 * throwing with that id's name if it is absent.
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

public final class EikenItemQuickAnswerResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind assigns the root card to both.
   */
  @NonNull
  public final MaterialCardView cvResultDetail;

  @NonNull
  public final RecyclerView itemRv;

  private EikenItemQuickAnswerResultBinding(@NonNull MaterialCardView rootView,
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
  public static EikenItemQuickAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemQuickAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the card its layout params; false keeps the card as the return value that bind
    // casts.
    View root = inflater.inflate(R.layout.eiken_item_quick_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemQuickAnswerResultBinding bind(@NonNull View rootView) {
    // The root card itself is the cvResultDetail view.
    MaterialCardView cvResultDetail = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.itemRv;
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      // Passes the card twice, so getRoot() and cvResultDetail return the same instance.
      return new EikenItemQuickAnswerResultBinding((MaterialCardView) rootView, cvResultDetail,
          itemRv);
    }
    // Reached only when itemRv is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
