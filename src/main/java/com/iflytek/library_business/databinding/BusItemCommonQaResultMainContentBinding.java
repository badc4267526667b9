/*
 * Binds the question-answer result-item layout R.layout.bus_item_common_qa_result_main_content to
 * typed fields. inflate builds the tree detached, optionally adds it to a parent, then calls bind.
 * bind requires seven descendants by id, wraps the translationRoot view in
 * BusLayoutCommonTranslationBinding, and passes the results to the private constructor. A missing
 * id aborts binding with an exception naming that id, so a returned instance never holds null
 * fields.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusItemCommonQaResultMainContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonResultSpeaker busQaResultItemOriginContentSpeaker;

    @NonNull
    public final TextView busQaResultItemOriginContentText;

    @NonNull
    public final TextView busQaResultItemTitleText;

    @NonNull
    public final TextView busQaResultItemTranslationText;

    /**
     * Guidelines are required like the other children: if either id is missing, bind throws.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * Nested binding created from the view found at R.id.translationRoot. The same id name is used
     * in the other result-item bindings, each resolving it only beneath its own root.
     */
    @NonNull
    public final BusLayoutCommonTranslationBinding translationRoot;

    /**
     * Private: only bind creates instances, after every argument has passed its null check.
     */
    private BusItemCommonQaResultMainContentBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull CommonResultSpeaker busQaResultItemOriginContentSpeaker,
                                                    @NonNull TextView busQaResultItemOriginContentText,
                                                    @NonNull TextView busQaResultItemTitleText,
                                                    @NonNull TextView busQaResultItemTranslationText,
                                                    @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
                                                    @NonNull BusLayoutCommonTranslationBinding translationRoot) {
        this.rootView = rootView;
        this.busQaResultItemOriginContentSpeaker = busQaResultItemOriginContentSpeaker;
        this.busQaResultItemOriginContentText = busQaResultItemOriginContentText;
        this.busQaResultItemTitleText = busQaResultItemTitleText;
        this.busQaResultItemTranslationText = busQaResultItemTranslationText;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.translationRoot = translationRoot;
    }

    /**
     * The narrowed return type lets callers treat the root as a ConstraintLayout without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusItemCommonQaResultMainContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToParent false gives the root layout params from parent while
     * leaving it unattached. The addView below then requires parent to be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static BusItemCommonQaResultMainContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_item_common_qa_result_main_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays attached.
        return bind(root);
    }

    @NonNull
    public static BusItemCommonQaResultMainContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Each break leaves id at the lookup that failed. With the speaker and origin text found
        // but busQaResultItemTitleText missing, id is R.id.busQaResultItemTitleText and the
        // message names that entry; the Guideline and translation lookups never run.
        missingId: {
            id = R.id.busQaResultItemOriginContentSpeaker;
            CommonResultSpeaker busQaResultItemOriginContentSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemOriginContentSpeaker == null) {
                break missingId;
            }

            id = R.id.busQaResultItemOriginContentText;
            TextView busQaResultItemOriginContentText = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemOriginContentText == null) {
                break missingId;
            }

            id = R.id.busQaResultItemTitleText;
            TextView busQaResultItemTitleText = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemTitleText == null) {
                break missingId;
            }

            id = R.id.busQaResultItemTranslationText;
            TextView busQaResultItemTranslationText = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemTranslationText == null) {
                break missingId;
            }

            id = R.id.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.translationRoot;
            // Fetched as a plain View; only the nested binding built from it is stored.
            View translationRoot = ViewBindings.findChildViewById(rootView, id);
            if (translationRoot == null) {
                break missingId;
            }
            BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

            // The root is cast to ConstraintLayout only here, after all seven lookups; any other
            // root type throws ClassCastException.
            return new BusItemCommonQaResultMainContentBinding((ConstraintLayout) rootView,
                    busQaResultItemOriginContentSpeaker, busQaResultItemOriginContentText,
                    busQaResultItemTitleText, busQaResultItemTranslationText, guidelineEnd, guidelineStart,
                    binding_translationRoot);
        }
        // getResourceName gives the package:type/entry form, which makes the message readable. It
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
