/*
 * Binds the bus_aty_common_questionanswer_result layout to typed final fields: two
 * MaterialCardViews, two EpoxyRecyclerViews, a title TextView and a nested
 * BusCommonResultHeader1Binding, all under a NestedScrollView root. Both inflate overloads end in
 * bind, which looks up each required view by id in a fixed order. It either returns a fully
 * populated instance or throws NullPointerException naming the first id it could not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusAtyCommonQuestionanswerResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView busQaResultContentCard;

  @NonNull
  public final EpoxyRecyclerView busQaResultContentRv;

  @NonNull
  public final MaterialCardView busQaResultQuestionCard;

  @NonNull
  public final EpoxyRecyclerView busQaResultQuestionRv;

  @NonNull
  public final TextView busQaResultTitle;

  /**
   * A nested binding object rather than a raw View, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final BusCommonResultHeader1Binding busQaResultsHeader;

  /**
   * Private, so an instance comes only from bind, which has already checked every view for null.
   */
  private BusAtyCommonQuestionanswerResultBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView busQaResultContentCard,
      @NonNull EpoxyRecyclerView busQaResultContentRv,
      @NonNull MaterialCardView busQaResultQuestionCard,
      @NonNull EpoxyRecyclerView busQaResultQuestionRv, @NonNull TextView busQaResultTitle,
      @NonNull BusCommonResultHeader1Binding busQaResultsHeader) {
    this.rootView = rootView;
    this.busQaResultContentCard = busQaResultContentCard;
    this.busQaResultContentRv = busQaResultContentRv;
    this.busQaResultQuestionCard = busQaResultQuestionCard;
    this.busQaResultQuestionRv = busQaResultQuestionRv;
    this.busQaResultTitle = busQaResultTitle;
    this.busQaResultsHeader = busQaResultsHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonQuestionanswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAtyCommonQuestionanswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root and not the parent, which
    // bind needs; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.bus_aty_common_questionanswer_result, parent, false);
    // When this is true the parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonQuestionanswerResultBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Lookups run in field order and the first null one breaks out, skipping the rest. Example: if
    // busQaResultTitle is absent, the four earlier lookups succeed, id becomes
    // R.id.busQaResultTitle and the exception names that id.
    missingId: {
      id = R.id.busQaResultContentCard;
      MaterialCardView busQaResultContentCard = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultContentCard == null) {
        break missingId;
      }

      id = R.id.busQaResultContentRv;
      EpoxyRecyclerView busQaResultContentRv = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultContentRv == null) {
        break missingId;
      }

      id = R.id.busQaResultQuestionCard;
      MaterialCardView busQaResultQuestionCard = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultQuestionCard == null) {
        break missingId;
      }

      id = R.id.busQaResultQuestionRv;
      EpoxyRecyclerView busQaResultQuestionRv = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultQuestionRv == null) {
        break missingId;
      }

      id = R.id.busQaResultTitle;
      TextView busQaResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultTitle == null) {
        break missingId;
      }

      id = R.id.busQaResultsHeader;
      // Fetched as a plain View and passed to the nested bind only after it is known to be
      // non-null.
      View busQaResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (busQaResultsHeader == null) {
        break missingId;
      }
      BusCommonResultHeader1Binding binding_busQaResultsHeader = BusCommonResultHeader1Binding.bind(busQaResultsHeader);

      // The cast requires the inflated root to be a NestedScrollView, else ClassCastException.
      return new BusAtyCommonQuestionanswerResultBinding((NestedScrollView) rootView,
          busQaResultContentCard, busQaResultContentRv, busQaResultQuestionCard,
          busQaResultQuestionRv, busQaResultTitle, binding_busQaResultsHeader);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
