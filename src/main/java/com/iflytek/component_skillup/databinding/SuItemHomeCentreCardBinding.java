/*
 * Holds typed references to the two required children of the su_item_home_centre_card layout,
 * which has a FrameLayout root. inflate builds the tree detached and optionally adds it to a
 * parent. bind then looks up each child by ID under the root and fails fast with the missing ID's
 * resource name if either is absent.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemHomeCentreCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeCentreIv;

  @NonNull
  public final FrameLayout imageRoot;

  private SuItemHomeCentreCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeCentreIv, @NonNull FrameLayout imageRoot) {
    this.rootView = rootView;
    this.homeCentreIv = homeCentreIv;
    this.imageRoot = imageRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemHomeCentreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemHomeCentreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the value passed to bind is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.su_item_home_centre_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemHomeCentreCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported if its view is missing.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding that child's ID.
    // The lookups run in order, so only the first missing child is reported; for example, if
    // homeCentreIv is absent, imageRoot is never searched.
    missingId: {
      id = R.id.homeCentreIv;
      ImageView homeCentreIv = ViewBindings.findChildViewById(rootView, id);
      if (homeCentreIv == null) {
        break missingId;
      }

      id = R.id.imageRoot;
      FrameLayout imageRoot = ViewBindings.findChildViewById(rootView, id);
      if (imageRoot == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast requires the root to be a
      // FrameLayout.
      return new SuItemHomeCentreCardBinding((FrameLayout) rootView, homeCentreIv, imageRoot);
    }
    // getResourceName turns the numeric ID back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
