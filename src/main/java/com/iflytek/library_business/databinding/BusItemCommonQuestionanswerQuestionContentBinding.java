/*
 * Binds the question-content item layout R.layout.bus_item_common_questionanswer_question_content
 * to typed fields. inflate builds the tree detached, optionally adds it to a parent, and calls
 * bind. bind requires nine descendants by id and wraps translationRoot in a nested
 * BusLayoutCommonTranslationBinding. Unlike the other bindings in this package that hold a
 * translationRoot, the nested bind is not the last step: tvExplanation is looked up after it, so
 * the nested binding may be built and then discarded when tvExplanation is missing.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusItemCommonQuestionanswerQuestionContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView busQaResultItemDescTitle;

    @NonNull
    public final TextView busQaResultItemQuestionScore;

    @NonNull
    public final TextView busQaResultItemQuestionTitle;

    @NonNull
    public final TextView busQaResultQItemEnglishContent;

    @NonNull
    public final CommonResultSpeaker busQaResultQItemSpeaker;

    @NonNull
    public final TextView busQaResultQTranslationText;

    /**
     * The only ImageView among the bound children; a view with this id of another type throws
     * ClassCastException during bind.
     */
    @NonNull
    public final ImageView contentPictureIv;

    /**
     * Built by BusLayoutCommonTranslationBinding.bind from the view found at R.id.translationRoot;
     * the raw view is not kept.
     */
    @NonNull
    public final BusLayoutCommonTranslationBinding translationRoot;

    /**
     * Declared and passed after translationRoot, matching the lookup order in bind.
     */
    @NonNull
    public final TextView tvExplanation;

    /**
     * Private: only bind constructs instances, with arguments it has null-checked.
     */
    private BusItemCommonQuestionanswerQuestionContentBinding(@NonNull ConstraintLayout rootView,
                                                              @NonNull TextView busQaResultItemDescTitle,
                                                              @NonNull TextView busQaResultItemQuestionScore,
                                                              @NonNull TextView busQaResultItemQuestionTitle,
                                                              @NonNull TextView busQaResultQItemEnglishContent,
                                                              @NonNull CommonResultSpeaker busQaResultQItemSpeaker,
                                                              @NonNull TextView busQaResultQTranslationText,
                                                              @NonNull ImageView contentPictureIv,
                                                              @NonNull BusLayoutCommonTranslationBinding translationRoot,
                                                              @NonNull TextView tvExplanation) {
        this.rootView = rootView;
        this.busQaResultItemDescTitle = busQaResultItemDescTitle;
        this.busQaResultItemQuestionScore = busQaResultItemQuestionScore;
        this.busQaResultItemQuestionTitle = busQaResultItemQuestionTitle;
        this.busQaResultQItemEnglishContent = busQaResultQItemEnglishContent;
        this.busQaResultQItemSpeaker = busQaResultQItemSpeaker;
        this.busQaResultQTranslationText = busQaResultQTranslationText;
        this.contentPictureIv = contentPictureIv;
        this.translationRoot = translationRoot;
        this.tvExplanation = tvExplanation;
    }

    /**
     * Returns the ConstraintLayout that bind received, typed narrowly so no cast is needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusItemCommonQuestionanswerQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the returned view is the new root, with layout params
     * from parent when one is given. The manual addView then needs a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static BusItemCommonQuestionanswerQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_item_common_questionanswer_question_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusItemCommonQuestionanswerQuestionContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // A break leaves id at the failing lookup. If, say, contentPictureIv is absent, id is
        // R.id.contentPictureIv, the message names it, and translationRoot and tvExplanation are
        // never looked up.
        missingId: {
            id = R.id.busQaResultItemDescTitle;
            TextView busQaResultItemDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemDescTitle == null) {
                break missingId;
            }

            id = R.id.busQaResultItemQuestionScore;
            TextView busQaResultItemQuestionScore = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemQuestionScore == null) {
                break missingId;
            }

            id = R.id.busQaResultItemQuestionTitle;
            TextView busQaResultItemQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemQuestionTitle == null) {
                break missingId;
            }

            id = R.id.busQaResultQItemEnglishContent;
            TextView busQaResultQItemEnglishContent = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultQItemEnglishContent == null) {
                break missingId;
            }

            id = R.id.busQaResultQItemSpeaker;
            CommonResultSpeaker busQaResultQItemSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultQItemSpeaker == null) {
                break missingId;
            }

            id = R.id.busQaResultQTranslationText;
            TextView busQaResultQTranslationText = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultQTranslationText == null) {
                break missingId;
            }

            id = R.id.contentPictureIv;
            // findChildViewById returns null if no descendant has the id; the assignment casts a
            // match to ImageView.
            ImageView contentPictureIv = ViewBindings.findChildViewById(rootView, id);
            if (contentPictureIv == null) {
                break missingId;
            }

            id = R.id.translationRoot;
            View translationRoot = ViewBindings.findChildViewById(rootView, id);
            if (translationRoot == null) {
                break missingId;
            }
            // Runs before tvExplanation is checked, so an exception from this nested bind is
            // thrown in place of a missing-tvExplanation report.
            BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

            // The only lookup after the nested bind: if it fails, the break discards
            // binding_translationRoot and the exception names the R.id.tvExplanation entry.
            id = R.id.tvExplanation;
            TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvExplanation == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all nine checks pass.
            return new BusItemCommonQuestionanswerQuestionContentBinding((ConstraintLayout) rootView,
                    busQaResultItemDescTitle, busQaResultItemQuestionScore, busQaResultItemQuestionTitle,
                    busQaResultQItemEnglishContent, busQaResultQItemSpeaker, busQaResultQTranslationText,
                    contentPictureIv, binding_translationRoot, tvExplanation);
        }
        // getResourceName yields the package:type/entry form of the failing id for the message,
        // and throws Resources.NotFoundException itself if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
