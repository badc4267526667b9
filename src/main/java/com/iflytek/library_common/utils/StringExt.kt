/*
 * Text helpers that turn strings into displayable Html spans, strip punctuation, spaces or a
 * leading byte order mark, convert between half-width and full-width characters, and split text
 * into English runs and single characters. Both Html helpers use the same substring test, and they
 * call parseHtml only when that test finds a tag prefix; otherwise the input comes back unchanged.
 * replaceSymbol and replaceSymbolCompat chain the cleanup steps and end with fullToHalf.
 */
package com.iflytek.library_common.utils

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.iflytek.library_base.base.BaseApplication
import timber.log.Timber

/**
 * 解析Html，换行符转成<br>
 */
fun String.parseHtml(): Spanned =
    Html.fromHtml(if (contains("\n")) replace("\n", "<br>") else this, Html.FROM_HTML_MODE_LEGACY)

/**
 * Null or blank input gives an empty string, so the result can go straight into a text view.
 */
fun String?.parseStrHtmlOrNormal(): CharSequence =
    if (isNullOrBlank()) {
        ""
    } else {
        if (isHtmlType()) parseHtml() else this
    }

/**
 * 是否包含Html标签
 */
fun String.isHtmlType(): Boolean =
    contains("<br") || contains("<font") || contains("<span") || contains("<u") || contains("<b") ||
            contains("<r") || contains("<p") || contains("<a") || contains("<strong") || contains("<i")

/**
 * This repeats the prefix list of isHtmlType for CharSequence input, so both lists must be edited
 * together.
 */
fun CharSequence.parseCharHtmlOrNormal(): CharSequence =
    if (TextUtils.isEmpty(this)) {
        ""
    } else {
        if (contains("<br") || contains("<font") || contains("<span") || contains("<u") || contains("<b") ||
            contains("<r") || contains("<p") || contains("<a") || contains("<strong") || contains("<i")
        ) toString().parseHtml() else this
    }

/**
 * 根据资源id获取字符串
 */
fun Int.getString(): String = BaseApplication.appContext.getString(this)

/**
 * 去除全部标点符号，包括英文及全角问号、感叹号等
 */
fun String.killPunctuation() = replace(Regex("""\p{P}"""),"").trim()
/**
 * 去除全部连续空格
 */
fun String.killBlank() = replace(Regex(""" +"""),"").trim()

/**
 * 去除UTF-8 BOM头 EF BB BF
 */
fun String?.killUTF8Bom(): String? {
    var string = this
    if (!string.isNullOrEmpty()) {
        val BOM = byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte())
        // A BOM read into a String is the character U+FEFF, which encodes back to EF BB BF, so
        // dropping three bytes removes exactly that one character.
        val bytes = string.toByteArray(Charsets.UTF_8)
        if (bytes.size >= 3 && bytes[0] == BOM[0] && bytes[1] == BOM[1] && bytes[2] == BOM[2]) {
            string = String(bytes, 3, bytes.size - 3, Charsets.UTF_8)
        }
    }
    return string
}

/**
 * 去除所有空格、换行及<br/>
 */
fun String.killAllChar() = trim().replace(" ", "").replace("\n", "").replace("<br/>", "")

/**
 * 半角转全角
 */
fun String?.halfToFull(): String? {
    if (null == this) return null
    if (this.isBlank()) return this
    val c = this.toCharArray()
    for (i in c.indices) {
        if (c[i] == ' ') {
            c[i] = '　'
        } else if (c[i] >= '!' && c[i] < '\u007f') {
            // This shifts '!'..'~' into the full-width block, e.g. 'A' (0x41) + 65248 = 0xFF21
            // 'Ａ'. The space has no such offset, so it is mapped separately above.
            c[i] = (c[i] + 65248).toChar()
        }
    }
    return String(c)
}

/**
 * 全角转半角
 */
fun String?.fullToHalf(): String? {
    if (null == this) return null
    if (this.isBlank()) return this
    val c = this.toCharArray()
    var tmp = ""
    for (i in c.indices) {
        if (c[i] == '´') {
            tmp += ("\'")
        } else if (c[i] == '＇') {
            tmp += ("\'")
        } else if (c[i] == '’') {
            tmp += ("\'")
        } else if (c[i] == '‘') {
            tmp += ("\'")
        } else if (c[i] == '。') {
            tmp += (".")
        } else if (c[i] == '“') {
            tmp += ("\"")
        } else if (c[i] == '”') {
            tmp += ("\"")
        } else if (c[i] == '】') {
            tmp += ("]")
        } else if (c[i] == '【') {
            tmp += ("[")
        } else if (c[i] == '~') {
            tmp += ("~")
        } else if (c[i] in '！' until '～') {
            tmp += (c[i] - 65248)
        } else if (c[i] == '　') {
            // The ideographic space is 12288, so this gives 0x20, a plain space.
            tmp += (c[i] - 12288 + 0x20)
        } else if (c[i] == '｡') {
            tmp += ("。")
        } else if (c[i] == '\u30fb') {
            tmp += ("·")
        } else if (c[i] == '™') {
            // 商标符号也去掉
            tmp += ("")
        } else if (c[i] == '•') {
            // 项目符号也用中间点替代
            tmp += ("·")
        } else {
            tmp += (c[i])
        }
    }
    return tmp
}

/**
 * 1. 将横省略号 … 转成3个连续的 .
 * 2. 将连续空格转成单个空格
 * 3. 去掉前后空格
 * 4. 全角转半角
 * 5. 将长破折号(长横) — 改成短的 -
 */
fun String?.replaceSymbolCompat() = this?.replace("…", "...")?.replace(Regex(""" +"""), " ")?.trim()?.fullToHalf()?.replace("—", "-")

/**
 * Unlike replaceSymbolCompat, the long dash is replaced before fullToHalf. A non-null receiver
 * always yields a String here.
 */
fun String.replaceSymbol() = replace("…", "...").replace(Regex(""" +"""), " ")
    .trim().replace("—", "-").fullToHalf() ?: ""

/**
 * 拆分字符串：连续的英文字符合为一个元素，其他字符各为单独的元素
 */
fun splitString(string: String): MutableList<String> {
    val splitArray = mutableListOf<String>()
    var tmp = ""
    for (v in string) {
        if (v.toString().containsEn()) {
            // 英文字符累积到当前片段
            tmp += (v)
        } else {
            if (tmp.isNotEmpty()) {
                splitArray.add(tmp)
                tmp = ""
            }
            // Only a single "_" merges, so when underscores are not accumulated as English, "___"
            // gives "__" and then "_".
            if (splitArray.lastOrNull() == "_" && v == '_') {
                // 连续两个下划线合并为一个元素
                splitArray[splitArray.size - 1] = "__"
            } else {
                // 非英文字符作为单独的元素
                splitArray.add(v.toString())
            }
        }
    }
    // This flushes an English run that reaches the end of the string.
    if (tmp.isNotEmpty()) {
        splitArray.add(tmp)
    }
    Timber.d("dev splitString string=$string splitArray=$splitArray")
    return splitArray
}


/**
 * 去掉空格
 */
fun String.withoutSpace(): String {
    return this.replace(" ", "")
}

/**
 * 用Html颜色标签包裹字符串
 */
fun String.wrapWithHtmlColor(colorString: String): String {
    // colorString is inserted unquoted, e.g. "#FF0000" gives <font color=#FF0000>text</font>,
    // which parseHtml can then render.
    return "<font color=" + colorString + ">" + this + "</font>"
}
