/*
 * Robolectric tests for the fill-in-the-blank sentence widget, each built on a fresh activity
 * through the widget helper. Text typed into the blank views is read back as the joined sentence
 * and as the list of blank answers. The tests also cover the empty-blank check, error marking and
 * clearing, and answer comparison. Markup parsing into styled text views and one-word mode, where
 * each blank takes a single letter and focus jumps to the next empty blank, are checked too.
 */
package com.iflytek.elst.component_questionsets.widget

import android.app.Activity
import android.graphics.Typeface
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.iflytek.elst.component_questionsets.R
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankEditView
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.utils.getColorCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FillingBlankWidgetV2Test {

    /**
     * JUnit makes a new test instance per test, so each test gets its own started activity to host
     * the widget.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * One-word mode is switched on before the content is parsed. Setting the widget as the
     * activity's content attaches it, so later focus requests act on an attached view.
     */
    private fun widget(content: String, oneWord: Boolean = false) = FillingBlankWidgetV2(activity).apply {
        if (oneWord) setOneWordMode()
        setContent(content)
        activity.setContentView(this)
    }

    /**
     * Each blank is cast to FillingBlankEditView so the tests can read content() and the current
     * text colour.
     */
    private fun FillingBlankWidgetV2.blanks() = getAllEditText().map { it as FillingBlankEditView }

    @Test
    fun filledBlanksAreJoinedIntoTheSentenceCheckedAndMarked() {
        val widget = widget("I __ a pen and __ apple.")
        val (first, second) = widget.blanks()
        first.setText("have")
        assertTrue(widget.hasEmptyBlank())
        // The padded " an " must come back as "an" in both the joined sentence and the blank list,
        // so surrounding spaces are dropped.
        second.setText(" an ")

        val filled = widget.getFilledContent()
        assertEquals("I have a pen and an apple.", filled)
        assertEquals(listOf("have", "an"), widget.getBlankContent())
        assertFalse(widget.hasEmptyBlank())
        assertTrue(widget.checkEquality(filled, "I have a pen and an apple."))

        // With positions [1, 5] the second blank is expected to take the error colour and the
        // first to keep its own; clearing below must also reset that colour.
        widget.markBlankEditView(listOf(1, 5))
        val error = R.color.qs_color_blank_error.getColorCompat()
        assertEquals(error, second.currentTextColor)
        assertTrue(first.currentTextColor != error)

        widget.clearAllFilledContent()
        assertTrue(widget.hasEmptyBlank())
        assertTrue(second.currentTextColor != error)
    }

    @Test
    fun answersCompareWithoutSpacingLineBreaksAndEllipsisForm() {
        val widget = widget("__")
        // Extra spaces, "\n" versus "<br/>", and "…" versus "..." all compare equal, while a
        // changed word ("have" versus "had") does not.
        assertTrue(widget.checkEquality("I have\na pen…", " Ihave<br/>a pen... "))
        assertFalse(widget.checkEquality("I have a pen", "I had a pen"))
    }

    @Test
    fun tagsStyleTheTextAndLineBreaksStartANewLine() {
        val widget = widget("<b>Hello</b> __<br/>world")
        val texts = (0 until widget.childCount).map { widget.getChildAt(it) }
            .filter { it is TextView && it !is FillingBlankEditView }.map { it as TextView }
        // The blank sits between "Hello " and " ", so three plain text views surround exactly one
        // blank. The "<br/>" makes "world" wrap onto a new flex line, and the bold style ends at
        // "</b>".
        assertEquals(listOf("Hello ", " ", "world"), texts.map { it.text.toString() })
        assertEquals(Typeface.BOLD, texts[0].typeface.style)
        assertTrue(texts[2].typeface.style != Typeface.BOLD)
        assertTrue((texts[2].layoutParams as FlexboxLayout.LayoutParams).isWrapBefore)
        assertEquals(1, widget.blanks().size)
    }

    @Test
    fun oneWordModeTakesOneLetterAndMovesToTheNextEmptyBlank() {
        // In one-word mode "____" yields two blanks and "__" one, giving the three blanks a, b and
        // c.
        val widget = widget("apple: ____ __", oneWord = true)
        val (a, b, c) = widget.blanks()
        c.setText("x")
        b.requestFocus()
        // b keeps only "p". Because c already holds "x", focus wraps around to the first empty
        // blank, a, which findNextEmptyBlank(c) must also return.
        b.setText("pq")
        assertEquals("p", b.content())
        assertTrue(a.isFocused)
        assertEquals(a, widget.findNextEmptyBlank(c))
    }
}
