/*
 * Wraps an inflated ac_activity_result_detail tree, rooted in a NestedScrollView, in typed fields
 * for its list, its title and its included header. Both inflate overloads end in bind. bind finds
 * each view by id, wraps the header in its own binding, and fails with a NullPointerException
 * naming the first absent id. The private constructor only stores what bind found.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding;

public final class AcActivityResultDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView acResultContentRv;

  @NonNull
  public final TextView acResultTitle;

  /**
   * This is a nested binding rather than a raw view, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final BusCommonResultHeader1Binding acResultsHeader;

  private AcActivityResultDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView acResultContentRv, @NonNull TextView acResultTitle,
      @NonNull BusCommonResultHeader1Binding acResultsHeader) {
    this.rootView = rootView;
    this.acResultContentRv = acResultContentRv;
    this.acResultTitle = acResultTitle;
    this.acResultsHeader = acResultsHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActivityResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActivityResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take the parent's layout params, while attaching is left to the
    // lines below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_activity_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActivityResultDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.acResultContentRv;
      RecyclerView acResultContentRv = ViewBindings.findChildViewById(rootView, id);
      if (acResultContentRv == null) {
        break missingId;
      }

      id = R.id.acResultTitle;
      TextView acResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (acResultTitle == null) {
        break missingId;
      }

      id = R.id.acResultsHeader;
      View acResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (acResultsHeader == null) {
        break missingId;
      }
      // The header is wrapped only after the plain lookup succeeds, so an absent header is
      // reported under acResultsHeader.
      BusCommonResultHeader1Binding binding__acResultsHeader = BusCommonResultHeader1Binding.bind(acResultsHeader);

      return new AcActivityResultDetailBinding((NestedScrollView) rootView, acResultContentRv,
          acResultTitle, binding__acResultsHeader);
    }
    // getResourceName maps the int id back to its full resource name, for example one ending in
    // id/acResultTitle, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
