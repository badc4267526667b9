/*
 * Binds the cj_item_cerf_header layout, a ConstraintLayout root with a single required ImageView
 * under the cerfjIv ID. inflate creates the tree and hands it to bind, which returns the binding
 * or throws if that image is not found below the root.
 */
package com.iflytek.component_cefrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_cefrj.R;

/**
 * CjItemCerfHeaderBinding
 * cerfj横幅层
 */
public final class CjItemCerfHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cerfjIv;

  private CjItemCerfHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cerfjIv) {
    this.rootView = rootView;
    this.cerfjIv = cerfjIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CjItemCerfHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached; callers add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CjItemCerfHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cj_item_cerf_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CjItemCerfHeaderBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path after the labelled block can name the missing ID;
    // here that can only be cerfjIv.
    int id;
    missingId: {
      id = R.id.cerfjIv;
      ImageView cerfjIv = ViewBindings.findChildViewById(rootView, id);
      if (cerfjIv == null) {
        break missingId;
      }

      return new CjItemCerfHeaderBinding((ConstraintLayout) rootView, cerfjIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
