/*
 * Holds typed references to the views of the bus_fragment_common_free_description layout, so
 * callers reach them as fields instead of looking them up by id. Each entry point leads to bind:
 * inflate builds the view tree from the layout and passes its root on. bind finds the ten required
 * child views and hands them to the private constructor. Every field is final and set once there,
 * so a binding never changes after creation, and getRoot returns the same ConstraintLayout that
 * bind received.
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
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.elst.component_questionsets.widget.KeyboardFloatingWidget;
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;

public final class BusFragmentCommonFreeDescriptionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is how the ViewBinding contract exposes
   * the top of the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardFloatingWidget actionBox;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final CommonSubtitlesPopup busLFSubtitlesView;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final TextView moveNextTv;

  @NonNull
  public final StatusSingleAudioButton stateSingleBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  private BusFragmentCommonFreeDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardFloatingWidget actionBox, @NonNull ImageView audioSpeedRateIv,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout bottomRoot,
      @NonNull CommonSubtitlesPopup busLFSubtitlesView, @NonNull ViewPager2 contentVp,
      @NonNull TextView moveNextTv, @NonNull StatusSingleAudioButton stateSingleBtn,
      @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.actionBox = actionBox;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomLayout = bottomLayout;
    this.bottomRoot = bottomRoot;
    this.busLFSubtitlesView = busLFSubtitlesView;
    this.contentVp = contentVp;
    this.moveNextTv = moveNextTv;
    this.stateSingleBtn = stateSingleBtn;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and the caller must
   * add getRoot() somewhere itself.
   */
  @NonNull
  public static BusFragmentCommonFreeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFreeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than the
    // parent; that root is what bind needs and what getRoot later returns.
    View root = inflater.inflate(R.layout.bus_fragment_common_free_description, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids, not only one made by inflate; the cast
   * at the end needs rootView to be a ConstraintLayout or it throws ClassCastException.
   */
  @NonNull
  public static BusFragmentCommonFreeDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported:
      // with actionBox found but audioSpeedRateIv absent, id holds R.id.audioSpeedRateIv at the
      // break and the message names that resource.
      id = R.id.actionBox;
      KeyboardFloatingWidget actionBox = ViewBindings.findChildViewById(rootView, id);
      if (actionBox == null) {
        break missingId;
      }

      id = R.id.audioSpeedRateIv;
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busLFSubtitlesView;
      CommonSubtitlesPopup busLFSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busLFSubtitlesView == null) {
        break missingId;
      }

      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.moveNextTv;
      TextView moveNextTv = ViewBindings.findChildViewById(rootView, id);
      if (moveNextTv == null) {
        break missingId;
      }

      id = R.id.stateSingleBtn;
      StatusSingleAudioButton stateSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (stateSingleBtn == null) {
        break missingId;
      }

      id = R.id.superscriptTv;
      TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTv == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new BusFragmentCommonFreeDescriptionBinding((ConstraintLayout) rootView, actionBox,
          audioSpeedRateIv, bottomLayout, bottomRoot, busLFSubtitlesView, contentVp, moveNextTv,
          stateSingleBtn, superscriptTv, tvJump);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; the
    // label and this local share the name missingId but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
