/*
 * Binds su_item_word_meaning_example, a ConstraintLayout root holding the audioPlayIv GifImageView
 * and the englishTv and japaneseTv PickWordTextViews. inflate builds the layout without attaching
 * it, optionally adds it to the parent, and hands the root to bind. bind resolves every child by
 * ID and throws, naming the first one absent.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.wordpicker.PickWordTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding for the su_item_word_meaning_example layout.
 */
public final class SuItemWordMeaningExampleBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * GifImageView comes from the pl.droidsonroids.gif library. The layout element must be that
     * class for the typed lookup to succeed.
     */
    @NonNull
    public final GifImageView audioPlayIv;

    @NonNull
    public final PickWordTextView englishTv;

    @NonNull
    public final PickWordTextView japaneseTv;

    private SuItemWordMeaningExampleBinding(@NonNull ConstraintLayout rootView,
            @NonNull GifImageView audioPlayIv, @NonNull PickWordTextView englishTv,
            @NonNull PickWordTextView japaneseTv) {
        this.rootView = rootView;
        this.audioPlayIv = audioPlayIv;
        this.englishTv = englishTv;
        this.japaneseTv = japaneseTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemWordMeaningExampleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not applied at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemWordMeaningExampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, parent must be non-null for the addView
        // call.
        View root = inflater.inflate(R.layout.su_item_word_meaning_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemWordMeaningExampleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out with id holding that view's
        // ID.
        missingId: {
            id = R.id.audioPlayIv;
            GifImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayIv == null) {
                break missingId;
            }

            id = R.id.englishTv;
            PickWordTextView englishTv = ViewBindings.findChildViewById(rootView, id);
            if (englishTv == null) {
                break missingId;
            }

            id = R.id.japaneseTv;
            PickWordTextView japaneseTv = ViewBindings.findChildViewById(rootView, id);
            if (japaneseTv == null) {
                break missingId;
            }

            // Reached only when all three children were found. The root must be a
            // ConstraintLayout.
            return new SuItemWordMeaningExampleBinding((ConstraintLayout) rootView, audioPlayIv,
                    englishTv, japaneseTv);
        }
        // Reports the lookup that failed by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
