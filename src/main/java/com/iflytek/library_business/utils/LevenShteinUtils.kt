/*
 * Computes edit distances. cost counts word-level insertions, deletions and substitutions after
 * removing punctuation, while getLevenshteinDistance works per character and getSimilarity scales
 * that distance into a score from 0 to 1. Both fill a dynamic programming table in which each cell
 * holds the distance between two prefixes.
 */
package com.iflytek.library_business.utils

import android.text.TextUtils
import com.iflytek.library_common.utils.killPunctuation

/**
 * desc : 类似相似度计算
 */

object LevenShteinUtils {
    fun cost(result: String, template: String): Int {
        val template = template.killPunctuation()
        val src = result.killPunctuation()
        // split never returns an empty list, so an empty text becomes one empty word: cost("", "a
        // b") is 2.
        val template2d = template.split(" ")
        val src2d = src.split(" ")
        val sListNum = template2d.size
        val tListNum = src2d.size
        if (template2d.isNullOrEmpty() || src2d.isNullOrEmpty()) {
            return 0
        }
        val s1List = template2d
        val s2List = src2d
        val s1Length = s1List.size
        val s2Length = s2List.size
        // Step 1
        if (s1Length == 0) {
            throw NullPointerException("s1List size is 0")
        }
        if (s2Length == 0) {
            throw NullPointerException("s2List size is 0")
        }

        // The table is Double but only ever holds whole counts, so the final toInt is exact.
        val table = Array(s1Length + 1) { DoubleArray(s2Length + 1) }
        // Step 2
        for (i in 0..s1Length) {
            table[i][0] = i.toDouble()
        }
        for (j in 0..s2Length) {
            table[0][j] = j.toDouble()
        }

        // Step 3
        for (i in 1..s1Length) {
            val s1 = s1List[i - 1]

            // Step 4

            for (j in 1..s2Length) {
                val s2 = s2List[j - 1]

                // Step 5
                val cost = if (s1.equals(s2, ignoreCase = true)) 0 else 1

                // Step 6
                val deletion = table[i - 1][j] + 1
                val insertion = table[i][j - 1] + 1
                val substitution = table[i - 1][j - 1] + cost

                table[i][j] = minimum(deletion, insertion, substitution)
            }
        }

        // Step 7
        return table[sListNum][tListNum].toInt()
    }

    private fun minimum(a: Double, b: Double, c: Double): Double {
        var min = a
        if (b < min)
            min = b
        if (c < min)
            min = c
        return min
    }

    /**
     * 计算两个字符串的相似度。
     *
     * @param origin 第一个字符串
     * @param target  第二个字符串
     * @return 返回两个字符串的相似度，在 0 到 1 之间，0 表示相似度最低，1 表示相似度最高。
     */
    fun getSimilarity(origin: String, target: String): Float {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(target)) {
            return 0.0f
        }
        val longerLength = origin.length.coerceAtLeast(target.length)
        // The distance never exceeds the longer length, which keeps the result between 0 and 1:
        // kitten against sitting has distance 3 and length 7, giving about 0.571.
        return 1f - getLevenshteinDistance(origin, target).toFloat() / longerLength
    }

    fun getLevenshteinDistance(origin: String, target: String): Int {
        val isBlankA = TextUtils.isEmpty(origin)
        val isBlankB = TextUtils.isEmpty(target)
        if (isBlankA && isBlankB) {
            return 0
        }
        if (isBlankA) {
            return target.length
        }
        if (isBlankB) {
            return origin.length
        }
        val dp = Array(origin.length + 1) { IntArray(target.length + 1) }
        for (i in 0..origin.length) {
            dp[i][0] = i
        }
        for (j in 0..target.length) {
            dp[0][j] = j
        }
        for (i in 1..origin.length) {
            for (j in 1..target.length) {
                // Characters compare case-sensitively, one UTF-16 char at a time, unlike the word
                // comparison in cost.
                if (origin[i - 1] == target[j - 1]) {
                    dp[i][j] = dp[i - 1][j - 1]
                } else {
                    dp[i][j] = dp[i - 1][j - 1] + 1
                }
                // Each cell takes the cheapest of three moves: match or substitution, deletion
                // from origin, and insertion from target.
                dp[i][j] = dp[i][j].coerceAtMost((dp[i - 1][j] + 1).coerceAtMost(dp[i][j - 1] + 1))
            }
        }
        return dp[origin.length][target.length]
    }

}
