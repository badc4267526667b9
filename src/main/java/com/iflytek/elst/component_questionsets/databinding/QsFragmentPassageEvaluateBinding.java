/*
 * Binds the passage evaluation fragment layout: a ConstraintLayout root with an ImageView, a
 * bottom ConstraintLayout, three TextViews, a StatusMultiButton and a ViewPager2. inflate creates
 * the tree and passes it to bind. bind resolves the seven children in a fixed order and builds the
 * holder, or throws NullPointerException naming the first child not found.
 */
package com.iflytek.elst.component_questionsets.databinding;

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

import com.iflytek.elst.component_questionsets.R;
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusMultiButton;

public final class QsFragmentPassageEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TextView moveNextTv;

  @NonNull
  public final StatusMultiButton multiStateBtn;

  @NonNull
  public final TextView pageTv;

  /**
   * Unlike the other fields, this one's layout id is qs_common_vp rather than its field name. The
   * layout must keep that id, or bind fails at this lookup.
   */
  @NonNull
  public final ViewPager2 qsCommonVp;

  @NonNull
  public final TextView tvJump;

  private QsFragmentPassageEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull TextView moveNextTv, @NonNull StatusMultiButton multiStateBtn,
      @NonNull TextView pageTv, @NonNull ViewPager2 qsCommonVp, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.moveNextTv = moveNextTv;
    this.multiStateBtn = multiStateBtn;
    this.pageTv = pageTv;
    this.qsCommonVp = qsCommonVp;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsFragmentPassageEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsFragmentPassageEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflate so the layout root, not the parent, is returned and bound.
    // The root is added to parent afterwards only on request, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.qs_fragment_passage_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsFragmentPassageEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If pageTv is missing, the four earlier views are found, id is left at R.id.pageTv, and
    // qs_common_vp and tvJump are never searched.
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

      id = R.id.pageTv;
      TextView pageTv = ViewBindings.findChildViewById(rootView, id);
      if (pageTv == null) {
        break missingId;
      }

      id = R.id.qs_common_vp;
      ViewPager2 qsCommonVp = ViewBindings.findChildViewById(rootView, id);
      if (qsCommonVp == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires a
      // ConstraintLayout root.
      return new QsFragmentPassageEvaluateBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, moveNextTv, multiStateBtn, pageTv, qsCommonVp, tvJump);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
