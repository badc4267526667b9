/*
 * Splits fill-in-the-blank question text into an ordered list of parcelable entities, each either
 * an empty slot or a piece of text, and maps entity types to layout filling states.
 * handleBlankMark cuts the text at the first "__" marker and passes the text around it to
 * handleContentEntity, which splits at line breaks. The two functions call each other until no
 * marker or break is left. Each takes the next position and returns the one after the last entity
 * it added, so positions rise by one per entity.
 */
package com.iflytek.library_business.card

import android.os.Parcelable
import com.iflytek.library_business.card.fillingword.BlankSortingFillingLayout
import com.iflytek.library_business.utils.RecognitionMatchUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFillingBlankQuestionEntity(var type: Int,
                                            var content: String,
                                            var position: Int,
                                            var answerPos: Int = -1,
                                            var isSelected: Boolean = false) : Parcelable {
    companion object {
        /**
         * 空位类型
         */
        const val TYPE_EMPTY = 0

        /**
         * 填写类型
         */
        const val TYPE_FILLING = 1

        /**
         * 句子类型
         */
        const val TYPE_CONTENT = 2

        private const val guess = "__"

        /**
         * TYPE_CONTENT and any unknown type fall to None, so only empty and filling entities get a
         * filling state.
         */
        fun toFillingStatus(type: Int): BlankSortingFillingLayout.FillingStatus {
            return when (type) {
                TYPE_EMPTY -> {
                    BlankSortingFillingLayout.FillingStatus.Empty
                }
                TYPE_FILLING -> {
                    BlankSortingFillingLayout.FillingStatus.Filling
                }
                else -> {
                    BlankSortingFillingLayout.FillingStatus.None
                }
            }
        }


        /**
         * 根据填空模版拆分填空题题目信息，通过__标识空位
         */
        fun String.toBlankQuestionList(answerString: String): MutableList<CommonFillingBlankQuestionEntity> {
            val questionList = mutableListOf<CommonFillingBlankQuestionEntity>()
            // The template form is split on single spaces, and each word is parsed on its own,
            // with its positions starting again from 0.
            RecognitionMatchUtils.convert2TemplateFormat(this, answerString)
                    .split(" ")
                    .forEach { questionStr ->
                        questionStr.handleBlankMark(questionList)
                    }
            return questionList
        }

        /**
         * Parses each item like a word above, with no template conversion or splitting, and each
         * item's positions also start from 0.
         */
        fun List<String>.toBlankQuestionList(): MutableList<CommonFillingBlankQuestionEntity> {
            val questionList = mutableListOf<CommonFillingBlankQuestionEntity>()
            this.forEach {
                it.handleBlankMark(questionList)
            }
            return questionList
        }

        /**
         * Example: "ab__cd" adds content "ab" at 0, a blank at 1 and content "cd " at 2, then
         * returns 3.
         */
        private fun String.handleBlankMark(questionList: MutableList<CommonFillingBlankQuestionEntity>,
                                           startIndex: Int = 0): Int {
            var index = startIndex
            if (contains(guess)) {
                //1  获取句子部分
                val indexOf = indexOf(guess)
                val substring = substring(0, indexOf)
                // A blank prefix, as when the marker opens the string, adds no entity.
                if (substring.isNotBlank()) {
                    index = substring.handleContentEntity(questionList, index)
                }
                //2  生成空位item
                questionList.add(CommonFillingBlankQuestionEntity(TYPE_EMPTY, "", index))
                index++
                //3  截取空位 后面的内容
                val substring2 = substring(indexOf + 2)
                // Only the two marker characters are skipped, so an odd run such as "___" gives a
                // blank followed by content "_ ", while "____" gives two blanks.
                if (substring2.isNotEmpty()) {
                    // The trailing space is added only to the last text piece of the string.
                    index = if (substring2.indexOf(guess) == -1) {
                        (substring2 + " ").handleContentEntity(questionList, index)
                    } else {
                        //再递归，避免 xx_____________aaa___
                        substring2.handleBlankMark(questionList, index)
                    }
                }
            } else {
                index = handleContentEntity(questionList, index)
            }
            return index
        }

        /**
         * Text reaching this function never holds "__", because handleBlankMark only passes on
         * text without the marker.
         */
        private fun String.handleContentEntity(questionList: MutableList<CommonFillingBlankQuestionEntity>,
                                               startIndex: Int = 0): Int {
            var index = startIndex
            if (containLineBreak()) {
                // "<br/>" is searched first, so when both kinds are present the split happens at
                // the first "<br/>", even if a "\n" comes earlier.
                var lineBreakIndex = indexOf("<br/>")
                var breakLine = "<br/>"
                if (lineBreakIndex == -1) {
                    //同一个题目，可能 \n 与<br/> 一起使用
                    lineBreakIndex = indexOf("\n")
                    breakLine = "\n"
                }
                val substring = substring(0, lineBreakIndex)

                // Text before the break takes startIndex, which still equals index at this point.
                if (!substring.isNullOrBlank()) {
                    index++
                    questionList.add(CommonFillingBlankQuestionEntity(TYPE_CONTENT, substring, startIndex))
                }

                val lastContent = substring(lineBreakIndex)
                val substring2 = substring(lineBreakIndex + breakLine.length)
                // Example: "a<br/>b<br/>c" adds "a" at 0 and the bare "<br/>" at 1, then the
                // reparse adds "b" at 2 and "<br/>c" at 3, and returns 4.
                if (substring2.containLineBreak()) {
                    questionList.add(CommonFillingBlankQuestionEntity(TYPE_CONTENT, breakLine, index))
                    index++
                    index = substring2.handleBlankMark(questionList, index)
                } else {
                    // On the last break, the break stays joined to the text after it in a single
                    // entity.
                    questionList.add(CommonFillingBlankQuestionEntity(TYPE_CONTENT, lastContent, index))
                    index++
                }
            } else {
                // With no break, the whole string becomes one content entity.
                index++
                questionList.add(CommonFillingBlankQuestionEntity(TYPE_CONTENT, this, startIndex))
            }
            return index
        }

        private fun String.containLineBreak(): Boolean = contains("<br/>") || contains("\n")
    }

}
