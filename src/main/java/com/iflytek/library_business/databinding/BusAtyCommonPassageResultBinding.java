/*
 * Binds the bus_aty_common_passage_result layout, rooted in a NestedScrollView, to a
 * MaterialCardView, an EpoxyRecyclerView and a title TextView, plus a nested
 * BusCommonResultHeader1Binding for an included header. Either inflate method ends in bind. bind
 * resolves the four ids in a fixed order and binds the header last through that class's own bind.
 * An instance is returned only when everything is found; otherwise a NullPointerException names
 * the first id missing here.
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

public final class BusAtyCommonPassageResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView busPaResultContentCard;

  @NonNull
  public final EpoxyRecyclerView busPaResultContentRv;

  @NonNull
  public final TextView busPaResultTitle;

  /**
   * Nested binding for the included header, reached as one object instead of separate view fields.
   */
  @NonNull
  public final BusCommonResultHeader1Binding busPaResultsHeader;

  /**
   * Private, so construction goes through bind after all lookups succeed.
   */
  private BusAtyCommonPassageResultBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView busPaResultContentCard,
      @NonNull EpoxyRecyclerView busPaResultContentRv, @NonNull TextView busPaResultTitle,
      @NonNull BusCommonResultHeader1Binding busPaResultsHeader) {
    this.rootView = rootView;
    this.busPaResultContentCard = busPaResultContentCard;
    this.busPaResultContentRv = busPaResultContentRv;
    this.busPaResultTitle = busPaResultTitle;
    this.busPaResultsHeader = busPaResultsHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonPassageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params since attach is fixed to false; the root is attached
   * afterwards by addView when asked.
   */
  @NonNull
  public static BusAtyCommonPassageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_aty_common_passage_result, parent, false);
    // attachToParent set to true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonPassageResultBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id at the id that failed; for example, a missing
    // busPaResultTitle leaves id at R.id.busPaResultTitle.
    missingId: {
      id = R.id.busPaResultContentCard;
      MaterialCardView busPaResultContentCard = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultContentCard == null) {
        break missingId;
      }

      id = R.id.busPaResultContentRv;
      EpoxyRecyclerView busPaResultContentRv = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultContentRv == null) {
        break missingId;
      }

      id = R.id.busPaResultTitle;
      TextView busPaResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultTitle == null) {
        break missingId;
      }

      // The header comes last, so any exception from the nested bind arises only after the card,
      // list and title are all found.
      id = R.id.busPaResultsHeader;
      View busPaResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultsHeader == null) {
        break missingId;
      }
      BusCommonResultHeader1Binding binding_busPaResultsHeader = BusCommonResultHeader1Binding.bind(busPaResultsHeader);

      // The cast assumes a NestedScrollView root; any other root type throws ClassCastException.
      return new BusAtyCommonPassageResultBinding((NestedScrollView) rootView,
          busPaResultContentCard, busPaResultContentRv, busPaResultTitle, binding_busPaResultsHeader
          );
    }
    // Turns the id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
