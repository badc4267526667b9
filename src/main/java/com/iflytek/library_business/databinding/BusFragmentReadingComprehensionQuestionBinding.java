/*
 * Binds a reading-comprehension layout whose root is a ScrollView to typed references for an
 * image, a RecyclerView, three TextViews, and the root itself under a second name. The inflate
 * overloads inflate the layout and call bind, and bind can also be used on an existing view with
 * this layout. Four of the five child views are found by id in the root's descendants. svContent
 * is taken from the root by cast, so it can never be the missing view. A lookup that returns null
 * ends bind with a NullPointerException naming that id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusFragmentReadingComprehensionQuestionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RecyclerView rvReadingComprehension;

  /**
   * Refers to the same object as rootView; bind assigns both from the root passed in.
   */
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances only come from bind, after every looked-up view is confirmed non-null.
   */
  private BusFragmentReadingComprehensionQuestionBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivContent, @NonNull RecyclerView rvReadingComprehension,
      @NonNull ScrollView svContent, @NonNull TextView tvContent, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.rvReadingComprehension = rvReadingComprehension;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentReadingComprehensionQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentReadingComprehensionQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added below
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bus_fragment_reading_comprehension_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentReadingComprehensionQuestionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.rvReadingComprehension;
      RecyclerView rvReadingComprehension = ViewBindings.findChildViewById(rootView, id);
      if (rvReadingComprehension == null) {
        break missingId;
      }

      // svContent is the root view itself, so it is cast rather than looked up among the children,
      // and no null check or id change is needed. If the root is not a ScrollView, this throws
      // ClassCastException before tvContent is looked up.
      ScrollView svContent = (ScrollView) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BusFragmentReadingComprehensionQuestionBinding((ScrollView) rootView, ivContent,
          rvReadingComprehension, svContent, tvContent, tvDescription, tvTitle);
    }
    // For example, if tv_description is absent, ivContent, rvReadingComprehension and tvContent
    // were found, id holds R.id.tv_description, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
