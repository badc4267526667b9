/*
 * Robolectric tests of parseHtml followed by toAnnotatedString on server markup. Font colour,
 * bold, italic and underline tags must become span styles over the exact character ranges of their
 * text, with the tags removed and "\n" kept. Text without tags must produce an annotated string
 * equal to the plain one, with no spans.
 */
package com.iflytek.elst.library_compose.questionsets.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.iflytek.library_common.utils.parseHtml
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlTextTest {

    @Test
    fun serverMarkupBecomesStyledRanges() {
        val html = "<font color='#ed5564'>bad</font> ok <b>bold</b> <i>it</i> <u>under</u>\nnext"

        val text = html.parseHtml().toAnnotatedString()

        assertEquals("bad ok bold it under\nnext", text.text)
        // Each span is paired with its range so a style and its exact position are checked
        // together.
        val styles = text.spanStyles.map { it.item to (it.start until it.end) }
        assertTrue(styles.contains(SpanStyle(color = Color(0xFFED5564)) to (0 until 3)))
        // In "bad ok bold it under", "bold" starts at offset 7 (after "bad ok ") and ends before
        // 11; the other ranges follow the same count.
        assertTrue(styles.contains(SpanStyle(fontWeight = FontWeight.Bold) to (7 until 11)))
        assertTrue(styles.contains(SpanStyle(fontStyle = FontStyle.Italic) to (12 until 14)))
        assertTrue(styles.contains(SpanStyle(textDecoration = TextDecoration.Underline) to (15 until 20)))
    }

    @Test
    fun plainTextKeepsItsWordsAndGetsNoStyle() {
        val text = "Plain words stay as they are".parseHtml().toAnnotatedString()

        assertEquals(AnnotatedString("Plain words stay as they are"), text)
    }
}
