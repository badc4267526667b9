/*
 * Gives typed access to the WebView explanationView inside R.layout.ac_activity_explanation, its
 * single required child. Both inflate overloads end in bind, which returns a binding with a
 * non-null explanationView or throws, naming the absent id.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.iflytek.component_aicourse.R;

/**
 * Holds the views of R.layout.ac_activity_explanation, whose root must be a LinearLayout or the cast in bind
 * throws ClassCastException.
 */
public final class AcActivityExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView explanationView;

  /**
   * Private. Only bind constructs it, and only after explanationView was found.
   */
  private AcActivityExplanationBinding(@NonNull LinearLayout rootView, @NonNull WebView explanationView) {
    this.rootView = rootView;
    this.explanationView = explanationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActivityExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActivityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, which keeps the returned view the layout
    // root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ac_activity_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActivityExplanationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.explanationView;
      WebView explanationView = ViewBindings.findChildViewById(rootView, id);
      if (explanationView == null) {
        break missingId;
      }

      return new AcActivityExplanationBinding((LinearLayout) rootView, explanationView);
    }
    // Reached only when explanationView is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
