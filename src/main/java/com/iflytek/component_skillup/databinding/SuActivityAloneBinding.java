/*
 * Gives typed access to the views of su_activity_alone. inflate creates the layout and, when
 * asked, adds it to a parent, and bind looks up the container by id or throws naming the id it
 * could not find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * Binds su_activity_alone. Its FrameLayout root must hold FrameLayout suContainer.
 */
public final class SuActivityAloneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout suContainer;

  private SuActivityAloneBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout suContainer) {
    this.rootView = rootView;
    this.suContainer = suContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityAloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards. With attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.su_activity_alone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityAloneBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls to the throw, with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.suContainer;
      FrameLayout suContainer = ViewBindings.findChildViewById(rootView, id);
      if (suContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new SuActivityAloneBinding((FrameLayout) rootView, suContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
