/*
 * Binds the MVVM activity shell: a LinearLayout root holding an included toolbar and a
 * BaseMultipleStatusContainer for content. bind finds the container, then finds the include's root
 * view and passes it to BaseLayoutToolbarBinding.bind, so the toolbar's own children become
 * reachable through inToolbarRoot.
 */
package com.iflytek.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_base.R;
import com.iflytek.library_base.view.BaseMultipleStatusContainer;

public final class BaseAtyMvvmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseMultipleStatusContainer contentContainer;

  /**
   * This is a nested binding, not a view; its getRoot returns the included toolbar's
   * ConstraintLayout.
   */
  @NonNull
  public final BaseLayoutToolbarBinding inToolbarRoot;

  private BaseAtyMvvmBinding(@NonNull LinearLayout rootView,
      @NonNull BaseMultipleStatusContainer contentContainer,
      @NonNull BaseLayoutToolbarBinding inToolbarRoot) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.inToolbarRoot = inToolbarRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseAtyMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAtyMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_aty_mvvm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAtyMvvmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.contentContainer;
      BaseMultipleStatusContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.inToolbarRoot;
      View inToolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (inToolbarRoot == null) {
        break missingId;
      }
      // This call throws its own missing-ID exception if the toolbar lacks any required child, so
      // the error can name a toolbar view rather than one checked here.
      BaseLayoutToolbarBinding binding_inToolbarRoot = BaseLayoutToolbarBinding.bind(inToolbarRoot);

      // The cast assumes the layout root is a LinearLayout.
      return new BaseAtyMvvmBinding((LinearLayout) rootView, contentContainer,
          binding_inToolbarRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
