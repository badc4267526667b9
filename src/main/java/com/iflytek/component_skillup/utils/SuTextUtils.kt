/*
 * Wraps text in a span element and cuts it into black-colored font elements, each running from one
 * word start to the next.
 */
package com.iflytek.component_skillup.utils

class SuTextUtils {

    fun textAddLabel(text: String): String {
        var addString = "<span>"
        var isC = true
        var i = 0
        var j = 0
        var length: Char
        while (i < text.length) {
            length = text[i]
            if (checkChar(length)) {
                // A new segment opens at a letter that follows non-letters, so "Hi, you" yields
                // "Hi, " and "you". An apostrophe never opens a segment, and empty text gives only
                // the empty span.
                if (!isC && length != '\'') {
                    addString += "<font color=\"black\">" + text.substring(j, i) + "</font>"
                    isC = true
                    j = i
                }
            } else if (isC) isC = false
            i++
        }
        if (j < text.length) {
            addString += "<font color=\"black\">" + text.substring(j, text.length) + "</font>"
        }
        return "$addString</span>"
    }

    private fun checkChar(c: Char): Boolean =
        c in 'a'..'z' || c in 'A'..'Z' || c == '\'' || c.toInt() == 65381

}
