/*
 * Colors evaluation-result text by score. parseXmlSetColor chooses one of three paths. PPR mode
 * with blank screen text builds font-tagged words from result.content. A word category recolors
 * every font tag with the overall score. Chapter and sentence categories recolor font tags in
 * order with per-word scores. Each score passes through percentageConverter and renderColor
 * against the configured thresholds, and a rejected result forces the bad color.
 */
package com.iflytek.library_common.helper

import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.XFWord
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.percentageConverter
import org.dom4j.Document
import org.dom4j.DocumentException
import org.dom4j.DocumentHelper
import org.dom4j.Element

/**
 * 描述: 评测结果显示界面，得分绘制辅助对象
 */
object ScreenTextRender {
    const val STR_COLOR_BAD = "#ed5564" //评测结果红色
    private const val STR_COLOR_GOOD = "#09cba0" //评测结果绿色
    private const val STR_COLOR_NOT_BAD = "#f9b718" //评测结果黄色
    // 默认颜色为灰色无评测值时显示
    const val STR_COLOR_NO_SCORE = "#838996" //评测结果默认淡灰色
    //执行评测前总文本颜色
    const val STR_COLOR_NORMAL = "#3F4651" //执行评测前总文本颜色
    //配置中的好分值和标准分值
    private val goodScore = AppConfigGetter.config.goodScore
    /**
     * Both thresholds are read once, when the object is first initialized.
     */
    private val standardScore = AppConfigGetter.config.standardScore
    /**
     * 将评测结果中的xml分颜色显示
     */
    fun parseXmlSetColor(
        result: EvaluateResultEntity,
        screenText: String,
        usePPR: Boolean
    ): String {
        // The PPR text is built only when there is no screen text to recolor.
        if (usePPR && screenText.isBlank()) {
            return parsePprTextSetColor(result)
        }
        when(result.category){
            "read_word" -> return parseWordsSetColor(result, screenText)
            "read_chapter","read_sentence" -> return parseSentenceSetColor(result, screenText)
        }
        // Any other category yields an empty string.
        return ""
    }

    //句子区分颜色展示
    private fun parseSentenceSetColor(
        result: EvaluateResultEntity,
        screenText: String
    ): String {
        // Words from all sentences are flattened in order, so the i-th font tag takes the i-th
        // word's score across sentence boundaries.
        val wordList = mutableListOf<XFWord>()
        result.sentences?.forEach {
            if (it.words.isNullOrEmpty().not()) {
                wordList.addAll(it.words!!)
            }
        }
        //没有单词得分，直接返回文本
        if (wordList.isEmpty()) {
            return screenText
        }

        var xmlStr = screenText
        try {
            //解析xml文本
            if (xmlStr.contains("<b>")) {
                //避免 <xxx> 解析出错
                xmlStr = xmlStr.replace("<b>", "^^")
                    .replace("</b>","^_^")
            }
            // The bold tags were swapped for ^^ and ^_^ before parsing, and the return line
            // restores them after serialization.
            val xmlDocument: Document = DocumentHelper.parseText(xmlStr)
            //获取根节点
            val rootElement: Element = xmlDocument.rootElement
            //取得所有名为 font 的元素
            val elementIterator = rootElement.elementIterator("font")

            var i = 0
            while (elementIterator.hasNext()) {
                val element = elementIterator.next() as Element
                val attribute = element.attribute("color")
                // When there are more font tags than scored words, every recoloring is discarded
                // and the original text is returned.
                if (i >= wordList.size) return screenText
                val scoreColor = wordList[i].totalScore
                //根据单词分换算所占百分比分值,显示颜色
                var typeColor = renderColor(
                    scoreColor.percentageConverter()
                )
                if (result.isRejected) {
                    typeColor = STR_COLOR_BAD
                }
                attribute.data = typeColor
                i++
            }

            //document转换成String字符串
            xmlStr = xmlDocument.asXML()
        } catch (e: Exception) {
            // Any exception, not only a parse error, makes this path return the original text.
            LogFactory.i("xyz", "DOM4J-parse error:" + e.message)
            debugToast("DOM4J-parse error:" + e.message + "")
            return screenText
        }
        // Strips the XML declaration that asXML adds, then puts the bold tags back.
        return xmlStr.removeXmlHeader().replace("^^", "<b>").replace("^_^", "</b>")
    }

    // 单词区分颜色
    private fun parseWordsSetColor(
        result: EvaluateResultEntity,
        screenText: String
    ): String {
        var xmlStr = screenText
        try {
            //解析xml文本
            val xmlDocument: Document = DocumentHelper.parseText(xmlStr)
            //获取根节点
            val rootElement: Element = xmlDocument.rootElement
            //取得所有名为font的元素
            val elementIterator = rootElement.elementIterator("font")

            while (elementIterator.hasNext()) {
                val element = elementIterator.next() as Element
                //获取font 中名为color的属性
                val attribute = element.attribute("color")

                // Every font tag gets the same color derived from the overall score.
                var typeColor =
                    renderColor(
                        result.totalScore.percentageConverter()
                    )

                if (result.isRejected) {
                    typeColor = STR_COLOR_BAD
                }
                // Tags without a color attribute are left as they are.
                attribute?.data = typeColor
            }

            //document转换成String字符串
            xmlStr = xmlDocument.asXML()
        } catch (e: DocumentException) {
            // Only DocumentException is caught on this path.
            LogFactory.i("xyz", "DOM4J-parse error:" + e.message)
            return screenText
        }
        return xmlStr.removeXmlHeader()
    }

    /**
     * ppr模型返回语句特殊处理
     */
    private fun parsePprTextSetColor(result: EvaluateResultEntity): String {
        //根据分割符分割句子
        val sentenceWords = result.content.split(" ")
        val sentenceFinalSpan = StringBuilder()
        val wordList = mutableListOf<XFWord>()
        result.sentences?.forEach {
            if (it.words.isNullOrEmpty().not()) {
                wordList.addAll(it.words!!)
            }
        }
        // Content is split on single spaces and matched to words by index; unless rejected,
        // pieces without a matching word are shown in the no-score color.
        sentenceWords.forEachIndexed { index, word ->
            //根据score设置每个单词的颜色
            val wordSpan = if (result.isRejected) {
                word.sentenceWordWithHtmlColor(STR_COLOR_BAD)
            } else {
                word.sentenceWordWithHtmlColor(
                    wordList.getOrNull(index)?.let {
                        renderColor(it.totalScore.percentageConverter())
                    } ?: STR_COLOR_NO_SCORE
                )
            }

            sentenceFinalSpan.append(wordSpan)
        }
        return sentenceFinalSpan.toString()
    }

    // 用 font 标签包裹单词并设置颜色，末尾带空格
    private fun String.sentenceWordWithHtmlColor(colorIntString: String): String {
        // The space inside the tag keeps the joined words apart and leaves a trailing space at the
        // end.
        return "<font color=\"$colorIntString\">$this </font>"
    }

    /**
     * 移除文档头 <?xml version="1.0" encoding="UTF-8"?>
     */
    fun String.removeXmlHeader(): String {
        // The replace targets the declaration followed by a newline, so a declaration with no
        // newline after it stays.
        return if (this.contains("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")) {
            this.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n", "")
        } else this
    }

    /**
     * html显示评测颜色替换标准颜色
     */
    fun String.replaceTagToCustomColor(
        oldColorHexStr: String,
        newColorHexStr: String
    ): String {
        var str = this
        // Only text starting with <span> is rewritten; anything else is returned unchanged.
        if (str.startsWith("<span>")) {
            str = str.replace(
                "font color=\"$oldColorHexStr\"",
                "font color=\"$newColorHexStr\""
            )
        }
        return str
    }

    //白色默认文本
    fun replaceTag2White(text: String): String {
        var str = text
        if (text.startsWith("<span>")) {
            // Only the literal black color attribute is replaced.
            str = str.replace("font color=\"black\"", "font color=\"white\"")
        }
        return str
    }

    // 根据分数显示不同颜色
    private fun renderColor(score: Int): String {
        //分数在好分值到100之间时为绿色
        return if (goodScore <= score && score < 101) {
            // For example, with goodScore 80 and standardScore 60: 85 is good, 70 is not bad, 30
            // is bad, and 0 or below has no score. Scores of 101 or more fall through to bad.
            STR_COLOR_GOOD
        } else if (score < goodScore && score >= standardScore) {  //级别在良好到标准时显示黄色
            STR_COLOR_NOT_BAD
        } else if (score > 0) {  //大于0分时显示为红色
            STR_COLOR_BAD
        } else {
            STR_COLOR_NO_SCORE  //无得分时显示灰色
        }
    }
}
