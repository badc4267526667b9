/*
 * Holds one syllable, its positions and phones, and builds a display spelling by mapping each
 * space-separated code in content to a standard symbol and joining the results.
 */
package com.iflytek.library_common.evaluate.core.entity

/**
 * 音节，结构：<syll beg_pos=\"12\" end_pos=\"54\" content=\"taa\" >
 */
class XFSyll {

    var content: String? = null

    var begPos: Int = 0

    var endPos: Int = 0

    var phones: List<XFPhone>? = null

    fun getStdSymbol(): String {
        val builder = StringBuilder()
        //按空格拆分，去掉末尾的空串
        var split = content!!.split(" ".toRegex())
        // Example: "t aa " splits into ["t","aa",""], is trimmed to ["t","aa"] and yields "tɑ:".
        split = split.run {
            var end = this.indexOfLast {
                it.isNotEmpty()
            }
            if (end >= 0) this.slice(0..end) else emptyList()
        }
        for (str in split) {
            builder.append(XFPhone.getStdSymbol(str))
        }
        return builder.toString()
    }
}
