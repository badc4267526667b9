/*
 * Binds the bus_aty_common_dictation_result layout, rooted in a NestedScrollView, to a title
 * TextView, a RecyclerView and an ImageView, plus a nested BusCommonResultHeader3Binding for an
 * included header. bind resolves the four ids in a fixed order and binds the header through that
 * class's own bind. It returns an instance only when all of that succeeds, and otherwise throws a
 * NullPointerException naming the first id missing here.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAtyCommonDictationResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busDicResultTitle;

  @NonNull
  public final RecyclerView busWsResultRv;

  @NonNull
  public final ImageView commonResultPic;

  /**
   * Nested binding for the included header, so its children are reached through this object
   * instead of by further lookups.
   */
  @NonNull
  public final BusCommonResultHeader3Binding layoutCommonResultHeader3;

  private BusAtyCommonDictationResultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView busDicResultTitle, @NonNull RecyclerView busWsResultRv,
      @NonNull ImageView commonResultPic,
      @NonNull BusCommonResultHeader3Binding layoutCommonResultHeader3) {
    this.rootView = rootView;
    this.busDicResultTitle = busDicResultTitle;
    this.busWsResultRv = busWsResultRv;
    this.commonResultPic = commonResultPic;
    this.layoutCommonResultHeader3 = layoutCommonResultHeader3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAtyCommonDictationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params because attach is fixed to false; attaching,
   * if asked for, is done below by addView.
   */
  @NonNull
  public static BusAtyCommonDictationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_aty_common_dictation_result, parent, false);
    // attachToParent set to true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAtyCommonDictationResultBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id at the id that failed, skipping construction.
    missingId: {
      id = R.id.busDicResultTitle;
      TextView busDicResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (busDicResultTitle == null) {
        break missingId;
      }

      id = R.id.busWsResultRv;
      RecyclerView busWsResultRv = ViewBindings.findChildViewById(rootView, id);
      if (busWsResultRv == null) {
        break missingId;
      }

      id = R.id.commonResultPic;
      ImageView commonResultPic = ViewBindings.findChildViewById(rootView, id);
      if (commonResultPic == null) {
        break missingId;
      }

      // The header is looked up last, so any exception from the nested bind comes only after the
      // three plain views have been found.
      id = R.id.layoutCommonResultHeader3;
      View layoutCommonResultHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonResultHeader3 == null) {
        break missingId;
      }
      BusCommonResultHeader3Binding binding_layoutCommonResultHeader3 = BusCommonResultHeader3Binding.bind(layoutCommonResultHeader3);

      // The cast requires a NestedScrollView root; any other root type throws ClassCastException.
      return new BusAtyCommonDictationResultBinding((NestedScrollView) rootView, busDicResultTitle,
          busWsResultRv, commonResultPic, binding_layoutCommonResultHeader3);
    }
    // The failed id is turned back into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
