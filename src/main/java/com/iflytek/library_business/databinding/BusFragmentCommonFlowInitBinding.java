/*
 * Binds the bus_fragment_common_flow_init layout to a typed field under a ConstraintLayout root;
 * its only required child is the text view busInitContentTv. inflate creates the layout and hands
 * it to bind, which returns an instance or throws if that child is missing.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusFragmentCommonFlowInitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busInitContentTv;

  private BusFragmentCommonFlowInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busInitContentTv) {
    this.rootView = rootView;
    this.busInitContentTv = busInitContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFlowInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFlowInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_common_flow_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFlowInitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // With a single lookup, a break can only mean busInitContentTv is absent, so the exception
    // always names that id.
    missingId: {
      id = R.id.busInitContentTv;
      TextView busInitContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busInitContentTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the lookup, so a missing child is reported before
      // a wrong root type.
      return new BusFragmentCommonFlowInitBinding((ConstraintLayout) rootView, busInitContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
