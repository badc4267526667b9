/*
 * Binds the bus_fragment_common_reading_card layout to typed references for seven required child
 * views and the root ConstraintLayout. inflate builds the tree from the layout resource and passes
 * the root to bind, which checks each id in order and throws on the first one it cannot find. The
 * returned object exposes the children as public final fields and the root through getRoot.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;

/**
 * Built only through bind, so every field points at a view confirmed present when the binding was
 * made.
 */
public final class BusFragmentCommonReadingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TextView busPFUContentTv;

  /**
   * Despite its name, the binding expects a ConstraintLayout under contentRv; any other class
   * there fails the lookup with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contentRv;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvDescription;

  private BusFragmentCommonReadingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull TextView busPFUContentTv, @NonNull ConstraintLayout contentRv,
      @NonNull StatusSingleButton singleStateBtn, @NonNull TextView superscriptTv,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busPFUContentTv = busPFUContentTv;
    this.contentRv = contentRv;
    this.singleStateBtn = singleStateBtn;
    this.superscriptTv = superscriptTv;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach; the caller adds getRoot to a container.
   */
  @NonNull
  public static BusFragmentCommonReadingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only provides layout params; when attachToParent is
   * true the root is added by hand, and a null parent then throws a NullPointerException.
   */
  @NonNull
  public static BusFragmentCommonReadingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_fragment_common_reading_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing view in the listed order; with five views found and
   * superscriptTv absent, id stays at R.id.superscriptTv.
   */
  @NonNull
  public static BusFragmentCommonReadingCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, if any.
    int id;
    missingId: {
      id = R.id.audioSpeedRateIv;
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busPFUContentTv;
      TextView busPFUContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busPFUContentTv == null) {
        break missingId;
      }

      id = R.id.contentRv;
      ConstraintLayout contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      id = R.id.superscriptTv;
      TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTv == null) {
        break missingId;
      }

      // The field name differs from the layout id tv_description, so the lookup depends on that
      // exact resource name.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new BusFragmentCommonReadingCardBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, busPFUContentTv, contentRv, singleStateBtn, superscriptTv, tvDescription);
    }
    // Reached only through a break, so id names the missing view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
