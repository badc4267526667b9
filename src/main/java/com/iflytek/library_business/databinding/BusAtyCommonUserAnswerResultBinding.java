/*
 * Binds the bus_aty_common_user_answer_result layout to a RecyclerView, a title TextView and a
 * nested BusCommonResultHeader3Binding inside a NestedScrollView root. Its field ids match those
 * of the word completion and word select result bindings, but it inflates its own layout resource.
 * bind checks each id in order and returns a populated, immutable instance, or throws
 * NullPointerException naming the first absent view.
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

public final class BusAtyCommonUserAnswerResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView busWsResultRv;

  @NonNull
  public final TextView busWsResultTitle;

  /**
   * Exposed as a binding object, not a View, so header children are accessed through its fields.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private BusAtyCommonUserAnswerResultBinding(@NonNull NestedScrollView rootView,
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
  public static BusAtyCommonUserAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAtyCommonUserAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attach is false; the manual addView below then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bus_aty_common_user_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonUserAnswerResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is busWsResultRv, busWsResultTitle, layoutCommonResultHeader3. If the list is
    // missing, id is still R.id.busWsResultRv at the break, and the title and header are never
    // searched.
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
      // Called only after the header view was found, so the nested bind never receives null.
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new BusAtyCommonUserAnswerResultBinding((NestedScrollView) rootView, busWsResultRv,
          busWsResultTitle, binding_layoutCommonResultHeader3);
    }
    // The resource name of the last id tried becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
