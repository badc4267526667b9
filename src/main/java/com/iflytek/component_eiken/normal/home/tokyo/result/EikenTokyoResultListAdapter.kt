/*
 * Assigns each node in the Tokyo result list a view-type number, and BaseNodeAdapter hands the
 * node to the registered provider whose itemViewType equals that number. The constructor registers
 * the given providers in order. getItemType then tests the node's class against a fixed sequence
 * and returns the first code that matches.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoLevelParentEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoDictationItem
import com.iflytek.component_eiken.normal.home.tokyo.TokyoFillWordResultEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoFlowResultEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoGrammarSelectEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoListeningCardEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPassageResultEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuestionAnswerResultEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuickAnswerResultEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoSentenceReadingItemEntity

class EikenTokyoResultListAdapter(providers: List<BaseNodeProvider>) :
    BaseNodeAdapter() {
    init {
        // A provider only receives nodes for which getItemType returns its itemViewType. For
        // example, EikenDictationProvider declares 103 and EikenFillingWordProvider declares 200.
        providers.forEach {
            this.addNodeProvider(it)
        }
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Position is used directly, so it must be within data's bounds.
        val baseNode = data[position]
        if (baseNode is EikenTokyoLevelParentEntity) {
            return -1
        }
        if (baseNode is TokyoDictationItem) {
            return 103 // 听写

        }
        if (baseNode is TokyoGrammarSelectEntity) {
            return 104 // 语法选填

        }
        if (baseNode is TokyoPassageResultEntity) {
            return 107 //文本段落
        }
        //句子 朗读
        if (baseNode is TokyoSentenceReadingItemEntity) {
            return 108
        }
        // 听音选答案
        if (baseNode is TokyoListeningCardEntity) {
            return 109
        }
        if (baseNode is TokyoQuestionAnswerResultEntity) {

            // A null or empty questionItems list falls through to -2. A list holding, say, two
            // items returns -3.
            baseNode.questionItems?.apply {
                if (isNotEmpty())
                    return -3
            }
            return -2
        }
        if (baseNode is TokyoQuickAnswerResultEntity) {
            return 115
        }
        if (baseNode is TokyoFlowResultEntity) {
            return 116
        }
        if (baseNode is TokyoFillWordResultEntity) {
            return 200
        }
        // A node of any class not tested above gets type 0.
        return 0
    }

}
