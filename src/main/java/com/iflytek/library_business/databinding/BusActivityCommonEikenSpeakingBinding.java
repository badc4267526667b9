/*
 * Maps the bus_activity_common_eiken_speaking layout onto typed fields: a nested header binding,
 * MaterialCardViews, ConstraintLayout Groups, EpoxyRecyclerViews, TextViews, an ESRadarView and
 * two plain views. inflate parses the layout and hands the root to bind. bind looks up eighteen
 * children in a fixed order, wraps the header in BusCommonResultHeader1Binding, casts the root to
 * NestedScrollView and calls the constructor. The first missing child ends the lookups and raises
 * a NullPointerException naming that child's resource.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.ESRadarView;

public final class BusActivityCommonEikenSpeakingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bottomSpacer is typed only as View, so bind requires it to exist but does not check its class;
   * startMarkView is treated the same way.
   */
  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final TextView busESAETitle;

  @NonNull
  public final TextView busESAdviceTitle;

  @NonNull
  public final TextView busESQATitle;

  @NonNull
  public final ESRadarView busESRadarView;

  @NonNull
  public final MaterialCardView busESResultAdviceCard;

  /**
   * This field and the radar, reading and speaking Group fields are ConstraintLayout Groups.
   * Setting a Group's visibility applies it to every view that Group references in the layout.
   */
  @NonNull
  public final Group busESResultAdviceGroup;

  @NonNull
  public final TextView busESResultAdviceTv;

  @NonNull
  public final MaterialCardView busESResultRadarCard;

  @NonNull
  public final Group busESResultRadarGroup;

  @NonNull
  public final MaterialCardView busESResultReadingCard;

  @NonNull
  public final Group busESResultReadingGroup;

  /**
   * The reading and speaking lists are EpoxyRecyclerViews, which are filled through Epoxy models
   * or controllers rather than a plain adapter.
   */
  @NonNull
  public final EpoxyRecyclerView busESResultReadingRv;

  @NonNull
  public final MaterialCardView busESResultSpeakingCard;

  @NonNull
  public final Group busESResultSpeakingGroup;

  @NonNull
  public final EpoxyRecyclerView busESResultSpeakingRv;

  /**
   * A nested binding over the header view, so its inner views are reached through this object and
   * not by findViewById on the root.
   */
  @NonNull
  public final BusCommonResultHeader1Binding busESResultsHeader;

  @NonNull
  public final View startMarkView;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null.
   */
  private BusActivityCommonEikenSpeakingBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomSpacer, @NonNull TextView busESAETitle,
      @NonNull TextView busESAdviceTitle, @NonNull TextView busESQATitle,
      @NonNull ESRadarView busESRadarView, @NonNull MaterialCardView busESResultAdviceCard,
      @NonNull Group busESResultAdviceGroup, @NonNull TextView busESResultAdviceTv,
      @NonNull MaterialCardView busESResultRadarCard, @NonNull Group busESResultRadarGroup,
      @NonNull MaterialCardView busESResultReadingCard, @NonNull Group busESResultReadingGroup,
      @NonNull EpoxyRecyclerView busESResultReadingRv,
      @NonNull MaterialCardView busESResultSpeakingCard, @NonNull Group busESResultSpeakingGroup,
      @NonNull EpoxyRecyclerView busESResultSpeakingRv,
      @NonNull BusCommonResultHeader1Binding busESResultsHeader, @NonNull View startMarkView) {
    // Every field is final and set once here, so a binding keeps pointing at the views found
    // during its own bind call.
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.busESAETitle = busESAETitle;
    this.busESAdviceTitle = busESAdviceTitle;
    this.busESQATitle = busESQATitle;
    this.busESRadarView = busESRadarView;
    this.busESResultAdviceCard = busESResultAdviceCard;
    this.busESResultAdviceGroup = busESResultAdviceGroup;
    this.busESResultAdviceTv = busESResultAdviceTv;
    this.busESResultRadarCard = busESResultRadarCard;
    this.busESResultRadarGroup = busESResultRadarGroup;
    this.busESResultReadingCard = busESResultReadingCard;
    this.busESResultReadingGroup = busESResultReadingGroup;
    this.busESResultReadingRv = busESResultReadingRv;
    this.busESResultSpeakingCard = busESResultSpeakingCard;
    this.busESResultSpeakingGroup = busESResultSpeakingGroup;
    this.busESResultSpeakingRv = busESResultSpeakingRv;
    this.busESResultsHeader = busESResultsHeader;
    this.startMarkView = startMarkView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonEikenSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonEikenSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent. Attaching
    // happens by hand below, which keeps the result typed to this layout.
    View root = inflater.inflate(R.layout.bus_activity_common_eiken_speaking, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonEikenSpeakingBinding bind(@NonNull View rootView) {
    // id tracks the ID under test. Each failed lookup breaks out with it still set, so the code
    // after the block reports exactly which view was missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first gap. For example, with
      // busESRadarView absent, the four earlier views are found, id ends as busESRadarView, and
      // nothing after it is searched.
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.busESAETitle;
      TextView busESAETitle = ViewBindings.findChildViewById(rootView, id);
      if (busESAETitle == null) {
        break missingId;
      }

      id = R.id.busESAdviceTitle;
      TextView busESAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (busESAdviceTitle == null) {
        break missingId;
      }

      id = R.id.busESQATitle;
      TextView busESQATitle = ViewBindings.findChildViewById(rootView, id);
      if (busESQATitle == null) {
        break missingId;
      }

      id = R.id.busESRadarView;
      ESRadarView busESRadarView = ViewBindings.findChildViewById(rootView, id);
      if (busESRadarView == null) {
        break missingId;
      }

      id = R.id.busESResultAdviceCard;
      MaterialCardView busESResultAdviceCard = ViewBindings.findChildViewById(rootView, id);
      if (busESResultAdviceCard == null) {
        break missingId;
      }

      id = R.id.busESResultAdviceGroup;
      Group busESResultAdviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (busESResultAdviceGroup == null) {
        break missingId;
      }

      id = R.id.busESResultAdviceTv;
      TextView busESResultAdviceTv = ViewBindings.findChildViewById(rootView, id);
      if (busESResultAdviceTv == null) {
        break missingId;
      }

      id = R.id.busESResultRadarCard;
      MaterialCardView busESResultRadarCard = ViewBindings.findChildViewById(rootView, id);
      if (busESResultRadarCard == null) {
        break missingId;
      }

      id = R.id.busESResultRadarGroup;
      Group busESResultRadarGroup = ViewBindings.findChildViewById(rootView, id);
      if (busESResultRadarGroup == null) {
        break missingId;
      }

      id = R.id.busESResultReadingCard;
      MaterialCardView busESResultReadingCard = ViewBindings.findChildViewById(rootView, id);
      if (busESResultReadingCard == null) {
        break missingId;
      }

      id = R.id.busESResultReadingGroup;
      Group busESResultReadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (busESResultReadingGroup == null) {
        break missingId;
      }

      id = R.id.busESResultReadingRv;
      EpoxyRecyclerView busESResultReadingRv = ViewBindings.findChildViewById(rootView, id);
      if (busESResultReadingRv == null) {
        break missingId;
      }

      id = R.id.busESResultSpeakingCard;
      MaterialCardView busESResultSpeakingCard = ViewBindings.findChildViewById(rootView, id);
      if (busESResultSpeakingCard == null) {
        break missingId;
      }

      id = R.id.busESResultSpeakingGroup;
      Group busESResultSpeakingGroup = ViewBindings.findChildViewById(rootView, id);
      if (busESResultSpeakingGroup == null) {
        break missingId;
      }

      id = R.id.busESResultSpeakingRv;
      EpoxyRecyclerView busESResultSpeakingRv = ViewBindings.findChildViewById(rootView, id);
      if (busESResultSpeakingRv == null) {
        break missingId;
      }

      id = R.id.busESResultsHeader;
      View busESResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (busESResultsHeader == null) {
        break missingId;
      }
      // The header is bound right after it is found and before startMarkView is checked. A throw
      // from this nested bind therefore comes before any report about startMarkView.
      BusCommonResultHeader1Binding binding_busESResultsHeader = BusCommonResultHeader1Binding.bind(busESResultsHeader);

      id = R.id.startMarkView;
      View startMarkView = ViewBindings.findChildViewById(rootView, id);
      if (startMarkView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView. Arguments must
      // follow the constructor's order exactly, because several neighbouring parameters share a
      // type and a swap would still compile.
      return new BusActivityCommonEikenSpeakingBinding((NestedScrollView) rootView, bottomSpacer,
          busESAETitle, busESAdviceTitle, busESQATitle, busESRadarView, busESResultAdviceCard,
          busESResultAdviceGroup, busESResultAdviceTv, busESResultRadarCard, busESResultRadarGroup,
          busESResultReadingCard, busESResultReadingGroup, busESResultReadingRv,
          busESResultSpeakingCard, busESResultSpeakingGroup, busESResultSpeakingRv,
          binding_busESResultsHeader, startMarkView);
    }
    // Reached only via a break. getResourceName gives the full package:type/entry name for the
    // message and throws Resources.NotFoundException if id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
