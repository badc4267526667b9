/*
 * Binds bus_item_dictation: a FrameLayout root with a RecyclerView, a description TextView and an
 * ImageView, all required. Both inflate overloads funnel into bind, which looks up the three
 * children in field order. It then either builds the binding or throws, naming the first ID it
 * could not find.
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

public final class BusItemDictationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView busLFContentRv;

  @NonNull
  public final TextView busLFDescription;

  @NonNull
  public final ImageView busLFPicIv;

  private BusItemDictationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView busLFContentRv, @NonNull TextView busLFDescription,
      @NonNull ImageView busLFPicIv) {
    this.rootView = rootView;
    this.busLFContentRv = busLFContentRv;
    this.busLFDescription = busLFDescription;
    this.busLFPicIv = busLFPicIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemDictationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params; adding to parent is a separate step, so
    // one path serves both attach modes.
    View root = inflater.inflate(R.layout.bus_item_dictation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemDictationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run busLFContentRv, busLFDescription, then busLFPicIv. id is overwritten before every
    // search, so when a break fires it holds the ID of the view just looked up.
    missingId: {
      id = R.id.busLFContentRv;
      RecyclerView busLFContentRv = ViewBindings.findChildViewById(rootView, id);
      if (busLFContentRv == null) {
        break missingId;
      }

      id = R.id.busLFDescription;
      TextView busLFDescription = ViewBindings.findChildViewById(rootView, id);
      if (busLFDescription == null) {
        break missingId;
      }

      id = R.id.busLFPicIv;
      ImageView busLFPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busLFPicIv == null) {
        break missingId;
      }

      // Every child is non-null at this point; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new BusItemDictationBinding((FrameLayout) rootView, busLFContentRv, busLFDescription,
          busLFPicIv);
    }
    // Converts the missing ID to its resource name so the message identifies the view, for example
    // a name ending in id/busLFPicIv when only the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
