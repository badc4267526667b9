/*
 * Binds the bus_adapter_reading_comprehension layout, a ScrollView root with an ImageView, a
 * RecyclerView and three TextViews, to typed fields. bind resolves the five children by id in a
 * fixed order. It aborts to a NullPointerException naming the first absent id, and otherwise
 * exposes the root both through getRoot and as svContent. The lookups match the cloze-test
 * binding, apart from the extra ivContent lookup, which comes first.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAdapterReadingComprehensionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RecyclerView rvReadingComprehension;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private BusAdapterReadingComprehensionBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivContent, @NonNull RecyclerView rvReadingComprehension,
      @NonNull ScrollView svContent, @NonNull TextView tvContent,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.rvReadingComprehension = rvReadingComprehension;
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
  public static BusAdapterReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAdapterReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the ScrollView itself rather than the parent. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_adapter_reading_comprehension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterReadingComprehensionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so on a break id names the first child in this
    // order that was not found.
    missingId: {
      id = R.id.ivContent;
      // The result type comes from the assignment. A non-ImageView under this id throws
      // ClassCastException instead of taking the missing-id path.
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.rvReadingComprehension;
      RecyclerView rvReadingComprehension = ViewBindings.findChildViewById(rootView, id);
      if (rvReadingComprehension == null) {
        break missingId;
      }

      // svContent is the root itself. It is cast rather than looked up because findChildViewById
      // does not match the root view.
      ScrollView svContent = (ScrollView) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This binding and the cloze-test binding both bind R.id.tv_description as a plain TextView.
      // In BusAdapterListeningBinding, the same id is an included block.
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

      // Built only when all five lookups succeed. The ScrollView cast throws if the layout root is
      // a different type.
      return new BusAdapterReadingComprehensionBinding((ScrollView) rootView, ivContent,
          rvReadingComprehension, svContent, tvContent, tvDescription, tvTitle);
    }
    // For example, with ivContent present and rvReadingComprehension absent, the second check
    // breaks with id set to R.id.rvReadingComprehension, and the message ends with
    // id/rvReadingComprehension.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
