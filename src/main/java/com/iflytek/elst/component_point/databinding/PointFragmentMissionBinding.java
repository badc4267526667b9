/*
 * Holds typed references for the point_fragment_mission layout: a FrameLayout root, a RecyclerView
 * and a nested binding for an included empty-state layout. inflate creates the tree and passes its
 * root to bind, which locates the include, binds it with PointLayoutCustomEmptyBinding, then looks
 * up the list. A missing child stops construction with an exception naming its ID.
 */
package com.iflytek.elst.component_point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_point.R;

public final class PointFragmentMissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding for the included layout rather than a View; views inside the include are reached
   * through it.
   */
  @NonNull
  public final PointLayoutCustomEmptyBinding emptyView;

  @NonNull
  public final RecyclerView missionRv;

  private PointFragmentMissionBinding(@NonNull FrameLayout rootView,
      @NonNull PointLayoutCustomEmptyBinding emptyView, @NonNull RecyclerView missionRv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.missionRv = missionRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointFragmentMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointFragmentMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.point_fragment_mission, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointFragmentMissionBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is bound before missionRv is looked up; a failure inside the nested bind
      // surfaces from PointLayoutCustomEmptyBinding, not through the missingId path.
      PointLayoutCustomEmptyBinding emptyViewBinding = PointLayoutCustomEmptyBinding.bind(emptyView);

      id = R.id.missionRv;
      RecyclerView missionRv = ViewBindings.findChildViewById(rootView, id);
      if (missionRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new PointFragmentMissionBinding((FrameLayout) rootView, emptyViewBinding, missionRv);
    }
    // id still holds the ID of the lookup that failed, which getResourceName turns into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
