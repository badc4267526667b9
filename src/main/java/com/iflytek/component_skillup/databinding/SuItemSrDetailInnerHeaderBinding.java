/*
 * Binds the su_item_sr_detail_inner_header layout. inflate creates the view tree, and bind checks
 * that the three guidelines and the score text exist under a ConstraintLayout root, then stores
 * them in final fields. A missing child makes bind throw a NullPointerException naming its
 * resource ID, so a returned binding never holds a null view. Callers read the fields directly and
 * use getRoot to add or reuse the whole header.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * View binding for the su_item_sr_detail_inner_header layout.
 */
public final class SuItemSrDetailInnerHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final TextView score;

    private SuItemSrDetailInnerHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull Guideline guideline3, @NonNull TextView score) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.score = score;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemSrDetailInnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout root's own layout params are not applied until
        // something adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemSrDetailInnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. When attachToParent is set, the view is added afterwards,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.su_item_sr_detail_inner_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemSrDetailInnerHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, and id keeps that miss for the
        // message built after the block. For example, if guideline2 is absent, guideline1 is
        // found, the second lookup returns null, and the error names guideline2, while guideline3
        // and score are never searched.
        missingId: {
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

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
            // fails with ClassCastException.
            return new SuItemSrDetailInnerHeaderBinding((ConstraintLayout) rootView, guideline1,
                    guideline2, guideline3, score);
        }
        // Reached only after a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
