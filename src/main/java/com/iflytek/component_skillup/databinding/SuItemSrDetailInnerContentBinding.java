/*
 * Wraps an inflated su_item_sr_detail_inner_content row so that callers reach its ten views
 * through typed fields instead of repeated lookups. Both inflate overloads build the layout and
 * pass the new root to bind. bind finds each child by ID and either returns a complete binding or
 * throws, naming the first ID it could not find. The private constructor is reached only through
 * bind, so every instance holds non-null references to all views.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * View binding for the su_item_sr_detail_inner_content layout.
 */
public final class SuItemSrDetailInnerContentBinding implements ViewBinding {

    /**
     * The layout's top-level view, returned by getRoot. It is the same object as the public root
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View arrowRight;

    @NonNull
    public final ImageView audioPlayIv;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    /**
     * This view is not looked up by ID. bind casts the binding root itself into this field, so it
     * and rootView are one object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView title;

    private SuItemSrDetailInnerContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View arrowRight, @NonNull ImageView audioPlayIv, @NonNull TextView content,
            @NonNull ImageView deleteIv, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull Guideline guideline3,
            @NonNull ConstraintLayout root, @NonNull TextView score, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.audioPlayIv = audioPlayIv;
        this.content = content;
        this.deleteIv = deleteIv;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.root = root;
        this.score = score;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemSrDetailInnerContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a container. Use the
        // three-argument form inside a RecyclerView or other parent so the layout's width and
        // height attributes take effect.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemSrDetailInnerContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attachToRoot false, so the returned View is the layout root
        // itself and not the parent. Attaching is done separately below, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.su_item_sr_detail_inner_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemSrDetailInnerContentBinding bind(@NonNull View rootView) {
        int id;
        // This is a labelled block. Each lookup that returns null breaks out with id still set to
        // the view that failed, so the code after the block can report it. Reaching the return
        // means all lookups succeeded.
        missingId: {
            id = R.id.arrowRight;
            // findChildViewById searches only the descendants of rootView, and it returns null if
            // rootView is not a ViewGroup.
            View arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.audioPlayIv;
            ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayIv == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById never matches
            // rootView itself. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SuItemSrDetailInnerContentBinding((ConstraintLayout) rootView, arrowRight,
                    audioPlayIv, content, deleteIv, guideline1, guideline2, guideline3, root, score,
                    title);
        }
        // Turns the failing numeric ID into its resource name, of the form package:id/title when
        // title was absent, so the exception message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
