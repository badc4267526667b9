/*
 * Binds su_item_word_meaning: a ConstraintLayout root holding the wordExplanationRv RecyclerView,
 * the wordExplanationTv PickWordTextView and the wordNumTv TextView. inflate produces the root,
 * and bind resolves the three children in order. bind returns the binding only when all of them
 * exist; otherwise it throws with the resource name of the first one missing.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.wordpicker.PickWordTextView;

/**
 * View binding for the su_item_word_meaning layout.
 */
public final class SuItemWordMeaningBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView wordExplanationRv;

    /**
     * Typed as the module's PickWordTextView. If the view with this ID is a plain TextView, bind
     * fails with ClassCastException rather than the missing-ID error.
     */
    @NonNull
    public final PickWordTextView wordExplanationTv;

    @NonNull
    public final TextView wordNumTv;

    private SuItemWordMeaningBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView wordExplanationRv,
            @NonNull PickWordTextView wordExplanationTv, @NonNull TextView wordNumTv) {
        this.rootView = rootView;
        this.wordExplanationRv = wordExplanationRv;
        this.wordExplanationTv = wordExplanationTv;
        this.wordNumTv = wordNumTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemWordMeaningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemWordMeaningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false; adding to parent happens only when requested and needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.su_item_word_meaning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemWordMeaningBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id naming it. Only when all three succeed is the
        // binding constructed.
        missingId: {
            id = R.id.wordExplanationRv;
            RecyclerView wordExplanationRv = ViewBindings.findChildViewById(rootView, id);
            if (wordExplanationRv == null) {
                break missingId;
            }

            id = R.id.wordExplanationTv;
            PickWordTextView wordExplanationTv = ViewBindings.findChildViewById(rootView, id);
            if (wordExplanationTv == null) {
                break missingId;
            }

            id = R.id.wordNumTv;
            TextView wordNumTv = ViewBindings.findChildViewById(rootView, id);
            if (wordNumTv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new SuItemWordMeaningBinding((ConstraintLayout) rootView, wordExplanationRv,
                    wordExplanationTv, wordNumTv);
        }
        // Converts the ID of the first missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
