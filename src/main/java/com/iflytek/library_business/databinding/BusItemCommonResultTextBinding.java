/*
 * Gives typed access to the one text view of the result text layout. Both inflate methods inflate
 * the layout and pass the root to bind. bind finds mainTextTv below a ConstraintLayout root and
 * returns the binding, or throws a NullPointerException naming mainTextTv if it is absent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultTextBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, so a root of another type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainTextTv;

  private BusItemCommonResultTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainTextTv) {
    this.rootView = rootView;
    this.mainTextTv = mainTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself.
    View root = inflater.inflate(R.layout.bus_item_common_result_text, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultTextBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      id = R.id.mainTextTv;
      // Searches only below the root, so mainTextTv must not be the root's own id.
      TextView mainTextTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTextTv == null) {
        break missingId;
      }

      return new BusItemCommonResultTextBinding((ConstraintLayout) rootView, mainTextTv);
    }
    // Reached only when mainTextTv is missing; the message carries its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
