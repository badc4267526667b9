/*
 * Holds typed references to the views of the bus_item_common_result_title layout: a LinearLayout
 * root and one TextView, commonItemTitle. Callers either inflate the layout, which then runs bind,
 * or call bind on a view tree that already exists. Apart from these references the instance keeps
 * no state.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonItemTitle;

  private BusItemCommonResultTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonItemTitle) {
    this.rootView = rootView;
    this.commonItemTitle = commonItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply layout parameters while attaching stays
    // with the explicit addView below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_common_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.commonItemTitle;
      TextView commonItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BusItemCommonResultTitleBinding((LinearLayout) rootView, commonItemTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the id rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
