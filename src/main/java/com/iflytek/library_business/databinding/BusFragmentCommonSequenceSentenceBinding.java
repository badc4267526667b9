/*
 * Gives typed access to the views of bus_fragment_common_sequence_sentence, whose root is a
 * RelativeLayout rather than a ConstraintLayout. inflate creates the layout and passes its root to
 * bind. bind resolves ten children by id and only then calls the private constructor, so every
 * field of a returned instance is non-null. Ids with underscores, such as fb_check_error_btn, are
 * held in camel-case fields such as fbCheckErrorBtn, so a lookup and its field can be spelled
 * differently. The first id that cannot be found ends bind with a NullPointerException carrying
 * that id's resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class BusFragmentCommonSequenceSentenceBinding implements ViewBinding {
    /**
     * Typed RelativeLayout to match the cast in bind; a root of another class throws
     * ClassCastException there.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager2 contentRv;

    @NonNull
    public final TextView correctText;

    /**
     * Both buttons are typed Button here, so the views under fb_check_error_btn and fb_hand_in_btn
     * must be Button instances, or bind fails on the cast.
     */
    @NonNull
    public final Button fbCheckErrorBtn;

    @NonNull
    public final Button fbHandInBtn;

    @NonNull
    public final ImageView fbResultStatusIv;

    @NonNull
    public final ConstraintLayout solutionCLRoot;

    /**
     * A project widget looked up like the other views; it must exist under solutionCLRootAFS for
     * bind to succeed.
     */
    @NonNull
    public final CommonAutoFitScrollView solutionCLRootAFS;

    @NonNull
    public final TextView solutionText;

    @NonNull
    public final TextView superscriptTv;

    @NonNull
    public final TextView tvJump;

    private BusFragmentCommonSequenceSentenceBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager2 contentRv, @NonNull TextView correctText,
            @NonNull Button fbCheckErrorBtn, @NonNull Button fbHandInBtn,
            @NonNull ImageView fbResultStatusIv, @NonNull ConstraintLayout solutionCLRoot,
            @NonNull CommonAutoFitScrollView solutionCLRootAFS, @NonNull TextView solutionText,
            @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
        this.rootView = rootView;
        this.contentRv = contentRv;
        this.correctText = correctText;
        this.fbCheckErrorBtn = fbCheckErrorBtn;
        this.fbHandInBtn = fbHandInBtn;
        this.fbResultStatusIv = fbResultStatusIv;
        this.solutionCLRoot = solutionCLRoot;
        this.solutionCLRootAFS = solutionCLRootAFS;
        this.solutionText = solutionText;
        this.superscriptTv = superscriptTv;
        this.tvJump = tvJump;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach; the caller must add the
     * returned root to a container.
     */
    @NonNull
    public static BusFragmentCommonSequenceSentenceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusFragmentCommonSequenceSentenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the root receives layout parameters suited to it. The false flag
        // keeps the inflater from attaching, which is done explicitly below.
        View root = inflater.inflate(R.layout.bus_fragment_common_sequence_sentence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusFragmentCommonSequenceSentenceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, and id is rewritten before each one, so when a check breaks
        // out, id still holds the id that failed. For example, with contentRv and correctText
        // present and fb_check_error_btn absent, id is R.id.fb_check_error_btn at the throw.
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
            Button fbCheckErrorBtn = ViewBindings.findChildViewById(rootView, id);
            if (fbCheckErrorBtn == null) {
                break missingId;
            }

            id = R.id.fb_hand_in_btn;
            Button fbHandInBtn = ViewBindings.findChildViewById(rootView, id);
            if (fbHandInBtn == null) {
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

            // Reached only after all ten checks pass. The cast of rootView happens here, after the
            // lookups, so a wrong root type shows up only once every child has been found.
            return new BusFragmentCommonSequenceSentenceBinding((RelativeLayout) rootView, contentRv,
                    correctText, fbCheckErrorBtn, fbHandInBtn, fbResultStatusIv,
                    solutionCLRoot, solutionCLRootAFS, solutionText, superscriptTv, tvJump);
        }
        // Failure path for every break above. getResourceName itself throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
