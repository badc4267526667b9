/*
 * Turns a block of real samples into a normalised magnitude spectrum with an in-place iterative
 * radix-2 transform. The window is first put in bit-reversed order, then butterfly passes of
 * doubling span combine it.
 */
package com.iflytek.aitoolbox.recorder.fft

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object FFT {

    /**
     * Radix-2 FFT over the largest power-of-two window of data starting at offset. Returns the
     * magnitudes of the first half of the bins, divided by the window length.
     */
    fun fft(data: DoubleArray, offset: Int): DoubleArray {
        var n = 1
        // For example, 1000 samples from offset 0 give n = 512 and the last 488 are dropped. A
        // single sample gives n = 1. offset must be below data.size, since at least one sample is
        // always read.
        while (n * 2 <= data.size - offset) n *= 2
        val re = DoubleArray(n) { data[offset + it] }
        val im = DoubleArray(n)
        var j = 0
        for (i in 1 until n) {
            var bit = n shr 1
            while (j and bit != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            // The imaginary parts are still zero here, so only re needs swapping, and the i < j
            // test swaps each pair once.
            if (i < j) {
                val t = re[i]; re[i] = re[j]; re[j] = t
            }
        }
        var len = 2
        while (len <= n) {
            val angle = -2 * PI / len
            for (start in 0 until n step len) {
                for (k in 0 until len / 2) {
                    val wr = cos(angle * k)
                    val wi = sin(angle * k)
                    val a = start + k
                    val b = a + len / 2
                    val xr = re[b] * wr - im[b] * wi
                    val xi = re[b] * wi + im[b] * wr
                    re[b] = re[a] - xr; im[b] = im[a] - xi
                    re[a] += xr; im[a] += xi
                }
            }
            len *= 2
        }
        // A real input's upper bins mirror the lower ones, so only n/2 are kept. n = 1 yields an
        // empty array.
        return DoubleArray(n / 2) { sqrt(re[it] * re[it] + im[it] * im[it]) / n }
    }
}
