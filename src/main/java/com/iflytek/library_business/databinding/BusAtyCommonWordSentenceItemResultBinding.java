/*
 * Binds the bus_aty_common_word_sentence_item_result layout to a RecyclerView and a nested
 * BusCommonResultHeader1Binding under a NestedScrollView root. Both inflate overloads end in bind.
 * bind resolves the list and then the header, and returns an immutable instance or throws
 * NullPointerException naming the first missing id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAtyCommonWordSentenceItemResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView busPCResultRv;

  /**
   * The header is kept as its own binding, so its children are read through this object.
   */
  @NonNull
  public final BusCommonResultHeader1Binding busPCResultsHeader;

  /**
   * Private; bind constructs instances only after both views are found.
   */
  private BusAtyCommonWordSentenceItemResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView busPCResultRv,
      @NonNull BusCommonResultHeader1Binding busPCResultsHeader) {
    this.rootView = rootView;
    this.busPCResultRv = busPCResultRv;
    this.busPCResultsHeader = busPCResultsHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonWordSentenceItemResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAtyCommonWordSentenceItemResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate yields the layout root; when attachToParent is true, a non-null
    // parent is needed for addView below.
    View root = inflater.inflate(R.layout.bus_aty_common_word_sentence_item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonWordSentenceItemResultBinding bind(@NonNull View rootView) {
    int id;
    // There are two lookups: if busPCResultRv is missing, the header is never searched and the
    // error names R.id.busPCResultRv.
    missingId: {
      id = R.id.busPCResultRv;
      RecyclerView busPCResultRv = ViewBindings.findChildViewById(rootView, id);
      if (busPCResultRv == null) {
        break missingId;
      }

      id = R.id.busPCResultsHeader;
      View busPCResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (busPCResultsHeader == null) {
        break missingId;
      }
      // Runs only when the header view exists, so the nested bind never sees null.
      BusCommonResultHeader1Binding binding_busPCResultsHeader = BusCommonResultHeader1Binding.bind(busPCResultsHeader);

      // Throws ClassCastException unless the root is a NestedScrollView.
      return new BusAtyCommonWordSentenceItemResultBinding((NestedScrollView) rootView,
          busPCResultRv, binding_busPCResultsHeader);
    }
    // id holds the lookup that failed, and its resource name is reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
