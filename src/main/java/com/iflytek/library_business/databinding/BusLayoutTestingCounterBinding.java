/*
 * Binds the countdown layout `bus_layout_testing_counter`. It shows hours, minutes and seconds as
 * pairs of separate TextViews, named first and second, next to a `timeRemainingTv` text. `inflate`
 * creates the tree and forwards it to `bind`. `bind` resolves the children by ID and throws
 * NullPointerException naming the first ID it cannot find. The `timeRemainingRoot` field and the
 * root view are the same ConstraintLayout instance, so layout changes made through either affect
 * the whole counter.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutTestingCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hourFirstTv;

  @NonNull
  public final TextView hourSecondTv;

  @NonNull
  public final TextView minuteFirstTv;

  @NonNull
  public final TextView minuteSecondTv;

  @NonNull
  public final TextView secondFirstTv;

  @NonNull
  public final TextView secondSecondTv;

  /**
   * This is the same object as `rootView`: `bind` fills it by casting the root, not by searching
   * the children.
   */
  @NonNull
  public final ConstraintLayout timeRemainingRoot;

  @NonNull
  public final TextView timeRemainingTv;

  private BusLayoutTestingCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourFirstTv, @NonNull TextView hourSecondTv,
      @NonNull TextView minuteFirstTv, @NonNull TextView minuteSecondTv,
      @NonNull TextView secondFirstTv, @NonNull TextView secondSecondTv,
      @NonNull ConstraintLayout timeRemainingRoot, @NonNull TextView timeRemainingTv) {
    this.rootView = rootView;
    this.hourFirstTv = hourFirstTv;
    this.hourSecondTv = hourSecondTv;
    this.minuteFirstTv = minuteFirstTv;
    this.minuteSecondTv = minuteSecondTv;
    this.secondFirstTv = secondFirstTv;
    this.secondSecondTv = secondSecondTv;
    this.timeRemainingRoot = timeRemainingRoot;
    this.timeRemainingTv = timeRemainingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutTestingCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutTestingCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater does not attach. Attaching happens only
    // when requested, and in that case `parent` must be non-null.
    View root = inflater.inflate(R.layout.bus_layout_testing_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutTestingCounterBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // Each null lookup breaks out of this block to the throw, with `id` naming the missing view.
    // Six lookups can fail here, checked from `hourFirstTv` through `secondSecondTv` and then
    // `timeRemainingTv`. The root assignment in between cannot fail.
    missingId: {
      id = R.id.hourFirstTv;
      TextView hourFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (hourFirstTv == null) {
        break missingId;
      }

      id = R.id.hourSecondTv;
      TextView hourSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (hourSecondTv == null) {
        break missingId;
      }

      id = R.id.minuteFirstTv;
      TextView minuteFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteFirstTv == null) {
        break missingId;
      }

      id = R.id.minuteSecondTv;
      TextView minuteSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteSecondTv == null) {
        break missingId;
      }

      id = R.id.secondFirstTv;
      TextView secondFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (secondFirstTv == null) {
        break missingId;
      }

      id = R.id.secondSecondTv;
      TextView secondSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondSecondTv == null) {
        break missingId;
      }

      // `ViewBindings.findChildViewById` searches only the root's descendants, so a view whose ID
      // belongs to the root itself is taken by casting `rootView`. No null check is needed for
      // this one.
      ConstraintLayout timeRemainingRoot = (ConstraintLayout) rootView;

      id = R.id.timeRemainingTv;
      TextView timeRemainingTv = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingTv == null) {
        break missingId;
      }

      // The first argument and `timeRemainingRoot` refer to the same instance, so `getRoot()` and
      // the field return one view.
      return new BusLayoutTestingCounterBinding((ConstraintLayout) rootView, hourFirstTv,
          hourSecondTv, minuteFirstTv, minuteSecondTv, secondFirstTv, secondSecondTv,
          timeRemainingRoot, timeRemainingTv);
    }
    // The resource name, such as "<package>:id/minuteFirstTv", gives a readable message instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
