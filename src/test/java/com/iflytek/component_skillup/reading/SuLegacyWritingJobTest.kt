package com.iflytek.component_skillup.reading

import androidx.lifecycle.LiveData
import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.TaskParamsEntity
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S24: a topic composition goes to the legacy text-correction engine, whose result marks each mistake where it stands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SuLegacyWritingJobTest {
    private fun <T> LiveData<T>.next(): T { var v: T? = null; observeForever { v = it }; return TestServer.await { v } }

    @Test
    fun aTopicEssayIsCorrectedByTheEngine() {
        TestServer.signIn()
        val repository = FreeWritingRepository.getInstance()
        repository.uploadWritingTCELog("g-24", 602, "", "english is fun. i like it", TaskParamsEntity(), "topic").next()
        val info = repository.getTopicWritingTCEInfo(602).next().data
        assertEquals(3, info.correct_status)
        val result = repository.getFreeWritingEngineResultData(info.engine_result).next()
        assertEquals(listOf("english", "i", "t"), result.comments.flatMap { c -> c.sent_comments.map { it.hit_words } })
        assertEquals(listOf(16, 24), result.comments[1].sent_comments.map { it.hit_words_pos.startPos })
    }
}
