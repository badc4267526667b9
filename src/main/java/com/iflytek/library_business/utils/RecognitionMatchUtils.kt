/*
 * Aligns a recognized string with a template and renders the template with each gap shown as a
 * blank mark; it can also grade the user's answers typed into those gaps. Both public entry points
 * go through handleStringAndMarkMatched. That method splits the template into TemplateUnit objects
 * and sets their isMatched flags with a greedy, backtracking walk. currentMatchedString then turns
 * those flags into text. The flags are the only state shared by the matcher, its recursive calls
 * and the renderer, and each call builds a fresh unit list. A separate group of private helpers
 * fills and walks a token-level edit-distance table to produce colored HTML.
 */
package com.iflytek.library_business.utils

import com.iflytek.elst.component_questionsets.widget.fillingblankv2.SpecialMark
import com.iflytek.library_business.constants.GlobalInfo
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.replaceSymbol
import com.iflytek.library_common.utils.splitString
import com.iflytek.library_common.utils.withoutSpace
import com.iflytek.library_common.utils.wrapWithHtmlColor
import timber.log.Timber
import java.util.Stack

object RecognitionMatchUtils {

    var TAG = "RecognitionMatchUtils"

    /**
     * 格式化识别字符和模板字符，使之统一
     */
    fun convert2TemplateFormat(origin: String, template: String): String {
        val startTime = System.currentTimeMillis()
        val formatSb = matchStringAndTemplate(origin, template)
        val splitCost = System.currentTimeMillis() - startTime
        LogFactory.d(
            TAG,
            "dev convert2TemplateFormat splitCost=${splitCost}ms\nstring=$origin\ntemplate=$template\nsplitResult=$formatSb"
        )
        // The result is accepted only when it equals the input once spaces are removed. Any other
        // outcome is logged and reported with the current resource code, and the untouched input
        // is returned instead of a partial alignment.
        if (origin.withoutSpace() != formatSb.withoutSpace()) {
            val message = "string:$origin formatSb:$formatSb template:$template"
            Timber.e("dev convert2TemplateFormat formatSb Error $message")
            CrashlyticsHelper.recordResourceErrorException(
                GlobalInfo.recentResourceCode,
                "convert2TemplateFormat BlankCountError $message"
            )
            return origin
        }
        return formatSb
    }

    private fun matchStringAndTemplate(
        string: String,
        template: String
    ): String {
        val map = handleStringAndMarkMatched(string, template)
        // Passing false renders every unit, so trailing template words that found no match still
        // appear as a blank mark.
        return currentMatchedString(map, false)
    }

    private fun handleStringAndMarkMatched(string: String, template: String): List<TemplateUnit> {
        val stringWithoutSpaceArray = string.withoutSpace()
        // Space tokens are dropped from the recognized text but kept in the template units, so
        // template spacing survives into the output while matching compares words only.
        val stringArray = splitString(string).filter { it != " " }
        val templateArray = splitString(template).map { TemplateUnit(it) }
        return handleStringAndMarkMatched(
            stringWithoutSpaceArray,
            stringArray,
            templateArray
        ).second
    }

    /**
     * Walks the recognized tokens left to right. For each one it marks the first unmatched
     * template unit with the same word, starting at templateStart. A token with no such unit is
     * skipped and leaves templateStart unchanged. It returns whether the whole rendered template,
     * with spaces removed, equals originNoSpace, together with the same list, now mutated.
     */
    private fun handleStringAndMarkMatched(
        originNoSpace: String,
        originArray: List<String>,
        templateArray: List<TemplateUnit>,
        originStartIndex: Int = 0,
        templateStartIndex: Int = 0,
    ): Pair<Boolean, List<TemplateUnit>> {
        var templateStart = templateStartIndex
        for (originIndex in originStartIndex until originArray.size) {
            val originString = originArray.getOrNull(originIndex)
            for (index in templateStart until templateArray.size) {
                val unit = templateArray[index]
                if (unit.isMatched) continue
                if (unit.word == originString) {
                    //如果后续还有此单词，则需要检测以此分支为起点时原字符串是否能够匹配上
                    var needDetectFollowCase = false
                    val remainTemplate = templateArray.subList(index, templateArray.size)
                    // Counting from index includes the current unit, so a count above 1 means a
                    // later duplicate exists. For example, with template tokens [go, to, go] and
                    // origin token go, the count is 2 at index 0 and 1 at index 2.
                    val remainCount = remainTemplate.count { it.word == originString }
                    if (remainCount > 1) {
                        needDetectFollowCase = true
                    }
                    unit.isMatched = true
                    templateStart = index + 1
                    //需要进入检测条件时才深入
                    if (needDetectFollowCase) {
                        // A tentative branch is explored only while the matched prefix, rendered
                        // with blank marks and stripped of spaces, is still a prefix of the
                        // recognized text. It is kept only if the recursion over the remaining
                        // tokens reports a full match.
                        if (originNoSpace.startsWith(currentMatchedString(templateArray).withoutSpace())) {
                            val next = handleStringAndMarkMatched(
                                originNoSpace,
                                originArray,
                                templateArray,
                                originIndex + 1,
                                templateStart,
                            )
                            if (next.first) return next
                        }
                        // Undoes this unit and every flag the failed recursion set, then lets the
                        // loop try the next occurrence. Resetting templateStart to index keeps
                        // later tokens from being pushed past it. The last occurrence has a count
                        // of 1, so it is taken without this check.
                        templateArray.subList(index, templateArray.size).forEach { it.isMatched = false }
                        templateStart = index
                    } else {
                        // A unique remaining occurrence is final, so scanning stops for this
                        // token.
                        break
                    }
                }
            }
        }
        // Success is judged on the whole template rather than the matched prefix, which is what
        // lets a caller higher in the recursion reject a branch.
        val resultResult = originNoSpace == currentMatchedString(templateArray, false).withoutSpace()
        return Pair(resultResult, templateArray)
    }

    /**
     * Renders units 0 through the last matched one, or all units when onlyMatched is false.
     * Matched units and space units print their word, and each run of adjacent unmatched non-space
     * units prints one blank mark. A space unit ends a run, so [a, " ", b] with both unmatched
     * gives mark, space, mark. With onlyMatched set and nothing matched, or with an empty list,
     * the result is empty.
     */
    private fun currentMatchedString(
        templateArray: List<TemplateUnit>,
        onlyMatched: Boolean = true,
    ): String {
        val sb = StringBuilder()
        val index = if (onlyMatched) templateArray.indexOfLast { it.isMatched } else templateArray.size - 1
        if (index == -1) return ""
        var needPrintBlank = false
        if (index >= 0) for (i in 0..index) {
            templateArray[i].let {
                if (!it.isMatched && it.word != " ") {
                    if (!needPrintBlank) {
                        needPrintBlank = true
                        sb.append(SpecialMark.BLANK_SYMBOL.markText)
                    }
                } else {
                    sb.append(it.word)
                    needPrintBlank = false
                }
            }
        }
        return sb.toString()
    }

    /**
     * 对比用户输入信息和模板信息
     */
    fun compareAndColorWithTemplates(origin: String, template: String, filledContent: List<String>): ComparedResult {
        val startTime = System.currentTimeMillis()
        val result = compareAndColorWithTemplates(
            filledContent,
            origin, template,
        )
        val costTime = System.currentTimeMillis() - startTime
        LogFactory.d(
            TAG,
            "dev compareAndColorWithTemplates splitCost=${costTime}ms\nstring=$origin\ntemplate=$template\nsplitResult=$result"
        )
        return result
    }

    /**
     * Reuses the matcher, then treats each run of unmatched non-space units as one blank whose
     * template text is the expected answer. Blanks are paired with filledContent in order, while
     * matched and space units are copied through. The colored text is returned only when the
     * number of blanks compared equals filledContent.size. Otherwise the plain template is
     * returned, along with any wrong indices already collected.
     */
    private fun compareAndColorWithTemplates(
        filledContent: List<String>,
        string: String,
        template: String,
    ): ComparedResult {
        LogFactory.d(
            TAG,
            "compareAndColorWithTemplates: filledContent=$filledContent\norigin=$string\ntemplate=$template"
        )
        //已比较的用户作答数量
        var userFilledResult = 0
        //处理完成的结果
        val finalResultSB = StringBuilder()
        //需要填充的用户答案
        val needFilledWordSB = StringBuilder()
        //错误的答案位置
        val incorrectFilledIndex = arrayListOf<Int>()
        val countRes = handleStringAndMarkMatched(string, template)
        val iterator = countRes.listIterator()
        // mark is true while outside a blank; the first unmatched unit after it starts collecting
        // a new expected answer.
        var mark = true
        while (iterator.hasNext()) {
            val unit = iterator.next()
            if (unit.isMatched || unit.word == " ") {
                if (!mark) {
                    // A blank closed by a matched or space unit is compared even when the answers
                    // have run out. getOrNull then supplies an empty answer, and the count passes
                    // filledContent.size.
                    compareFilledContent(userFilledResult, filledContent, needFilledWordSB, finalResultSB, incorrectFilledIndex)
                    userFilledResult++
                }
                finalResultSB.append(unit.word)
                mark = true
            } else {
                if (mark) {
                    needFilledWordSB.clear()
                }
                mark = false
                needFilledWordSB.append(unit.word)
            }
            //遍历到最后一个单元时，比较尚未处理的作答
            if (!iterator.hasNext() && !mark && userFilledResult < filledContent.size) {
                compareFilledContent(userFilledResult, filledContent, needFilledWordSB, finalResultSB, incorrectFilledIndex)
                userFilledResult++
            }
        }
        if (userFilledResult == filledContent.size) {
            return ComparedResult(finalResultSB.toString(), incorrectFilledIndex)
        }
        return ComparedResult(template, incorrectFilledIndex)
    }

    /**
     * 比较填写的结果
     */
    private fun compareFilledContent(
        index: Int,
        filledContent: List<String>,
        needFilledWordSB: StringBuilder,
        finalResultSB: StringBuilder,
        incorrectFilledIndex: ArrayList<Int>,
    ) {
        val needFilledWord = needFilledWordSB.toString()
        val filledWord = filledContent.getOrNull(index) ?: ""
        if (filledWord.replaceSymbol() == needFilledWord.replaceSymbol()) {
            finalResultSB.append(needFilledWord)
        } else {
            finalResultSB.append(needFilledWord.wrapWithHtmlColor("#ed5564"))
            incorrectFilledIndex.add(index)
        }
        LogFactory.d(
            TAG,
            "needFilledWord=$needFilledWord filledWord=$filledWord\nfinalResultSB=$finalResultSB"
        )
    }

    /**
     * Backtracks through an edit-distance table from (startRow, startColumn) to (0, 0), with rows
     * indexing targetArray and columns indexing expectedArray. Each step pushes one HTML-colored
     * token, and the stack restores forward order. Example with the table for [a, b] against [a,
     * c]: from (2, 2) the diagonal step emits c in #ed5564, then from (1, 1) step code 0 emits a
     * in #3F4651, giving "a c ".
     */
    private fun checkResult(
        d: Array<DoubleArray>,
        startRow: Int,
        startColumn: Int,
        targetArray: List<String>,
        expectedArray: List<String>,
        noDelete: Boolean = false,
        noSpace: Boolean = false
    ): String {
        val stack = Stack<String>()
        var row = startRow
        var column = startColumn
        while (row > 0 || column > 0) {
            val currentCost = d[row][column]
            // Neighbors outside the top row or left column get Double.MAX_VALUE so they never win
            // the minimum.
            val insertCost = if (column > 0) d[row][column - 1] else Double.MAX_VALUE
            val deleteCost = if (row > 0) d[row - 1][column] else Double.MAX_VALUE
            val replaceCost = if (row > 0 && column > 0) d[row - 1][column - 1] else Double.MAX_VALUE
            val r = getMinDistance(currentCost, insertCost, deleteCost, replaceCost)
            when (r) {
                0 -> {
                    row -= 1
                    column -= 1
                    stack.add(targetArray[row].wrapWithHtmlColor("#3F4651"))
                }
                1 -> {
                    column -= 1
                    stack.add(expectedArray[column].wrapWithHtmlColor("#ed5564"))
                }
                2 -> {
                    row -= 1
                    // With noDelete the step still moves up a row but contributes an empty string,
                    // which still receives a trailing space unless noSpace is set.
                    stack.add(if (noDelete) "" else targetArray[row].wrapWithHtmlColor("#838996"))
                }
                3 -> {
                    row -= 1
                    column -= 1
                    stack.add(expectedArray[column].wrapWithHtmlColor("#ed5564"))
                }
            }
        }
        val resultRes = StringBuilder()
        for (index in 0 until stack.size) {
            resultRes.append(stack.pop())
            if (!noSpace) resultRes.append(" ")
        }
        return resultRes.toString()
    }


    /**
     * These values mirror the step codes returned by getMinDistance and matched in checkResult.
     */
    private const val INSERT = 1
    private const val DELETE = 2
    private const val REPLACE = 3
    private const val STAY = 0

    /**
     * Builds the (n + 1) x (m + 1) token edit-distance table. Cell [i][j] holds the fewest
     * unit-cost insertions, deletions and substitutions that turn the first i tokens of s1List
     * into the first j tokens of s2List, and equal tokens substitute for free. For [a, b] against
     * [a, c] the corner cell is 1. An empty list on either side throws before any work.
     */
    private fun getLevenShteinCostArray(s1List: List<String>, s2List: List<String>): Array<DoubleArray> {
        val n = s1List.size
        val m = s2List.size

        if (n == 0) throw NullPointerException("s1List size is 0")
        if (m == 0) throw NullPointerException("s2List size is 0")
        val levCostArray = Array(n + 1) { DoubleArray(m + 1) }
        var i: Int = 0
        while (i <= n) {
            levCostArray[i][0] = i.toDouble()
            i++
        }
        var j: Int = 0
        while (j <= m) {
            levCostArray[0][j] = j.toDouble()
            j++
        }

        i = 1
        while (i <= n) {
            val s1 = s1List[i - 1]
            j = 1
            while (j <= m) {
                val s2 = s2List[j - 1]

                val replaceCost = if (s1 == s2) 0.0 else 1.0

                val costAdd = levCostArray[i - 1][j] + 1 // cost of deletion
                val costInsert = levCostArray[i][j - 1] + 1 // cost of insertion
                val costReplace = levCostArray[i - 1][j - 1] + replaceCost // cost of substitution

                levCostArray[i][j] = minimum(costAdd, costInsert, costReplace)

                j++
            }
            i++
        }

        return levCostArray
    }

    /**
     * Strict comparisons keep the earliest argument on ties.
     */
    private fun minimum(a: Double, b: Double, c: Double): Double {
        var mi = a
        if (b < mi) {
            mi = b
        }
        if (c < mi) {
            mi = c
        }
        return mi
    }

    /**
     * Returns 0 when the cheapest neighbor costs the same as the current cell. Otherwise it
     * returns the code of the neighbor holding that minimum, checking insert, then delete, then
     * replace, so ties favor insertion.
     */
    private fun getMinDistance(
        currentCost: Double,
        insertCost: Double,
        deleteCost: Double,
        replaceCost: Double,
    ): Int {
        var minCost = minimum(insertCost, deleteCost, replaceCost)
        return when (minCost) {
            currentCost -> 0
            insertCost -> 1
            deleteCost -> 2
            else -> 3
        }
    }

}
