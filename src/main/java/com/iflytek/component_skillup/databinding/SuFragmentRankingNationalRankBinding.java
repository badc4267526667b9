/*
 * Binds the su_fragment_ranking_national_rank layout, whose root is a LinearLayout, to a
 * RecyclerView and to a nested binding for an included empty-status layout. bind first finds the
 * include's view and wraps it with that layout's own binding, then finds the RecyclerView. It
 * builds the object only when both are present, and otherwise throws naming the missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.library_base.databinding.BaseLayoutViewStatusEmptyBinding;

public final class SuFragmentRankingNationalRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view, so the included layout's children are reached
   * through this field.
   */
  @NonNull
  public final BaseLayoutViewStatusEmptyBinding emptyContainer;

  @NonNull
  public final RecyclerView nationalRankRv;

  private SuFragmentRankingNationalRankBinding(@NonNull LinearLayout rootView,
      @NonNull BaseLayoutViewStatusEmptyBinding emptyContainer,
      @NonNull RecyclerView nationalRankRv) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.nationalRankRv = nationalRankRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentRankingNationalRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentRankingNationalRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_ranking_national_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentRankingNationalRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested bind call that follows.
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // The nested binding is built before nationalRankRv is looked up, so it is created even when
      // the RecyclerView then turns out to be missing and bind throws.
      BaseLayoutViewStatusEmptyBinding binding_emptyContainer = BaseLayoutViewStatusEmptyBinding.bind(emptyContainer);

      id = R.id.nationalRankRv;
      RecyclerView nationalRankRv = ViewBindings.findChildViewById(rootView, id);
      if (nationalRankRv == null) {
        break missingId;
      }

      // Unlike the other bindings here, this root is cast to LinearLayout; a different root class
      // throws ClassCastException.
      return new SuFragmentRankingNationalRankBinding((LinearLayout) rootView,
          binding_emptyContainer, nationalRankRv);
    }
    // Whichever of the two lookups failed last set id, so the message names emptyContainer or
    // nationalRankRv accordingly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
