/*
 * Binds a list layout whose root is a NestedScrollView holding a RecyclerView and an
 * AppCompatButton. inflate and bind give callers the list and the button as fields. bind checks
 * the list first and the button second, and throws for the first one missing. No binding is ever
 * built without both views.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenFragmentRwlListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found beneath the scroll-view root, so scrolling of the list happens inside rootView.
   */
  @NonNull
  public final RecyclerView rwlRv;

  @NonNull
  public final AppCompatButton totalFinishedBtn;

  /**
   * All arguments come from bind, which has already confirmed every view is non-null.
   */
  private EikenFragmentRwlListBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rwlRv, @NonNull AppCompatButton totalFinishedBtn) {
    this.rootView = rootView;
    this.rwlRv = rwlRv;
    this.totalFinishedBtn = totalFinishedBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenFragmentRwlListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenFragmentRwlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params. The optional addView
    // afterwards is the only attaching step.
    View root = inflater.inflate(R.layout.eiken_fragment_rwl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenFragmentRwlListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rwlRv;
      RecyclerView rwlRv = ViewBindings.findChildViewById(rootView, id);
      if (rwlRv == null) {
        break missingId;
      }

      // A view with this ID that is not an AppCompatButton throws ClassCastException on
      // assignment, since the generic result is cast to the declared type.
      id = R.id.totalFinishedBtn;
      AppCompatButton totalFinishedBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalFinishedBtn == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new EikenFragmentRwlListBinding((NestedScrollView) rootView, rwlRv, totalFinishedBtn);
    }
    // id is the ID of the view whose lookup returned null, so the error names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
