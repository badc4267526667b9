/*
 * Renders text in which each `__` becomes an inline outlined rectangle. `<br/>` tags are first
 * turned into line breaks, then the content is split on the delimiter, and an inline-content
 * marker keyed by alternateId is appended between each pair of segments. The remembered map turns
 * that key into a fixed-size Placeholder drawn by a Canvas, and EnglishFontText gets both the
 * string and the map.
 */
package com.iflytek.elst.library_compose.questionsets.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.questionsets.widgets.ImageBlankSpanDefaults.alternateId
import com.iflytek.elst.library_compose.questionsets.widgets.ImageBlankSpanDefaults.delimiter
import com.iflytek.elst.library_compose.questionsets.widgets.ImageBlankSpanDefaults.fontSize
import com.iflytek.elst.library_compose.questionsets.widgets.ImageBlankSpanDefaults.height
import com.iflytek.elst.library_compose.questionsets.widgets.ImageBlankSpanDefaults.lineHeight
import com.iflytek.elst.library_compose.questionsets.widgets.ImageBlankSpanDefaults.width
import com.iflytek.elst.library_compose.ui.EnglishFontText

/**
 * 通过 InlineContent 实现文本插入矩形
 * @param content 文本内容，矩形图片通过 `__` 分割
 */
@Composable
fun ImageBlankSpanText(
    modifier: Modifier = Modifier,
    content: String,
) {
    // Built once and kept across recompositions; because every marker uses the same key, this one
    // entry serves all blanks.
    val inlineContent = remember {
        mapOf(
            alternateId to InlineTextContent(
                Placeholder(
                    width = width, height = height,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                ),
            ) {
                // Fills the placeholder, drawing the rectangle at the placeholder size converted
                // from sp to pixels, then stroking a one-dp outline over the same bounds.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // 绘制矩形
                    drawRoundRect(
                        color = Color(0xFFEBEFF4),
                        size = Size(width = width.toPx(), height = height.toPx()),
                        cornerRadius = CornerRadius(2f),
                    )
                    // 绘制描边
                    drawOutline(
                        outline = Outline.Rounded(
                            roundRect = RoundRect(
                                0f, 0f, width.toPx(), height.toPx(),
                                cornerRadius = CornerRadius(1f),
                            )
                        ),
                        color = Color(0xFFCFD5DE),
                        style = Stroke(
                            width = 1f.dp.toPx()
                        ),
                    )
                }
            }
        )
    }

    val text = buildAnnotatedString {
        // Example: "- What __ is it?<br/>- It's red." yields "- What " and " is it?\n- It's red.";
        // content with no delimiter yields one segment and no box.
        val segments = content.replace("<br/>", "\n").split(delimiter)
        segments.forEachIndexed { index, s ->
            append(s)
            // Markers go only between segments, so a leading or trailing delimiter still gives a
            // box, with an empty segment on that side.
            if (index < segments.size - 1) {
                // The delimiter is passed as alternate text, which stands in for the marker if the
                // id has no inline content.
                appendInlineContent(alternateId, delimiter)
            }
        }
    }

    // The bottom padding is chained after the caller's modifier, so it sits inside whatever the
    // caller applied.
    EnglishFontText(
        text = text,
        modifier = modifier.padding(bottom = 3.dp),
        fontSize = fontSize,
        lineHeight = lineHeight,
        inlineContent = inlineContent
    )
}

@Preview
@Composable
fun ImageSpanTextPreview() {
    ElstTheme {
        Column() {
            ImageBlankSpanText(content = "- How are you?<br/>- __ .")
            Spacer(modifier = Modifier.padding(vertical = 5.dp))
            ImageBlankSpanText(content = "- What's your name?   <br/>- __ .")
            Spacer(modifier = Modifier.padding(vertical = 5.dp))
            ImageBlankSpanText(content = "- How old are you?  <br/>- __ .")
            Spacer(modifier = Modifier.padding(vertical = 5.dp))
            ImageBlankSpanText(content = "- What __ is it?<br/>- It's red.")
        }
    }
}
