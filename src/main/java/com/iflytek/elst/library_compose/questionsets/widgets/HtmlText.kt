/*
 * Turns an HTML string from the server into styled Compose text. HtmlText parses the string with
 * parseHtml and converts the result with toAnnotatedString, then draws it with Material Text.
 * toAnnotatedString copies the plain characters and maps each recognised Android span onto the
 * same character range as a SpanStyle. The colour, size, weight, family and style arguments apply
 * to the whole text, with the spans layered on top.
 */
package com.iflytek.elst.library_compose.questionsets.widgets

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em

import com.iflytek.library_common.utils.parseHtml

/**
 * Shows text the server sends as HTML (font colours, bold, italic, underline, line breaks) with
 * its styling; plain text shows as it is.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    style: TextStyle = LocalTextStyle.current
) {
    // Keyed on text, so a recomposition with the same string reuses the parsed result, and only a
    // new string is parsed again.
    val content = remember(text) { text.parseHtml().toAnnotatedString() }
    Text(
        text = content,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = lineHeight,
        style = style
    )
}

/**
 * Carries the character styles of a Spanned (from Html.fromHtml) over to an AnnotatedString.
 * Spans with no Compose counterpart are dropped; the text itself is kept whole.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // Kept under a name because inside buildAnnotatedString a bare this is the builder, not the
    // Spanned.
    val source = this@toAnnotatedString
    // The whole plain text goes in first, so the span offsets read from the Spanned index the same
    // characters in the builder.
    append(source.toString())
    // Asks for spans of every type over the full length; types with no case below map to null and
    // are skipped.
    source.getSpans(0, source.length, Any::class.java).forEach { span ->
        val start = source.getSpanStart(span)
        val end = source.getSpanEnd(span)
        // Each span gives at most one style. A StyleSpan whose style is not bold, italic or
        // bold-italic maps to null.
        val spanStyle = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            is BackgroundColorSpan -> SpanStyle(background = Color(span.backgroundColor))
            is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
            is SuperscriptSpan -> SpanStyle(baselineShift = BaselineShift.Superscript)
            is SubscriptSpan -> SpanStyle(baselineShift = BaselineShift.Subscript)
            else -> null
        }
        // Only a non-empty range starting at 0 or later is styled. getSpanStart returns -1 for a
        // span that is no longer attached, and a span with start 3 and end 3 covers no characters.
        if (spanStyle != null && start in 0 until end) {
            addStyle(spanStyle, start, end)
        }
    }
}
