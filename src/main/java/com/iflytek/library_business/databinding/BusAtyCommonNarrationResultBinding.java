/*
 * Binds the bus_aty_common_narration_result layout, rooted in a NestedScrollView, to a
 * MaterialCardView, an EpoxyRecyclerView and a title TextView, plus a nested
 * BusCommonResultHeader1Binding for an included header. Both inflate methods end in bind. bind
 * resolves the four ids in order, binding the header as soon as it is found. It builds the
 * instance only after every lookup succeeds, and otherwise throws a NullPointerException naming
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

public final class BusAtyCommonNarrationResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView busNaResultContentCard;

  @NonNull
  public final EpoxyRecyclerView busNaResultContentRv;

  /**
   * Nested binding for the included header, giving typed access to its children through one
   * object.
   */
  @NonNull
  public final BusCommonResultHeader1Binding busNaResultsHeader;

  @NonNull
  public final TextView busPaResultTitle;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private BusAtyCommonNarrationResultBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView busNaResultContentCard,
      @NonNull EpoxyRecyclerView busNaResultContentRv,
      @NonNull BusCommonResultHeader1Binding busNaResultsHeader,
      @NonNull TextView busPaResultTitle) {
    this.rootView = rootView;
    this.busNaResultContentCard = busNaResultContentCard;
    this.busNaResultContentRv = busNaResultContentRv;
    this.busNaResultsHeader = busNaResultsHeader;
    this.busPaResultTitle = busPaResultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonNarrationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false in the inflater call so bind receives the layout's own root; the parent
   * only supplies layout params, and addView attaches when asked.
   */
  @NonNull
  public static BusAtyCommonNarrationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_aty_common_narration_result, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonNarrationResultBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id at the id that failed, so the throw below names
    // exactly that view.
    missingId: {
      id = R.id.busNaResultContentCard;
      MaterialCardView busNaResultContentCard = ViewBindings.findChildViewById(rootView, id);
      if (busNaResultContentCard == null) {
        break missingId;
      }

      id = R.id.busNaResultContentRv;
      EpoxyRecyclerView busNaResultContentRv = ViewBindings.findChildViewById(rootView, id);
      if (busNaResultContentRv == null) {
        break missingId;
      }

      id = R.id.busNaResultsHeader;
      View busNaResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (busNaResultsHeader == null) {
        break missingId;
      }
      // The header is bound before busPaResultTitle is looked up, so any exception from the nested
      // bind comes first, even if the title is also missing.
      BusCommonResultHeader1Binding binding_busNaResultsHeader = BusCommonResultHeader1Binding.bind(busNaResultsHeader);

      id = R.id.busPaResultTitle;
      TextView busPaResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPaResultTitle == null) {
        break missingId;
      }

      // The cast assumes a NestedScrollView root; any other type throws ClassCastException.
      return new BusAtyCommonNarrationResultBinding((NestedScrollView) rootView,
          busNaResultContentCard, busNaResultContentRv, binding_busNaResultsHeader,
          busPaResultTitle);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
