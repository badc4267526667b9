/*
 * Binds the answer-content item layout R.layout.bus_item_common_questionanswer_answer_content.
 * inflate creates the tree detached, optionally attaches it to a parent, and passes it to bind.
 * bind requires four descendants by id, turns translationRoot into a nested
 * BusLayoutCommonTranslationBinding, and throws on the first one missing instead of returning
 * partial state.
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
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusItemCommonQuestionanswerAnswerContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView busQaResultItemAEnglishContent;

    @NonNull
    public final TextView busQaResultItemATranslationText;

    /**
     * Bound from R.id.busQaResultQItemSpeaker, an id name the question-content binding also looks
     * up. Each lookup searches only beneath its own root, so the two do not collide.
     */
    @NonNull
    public final CommonResultSpeaker busQaResultQItemSpeaker;

    /**
     * Nested binding, not a raw view: built by BusLayoutCommonTranslationBinding.bind from the
     * view at R.id.translationRoot.
     */
    @NonNull
    public final BusLayoutCommonTranslationBinding translationRoot;

    /**
     * Private: bind is the only caller and passes only values it has checked for null.
     */
    private BusItemCommonQuestionanswerAnswerContentBinding(@NonNull ConstraintLayout rootView,
                                                            @NonNull TextView busQaResultItemAEnglishContent,
                                                            @NonNull TextView busQaResultItemATranslationText,
                                                            @NonNull CommonResultSpeaker busQaResultQItemSpeaker,
                                                            @NonNull BusLayoutCommonTranslationBinding translationRoot) {
        this.rootView = rootView;
        this.busQaResultItemAEnglishContent = busQaResultItemAEnglishContent;
        this.busQaResultItemATranslationText = busQaResultItemATranslationText;
        this.busQaResultQItemSpeaker = busQaResultQItemSpeaker;
        this.translationRoot = translationRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusItemCommonQuestionanswerAnswerContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When given, parent supplies layout params at inflate time. attachToParent true with a null
     * parent throws NullPointerException at addView.
     */
    @NonNull
    public static BusItemCommonQuestionanswerAnswerContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_item_common_questionanswer_answer_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusItemCommonQuestionanswerAnswerContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // For example, if busQaResultItemAEnglishContent is present but
        // busQaResultItemATranslationText is missing, the break leaves id at
        // R.id.busQaResultItemATranslationText, so that is the name reported; the speaker and
        // translationRoot lookups are skipped.
        missingId: {
            id = R.id.busQaResultItemAEnglishContent;
            TextView busQaResultItemAEnglishContent = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemAEnglishContent == null) {
                break missingId;
            }

            id = R.id.busQaResultItemATranslationText;
            TextView busQaResultItemATranslationText = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultItemATranslationText == null) {
                break missingId;
            }

            id = R.id.busQaResultQItemSpeaker;
            CommonResultSpeaker busQaResultQItemSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (busQaResultQItemSpeaker == null) {
                break missingId;
            }

            id = R.id.translationRoot;
            View translationRoot = ViewBindings.findChildViewById(rootView, id);
            if (translationRoot == null) {
                break missingId;
            }
            // The nested bind runs last, after all three view lookups succeed; exceptions from it
            // propagate as they are.
            BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

            return new BusItemCommonQuestionanswerAnswerContentBinding((ConstraintLayout) rootView,
                    busQaResultItemAEnglishContent, busQaResultItemATranslationText, busQaResultQItemSpeaker,
                    binding_translationRoot);
        }
        // Reached only via break; converts the failing numeric id to its package:type/entry
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
