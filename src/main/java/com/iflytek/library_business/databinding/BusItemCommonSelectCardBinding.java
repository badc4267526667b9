/*
 * Binds the bus_item_common_select_card layout, a NestedScrollView root with three TextViews and
 * one CommonSingleSelectItemView. bind looks the four children up in a fixed order and builds the
 * instance only when all are present. Otherwise it throws, naming the first id that is missing.
 * inflate creates the layout first and then delegates to bind.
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

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectItemView;

public final class BusItemCommonSelectCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busSelectDisc;

  @NonNull
  public final TextView busSelectPHContent;

  /**
   * Typed as the project's CommonSingleSelectItemView, so the view found under busSelectSIV must
   * be that class for the assignment to hold.
   */
  @NonNull
  public final CommonSingleSelectItemView busSelectSIV;

  @NonNull
  public final TextView busSelectWordContent;

  private BusItemCommonSelectCardBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView busSelectDisc, @NonNull TextView busSelectPHContent,
      @NonNull CommonSingleSelectItemView busSelectSIV,
      @NonNull TextView busSelectWordContent) {
    this.rootView = rootView;
    this.busSelectDisc = busSelectDisc;
    this.busSelectPHContent = busSelectPHContent;
    this.busSelectSIV = busSelectSIV;
    this.busSelectWordContent = busSelectWordContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout attributes are not turned into layout parameters, so
    // the container that later receives the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here; attaching is done by the addView
    // call that follows, and only when the flag is true.
    View root = inflater.inflate(R.layout.bus_item_common_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonSelectCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Children are checked in field order, so the reported id is always the earliest missing
      // one. For example, if busSelectPHContent and busSelectWordContent are both absent, the
      // message names busSelectPHContent.
      id = R.id.busSelectDisc;
      TextView busSelectDisc = ViewBindings.findChildViewById(rootView, id);
      if (busSelectDisc == null) {
        break missingId;
      }

      id = R.id.busSelectPHContent;
      TextView busSelectPHContent = ViewBindings.findChildViewById(rootView, id);
      if (busSelectPHContent == null) {
        break missingId;
      }

      id = R.id.busSelectSIV;
      // The lookup's generic return type is inferred from this declaration, so no explicit cast to
      // CommonSingleSelectItemView is written.
      CommonSingleSelectItemView busSelectSIV = ViewBindings.findChildViewById(rootView, id);
      if (busSelectSIV == null) {
        break missingId;
      }

      id = R.id.busSelectWordContent;
      TextView busSelectWordContent = ViewBindings.findChildViewById(rootView, id);
      if (busSelectWordContent == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, matching the type that getRoot returns.
      return new BusItemCommonSelectCardBinding((NestedScrollView) rootView, busSelectDisc,
          busSelectPHContent, busSelectSIV, busSelectWordContent);
    }
    // At this point id still holds the last value assigned before the break, which is exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
