/*
 * Binds a ScrollView-rooted page with one required text view. inflate leads to bind, which looks
 * that view up by ID and either builds the binding or throws a NullPointerException naming the ID.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainLayoutAppIntroductionPartThirdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView mainGuidePart3Intro1;

  private MainLayoutAppIntroductionPartThirdBinding(@NonNull ScrollView rootView,
      @NonNull TextView mainGuidePart3Intro1) {
    this.rootView = rootView;
    this.mainGuidePart3Intro1 = mainGuidePart3Intro1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutAppIntroductionPartThirdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutAppIntroductionPartThirdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the parent only lends layout params. Passing attachToParent
    // as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_layout_app_introduction_part_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutAppIntroductionPartThirdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds a single lookup, so a break always means main_guide_part3_intro1 was
    // not found. That resource ID is stored in the camel-case field mainGuidePart3Intro1.
    missingId: {
      id = R.id.main_guide_part3_intro1;
      TextView mainGuidePart3Intro1 = ViewBindings.findChildViewById(rootView, id);
      if (mainGuidePart3Intro1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ScrollView.
      return new MainLayoutAppIntroductionPartThirdBinding((ScrollView) rootView,
          mainGuidePart3Intro1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
