package com.iflytek.component_skillup.reading

import android.widget.EditText
import android.widget.TextView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.free_reading.SuFreeReadingEditActivity
import com.iflytek.component_skillup.skillup.free_reading.SuFreeReadingRepository
import com.iflytek.component_skillup.skillup.free_reading.SuFreeReadingViewModel
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.call
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.SkillupReadingCalls

/** The reading and writing jobs' tests: signed in, on a phone with room, with what earlier tests read forgotten. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
abstract class ReadingJobs {
    @Before
    fun signIn() {
        TestServer.phone()
        TestServer.signIn()
        SkillupReadingCalls.states.clear()
    }
}

/** S18: make a reading text of one's own (the server reads it aloud), read it and keep the score; the edit page's input rules. */
class SuFreeReadingJobTest : ReadingJobs() {
    @Test
    fun aTextIsGeneratedListedReadAndItsScoreKept() {
        val vm = SuFreeReadingViewModel()
        vm.getFreeReadingToneTypeList()
        assertEquals("en_us_female", TestServer.await { vm.toneTypeList.value?.itemList }.first { it.isSelected }.toneType)
        vm.generateFreeReadingAudio("It is a sunny day. Let's go to the park!", "Sunny day")
        val made = TestServer.await { vm.generatedResources.value }.data()
        assertEquals(13, made.type_id)
        assertTrue(made.zip_file_url!!.endsWith("download/su-fr/${made.code}.zip"))

        vm.getFreeReadingResourceList()
        val item = TestServer.await { vm.resourceList.value }.data().single()
        assertEquals("Sunny day", item.resourceInfo.resourceTitle)

        vm.uploadFreeReadingPracticeLog(made.resource_id!!, 1, "{}", null, null, "<p>It is a sunny day.</p>", 4.0, "g-1", 9, "read_chapter")
        assertTrue(TestServer.await { vm.uploadPracticeLogResult.value } is KResult.Success<*>)
        val log = call { SuFreeReadingRepository().fetchFreeReadingPracticeLog(made.resource_id!!) }.data()
        assertEquals(1, log.is_completed)
        assertEquals(4.0, log.items!!.single().total_score!!, 0.0)
        assertEquals(80, log.items!!.single().percent_score)
    }

    @Test
    fun theEditPageLetsThroughOnlyTheAllowedCharactersAndAtMost1000() {
        val page = Robolectric.buildActivity(SuFreeReadingEditActivity::class.java).setup().get()
        val input = TestServer.await { page.findViewById<EditText?>(R.id.contentEt) } // shown once the tones have come
        input.setText("Hello, world! 日本語\tOK?")
        assertEquals("Hello, world! OK?", input.text.toString())
        input.setText("a".repeat(1200))
        assertEquals(1000, input.text.length)
    }

    /** A pasted text past the limit is cut to 1000 characters, and the count under it gives the words of what is kept. */
    @Test
    fun aTextCutAtTheLimitCountsTheWordsItKeeps() {
        val page = Robolectric.buildActivity(SuFreeReadingEditActivity::class.java).setup().get()
        val input = TestServer.await { page.findViewById<EditText?>(R.id.contentEt) }
        input.setText("ab ".repeat(400))
        assertEquals(1000, input.text.length)
        assertEquals("1000/1000 characters (limit reached), 334 words", page.findViewById<TextView>(R.id.wordNumTv).text.toString())
    }
}
