/*
 * Binds the bus_aty_common_word_select_result layout to a RecyclerView, a title TextView and a
 * nested BusCommonResultHeader3Binding beneath a NestedScrollView root. Either inflate overload
 * inflates and calls bind. bind checks the three ids in a fixed order and returns a populated,
 * unchangeable instance, or throws NullPointerException naming the first id it did not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAtyCommonWordSelectResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView busWsResultRv;

  @NonNull
  public final TextView busWsResultTitle;

  /**
   * A binding object rather than a View, giving typed access to the header's children.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private BusAtyCommonWordSelectResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView busWsResultRv, @NonNull TextView busWsResultTitle,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3) {
    this.rootView = rootView;
    this.busWsResultRv = busWsResultRv;
    this.busWsResultTitle = busWsResultTitle;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonWordSelectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAtyCommonWordSelectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so bind gets the layout root; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.bus_aty_common_word_select_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonWordSelectResultBinding bind(@NonNull View rootView) {
    int id;
    // Order is list, then title, then header. Example: with the title missing, the list is found,
    // id becomes R.id.busWsResultTitle at the break, and the header is never looked up.
    missingId: {
      id = R.id.busWsResultRv;
      RecyclerView busWsResultRv = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultRv == null) {
        break missingId;
      }

      id = R.id.busWsResultTitle;
      TextView busWsResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultTitle == null) {
        break missingId;
      }

      id = R.id.layoutCommonResultHeader3;
      View layoutCommonResultHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader3 == null) {
        break missingId;
      }
      // The header view is non-null at this point, so the nested bind is never handed null.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      // A root that is not a NestedScrollView throws ClassCastException here.
      return new BusAtyCommonWordSelectResultBinding((NestedScrollView) rootView, busWsResultRv,
          busWsResultTitle, binding_layoutCommonResultHeader3);
    }
    // The message carries the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
