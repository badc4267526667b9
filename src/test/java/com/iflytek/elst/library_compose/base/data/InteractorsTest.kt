/*
 * Plain JUnit tests of the two interactor base classes, using small subclasses that count their
 * work. Invoking a ResultInteractor returns a flow that runs doWork only once it is collected,
 * while executeSync runs it directly. A SubjectInteractor exposes one flow that switches to a new
 * inner flow for each distinct parameter. Repeated equal parameters are ignored, and the previous
 * inner flow is cancelled on each switch. Cancelling the collector cancels the last one.
 */
package com.iflytek.elst.library_compose.base.data

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class InteractorsTest {

    private class Doubler : ResultInteractor<Int, Int>() {
        var runs = 0
        override suspend fun doWork(params: Int): Int {
            runs++
            return params * 2
        }
    }

    private class Observer : SubjectInteractor<String, String>() {
        val created = mutableListOf<String>()
        val cancelled = mutableListOf<String>()
        /**
         * awaitCancellation keeps each inner flow open, so it can end only when the interactor
         * switches away or the collector is cancelled, and either way the finally block records
         * it.
         */
        override fun createObservable(params: String): Flow<String> = flow {
            created += params
            try {
                emit("result of $params")
                awaitCancellation()
            } finally {
                cancelled += params
            }
        }
    }

    @Test
    fun resultInteractorRunsItsWorkOncePerCollection() = runBlocking {
        val doubler = Doubler()
        // Invoking only builds the flow: runs stays 0 until toList collects it.
        val flow = doubler(21)
        assertEquals(0, doubler.runs)
        assertEquals(listOf(42), flow.toList())
        assertEquals(1, doubler.runs)
        assertEquals(10, doubler.executeSync(5))
    }

    @Test
    fun subjectInteractorFollowsLatestParamsAndIgnoresRepeats() = runBlocking {
        val observer = Observer()
        val results = Channel<String>(Channel.UNLIMITED)
        val job = launch { observer.flow.collect { results.send(it) } }
        // The timeout turns a missing emission into a failure instead of a hang.
        withTimeout(5_000) {
            observer("a")
            assertEquals("result of a", results.receive())
            // The repeated "a" must not create a new flow, so created ends up as only [a, b], and
            // "b" cancels the flow of "a".
            observer("a")
            observer("b")
            assertEquals("result of b", results.receive())
        }
        // Joining after cancelling waits for the "b" flow's finally block before cancelled is
        // checked.
        job.cancel()
        job.join()
        assertEquals(listOf("a", "b"), observer.created)
        assertEquals(listOf("a", "b"), observer.cancelled)
    }
}
