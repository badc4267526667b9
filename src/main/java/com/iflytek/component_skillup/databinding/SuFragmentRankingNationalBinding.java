/*
 * Gives typed access to five views inside the su_fragment_ranking_national layout, including a
 * ViewPager and a LineIndicatorTab from a shared widget library. Callers get an instance through
 * inflate or bind. bind checks the views one by one in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. The object holds nothing but these
 * final references and the root.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.component_skillup.R;
import com.iflytek.library_common.widget.LineIndicatorTab;

public final class SuFragmentRankingNationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final TextView pointTitleTv;

  /**
   * This is the androidx ViewPager class. A view of an unrelated class at this id would fail the
   * typed assignment inside bind with ClassCastException.
   */
  @NonNull
  public final ViewPager rankVp;

  @NonNull
  public final LineIndicatorTab rankingTab;

  @NonNull
  public final ConstraintLayout titleRoot;

  private SuFragmentRankingNationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameTitleTv, @NonNull TextView pointTitleTv, @NonNull ViewPager rankVp,
      @NonNull LineIndicatorTab rankingTab, @NonNull ConstraintLayout titleRoot) {
    this.rootView = rootView;
    this.nameTitleTv = nameTitleTv;
    this.pointTitleTv = pointTitleTv;
    this.rankVp = rankVp;
    this.rankingTab = rankingTab;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentRankingNationalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached; the caller is responsible for adding getRoot
    // to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentRankingNationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_ranking_national, parent, false);
    // Attaching happens only after inflation without attachToRoot, so the returned root is the
    // inflated view itself. attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentRankingNationalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order decides what is reported. If pointTitleTv and titleRoot were both absent, the break
      // happens at pointTitleTv and titleRoot is never checked.
      id = R.id.nameTitleTv;
      TextView nameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleTv == null) {
        break missingId;
      }

      id = R.id.pointTitleTv;
      TextView pointTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pointTitleTv == null) {
        break missingId;
      }

      id = R.id.rankVp;
      ViewPager rankVp = ViewBindings.findChildViewById(rootView, id);
      if (rankVp == null) {
        break missingId;
      }

      id = R.id.rankingTab;
      LineIndicatorTab rankingTab = ViewBindings.findChildViewById(rootView, id);
      if (rankingTab == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      ConstraintLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a ConstraintLayout; otherwise
      // ClassCastException.
      return new SuFragmentRankingNationalBinding((ConstraintLayout) rootView, nameTitleTv,
          pointTitleTv, rankVp, rankingTab, titleRoot);
    }
    // id is the last one assigned, so the message names exactly the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
