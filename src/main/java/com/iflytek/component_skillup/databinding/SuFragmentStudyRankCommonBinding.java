/*
 * Connects the su_fragment_study_rank_common layout to three typed fields plus its LinearLayout
 * root. inflate creates the tree and hands the root to bind, which finds each view in order and
 * throws, naming the first id it cannot find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentStudyRankCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final RecyclerView studyCommunityRv;

  /**
   * Only bind calls this, after all three views have been found.
   */
  private SuFragmentStudyRankCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descText, @NonNull TextView rankingText,
      @NonNull RecyclerView studyCommunityRv) {
    this.rootView = rootView;
    this.descText = descText;
    this.rankingText = rankingText;
    this.studyCommunityRv = studyCommunityRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentStudyRankCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentStudyRankCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root; attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.su_fragment_study_rank_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentStudyRankCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With descText present but rankingText absent, the block exits with id set to rankingText,
    // and only that id is named in the error.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.rankingText;
      TextView rankingText = ViewBindings.findChildViewById(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      // The only id here in snake_case form; the field name is camel case, but the lookup uses the
      // resource id exactly as written.
      id = R.id.study_community_rv;
      RecyclerView studyCommunityRv = ViewBindings.findChildViewById(rootView, id);
      if (studyCommunityRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here.
      return new SuFragmentStudyRankCommonBinding((LinearLayout) rootView, descText, rankingText,
          studyCommunityRv);
    }
    // The message carries the qualified resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
