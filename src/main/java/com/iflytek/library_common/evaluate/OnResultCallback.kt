/*
 * Declares the listener an evaluation session reports to, plus a volume classifier and its result
 * states. The engine-aligned methods receive connection, volume, audio, result, error and close
 * events, loadDataFromLocal supplies preset samples, and volumeLevelFeedback receives the
 * VolumeStatus that SoundAnalyzer derives from levels fed since its last reset.
 */
package com.iflytek.library_common.evaluate

import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity

/**
 * <pre>
 *     desc   : 评测结果回调
 * </pre>
 */
interface OnResultCallback {

    /**
     * 文本音频等有效性监测
     */
    class SoundAnalyzer(
        // 没有声音的阈值
        private val noSoundThreshold: Int = 10,
        // 声音过低的阈值
        private val quietThreshold: Int = 30,
        // 声音过大的阈值
        private val loudThreshold: Int = 65
    ) {
        /**
         * Both extremes start out of range so the first level fed replaces them; minVolume only
         * tracks levels of 1 or more, so zero readings never pull it down.
         */
        private var maxVolume = Int.MIN_VALUE
        private var minVolume = Int.MAX_VALUE
        private var hasSound = false

        /**
         * Checks run in order: with defaults, levels 5 and 20 give AUDIO_TOO_QUIET (20 passed 10
         * but stayed under 30), while 0, 40, 70 give AUDIO_NORMAL because minVolume 40 is not
         * above 65.
         */
        val status: VolumeStatus
            get() = when {
                !hasSound -> VolumeStatus.NO_SOUND_DETECTED
                maxVolume < quietThreshold -> VolumeStatus.AUDIO_TOO_QUIET
                minVolume > loudThreshold -> VolumeStatus.AUDIO_TOO_LOUD
                else -> VolumeStatus.AUDIO_NORMAL
            }

        fun analyzeVolume(volume: Int) {
            if (volume > maxVolume) maxVolume = volume
            if (volume in 1..<minVolume) minVolume = volume
            if (volume > noSoundThreshold) hasSound = true
        }

        fun reset() {
            maxVolume = Int.MIN_VALUE
            minVolume = Int.MAX_VALUE
            hasSound = false
        }

    }

    enum class VolumeStatus {
        NO_SOUND_DETECTED,      // 未检测到有效声音
        AUDIO_TOO_QUIET,        // 说话声音过低
        AUDIO_TOO_LOUD,         // 说话声音过大
        AUDIO_NORMAL            // 音量正常
    }

    // region 与 OnEngineCallback 基本对齐

    /**
     * 链接建立
     */
    fun connected()

    fun cancel()

    fun volumeChanged(level: Int)

    fun byteData(array: ByteArray) {}

    fun success(result: EvaluateResultEntity)

    fun error(error: String)

    fun closed()

    fun recordAddition(recordDuration: Int)

    // endregion

    // region 获取预置数据
    fun loadDataFromLocal(): ShortArray {
        // The default preset is 320 zero samples.
        return ShortArray(320) { 0 }
    }
    // endregion

    fun volumeLevelFeedback(status: VolumeStatus) {

    }


}
