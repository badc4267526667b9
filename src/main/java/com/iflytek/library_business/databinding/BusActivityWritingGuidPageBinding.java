/*
 * Binds the bus_activity_writing_guid_page layout, a ConstraintLayout root with one
 * ViewPagerWithPoint child, to typed fields. Both inflate overloads inflate the view unattached
 * and then funnel into bind. bind looks the pager up by id and either returns a binding or throws
 * an exception that names the missing id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.ViewPagerWithPoint;

public final class BusActivityWritingGuidPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerWithPoint compViewpager;

  private BusActivityWritingGuidPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerWithPoint compViewpager) {
    this.rootView = rootView;
    this.compViewpager = compViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityWritingGuidPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityWritingGuidPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this returns the ConstraintLayout itself. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bus_activity_writing_guid_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityWritingGuidPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path. At that point id
    // still holds the id that was not found.
    missingId: {
      id = R.id.comp_viewpager;
      // findChildViewById searches below the root, not the root itself. Null means no descendant
      // carries this id.
      ViewPagerWithPoint compViewpager = ViewBindings.findChildViewById(rootView, id);
      if (compViewpager == null) {
        break missingId;
      }

      // Reached only if the pager exists. The cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new BusActivityWritingGuidPageBinding((ConstraintLayout) rootView,
          compViewpager);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message. For example, the message would end with id/comp_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
