/*
 * Binds the children of the bus_activity_feedback_resource layout, rooted in a LinearLayout, to
 * typed fields. inflate builds the tree and passes it to bind, which finds nine children in a
 * fixed order. The root is held twice: in private rootView_, which getRoot returns, and in public
 * rootView. bind supplies both from the one view it is given. A missing id aborts binding with an
 * exception naming the first one that is absent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_common.widget.CommonCountLimitEditText;

public final class BusActivityFeedbackResourceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same LinearLayout as the public rootView field, because bind
   * passes the one root view for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnSubmit;

  /**
   * CommonCountLimitEditText from library_common; bind only checks that a view of this type exists
   * under R.id.feedbackET.
   */
  @NonNull
  public final CommonCountLimitEditText feedbackET;

  @NonNull
  public final TextView inputDesc;

  @NonNull
  public final TextView linkUrlTv;

  @NonNull
  public final TextView opLinkTitle;

  @NonNull
  public final RelativeLayout picGalleyRoot;

  @NonNull
  public final RecyclerView picGalleyRv;

  @NonNull
  public final TextView picPickDesc;

  /**
   * Same object as rootView_: bind hands the root LinearLayout to both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * Only bind calls this. The first and tenth parameters always receive the same root view.
   */
  private BusActivityFeedbackResourceBinding(@NonNull LinearLayout rootView_,
      @NonNull Button btnSubmit, @NonNull CommonCountLimitEditText feedbackET,
      @NonNull TextView inputDesc, @NonNull TextView linkUrlTv, @NonNull TextView opLinkTitle,
      @NonNull RelativeLayout picGalleyRoot, @NonNull RecyclerView picGalleyRv,
      @NonNull TextView picPickDesc, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOptions) {
    this.rootView_ = rootView_;
    this.btnSubmit = btnSubmit;
    this.feedbackET = feedbackET;
    this.inputDesc = inputDesc;
    this.linkUrlTv = linkUrlTv;
    this.opLinkTitle = opLinkTitle;
    this.picGalleyRoot = picGalleyRoot;
    this.picGalleyRv = picGalleyRv;
    this.picPickDesc = picPickDesc;
    this.rootView = rootView;
    this.rvOptions = rvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BusActivityFeedbackResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityFeedbackResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; addView attaches it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_activity_feedback_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityFeedbackResourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view; falling
    // through every check reaches the return.
    missingId: {
      // Lookups go by the R.id constant, so the snake_case ids btn_submit and rv_options map to
      // camelCase fields without any renaming.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.feedbackET;
      // A view under this id that is not a CommonCountLimitEditText throws ClassCastException at
      // this assignment rather than giving null.
      CommonCountLimitEditText feedbackET = ViewBindings.findChildViewById(rootView, id);
      if (feedbackET == null) {
        break missingId;
      }

      id = R.id.inputDesc;
      TextView inputDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputDesc == null) {
        break missingId;
      }

      id = R.id.linkUrlTv;
      TextView linkUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (linkUrlTv == null) {
        break missingId;
      }

      id = R.id.opLinkTitle;
      TextView opLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (opLinkTitle == null) {
        break missingId;
      }

      id = R.id.picGalleyRoot;
      RelativeLayout picGalleyRoot = ViewBindings.findChildViewById(rootView, id);
      if (picGalleyRoot == null) {
        break missingId;
      }

      id = R.id.picGalleyRv;
      RecyclerView picGalleyRv = ViewBindings.findChildViewById(rootView, id);
      if (picGalleyRv == null) {
        break missingId;
      }

      id = R.id.picPickDesc;
      TextView picPickDesc = ViewBindings.findChildViewById(rootView, id);
      if (picPickDesc == null) {
        break missingId;
      }

      // This cast runs before the rv_options lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when rv_options is also missing. The same view is cast again for
      // the first constructor argument.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rv_options;
      // Example: if every earlier view exists but rv_options does not, id is R.id.rv_options at
      // the break and the message names rv_options.
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      return new BusActivityFeedbackResourceBinding((LinearLayout) rootView, btnSubmit, feedbackET,
          inputDesc, linkUrlTv, opLinkTitle, picGalleyRoot, picGalleyRv, picPickDesc, rootView_,
          rvOptions);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
