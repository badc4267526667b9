/*
 * Defines the fixed set of skill-learning types as singletons, each carrying a numeric id, a
 * string resource and an icon resource. A companion extension maps incoming integer ids back to a
 * type, and a second function maps a type to a storage directory name. Unknown, with id 0, is the
 * fallback for ids that match no type; it reuses the passage icon rather than having its own.
 */
package com.iflytek.component_skillup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Describe:启动技能学习流程时的意图类型
 */
sealed class SkillUpType constructor(
    val typeId: Int,
    @StringRes val typeName: Int = 0,
    @DrawableRes val typeIcon: Int = 0
) {
    /**
     * 综合 - 文章 类型
     */
    data object SuTypePassage : SkillUpType(
        typeId = 1,
        typeName = R.string.su_passage,
        typeIcon = R.drawable.su_home_mod_passage
    )

    /**
     * 综合 - 听力 类型
     */
    data object SuTypeListening : SkillUpType(
        typeId = 2,
        typeName = R.string.su_listening,
        typeIcon = R.drawable.su_home_mod_listening
    )

    /**
     * 综合 - 互动QA 类型
     */
    data object SuTypeQA : SkillUpType(
        typeId = 3,
        typeName = R.string.su_question_answer,
        typeIcon = R.drawable.su_home_mod_qa
    )

    /**
     * 综合 - 叙述判断 类型
     */
    data object SuTypeNarration : SkillUpType(
        typeId = 4,
        typeName = R.string.su_narration,
        typeIcon = R.drawable.su_home_mod_narration
    )

    /**
     * 综合 - 对话理解 类型
     */
    data object SuTypeDialog : SkillUpType(
        typeId = 5,
        typeName = R.string.su_dialogue,
        typeIcon = R.drawable.su_home_mod_dialog
    )

    /**
     * 综合 - 写作 类型
     */
    data object SuTypeWriting : SkillUpType(
        typeId = 6,
        typeName = R.string.su_writing,
        typeIcon = R.drawable.su_home_mod_composition
    )

    /**
     * 语法闯关 类型
     */
    data object SuTypeGrammarSelect : SkillUpType(
        typeId = 7,
        typeName = R.string.bus_grammar_select,
        typeIcon = R.drawable.su_home_mod_grammar
    )

    /**
     * 阅读理解 类型
     */
    data object SuTypeReadingComprehension : SkillUpType(
        typeId = 8,
        typeName = R.string.su_reading_comprehension,
        typeIcon = R.drawable.su_home_mod_comprehension
    )

    /**
     * 快速问答 类型
     */
    data object SuTypeQuickAnswer : SkillUpType(
        typeId = 9,
        typeName = R.string.su_quick_answer,
        typeIcon = R.drawable.su_home_mod_quick_answer
    )

    /**
     * 综合 - 完形填空 类型
     */
    data object SuTypeCloze : SkillUpType(
        typeId = 10,
        typeName = R.string.su_cloze,
        typeIcon = R.drawable.su_home_mod_cloze
    )

    /**
     * 综合 - 影子跟读 类型
     */
    data object SuTypeShadowFollow : SkillUpType(
        typeId = 11,
        typeName = R.string.su_shadow_follow,
        typeIcon = R.drawable.su_home_mod_shadow_follow
    )

    /**
     * 综合 - 听写默写 类型
     */
    data object SuTypeDictation : SkillUpType(
        typeId = 12,
        typeName = R.string.su_dictation,
        typeIcon = R.drawable.su_home_mod_dictation
    )

    /**
     * 自由阅读
     */
    data object SuTypeFreeReading : SkillUpType(
        typeId = 13,
        typeName = R.string.su_free_reading,
        typeIcon = R.drawable.su_home_mod_free_reading
    )

    /**
     * 未知的学习类型
     */
    data object Unknown : SkillUpType(
        typeId = 0,
        typeName = R.string.su_unknown,
        typeIcon = R.drawable.su_home_mod_passage
    )

    companion object {
        // The receiver is nullable, and the when compares it with each typeId by equality. So null
        // and any unlisted id, such as 0 or 14, fall to Unknown, and callers never get null back.
        // Each branch reads the object's own typeId, so changing an id in a constructor changes
        // this mapping too. Ids must stay distinct, because the first matching branch wins and a
        // later type with a duplicate id could never be returned.
        fun Int?.toSkillUpType(): SkillUpType {
            return when (this) {
                SuTypePassage.typeId -> SuTypePassage
                SuTypeListening.typeId -> SuTypeListening
                SuTypeQA.typeId -> SuTypeQA
                SuTypeNarration.typeId -> SuTypeNarration
                SuTypeDialog.typeId -> SuTypeDialog
                SuTypeWriting.typeId -> SuTypeWriting
                SuTypeGrammarSelect.typeId -> SuTypeGrammarSelect
                SuTypeReadingComprehension.typeId -> SuTypeReadingComprehension
                SuTypeQuickAnswer.typeId -> SuTypeQuickAnswer
                SuTypeCloze.typeId -> SuTypeCloze
                SuTypeShadowFollow.typeId -> SuTypeShadowFollow
                SuTypeDictation.typeId -> SuTypeDictation
                SuTypeFreeReading.typeId -> SuTypeFreeReading
                else -> Unknown
            }
        }

        /**
         * 将 SkillUpType 转换为存储目录名
         */
        fun translateType2Dir(skillUpType: SkillUpType): String {
            // Unknown is the only subtype without a branch here, so it reaches else and gets an
            // empty string. A newly added subtype would also land in else silently unless it is
            // given its own branch.
            return when (skillUpType) {
                SuTypePassage -> "passage"
                SuTypeListening -> "listening"
                SuTypeQA -> "qa"
                SuTypeNarration -> "narration"
                SuTypeDialog -> "dialog"
                // The directory names do not always match the type names, so they cannot be
                // derived from them. Writing maps to free_writing rather than writing.
                SuTypeWriting -> "free_writing"
                SuTypeGrammarSelect -> "grammar"
                SuTypeReadingComprehension -> "reading_comprehension"
                SuTypeQuickAnswer -> "quick_answer"
                SuTypeCloze -> "cloze"
                SuTypeShadowFollow -> "shadow_follow"
                SuTypeDictation -> "dictation"
                // Free reading maps to free_reading_chapter, not free_reading, so any code that
                // builds paths from this value must use the returned string as is.
                SuTypeFreeReading -> "free_reading_chapter"
                else -> ""
            }
        }
    }
}
