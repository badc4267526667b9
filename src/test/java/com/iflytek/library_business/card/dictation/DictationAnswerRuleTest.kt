/*
 * Robolectric test of how the dictation card judges a typed sentence. submit builds a fresh card
 * on its own activity with the sentence "I __ a pen." and one blank. It lays the screen out, types
 * a word, taps next and returns what the card uploaded. The filled sentence is compared with the
 * answer when one is given and otherwise with the subtitle. An empty blank uploads nothing.
 */
package com.iflytek.library_business.card.dictation

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DictationAnswerRuleTest {
    class Card : AbsCommonDictationFragment() {
        val uploads = mutableListOf<Pair<String, Boolean>>()
        /**
         * Each upload is stored as the filled sentence together with whether the card judged it
         * right at that moment.
         */
        override fun uploadResult(tagAnswer: String, isSkipped: Boolean) { uploads += tagAnswer to isAnswerRight() }
        override fun finishedAllPractice() {}
        fun load(w: CommonDictationItemEntityWrapper) = setNewInstance(w)
    }

    /** Dictates "I __ a pen." with the given answer/subtitle, types [word] and submits. */
    private fun submit(answer: String, subtitle: String, word: String): List<Pair<String, Boolean>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        card.load(CommonDictationItemEntityWrapper(resourceCode = "d", entity = mutableListOf(CommonDictationItemEntity(0, "",
            "", "I __ a pen.", subtitle, answer = answer, keyboardType = 1))))
        val root = activity.window.decorView
        // Three rounds of idling and a fixed 1080×1920 measure and layout let the posted setup
        // work and layout settle before the blank is looked up.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        (activity.findViewById<FillingBlankWidgetV2>(R.id.fillingBlankFb).getAllEditText().single() as EditText).setText(word)
        activity.findViewById<View>(R.id.moveNextTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return card.uploads
    }

    @Test
    fun filledSentenceIsCheckedAgainstTheAnswerOrElseTheSubtitle() {
        assertEquals(listOf("I have a pen." to true), submit("", "I have a pen.", "have"))
        assertEquals(listOf("I had a pen." to false), submit("", "I have a pen.", "had"))
        assertEquals(listOf("I have a pen." to false), submit("I had a pen.", "I have a pen.", "have"))
        // Submitting with the blank left empty uploads nothing.
        assertEquals(emptyList<Pair<String, Boolean>>(), submit("", "I have a pen.", ""))
    }
}
