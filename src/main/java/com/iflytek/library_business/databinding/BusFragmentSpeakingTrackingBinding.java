/*
 * Binds the speaking-tracking layout to typed view references: one public final field for each of
 * seven required children, plus the ConstraintLayout root. A caller can go through either inflate
 * overload, and both end in bind. A caller can also pass an already inflated root straight to
 * bind. bind resolves each child by id in a fixed order and builds the object only when all seven
 * are found, so every field of an existing instance is non-null.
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

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;

public final class BusFragmentSpeakingTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  /**
   * The view under this id must be a CommonSubtitlesPopup (or subclass), because bind assigns the
   * lookup result to a local of that type.
   */
  @NonNull
  public final CommonSubtitlesPopup busSTCommonSubtitlesView;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final TextView moveNextTv;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final TextView superscriptTv;

  /**
   * Private, so bind is the only way an instance is created, and each argument has already passed
   * its null check there.
   */
  private BusFragmentSpeakingTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull CommonSubtitlesPopup busSTCommonSubtitlesView, @NonNull ViewPager2 contentVp,
      @NonNull TextView moveNextTv, @NonNull StatusSingleButton singleStateBtn,
      @NonNull TextView superscriptTv) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busSTCommonSubtitlesView = busSTCommonSubtitlesView;
    this.contentVp = contentVp;
    this.moveNextTv = moveNextTv;
    this.singleStateBtn = singleStateBtn;
    this.superscriptTv = superscriptTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentSpeakingTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater has no parent type from which to build
    // layout params for the root; whoever adds the root to a container later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentSpeakingTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params of the right type;
    // attaching is always left to the next step. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bus_fragment_speaking_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentSpeakingTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before the lookup, so breaking out of this labeled block
    // leaves id holding the first child not found. If audioSpeedRateIv exists but bottomRoot does
    // not, the error names bottomRoot, even when later ids are missing too.
    missingId: {
      id = R.id.audioSpeedRateIv;
      // findChildViewById searches below rootView; assigning to the typed local throws
      // ClassCastException if the view with this id is of another class.
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busSTCommonSubtitlesView;
      CommonSubtitlesPopup busSTCommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busSTCommonSubtitlesView == null) {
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

      // Reached only after all seven lookups succeed; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new BusFragmentSpeakingTrackingBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, busSTCommonSubtitlesView, contentVp, moveNextTv, singleStateBtn,
          superscriptTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
