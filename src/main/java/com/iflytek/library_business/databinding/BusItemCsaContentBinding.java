/*
 * Gives typed access to the two text views of the bus_item_csa_content layout under a LinearLayout
 * root. inflate hands the new tree to bind. bind finds both views by id and throws a
 * NullPointerException naming the first one absent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCsaContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemSerialTv;

  private BusItemCsaContentBinding(@NonNull LinearLayout rootView, @NonNull TextView itemContentTv,
      @NonNull TextView itemSerialTv) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemSerialTv = itemSerialTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCsaContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCsaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the result equal to the layout root; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.bus_item_csa_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCsaContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Layout ids here are snake_case while the fields are camelCase; the ids are what the
      // lookups match.
      id = R.id.item_content_tv;
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_serial_tv;
      TextView itemSerialTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSerialTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new BusItemCsaContentBinding((LinearLayout) rootView, itemContentTv, itemSerialTv);
    }
    // id is the one from the failed lookup: item_content_tv if both views are absent, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
