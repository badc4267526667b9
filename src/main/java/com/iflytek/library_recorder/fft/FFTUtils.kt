/*
 * Turns PCM samples into FFT bytes via ByteUtils conversions around FFT.fft.
 */
package com.iflytek.library_recorder.fft

import com.iflytek.library_recorder.utils.ByteUtils

object FFTUtils {

    /**
     * 生成FFT数据
     * @param pcmData 音频流图像化数据
     * @return FFT数据
     */
    fun generateFFTData(pcmData: ShortArray): ByteArray? {
        // Fewer than 1024 samples returns null.
        if (pcmData.size < 1024) {
            return null
        }
        return ByteUtils.toSoftBytes(FFT.fft(ByteUtils.toHardDouble(pcmData), 0))
    }
}
