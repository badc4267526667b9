/*
 * Holds the input of one evaluation run and derives the text sent to the service. evaluateText
 * adds word and vocabulary markers depending on category and on whether a polyphonic phonogram is
 * given.
 */
package com.iflytek.aitoolbox.evaluator.engine.wss

import com.iflytek.aitoolbox.evaluator.engine.CATEGORY_READ_WORD

data class ProcessingParams(
    var content: String,// 需要评测的文本,例如 apple
    val category: String,// 评测类型
    val recordPath: String,// 录音文件（原始音频）缓存路径
    val tempPcmPath: String,// 麦克风输入流缓存文件路径
    val pprId: String = "",// 试卷 ID
    val type: ProcessingType = ProcessingType.EVALUATING,// 指评测 Or 轨迹
    var usePolyphonic: Boolean = false,//是否使用多音词
    var phonogramText: String = "",//多音词音标，用“/”包围，例如：/b@Qd/
    ) {

    // 根据业务类型做处理，并处理多音词
    val evaluateText: String
        get() {
            // Polyphonic form applies only when enabled and the phonogram is not blank; e.g.
            // content "apple" with "b@Qd" gives "[word]\napple\n[vocabulary]\napple/b@Qd/".
            return if (usePolyphonic && phonogramText.isNotBlank()) {
                // Only the leading slash is checked, so "/b@Qd" without a closing slash passes
                // unchanged.
                if (phonogramText.startsWith("/")) {
                    "[word]\n$content\n[vocabulary]\n$content$phonogramText"
                } else {
                    // 音标未用“/”包围时补全
                    "[word]\n$content\n[vocabulary]\n$content/${phonogramText}/"
                }
            } else {
                // Without a phonogram, read_word content gets a "[word]" header and other
                // categories send the content as is.
                if (category == CATEGORY_READ_WORD) {
                    "[word]\n$content"
                } else {
                    content
                }
            }
        }
}
