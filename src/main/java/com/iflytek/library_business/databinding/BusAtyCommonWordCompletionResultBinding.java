/*
 * Binds the bus_aty_common_word_completion_result layout to a RecyclerView, a title TextView and a
 * nested BusCommonResultHeader3Binding under a NestedScrollView root. Both inflate paths hand the
 * new root to bind. bind tries each id in turn and returns an immutable instance, or throws
 * NullPointerException with the first missing id's resource name.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusAtyCommonWordCompletionResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView busWsResultRv;

  @NonNull
  public final TextView busWsResultTitle;

  /**
   * Holds the header's own binding, so its child views are reached through this field.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  /**
   * Private constructor; instances come only from bind after every view has been found.
   */
  private BusAtyCommonWordCompletionResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView busWsResultRv, @NonNull TextView busWsResultTitle,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3) {
    this.rootView = rootView;
    this.busWsResultRv = busWsResultRv;
    this.busWsResultTitle = busWsResultTitle;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonWordCompletionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAtyCommonWordCompletionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root; parent only supplies LayoutParams.
    // Setting attachToParent to true with a null parent makes the addView call below fail on null.
    View root = inflater.inflate(R.layout.bus_aty_common_word_completion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonWordCompletionResultBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out at once. Example: if only layoutCommonResultHeader3 is missing,
    // the list and title are found, id becomes R.id.layoutCommonResultHeader3, and the exception
    // names it.
    missingId: {
      id = R.id.busWsResultRv;
      RecyclerView busWsResultRv = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultRv == null) {
        break missingId;
      }

      id = R.id.busWsResultTitle;
      TextView busWsResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultTitle == null) {
        break missingId;
      }

      id = R.id.layoutCommonResultHeader3;
      View layoutCommonResultHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader3 == null) {
        break missingId;
      }
      // The nested bind runs only after the header view is confirmed non-null.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new BusAtyCommonWordCompletionResultBinding((NestedScrollView) rootView, busWsResultRv,
          busWsResultTitle, binding_layoutCommonResultHeader3);
    }
    // Only a break reaches here; id then holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
