/*
 * Checks which typed answers a fill-in-sentence card accepts, by driving the real card inside a
 * Robolectric activity. Card records the entity's user input each time handleFilledResult runs.
 * submitTo mounts the card, loads one question, lays out the window, types the input and taps
 * submit. Rightness is read from the right-answer button: hidden counts as marked right. The main
 * looper is paused, so each step that posts work is followed by idle() before anything is read.
 */
package com.iflytek.library_business.card.fillingsentence

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FillingSentenceAnswerRuleTest {
    /**
     * Records the input that reached handleFilledResult, then calls showHandledResult so the
     * right-answer button is updated. item must be set before the first submit, which submitTo
     * does before load.
     */
    class Card : AbsFillingSentenceFragment() {
        val submitted = mutableListOf<String>()
        lateinit var item: CommonFillingSentenceItemEntity
        override fun showPageIndex() = true
        override fun needCustomizeKeyboard() = false
        override fun handleFilledResult(isSkipped: Boolean) {
            submitted += item.userInputContent
            showHandledResult()
        }
        fun load(w: CommonFillingSentenceItemEntityWrapper) = setNewInstance(w)
    }

    /** Opens a card whose question accepts [answers], types [input] and submits it. */
    private fun submitTo(answers: MutableList<String>, input: String): Pair<FragmentActivity, Card> {
        // setup() takes the activity to resumed, so the fragment can be added synchronously with
        // commitNow.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // The same entity object is kept in item and is the only entity in the wrapper, so
        // item.userInputContent reads what the card wrote to its own question.
        card.item = CommonFillingSentenceItemEntity(0, 1, topic = "", question = "How are you?", answers = answers)
        card.load(CommonFillingSentenceItemEntityWrapper(resourceCode = "s", entity = mutableListOf(card.item)))
        val root = activity.window.decorView
        // With a paused looper, posted work never runs by itself. Each round runs what is queued,
        // then measures and lays out at 1080x1920, so views posted in one pass are bound by a
        // later one.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        activity.findViewById<EditText>(R.id.busFSInputRoot).setText(input)
        activity.findViewById<View>(R.id.submitBtn).performClick()
        // Runs the work posted by the submit click before submitted or the button visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to card
    }

    /** Types [input] for a question accepting "I'm fine..." or "Fine.", submits; returns what was taken and whether the card marked it right. */
    private fun submit(input: String): List<Pair<String, Boolean>> {
        val (activity, card) = submitTo(mutableListOf("I'm fine...", " Fine. "), input)
        // A visible rightAnsBtn means the card offers the right answer, which the second test
        // shows happens for a wrong answer.
        return card.submitted.map { it to (activity.findViewById<View>(R.id.rightAnsBtn).visibility != View.VISIBLE) }
    }

    @Test
    fun anyAcceptedAnswerMatchesAfterSpaceAndSymbolNormalisationButCaseCounts() {
        assertEquals(listOf("I'm fine..." to true), submit("  I'm   fine…"))
        // Full-width letters and stop match " Fine. ", whose outer spaces are dropped as well.
        assertEquals(listOf("Fine." to true), submit("Ｆｉｎｅ．"))
        // Only the case differs from an accepted answer, and it is marked wrong.
        assertEquals(listOf("i'm fine..." to false), submit("i'm fine..."))
        // Blank input never reaches handleFilledResult.
        assertEquals(emptyList<Pair<String, Boolean>>(), submit("   "))
    }

    @Test
    fun aQuestionWithNoAcceptedAnswerIsMarkedWrongAndItsAnswerBannerOpens() {
        // No accepted answers, so any input is wrong, yet it is still submitted.
        val (activity, card) = submitTo(mutableListOf(), "Fine.")
        assertEquals(listOf("Fine."), card.submitted)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rightAnsBtn).visibility)
        // Tapping the visible right-answer button opens the banner once the posted work runs.
        activity.findViewById<View>(R.id.rightAnsBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rightAnswerBanner).visibility)
    }
}
