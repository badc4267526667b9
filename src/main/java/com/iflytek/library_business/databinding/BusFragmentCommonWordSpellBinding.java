/*
 * Exposes the views of bus_fragment_common_word_spell, a layout with a RelativeLayout root and
 * twelve required children. Callers get an instance either from inflate, which loads the layout
 * and forwards its root to bind, or by calling bind on a root they already hold. bind checks the
 * children one by one in field order. Only when all are present does it pass them, with the root,
 * to the private constructor; the first missing one stops it with a NullPointerException that
 * names the id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonAutoFitScrollView;
import com.iflytek.library_business.widget.multistatusbutton.StatusSingleButton;

public final class BusFragmentCommonWordSpellBinding implements ViewBinding {
    /**
     * Typed RelativeLayout so that getRoot returns that type; the cast in bind enforces it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager2 contentRv;

    @NonNull
    public final TextView correctText;

    /**
     * Both fb buttons are typed TextView in this layout, so the views under these ids may be any
     * TextView subclass, Button included.
     */
    @NonNull
    public final TextView fbCheckErrorBtn;

    @NonNull
    public final TextView fbHandInBtn;

    /**
     * fbResultStatus and fbResultStatusIv are looked up separately and both must be present.
     * Removing the frame from the layout fails bind even if the image view remains elsewhere.
     */
    @NonNull
    public final FrameLayout fbResultStatus;

    @NonNull
    public final ImageView fbResultStatusIv;

    @NonNull
    public final ConstraintLayout solutionCLRoot;

    @NonNull
    public final CommonAutoFitScrollView solutionCLRootAFS;

    @NonNull
    public final TextView solutionText;

    /**
     * This StatusSingleButton is the library_business widget, not the questionsets one, so the
     * cast in bind checks against this class.
     */
    @NonNull
    public final StatusSingleButton stateSingleBtn;

    @NonNull
    public final TextView superscriptTv;

    @NonNull
    public final TextView tvJump;

    private BusFragmentCommonWordSpellBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager2 contentRv, @NonNull TextView correctText,
            @NonNull TextView fbCheckErrorBtn, @NonNull TextView fbHandInBtn,
            @NonNull FrameLayout fbResultStatus, @NonNull ImageView fbResultStatusIv,
            @NonNull ConstraintLayout solutionCLRoot,
            @NonNull CommonAutoFitScrollView solutionCLRootAFS, @NonNull TextView solutionText,
            @NonNull StatusSingleButton stateSingleBtn, @NonNull TextView superscriptTv,
            @NonNull TextView tvJump) {
        this.rootView = rootView;
        this.contentRv = contentRv;
        this.correctText = correctText;
        this.fbCheckErrorBtn = fbCheckErrorBtn;
        this.fbHandInBtn = fbHandInBtn;
        this.fbResultStatus = fbResultStatus;
        this.fbResultStatusIv = fbResultStatusIv;
        this.solutionCLRoot = solutionCLRoot;
        this.solutionCLRootAFS = solutionCLRootAFS;
        this.solutionText = solutionText;
        this.stateSingleBtn = stateSingleBtn;
        this.superscriptTv = superscriptTv;
        this.tvJump = tvJump;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach: the returned root is detached, and the caller must add it to a
     * container.
     */
    @NonNull
    public static BusFragmentCommonWordSpellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusFragmentCommonWordSpellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds a new view tree on each call; parent only supplies layout parameters, because
        // attachToRoot is false.
        View root = inflater.inflate(R.layout.bus_fragment_common_word_spell, parent, false);
        // A null parent with attachToParent true throws NullPointerException here, before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusFragmentCommonWordSpellBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The twelve lookups share one id variable. When any lookup returns null, the block is
        // left with id still holding that lookup's id. If the first eleven succeed and tvJump is
        // missing, the error names tvJump even though all the other views were found.
        missingId: {
            id = R.id.contentRv;
            ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
            if (contentRv == null) {
                break missingId;
            }

            id = R.id.correctText;
            TextView correctText = ViewBindings.findChildViewById(rootView, id);
            if (correctText == null) {
                break missingId;
            }

            id = R.id.fb_check_error_btn;
            TextView fbCheckErrorBtn = ViewBindings.findChildViewById(rootView, id);
            if (fbCheckErrorBtn == null) {
                break missingId;
            }

            id = R.id.fb_hand_in_btn;
            TextView fbHandInBtn = ViewBindings.findChildViewById(rootView, id);
            if (fbHandInBtn == null) {
                break missingId;
            }

            id = R.id.fb_result_status;
            // findChildViewById returns null when no matching view is found, and only that
            // triggers the break. A view of the wrong class fails the cast on assignment instead.
            FrameLayout fbResultStatus = ViewBindings.findChildViewById(rootView, id);
            if (fbResultStatus == null) {
                break missingId;
            }

            id = R.id.fb_result_status_iv;
            ImageView fbResultStatusIv = ViewBindings.findChildViewById(rootView, id);
            if (fbResultStatusIv == null) {
                break missingId;
            }

            id = R.id.solutionCLRoot;
            ConstraintLayout solutionCLRoot = ViewBindings.findChildViewById(rootView, id);
            if (solutionCLRoot == null) {
                break missingId;
            }

            id = R.id.solutionCLRootAFS;
            CommonAutoFitScrollView solutionCLRootAFS = ViewBindings.findChildViewById(rootView, id);
            if (solutionCLRootAFS == null) {
                break missingId;
            }

            id = R.id.solutionText;
            TextView solutionText = ViewBindings.findChildViewById(rootView, id);
            if (solutionText == null) {
                break missingId;
            }

            id = R.id.stateSingleBtn;
            StatusSingleButton stateSingleBtn = ViewBindings.findChildViewById(rootView, id);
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

            // Single exit on success. Arguments follow the constructor's order, so a new field
            // must be added here and in the constructor in the same position.
            return new BusFragmentCommonWordSpellBinding((RelativeLayout) rootView, contentRv,
                    correctText, fbCheckErrorBtn, fbHandInBtn, fbResultStatus, fbResultStatusIv,
                    solutionCLRoot, solutionCLRootAFS, solutionText, stateSingleBtn, superscriptTv,
                    tvJump);
        }
        // Reached only through a break, so id here always holds a real lookup id and is never
        // uninitialised.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
