/*
 * Node adapter for the read-write result list. The providers passed in are registered when the
 * adapter is built, and each node is mapped by its entity class to a view type so the matching
 * provider binds it. Parent entities map to LEVEL_PARENT, and each child entity class maps to its
 * own LEVEL_CHILD constant. The adapter uses these types to pick a provider's layout and its
 * convert call.
 */
package com.iflytek.component_aicourse.activity.result_detail

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLFillSentenceEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLFillWordEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLGrammarSelectEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLLevelParentEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLWordCompletionEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLWordReadingEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_FILL_WORD
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_COMPLETION
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_FILL_SENTENCE
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_GRAMMAR_SELECT
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_READING
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_PARENT

/**
 * @desc Rewrite_Listen二级页面适配器
 */
class ACResultListAdapter(
    providers: List<BaseNodeProvider>
) : BaseNodeAdapter() {

    /**
     * Registration happens once, in list order. Every provider whose itemViewType is returned
     * below must be in this list, or rows of that type have nothing to bind them.
     */
    init {
        providers.forEach { addNodeProvider(it) }
    }

    /**
     * Every type here must equal the itemViewType of a registered provider. Nodes of any other
     * class get 0, which none of the providers declare.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Matching is by runtime class, so a node that subclasses one of these entities takes that
        // entity's type.
        return when (node) {
            is AcRWLLevelParentEntity -> {
                // 一级-父条目 可展开
                LEVEL_PARENT
            }
            is AcRWLWordReadingEntity -> {
                // 二级-词汇看图朗读
                LEVEL_CHILD_WORD_READING
            }
            is AcRWLWordCompletionEntity -> {
                // 二级-词汇补全
                LEVEL_CHILD_WORD_COMPLETION
            }
            is AcRWLFillSentenceEntity -> {
                // 二级-补全句子
                LEVEL_CHILD_WORD_FILL_SENTENCE
            }
            is AcRWLGrammarSelectEntity -> {
                // 二级-根据听力选择合适的语法
                LEVEL_CHILD_WORD_GRAMMAR_SELECT
            }
            is AcRWLFillWordEntity -> {
                // 二级-补充正确的单词
                LEVEL_CHILD_FILL_WORD
            }
            else -> 0
        }
    }
}
