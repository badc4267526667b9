package com.iflytek.elst.library_compose.base.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One piece of work that takes [P] and gives a single [R]: invoking it returns a flow that runs
 * the work when collected and emits its result once.
 */
abstract class ResultInteractor<in P, R> {

    operator fun invoke(params: P): Flow<R> = flow {
        emit(doWork(params))
    }

    suspend fun executeSync(params: P): R = doWork(params)

    protected abstract suspend fun doWork(params: P): R
}
