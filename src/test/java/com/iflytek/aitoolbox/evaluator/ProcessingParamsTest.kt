/*
 * Checks how ProcessingParams builds evaluateText from the content, the category and the
 * polyphonic settings. A word gets a "[word]" header and a sentence passes through unchanged. A
 * polyphonic word with a non-blank phonogram also gets a "[vocabulary]" entry.
 */
package com.iflytek.aitoolbox.evaluator

import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams
import org.junit.Assert.assertEquals
import org.junit.Test

class ProcessingParamsTest {

    private fun text(content: String, category: String, polyphonic: Boolean = false, phonogram: String = "") =
        ProcessingParams(content, category, "r.wav", "r.pcm", usePolyphonic = polyphonic, phonogramText = phonogram).evaluateText

    @Test
    fun evaluateTextFollowsCategoryAndPolyphonicRules() {
        assertEquals("[word]\napple", text("apple", "read_word"))
        assertEquals("I like apples.", text("I like apples.", "read_sentence"))
        assertEquals("[word]\nbow\n[vocabulary]\nbow/b@U/", text("bow", "read_word", true, "b@U"))
        // Slashes already around the phonogram are not doubled, so both forms give the same entry.
        assertEquals("[word]\nbow\n[vocabulary]\nbow/b@U/", text("bow", "read_word", true, "/b@U/"))
        assertEquals("[word]\nbow", text("bow", "read_word", true, " "))
    }
}
