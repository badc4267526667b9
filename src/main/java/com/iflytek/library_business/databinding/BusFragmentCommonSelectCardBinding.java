/*
 * Binds the views of bus_fragment_common_select_card to typed final fields, including a
 * StatusSingleAudioButton from the questionsets component. inflate builds the layout and always
 * routes the root through bind. bind looks up eight children in field order. It either returns a
 * fully populated instance or throws NullPointerException naming the first id it could not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton;
import com.iflytek.library_business.R;

public final class BusFragmentCommonSelectCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView audioSpeedRateIv;

    @NonNull
    public final ConstraintLayout bottomRoot;

    @NonNull
    public final ViewPager2 contentRv;

    @NonNull
    public final ProgressBar loadingPb;

    @NonNull
    public final TextView moveNextTv;

    /**
     * Custom view type from another package. If the view under this id is not a
     * StatusSingleAudioButton, the cast on assignment in bind throws ClassCastException instead of
     * returning null.
     */
    @NonNull
    public final StatusSingleAudioButton stateSingleBtn;

    @NonNull
    public final TextView superscriptTv;

    @NonNull
    public final TextView tvJump;

    private BusFragmentCommonSelectCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
            @NonNull ViewPager2 contentRv, @NonNull ProgressBar loadingPb,
            @NonNull TextView moveNextTv, @NonNull StatusSingleAudioButton stateSingleBtn,
            @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
        this.rootView = rootView;
        this.audioSpeedRateIv = audioSpeedRateIv;
        this.bottomRoot = bottomRoot;
        this.contentRv = contentRv;
        this.loadingPb = loadingPb;
        this.moveNextTv = moveNextTv;
        this.stateSingleBtn = stateSingleBtn;
        this.superscriptTv = superscriptTv;
        this.tvJump = tvJump;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind; it is the view to place in a hierarchy, and the fields
        // are its descendants.
        return rootView;
    }

    @NonNull
    public static BusFragmentCommonSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the layout_ attributes on the XML root are not applied
        // through a parent, and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusFragmentCommonSelectCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Reads the layout from resources on each call, so every call returns a new view tree with
        // its own binding.
        View root = inflater.inflate(R.layout.bus_fragment_common_select_card, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusFragmentCommonSelectCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label turns each null check into a jump to the throw below. The return inside the
        // block is the only way out, and it is reached only when all eight views exist.
        missingId: {
            // If audioSpeedRateIv is missing, bind stops here and never looks up the rest, so only
            // the first absent id is reported even when several are missing.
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

            id = R.id.contentRv;
            ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
            if (contentRv == null) {
                break missingId;
            }

            id = R.id.loadingPb;
            ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            id = R.id.moveNextTv;
            TextView moveNextTv = ViewBindings.findChildViewById(rootView, id);
            if (moveNextTv == null) {
                break missingId;
            }

            id = R.id.stateSingleBtn;
            StatusSingleAudioButton stateSingleBtn = ViewBindings.findChildViewById(rootView, id);
            if (stateSingleBtn == null) {
                break missingId;
            }

            id = R.id.superscriptTv;
            TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
            if (superscriptTv == null) {
                break missingId;
            }

            id = R.id.tvJump;
            TextView tvJump = ViewBindings.findChildViewById(rootView, id);
            if (tvJump == null) {
                break missingId;
            }

            return new BusFragmentCommonSelectCardBinding((ConstraintLayout) rootView, audioSpeedRateIv,
                    bottomRoot, contentRv, loadingPb, moveNextTv, stateSingleBtn, superscriptTv, tvJump);
        }
        // Converts the integer id to its resource name for the message; this runs only on the
        // failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
