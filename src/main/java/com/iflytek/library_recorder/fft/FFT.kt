/*
 * Computes an amplitude spectrum with an iterative radix-2 FFT: the samples are copied into real
 * and zeroed imaginary arrays, reordered by bit-reversed index, merged in butterfly stages of
 * doubling length, and the first half of the bins is turned into magnitudes.
 */
package com.iflytek.library_recorder.fft

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 基 2 快速傅里叶变换
 */
object FFT {

    /**
     * 对实数序列做 FFT，返回前一半频点的幅值（除以点数归一化）
     * @param data 输入样本，只取不超过其长度的最大 2 的幂个点
     * @param offset 起始下标
     */
    fun fft(data: DoubleArray, offset: Int): DoubleArray {
        var n = 1
        // 1000 samples from offset 0 give n = 512; fewer than 2 samples leave n = 1 and an empty
        // result.
        while (n * 2 <= data.size - offset) n *= 2
        val re = DoubleArray(n) { data[offset + it] }
        val im = DoubleArray(n)
        // bit-reversal permutation
        var j = 0
        // j follows the bit-reversed value of i by adding 1 from the top bit down; for n = 8, i =
        // 1, 2, 3 give j = 4, 2, 6.
        for (i in 1 until n) {
            var bit = n shr 1
            while (j and bit != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            if (i < j) {
                re[i] = re[j].also { re[j] = re[i] }
            }
        }
        var len = 2
        while (len <= n) {
            val angle = -2 * Math.PI / len
            for (start in 0 until n step len) {
                for (k in 0 until len / 2) {
                    val wr = cos(angle * k)
                    val wi = sin(angle * k)
                    val a = start + k
                    val b = a + len / 2
                    val tr = re[b] * wr - im[b] * wi
                    val ti = re[b] * wi + im[b] * wr
                    re[b] = re[a] - tr
                    im[b] = im[a] - ti
                    re[a] += tr
                    im[a] += ti
                }
            }
            len *= 2
        }
        return DoubleArray(n / 2) { sqrt(re[it] * re[it] + im[it] * im[it]) / n }
    }
}
