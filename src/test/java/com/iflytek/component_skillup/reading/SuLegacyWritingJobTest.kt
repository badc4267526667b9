/*
 * Sends a short topic composition to the legacy text-correction engine and reads its marks back.
 * The upload, the topic's correction info and the engine result are three calls run in order with
 * `await`, where the info's `engine_result` feeds the last call. The test then checks which words
 * were hit and where.
 */
package com.iflytek.component_skillup.reading

import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.library_business.entity.TaskParamsEntity
import debug.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Test

/** S24: a topic composition goes to the legacy text-correction engine, whose result marks each mistake where it stands. */
class SuLegacyWritingJobTest : ReadingJobs() {
    @Test
    fun aTopicEssayIsCorrectedByTheEngine() {
        val repository = FreeWritingRepository.getInstance()
        // The essay text has uncapitalised sentence starts, which the checks below expect the
        // engine to mark.
        repository.uploadWritingTCELog("g-24", 602, "", "english is fun. i like it", TaskParamsEntity(), "topic").await()
        val info = repository.getTopicWritingTCEInfo(602).await().data
        // The topic's correction status for resource 602 is expected to be 3.
        assertEquals(3, info.correct_status)
        // The engine result is fetched with the value held in the info's `engine_result`.
        val result = repository.getFreeWritingEngineResultData(info.engine_result).await()
        // The hit words across all comments, in order, are "english", "i" and the "t" of "it".
        assertEquals(listOf("english", "i", "t"), result.comments.flatMap { c -> c.sent_comments.map { it.hit_words } })
        // Positions count from the start of the whole text: "i" begins at 16, after "english is
        // fun. ", and the "t" of "it" sits at 24.
        assertEquals(listOf(16, 24), result.comments[1].sent_comments.map { it.hit_words_pos.startPos })
    }
}
