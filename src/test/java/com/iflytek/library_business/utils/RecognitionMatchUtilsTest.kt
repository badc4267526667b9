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

    @Test
    fun aSecondBlankInsideOneTemplateRunDoesNotRepeatThatRun() {
        // "have-a" is a single run of the template but two blanks of the text, so the second
        // answer has no run of its own and the uncoloured template is returned.
        val result = RecognitionMatchUtils.compareAndColorWithTemplates("I __ __ pen.", "I have-a pen.", listOf("have", "a"))
        assertEquals(ComparedResult("I have-a pen.", listOf(0)), result)
    }
}
