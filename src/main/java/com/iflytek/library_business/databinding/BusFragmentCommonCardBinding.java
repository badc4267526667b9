/*
 * Wraps the bus_fragment_common_card layout, a ConstraintLayout root exposing seven child views
 * and a nested binding for an included audio progress bar layout. Both inflate overloads end in
 * bind, which looks up each ID in order, stops at the first one not found and throws a
 * NullPointerException naming it. The audio progress view is located here only as a plain View and
 * then given to BusLayoutAudioProgressBarBinding.bind, which resolves that layout's own children.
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

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.multistatusbutton.StatusMultiButton;

public final class BusFragmentCommonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding, not a view; the progress bar's children are reached through that binding's
   * fields.
   */
  @NonNull
  public final BusLayoutAudioProgressBarBinding audioProgressRoot;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final TextView moveNextTv;

  /**
   * Typed as the project's StatusMultiButton widget, so the layout element with this ID must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StatusMultiButton multiStateBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  private BusFragmentCommonCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusLayoutAudioProgressBarBinding audioProgressRoot,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull ViewPager2 contentVp, @NonNull TextView moveNextTv,
      @NonNull StatusMultiButton multiStateBtn, @NonNull TextView superscriptTv,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioProgressRoot = audioProgressRoot;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.contentVp = contentVp;
    this.moveNextTv = moveNextTv;
    this.multiStateBtn = multiStateBtn;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is created detached and attached below only on request; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_fragment_common_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioProgressRoot;
      // Checked first, so if it is missing the exception names it even when later views are
      // missing too.
      View audioProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressRoot == null) {
        break missingId;
      }
      // The nested bind runs before audioSpeedRateIv is looked up, so an error it raises comes
      // ahead of any check on later IDs.
      BusLayoutAudioProgressBarBinding binding_audioProgressRoot = BusLayoutAudioProgressBarBinding.bind(audioProgressRoot);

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

      id = R.id.multiStateBtn;
      StatusMultiButton multiStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiStateBtn == null) {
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

      return new BusFragmentCommonCardBinding((ConstraintLayout) rootView, binding_audioProgressRoot,
          audioSpeedRateIv, bottomRoot, contentVp, moveNextTv, multiStateBtn, superscriptTv, tvJump
      );
    }
    // For example, if everything up to multiStateBtn is found but superscriptTv is not, id holds
    // R.id.superscriptTv and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
