/*
 * Binds the home fragment's layout: a ConstraintLayout root containing a second ConstraintLayout,
 * cusEikenToolBar, and the RecyclerView eikenHomeRv. Fragments typically call inflate with a
 * parent and attach false. Either path runs bind, which finds both views among the root's
 * descendants and builds the binding, or throws naming the first one absent.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by ID, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout cusEikenToolBar;

  @NonNull
  public final RecyclerView eikenHomeRv;

  private EikenFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cusEikenToolBar, @NonNull RecyclerView eikenHomeRv) {
    this.rootView = rootView;
    this.cusEikenToolBar = cusEikenToolBar;
    this.eikenHomeRv = eikenHomeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.eiken_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error text: the toolbar is checked before the list, so with
      // both absent the toolbar's ID is reported.
      id = R.id.cusEikenToolBar;
      ConstraintLayout cusEikenToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cusEikenToolBar == null) {
        break missingId;
      }

      id = R.id.eikenHomeRv;
      RecyclerView eikenHomeRv = ViewBindings.findChildViewById(rootView, id);
      if (eikenHomeRv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new EikenFragmentHomeBinding((ConstraintLayout) rootView, cusEikenToolBar,
          eikenHomeRv);
    }
    // Converts the failing integer ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
