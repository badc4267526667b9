/*
 * Binds the choose-person dialog layout: a FrameLayout root holding a hint TextView, a close
 * ImageView and a RecyclerView. `inflate` creates the tree and hands it to `bind`, which fetches
 * the three views in that order. If any is missing, `bind` throws a NullPointerException naming
 * the first id not found, so an instance always has all three fields set.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusCommonDialogChoosePersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chooseHint;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView personRv;

  private BusCommonDialogChoosePersonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chooseHint, @NonNull ImageView close, @NonNull RecyclerView personRv) {
    this.rootView = rootView;
    this.chooseHint = chooseHint;
    this.close = close;
    this.personRv = personRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonDialogChoosePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonDialogChoosePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.bus_common_dialog_choose_person, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonDialogChoosePersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: with chooseHint found but close absent, id ends as R.id.close, and the message
    // names close even if personRv is also missing.
    missingId: {
      id = R.id.chooseHint;
      TextView chooseHint = ViewBindings.findChildViewById(rootView, id);
      if (chooseHint == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.personRv;
      RecyclerView personRv = ViewBindings.findChildViewById(rootView, id);
      if (personRv == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      return new BusCommonDialogChoosePersonBinding((FrameLayout) rootView, chooseHint, close,
          personRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
