/*
 * Inflates or wraps the sentence-sequencing result layout and keeps typed references to its
 * ScrollView root, result card, tips image, header sub-binding and Epoxy list. Callers either call
 * inflate, which builds the view tree and then hands it to bind, or call bind on a tree they
 * already have. bind finds each required view by id and throws if any is absent, so every field of
 * a returned instance is non-null and set once.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iflytek.library_business.R;

public final class BusActivityCommonSequenceSentenceResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvResultDetail;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  @NonNull
  public final EpoxyRecyclerView rvReadingComprehensionResult;

  private BusActivityCommonSequenceSentenceResultBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvResultDetail, @NonNull ImageView ivTips,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3,
      @NonNull EpoxyRecyclerView rvReadingComprehensionResult) {
    this.rootView = rootView;
    this.cvResultDetail = cvResultDetail;
    this.ivTips = ivTips;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
    this.rvReadingComprehensionResult = rvReadingComprehensionResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonSequenceSentenceResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonSequenceSentenceResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false so the inflater returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.bus_activity_common_sequence_sentence_result, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonSequenceSentenceResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Lookups run in field order. If both ivTips and rvReadingComprehensionResult are absent, the
    // exception names only ivTips, and later views are not checked.
    missingId: {
      id = R.id.cv_result_detail;
      CardView cvResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvResultDetail == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layoutCommonResultHeader3;
      View layoutCommonResultHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader3 == null) {
        break missingId;
      }
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      id = R.id.rvReadingComprehensionResult;
      EpoxyRecyclerView rvReadingComprehensionResult = ViewBindings.findChildViewById(rootView, id);
      if (rvReadingComprehensionResult == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView. Otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new BusActivityCommonSequenceSentenceResultBinding((ScrollView) rootView, cvResultDetail,
          ivTips, binding_layoutCommonResultHeader3, rvReadingComprehensionResult);
    }
    // Reached only through a break, while id still holds the resource id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
