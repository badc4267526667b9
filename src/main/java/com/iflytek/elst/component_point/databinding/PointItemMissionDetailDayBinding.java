/*
 * Holds the day-item layout's root FrameLayout and its one TextView so callers reach the TextView
 * through a field instead of a lookup. Both inflate overloads build the view tree and pass it to
 * bind, which finds the child by id or throws an exception that names it.
 */
package com.iflytek.elst.component_point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_point.R;

public final class PointItemMissionDetailDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemDayTv;

  private PointItemMissionDetailDayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemDayTv) {
    this.rootView = rootView;
    this.itemDayTv = itemDayTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointItemMissionDetailDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointItemMissionDetailDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflated root, not the parent, is returned. The root
    // is added to parent afterwards only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.point_item_mission_detail_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointItemMissionDetailDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.itemDayTv;
      TextView itemDayTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTv == null) {
        break missingId;
      }

      return new PointItemMissionDetailDayBinding((FrameLayout) rootView, itemDayTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
