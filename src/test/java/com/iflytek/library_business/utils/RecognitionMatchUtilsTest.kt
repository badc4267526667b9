package com.iflytek.library_business.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecognitionMatchUtilsTest {

    private val template = "I have a pen"

    @Test
    fun recognizedTextTakesTheTemplateSpacingAndBlanks() {
        assertEquals("I __ a pen", RecognitionMatchUtils.convert2TemplateFormat("I__a pen", template))
        // "apen" matches no template word, so the text is kept as recognized
        assertEquals("I __ apen", RecognitionMatchUtils.convert2TemplateFormat("I __ apen", template))
    }

    @Test
    fun eachBlankIsScoredAgainstItsAnswer() {
        val right = RecognitionMatchUtils.compareAndColorWithTemplates("I __ a pen", template, listOf("have"))
        assertEquals(ComparedResult("I have a pen", listOf()), right)

        val wrong = RecognitionMatchUtils.compareAndColorWithTemplates("I __ a pen", template, listOf("has"))
        assertEquals(ComparedResult("I <font color=#ed5564>have</font> a pen", listOf(0)), wrong)
    }
}
