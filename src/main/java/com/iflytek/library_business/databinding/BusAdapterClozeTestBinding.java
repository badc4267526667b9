/*
 * Binds the bus_adapter_cloze_test layout, a ScrollView root with a RecyclerView and three
 * TextViews, to typed fields. bind resolves the four children by id in a fixed order and stops at
 * the first one that is absent, throwing an exception that names it. Otherwise it builds the
 * binding, exposing the root both through getRoot and as svContent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAdapterClozeTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvClozeTest;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private BusAdapterClozeTestBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView rvClozeTest, @NonNull ScrollView svContent,
      @NonNull TextView tvContent, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvClozeTest = rvClozeTest;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAdapterClozeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAdapterClozeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ScrollView itself rather than the parent. When
    // attachToParent is true, a non-null parent is required for the addView below.
    View root = inflater.inflate(R.layout.bus_adapter_cloze_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterClozeTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was missing. If several are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.rvClozeTest;
      // The result type is taken from the assignment. A view of another class under this id throws
      // ClassCastException here rather than returning null.
      RecyclerView rvClozeTest = ViewBindings.findChildViewById(rootView, id);
      if (rvClozeTest == null) {
        break missingId;
      }

      // svContent is the root itself, so it is cast rather than looked up, because
      // findChildViewById never matches the root view.
      ScrollView svContent = (ScrollView) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The ScrollView cast throws if the layout root
      // is a different type.
      return new BusAdapterClozeTestBinding((ScrollView) rootView, rvClozeTest, svContent,
          tvContent, tvDescription, tvTitle);
    }
    // For example, if tvContent is missing, the rvClozeTest check has passed, id holds
    // R.id.tvContent, and the message ends with id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
