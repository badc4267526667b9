/*
 * Binds the resource-list fragment's layout: a FrameLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the views and bind locates both children. The result gives
 * callers direct fields for the list and the pull-to-refresh container. A layout lacking either ID
 * makes bind throw rather than return a partly filled binding.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenFragmentResListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView resInfoRv;

  @NonNull
  public final SwipeRefreshLayout resInfoSrl;

  /**
   * Private, so all instances come from bind with every field non-null.
   */
  private EikenFragmentResListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView resInfoRv, @NonNull SwipeRefreshLayout resInfoSrl) {
    this.rootView = rootView;
    this.resInfoRv = resInfoRv;
    this.resInfoSrl = resInfoSrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenFragmentResListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenFragmentResListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only contributes layout params. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.eiken_fragment_res_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenFragmentResListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches all descendants, so the list is found whether or not it is
      // nested inside the refresh layout.
      id = R.id.resInfoRv;
      RecyclerView resInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (resInfoRv == null) {
        break missingId;
      }

      id = R.id.resInfoSrl;
      // Looked up second, so the error names resInfoSrl only when resInfoRv was found.
      SwipeRefreshLayout resInfoSrl = ViewBindings.findChildViewById(rootView, id);
      if (resInfoSrl == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's top view is
      // another type.
      return new EikenFragmentResListBinding((FrameLayout) rootView, resInfoRv, resInfoSrl);
    }
    // The message is built from id's resource name, for example one ending in id/resInfoSrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
