/*
 * Binds result header layout 3, which has a LinearLayout root holding a GifImageView, a nested
 * LinearLayout and four TextViews. inflate builds the tree and passes its root to bind. bind looks
 * up the six children in a fixed order and throws a NullPointerException naming the first one
 * absent. getRoot returns the root typed as LinearLayout.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

import pl.droidsonroids.gif.GifImageView;

public final class BusCommonResultHeader3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camelCase forms of the layout's snake_case ids: common_gif_iv becomes
   * commonGifIv, while tvAnswerCount and tvCorrectRate match their ids unchanged. Searching the
   * ids for a field name may therefore miss.
   */
  @NonNull
  public final GifImageView commonGifIv;

  /**
   * A second LinearLayout below the root. bind does not check which of the TextViews it contains.
   */
  @NonNull
  public final LinearLayout scoreRootWithSuggestLl;

  @NonNull
  public final TextView suggestScoreText;

  @NonNull
  public final TextView suggestText;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvCorrectRate;

  private BusCommonResultHeader3Binding(@NonNull LinearLayout rootView,
      @NonNull GifImageView commonGifIv, @NonNull LinearLayout scoreRootWithSuggestLl,
      @NonNull TextView suggestScoreText, @NonNull TextView suggestText,
      @NonNull TextView tvAnswerCount, @NonNull TextView tvCorrectRate) {
    this.rootView = rootView;
    this.commonGifIv = commonGifIv;
    this.scoreRootWithSuggestLl = scoreRootWithSuggestLl;
    this.suggestScoreText = suggestScoreText;
    this.suggestText = suggestText;
    this.tvAnswerCount = tvAnswerCount;
    this.tvCorrectRate = tvCorrectRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonResultHeader3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonResultHeader3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done below so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.bus_common_result_header3, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonResultHeader3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With suggest_text and tvCorrectRate both absent, the message names suggest_text, the earlier
    // check.
    missingId: {
      id = R.id.common_gif_iv;
      GifImageView commonGifIv = ViewBindings.findChildViewById(rootView, id);
      if (commonGifIv == null) {
        break missingId;
      }

      id = R.id.score_root_with_suggest_ll;
      LinearLayout scoreRootWithSuggestLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreRootWithSuggestLl == null) {
        break missingId;
      }

      id = R.id.suggest_score_text;
      TextView suggestScoreText = ViewBindings.findChildViewById(rootView, id);
      if (suggestScoreText == null) {
        break missingId;
      }

      id = R.id.suggest_text;
      TextView suggestText = ViewBindings.findChildViewById(rootView, id);
      if (suggestText == null) {
        break missingId;
      }

      id = R.id.tvAnswerCount;
      TextView tvAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tvCorrectRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new BusCommonResultHeader3Binding((LinearLayout) rootView, commonGifIv,
          scoreRootWithSuggestLl, suggestScoreText, suggestText, tvAnswerCount, tvCorrectRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
