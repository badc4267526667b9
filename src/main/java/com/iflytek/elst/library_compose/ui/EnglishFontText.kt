/*
 * Draws text in ELSTTextFont.englishContentFontFamily through two overloads. The String overload
 * wraps its text in an AnnotatedString and forwards to the AnnotatedString overload. Only the
 * AnnotatedString overload takes line height and inline content, and it passes everything to
 * Material Text.
 */
package com.iflytek.elst.library_compose.ui

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

import com.iflytek.elst.library_compose.base.theme.ELSTTextFont

/**
 * Text set in the English content font.
 */
@Composable
fun EnglishFontText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    style: TextStyle = LocalTextStyle.current
) {
    // lineHeight and inlineContent are not forwarded, so String callers always get an unspecified
    // line height and no inline content.
    EnglishFontText(AnnotatedString(text), modifier, color, fontSize, style = style)
}

@Composable
fun EnglishFontText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    style: TextStyle = LocalTextStyle.current
) {
    // The explicit fontFamily argument overrides any family set in style, so this text always uses
    // the English content font.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = ELSTTextFont.englishContentFontFamily,
        lineHeight = lineHeight,
        inlineContent = inlineContent,
        style = style
    )
}
