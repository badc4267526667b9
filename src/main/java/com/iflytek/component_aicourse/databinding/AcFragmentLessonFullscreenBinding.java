/*
 * Binds the ac_fragment_lesson_fullscreen layout, a FrameLayout root with a back ImageView and a
 * FrameLayout named playerViewContainer. bind finds iv_back first, then playerViewContainer, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;

public final class AcFragmentLessonFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout playerViewContainer;

  private AcFragmentLessonFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout playerViewContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.playerViewContainer = playerViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFragmentLessonFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcFragmentLessonFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout root. With attachToParent true
    // the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ac_fragment_lesson_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFragmentLessonFullscreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.playerViewContainer;
      // Reached only when iv_back was found. If this lookup fails, id already holds
      // R.id.playerViewContainer for the message.
      FrameLayout playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException if the layout root has another
      // type.
      return new AcFragmentLessonFullscreenBinding((FrameLayout) rootView, ivBack,
          playerViewContainer);
    }
    // getResourceName turns the id back into its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
