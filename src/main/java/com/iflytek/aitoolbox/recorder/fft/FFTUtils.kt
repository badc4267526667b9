/*
 * Turns a PCM sample block into FFT bytes via ByteUtils and FFT, returning null below 1024
 * samples.
 */
package com.iflytek.aitoolbox.recorder.fft

import com.iflytek.aitoolbox.utils.ByteUtils

object FFTUtils {
    //生成 fft data
    fun generateFFTData(pcmData: ShortArray): ByteArray? {
        if(pcmData.size < 1024){
            //不进行计算
            return null
        }
        return ByteUtils.toSoftBytes(FFT.fft(ByteUtils.toHardDouble(pcmData),0))
    }
}
