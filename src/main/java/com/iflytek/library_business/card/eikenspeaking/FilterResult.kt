/*
 * Rewrites an evaluation result's rendered text so that the title's words appear at its start,
 * then hands the result to afterAction. A single-value flow does the rewrite on the IO dispatcher
 * and mutates the result in place. If the rendered content has exactly as many words as the stored
 * content plus the title, the title words overwrite the first font elements of the parsed XML.
 * Otherwise the title is prepended in grey. On any exception the same result object is emitted
 * anyway, so afterAction runs in either case.
 */
package com.iflytek.library_business.card.eikenspeaking

import com.iflytek.library_business.utils.removeSpan
import com.iflytek.library_business.utils.wrapXmlColor
import com.iflytek.library_business.utils.wrapperSpan
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.utils.LogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.dom4j.DocumentHelper
import org.dom4j.Element

/**
 * 印刷体美化修正
 * 多加的内容在渲染count里面已经增加了，所以需要对原文进行修正，加上颜色
 */
internal suspend fun AbsCommonEikenSpeakingController.filterResultCoroutine(
    result: EvaluateResultEntity,
    afterAction: (EvaluateResultEntity) -> Unit
) {
    val mEntity = flowOf(result)
        .map {
            val title = mDataWrapper.title ?: ""
            if (title.isNotBlank()) {
                // Every word after the first gets a leading space, so "Good morning all" becomes
                // ["Good", " morning", " all"] and keeps its spacing once written into separate
                // font elements.
                val titleSplit = title.split(" ").toMutableList()
                titleSplit.forEachIndexed { index, v ->
                    if (index > 0) {
                        titleSplit[index] = " $v"
                    }
                }
                var index = 0

                if (titleSplit.isNotEmpty()) {
                    if (result.renderedText.isNotBlank()) {
                        val rr = result.renderedText.wrapperSpan()
                        val document = DocumentHelper.parseText(rr)
                        val font = document.rootElement.elementIterator("font")
                        // Counts split on single spaces. For example, content of 5 words plus a
                        // 2-word title against a rendered content of 7 words takes the replacement
                        // path.
                        val mc = mDataWrapper.content.split(" ").size
                        val pc = result.content.split(" ").size
                        val tc = titleSplit.size
                        LogFactory.i("qqqq", "originContentSize:$mc")
                        LogFactory.i("qqqq", "pprContentSize:$pc")
                        LogFactory.i("qqqq", "titleSize:$tc")
                        if (mc + tc == pc) {
                            // 渲染结果已包含标题单词，用标题单词依次替换前面的font节点文本
                            val iterator = font ?: null
                            if (iterator != null) {
                                // Stops when either the font elements or the title words run out,
                                // so any later font elements keep their text.
                                while (iterator.hasNext() && index < titleSplit.size) {
                                    val element = iterator.next() as Element
                                    element.setText(titleSplit.getOrNull(index) ?: "")
                                    index++
                                }
                            }
                            // Serializes the edited document, drops its XML header, then removes
                            // the span wrapper that was added before parsing.
                            val repaceZero = with(ScreenTextRender) { document.asXML().removeXmlHeader() }
                            result.renderedText = repaceZero.removeSpan()
                        } else {
                            // 数量对不上时，把标题以灰色拼接到渲染文本前面
                            result.renderedText = titleSplit.wrapXmlColor("#838996") + result.renderedText
                        }
                    }
                }
            }
            return@map result
        }
        .flowOn(Dispatchers.IO)
        .catch {
            LogFactory.i("qqqq", "error:${it.message}")
            emit(result)
        }

    // The single value is collected in the caller's context, so afterAction is invoked there
    // exactly once.
    mEntity.collect {
        afterAction.invoke(it)
    }
}
