/*
 * Binds the su_adapter_freewriting_history_detail layout, a LinearLayout root that holds an arrow
 * image and a content text view. inflate creates the tree and passes it to bind. bind searches for
 * the image and the text view, reuses the root itself as llItem, and throws naming the first
 * searched ID that is absent.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuAdapterFreewritingHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowNext;

  /**
   * The same object as the one getRoot returns, because bind takes it from rootView instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContent;

  private SuAdapterFreewritingHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowNext, @NonNull LinearLayout llItem, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivArrowNext = ivArrowNext;
    this.llItem = llItem;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuAdapterFreewritingHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is returned unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuAdapterFreewritingHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_adapter_freewriting_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuAdapterFreewritingHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrowNext;
      ImageView ivArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowNext == null) {
        break missingId;
      }

      // The root is reused with no lookup, so this step never breaks out of the block; a root that
      // is not a LinearLayout throws ClassCastException here, before tvContent is searched.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new SuAdapterFreewritingHistoryDetailBinding((LinearLayout) rootView, ivArrowNext,
          llItem, tvContent);
    }
    // At this point id holds R.id.ivArrowNext or R.id.tvContent, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
