/*
 * Binds the bus_layout_flow_result layout: a NestedScrollView root with one LinearLayout,
 * flowContainer, looked up by id. inflate creates the tree and passes it to bind, which either
 * returns a binding wrapping both views or throws an exception naming the missing id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutFlowResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout flowContainer;

  private BusLayoutFlowResultBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout flowContainer) {
    this.rootView = rootView;
    this.flowContainer = flowContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutFlowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutFlowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_flow_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutFlowResultBinding bind(@NonNull View rootView) {
    // This uses the labeled-block pattern with a single lookup. If flowContainer is absent, id
    // still holds R.id.flowContainer when the block exits, and the message names it.
    int id;
    missingId: {
      id = R.id.flowContainer;
      LinearLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowContainer == null) {
        break missingId;
      }

      return new BusLayoutFlowResultBinding((NestedScrollView) rootView, flowContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
