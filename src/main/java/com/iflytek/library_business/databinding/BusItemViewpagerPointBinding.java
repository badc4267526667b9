/*
 * Binds the ViewPager page-dot layout: a FrameLayout root holding a ViewPager, a FrameLayout and a
 * LinearLayout for the dots, and a plain View for the moving dot. inflate builds the tree from
 * bus_item_viewpager_point and passes it to bind. bind finds the four children in the order
 * fl_point, ll_point, v_move_point, vp_content. Every field is non-null once a binding exists, and
 * the first missing ID stops bind with a NullPointerException naming it.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.library_business.R;

/**
 * ViewPager切换提示小圆点布局
 */
public final class BusItemViewpagerPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPoint;

  @NonNull
  public final LinearLayout llPoint;

  /**
   * Typed only as View, so any widget class carrying the ID v_move_point satisfies the lookup.
   */
  @NonNull
  public final View vMovePoint;

  @NonNull
  public final ViewPager vpContent;

  private BusItemViewpagerPointBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPoint, @NonNull LinearLayout llPoint, @NonNull View vMovePoint,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.flPoint = flPoint;
    this.llPoint = llPoint;
    this.vMovePoint = vMovePoint;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemViewpagerPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemViewpagerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_viewpager_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemViewpagerPointBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break getResourceName reports that ID. For example,
    // with ll_point present but v_move_point absent, the message ends with the v_move_point
    // resource name.
    missingId: {
      id = R.id.fl_point;
      FrameLayout flPoint = ViewBindings.findChildViewById(rootView, id);
      if (flPoint == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.v_move_point;
      View vMovePoint = ViewBindings.findChildViewById(rootView, id);
      if (vMovePoint == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a FrameLayout.
      return new BusItemViewpagerPointBinding((FrameLayout) rootView, flPoint, llPoint, vMovePoint,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
