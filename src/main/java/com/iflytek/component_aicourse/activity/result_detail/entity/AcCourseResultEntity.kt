/*
 * Holds level codes and node types for a tree of course-result items built on the BaseNode model
 * of the BaseRecyclerViewAdapterHelper library. Expandable entries extend BaseExpandNode and take
 * their children as a constructor argument. Leaf entries fix childNode to null so nothing nests
 * under them. Fields are mutable vars, so display flags such as showFurigana or showTranslation
 * can be flipped on an existing instance.
 */
package com.iflytek.component_aicourse.activity.result_detail.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * The parent level is 100, and the word child levels step by ten from 110 to 150, so every code is
 * distinct.
 */
const val LEVEL_PARENT = 100

// 单词
const val LEVEL_CHILD_WORD_READING = 110 // 阅读
const val LEVEL_CHILD_WORD_COMPLETION = 120 // 填补词
const val LEVEL_CHILD_WORD_FILL_SENTENCE = 130 // 填空句
const val LEVEL_CHILD_WORD_GRAMMAR_SELECT = 140 // 语法选择
const val LEVEL_CHILD_FILL_WORD = 150 // 读填词

/**
 * Serves only as a namespace: the nested classes are not inner, so they are built without an outer
 * instance.
 */
class AcCourseResultEntity {
    /**
     * The caller supplies childNode, and it may be null, which gives an expandable node with no
     * children.
     */
    class ClReadingEntity(
        var showFurigana: Boolean,
        var text: String,
        override val childNode: MutableList<BaseNode>?,
    ) : BaseExpandNode()

    class ClReadingTranslationEntity(
        var showTranslation: Boolean,
        var text: String
    ) : BaseNode() {
        /**
         * Null marks this node as a leaf.
         */
        override val childNode: MutableList<BaseNode>? = null
    }

    class ClVocabularyEntity(
        var text: String,
        var content: String
    ) : BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }

    class ClLinkExerciseEntity(
        var index: Int,
        var text: String,
        var time: String,
        override val childNode: MutableList<BaseNode>?,
    ) : BaseExpandNode()

    class ClDialogueEntity(
        var text: String,
        override val childNode: MutableList<BaseNode>?,
    ) : BaseExpandNode()

    /**
     * Unlike the other text fields, name is nullable.
     */
    class ClDialogueSpeakerEntity(
        var name: String?,
        override val childNode: MutableList<BaseNode>?
    ) : BaseExpandNode()

    class ClDialogueSpeakerContentEntity(
        var text: String,
        var sound: String
    ) : BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }

    /**
     * percent is kept as a String, so any numeric use must parse it first.
     */
    class ClReadingComprehensionEntity(
        var index: Int,
        var isFirst: Boolean,
        var text: String,
        var time: String,
        var showFurigana: Boolean,
        var showTranslation: Boolean,
        var percent: String
    ) : BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }

    class ClGrammarEntity(
        var index: Int,
        var text: String,
        var subtext: String,
        var time: String,
        override val childNode: MutableList<BaseNode>?,
    ) : BaseExpandNode()

    class ClGrammarContentEntity(
        var index: Int,
        var isFirst: Boolean,
        var text: String,
        var showExplanation: Boolean,
        var percent: String,
        var next: Boolean
    ) : BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }

    // 文章练习
    class ClArticleExerciseEntity(
        var content: String,
        override val childNode: MutableList<BaseNode>?,
    ) : BaseExpandNode()

    class ClArticleExerciseContentEntity(
        var isFirst: Boolean,
        var pageIndex: Int,
        var index: Int,
        var text: String,
        var showResolve: Boolean,
        var percent: String,
        var isCorrect: Boolean,
    ) : BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }
}
