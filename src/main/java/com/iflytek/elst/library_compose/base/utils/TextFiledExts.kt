/*
 * Helpers for edited text: trimming a TextFieldValue to a length limit, finding where two strings
 * start to differ, turning such a start index into the changed old and new ranges, and recomputing
 * a span's bounds after an edit given its start, removed length and inserted length.
 */
package com.iflytek.elst.library_compose.base.utils

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import timber.log.Timber

fun TextFieldValue.ofMaxLength(maxLength: Int): TextFieldValue {
    var result = this
    val removeCount = result.text.length - maxLength
    if (removeCount > 0) {
        val selectionEnd = result.selection.end
        // Drops the overflow just before the cursor, which removes the newest typed characters:
        // "abXYcd" with cursor 4 and limit 4 gives "abcd" with cursor 2.
        val productSelectionStart = selectionEnd - removeCount
        result = if (productSelectionStart >= 0) {
            result.copy(
                annotatedString = result.annotatedString.subSequence(
                    0,
                    productSelectionStart
                ) + result.annotatedString.subSequence(
                    selectionEnd,
                    result.annotatedString.length
                ),
                selection = TextRange(
                    productSelectionStart
                )
            )
        } else {
            // If the cursor is too near the start to remove the overflow before it, this keeps the
            // first maxLength characters and puts the cursor at the end.
            result.copy(
                annotatedString = result.annotatedString.subSequence(
                    0,
                    maxLength
                ),
                selection = TextRange(
                    maxLength
                )
            )
        }
    }
    return result
}

/**
 * 获取TextView新旧文本的差异起始索引。
 */
fun String.indexOfDifference(otherString: String): Int {
    if (this.contentEquals(otherString)) {
        return -1
    }
    val shortLen = Math.min(this.length, otherString.length)
    // For example, "abc" against "abd" gives 2, and "ab" against "abc" also gives 2 through the
    // length check below.
    for (index in 0 until shortLen) {
        if (this[index] != otherString[index]) {
            return index
        }
    }
    // 公共部分相同但长度不同时，差异从较短文本的末尾开始
    if (this.length != otherString.length) {
        return Math.min(this.length, otherString.length)
    }
    return -1
}

/**
 * 获取TextView文本改变前后，发生文本变化那部分的文本range范围
 */
fun getDiffRange(indexOfDiffStart: Int, oldText: String, newText: String): Pair<IntRange, IntRange> {
    val maxNewLen = Math.max(0, newText.length)
    val newStart = Math.min(indexOfDiffStart, maxNewLen)
    val maxOldLen = Math.max(0, oldText.length)
    val oldStart = Math.min(indexOfDiffStart, maxOldLen)
    var diffStart = -1
    var diffEnd = oldStart
    // Shortens the old text's tail from the front until the rest occurs in the new text: for
    // "hello" to "heXllo" from 2, "llo" is found at 3, giving old 2..2 and new 2..3.
    while (diffEnd <= maxOldLen) {
        val diffContent = oldText.substring(diffEnd, maxOldLen)
        diffStart = newText.indexOf(diffContent)
        if (diffStart >= 0) {
            break
        }
        diffEnd++
    }
    return if (diffStart >= 0) {
        val oldRange = IntRange(oldStart, diffEnd)
        val newRange = IntRange(newStart, Math.max(0, diffStart))
        oldRange to newRange
    } else {
        val oldRange = IntRange(oldStart, maxOldLen)
        val newRange = IntRange(newStart, maxNewLen)
        oldRange to newRange
    }
}

/**
 * 文本发生改变后，保持原有的span在正确的位置
 * @param oldText 文本发生改变前
 * @param start 文本发生改变的起始位置
 * @param before 文本发生改变的范围
 * @param count 文本改变后的范围
 */
fun spanChangedAfterTextDiff(oldText: String, start: Int, before: Int, count: Int, spanStart: Int, spanEnd: Int): Pair<Int, Int> {
    if (start > oldText.length) {
        return 0 to 0
    }
    Timber.d("xyz oldText=$oldText\nstart=$start before=$before count=$count spanStart=$spanStart spanEnd=$spanEnd")
    //文本改变范围在span的后面
    if (start > spanEnd) {
        return spanStart to spanEnd
    }
    // 文本改变范围在span的中间位置
    else if (start >= spanStart) {
        // An edit starting anywhere from spanStart through spanEnd, including exactly at spanEnd,
        // drops the span as 0 to 0.
        return 0 to 0
    }
    // 文本改变范围在span的前面
    else {
        // Edits wholly before the span shift it by count minus before: span 5..8 with start 1,
        // before 2 and count 5 becomes 8..11. An edit that overlaps spanStart drops the span.
        return when {
            (start + before) <= spanStart -> {
                (spanStart + (count - before)) to (spanEnd + (count - before))
            }
            (start + before) > spanStart -> {
                0 to 0
            }
            else -> {
                spanStart to spanEnd
            }
        }
    }
}
