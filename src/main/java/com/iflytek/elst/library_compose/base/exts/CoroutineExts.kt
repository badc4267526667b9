package com.iflytek.elst.library_compose.base.exts

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * Flow定时器
 * @param interval Long 间隔
 * @param timeUnit TimeUnit 单位
 * @return Flow<Int>
 */
fun flowInterval(interval: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Flow<Int> {
    // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing; 2 SECONDS gives 2000
    // ms.
    val duration = timeUnit.toMillis(interval)
    return flow {
        var count = 0
        // The first value, 0, is emitted at once, before any delay.
        emit(count)
        delay(duration)
        while (true) {
            count++
            emit(count)
            delay(duration)
        }
    }
}

/**
 * 将当前flow转换成StateFlow类型
 * @receiver Flow<T>
 * @param scope CoroutineScope
 * @param initialValue T
 * @param started SharingStarted
 * @return StateFlow<T>
 */
fun <T> Flow<T>.stateInDefault(
    scope: CoroutineScope,
    initialValue: T,
    started: SharingStarted = SharingStarted.WhileSubscribed(500)
): StateFlow<T> {
    // By default the upstream stays active for 500 ms after the last subscriber leaves, so a brief
    // resubscription does not restart it.
    return this.stateIn(
        scope = scope,
        started = started,
        initialValue = initialValue
    )
}
