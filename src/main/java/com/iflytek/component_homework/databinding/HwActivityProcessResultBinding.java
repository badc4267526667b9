/*
 * Binds the hw_activity_process_result layout, whose NestedScrollView root is also exposed as
 * csvResult. bind takes the root without a lookup, then finds layoutCommonResultHeader,
 * layoutResultRv and resultTitle by id. It throws, naming the first one missing, if any is absent.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class HwActivityProcessResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as rootView and getRoot, assigned from a cast of the root rather than found by
   * id.
   */
  @NonNull
  public final NestedScrollView csvResult;

  @NonNull
  public final FrameLayout layoutCommonResultHeader;

  @NonNull
  public final RecyclerView layoutResultRv;

  @NonNull
  public final LeftMarkTextView resultTitle;

  private HwActivityProcessResultBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView csvResult, @NonNull FrameLayout layoutCommonResultHeader,
      @NonNull RecyclerView layoutResultRv, @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.csvResult = csvResult;
    this.layoutCommonResultHeader = layoutCommonResultHeader;
    this.layoutResultRv = layoutResultRv;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwActivityProcessResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivityProcessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind receives the layout's own root. With attachToParent
    // true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.hw_activity_process_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivityProcessResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any id is set and has no null check to break on, so the error path
      // can only name one of the three child ids.
      NestedScrollView csvResult = (NestedScrollView) rootView;

      id = R.id.layoutCommonResultHeader;
      FrameLayout layoutCommonResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader == null) {
        break missingId;
      }

      id = R.id.layoutResultRv;
      RecyclerView layoutResultRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultRv == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      // The found view is cast to LeftMarkTextView on assignment, so a different view class under
      // resultTitle throws ClassCastException rather than reaching the null check.
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      return new HwActivityProcessResultBinding((NestedScrollView) rootView, csvResult,
          layoutCommonResultHeader, layoutResultRv, resultTitle);
    }
    // Only the three breaks lead here, each with id already set to the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
