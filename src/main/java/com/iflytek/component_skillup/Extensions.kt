/*
 * Flags the characters of a text that fall outside the single-byte range and returns one
 * sentence-comment entry per flagged character, so the caller gets each one's position.
 */
package com.iflytek.component_skillup

import android.text.TextUtils
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingEngineResultData
import java.util.regex.Pattern

/**
 * Describe:辨别是否出现全角字符
 */
fun isPass(content: String): List<FreeWritingEngineResultData.CommentsBean.SentCommentsBean> {
    val sentCommentsList =
        listOf<FreeWritingEngineResultData.CommentsBean.SentCommentsBean>().toMutableList()
    if (TextUtils.isEmpty(content)) {
        return sentCommentsList
    }
    for (i in content.toCharArray().indices) {
        val character: String? = content.toCharArray()[i].toString()
        // The class matches any char above 0xFF. For "a中b", only index 1 is flagged, giving a hit
        // span of 1 to 2. Each UTF-16 unit is tested on its own.
        if (Pattern.matches("[^\\x00-\\xff]", character)) {
            sentCommentsList.add(
                FreeWritingEngineResultData.CommentsBean.SentCommentsBean(
                    "",
                    "",
                    10,
                    FreeWritingEngineResultData.CommentsBean.SentCommentsBean.HitWordsPosBean(
                        i,
                        i + 1
                    ),
                    ""
                )
            )
        }
    }
    return sentCommentsList
}
