package com.iflytek.elst.component_questionsets.widget.fillingblankv2

/**
 * 填空题内容中的特殊符号：markText为原始内容中的写法，replacedText为拆分展示时的写法
 * (标签、换行以空格结尾，拆分后自成一段)
 */
enum class SpecialMark(
    val markText: String,
    val replacedText: String,
    val isHtmlTag: Boolean = false,
    val isLineBreak: Boolean = false,
) {
    BLANK_SYMBOL("__", "__"),
    LINE_BREAK1("<br/>", "<br/> ", isLineBreak = true),
    LINE_BREAK2("\n", "\n ", isLineBreak = true),
    HEAD_BOLD("<b>", "<b> ", isHtmlTag = true),
    TAIL_BOLD("</b>", "</b> ", isHtmlTag = true),
    HEAD_ITALIC("<i>", "<i> ", isHtmlTag = true),
    TAIL_ITALIC("</i>", "</i> ", isHtmlTag = true),
    HEAD_UNDERLINE("<u>", "<u> ", isHtmlTag = true),
    TAIL_UNDERLINE("</u>", "</u> ", isHtmlTag = true),
}

/**
 * 把内容中的特殊符号替换成replacedText；标签和换行紧跟在英文等字符后时前面补空格，使其单独成段，再合并连续空格
 */
fun String.handleAllSpecialMark(): String {
    var hand = this
    SpecialMark.entries.forEach {
        hand = if (it.isHtmlTag || it.isLineBreak) {
            hand.replace(Regex("(?<=[^\\s\\p{Script=Hiragana}\\p{Script=Katakana}\\p{Script=Han}])" + Regex.escape(it.markText))) { m -> " " + m.value }
                .replace(it.markText, it.replacedText)
        } else {
            hand.replace(it.markText, it.replacedText)
        }
    }
    return hand.replace(Regex(" {2,}"), " ")
}
