/*
 * Turns HTML-like markup into a Compose AnnotatedString. wrapSpan gives plain text a span root,
 * parseHtml reads it with dom4j and collects the text and color of each font child, and mapToColor
 * turns each color into a theme color. If parsing fails or finds no font children, the whole text
 * is shown in mako.
 */
package com.iflytek.elst.library_compose.questionsets.exts

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

import com.iflytek.elst.library_compose.base.theme.caribbeanGreen
import com.iflytek.elst.library_compose.base.theme.mako
import com.iflytek.elst.library_compose.base.theme.mandy
import com.iflytek.elst.library_compose.base.theme.osloGray
import com.iflytek.elst.library_compose.base.theme.sun
import com.iflytek.library_common.utils.debugToast

import java.io.StringReader

import org.dom4j.Document
import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.xml.sax.EntityResolver
import org.xml.sax.InputSource

import timber.log.Timber

/**
 * The prefix check ignores case, so "abc" becomes "<span>abc</span>" and the XML reader gets a
 * single root element.
 */
fun HtmlText.wrapSpan(): HtmlText = if (!text.startsWith("<span", true)) {
    HtmlText("<span>${text}</span>")
} else {
    this
}

fun HtmlText.parseHtml(): AnnotatedString {
    val list = mutableListOf<Pair<String, String>>()
    try {
        val reader = SAXReader()
        // External entities resolve to empty content
        reader.entityResolver = EntityResolver { _, _ -> InputSource(StringReader("")) }
        val document: Document = reader.read(StringReader(wrapSpan().text))
        val root: Element = document.rootElement
        // Only direct font children of the root are read. For example, <span>a<font
        // color="black">b</font></span> yields [("b","black")], and a font with no color attribute
        // yields an empty color.
        root.elementIterator("font").forEach { obj: Element ->
            obj.attribute("color").let {
                list.add(Pair(obj.data.toString(), it?.data?.toString().orEmpty()))
            }
        }
        Timber.i("HtmlText===>${list}")
    } catch (e: Exception) {
        "Parse HTML error:${e.message}".debugToast()
    }

    val rich: AnnotatedString.Builder = AnnotatedString.Builder()
    // This branch also runs after a parse error, since the catch leaves list empty; the raw text,
    // tags included, is appended in mako.
    if (list.isEmpty()) {
        val span = rich.pushStyle(style = SpanStyle(color = mako))
        try {
            rich.append(text)
        } finally {
            rich.pop(span)
        }
    } else {
        for (item in list) {
            val span = rich.pushStyle(
                style = SpanStyle(
                    color = mapToColor(item.second)
                )
            )
            try {
                rich.append(item.first)
            } finally {
                rich.pop(span)
            }
        }
    }
    return rich.toAnnotatedString()
}

/**
 * Each pattern accepts # plus an optional FF prefix, with letters in either case; anything
 * unmatched, including an empty color, falls back to mako.
 */
private fun mapToColor(color: String) = when {
    color.equals("black", true) -> mako
    Regex("#([Ff]{2})?[Ee][Dd]5564").matches(color) -> mandy
    Regex("#([Ff]{2})?[Ff]9[Bb]718").matches(color) -> sun
    Regex("#([Ff]{2})?09[Cc][Bb][Aa]0").matches(color) -> caribbeanGreen
    Regex("#([Ff]{2})?838996").matches(color) -> osloGray
    else -> mako
}
