/*
 * Binds the single RecyclerView of the bus_layout_choose_number_pop layout, which has a
 * ConstraintLayout root, to a field. Both inflate overloads lead to bind. bind throws a
 * NullPointerException naming numberRv when that view is absent, so an instance always holds a
 * non-null list.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutChooseNumberPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView numberRv;

  private BusLayoutChooseNumberPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView numberRv) {
    this.rootView = rootView;
    this.numberRv = numberRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutChooseNumberPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutChooseNumberPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is true. That
    // case needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bus_layout_choose_number_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutChooseNumberPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single required view, the only id the exception can ever report is numberRv.
    missingId: {
      id = R.id.numberRv;
      RecyclerView numberRv = ViewBindings.findChildViewById(rootView, id);
      if (numberRv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new BusLayoutChooseNumberPopBinding((ConstraintLayout) rootView, numberRv);
    }
    // Resolves the numeric id to its resource name so the failure message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
