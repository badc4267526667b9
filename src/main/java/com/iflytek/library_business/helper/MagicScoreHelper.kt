/*
 * Adjusts a score using a per-question entry from a JSON config, matched by question id. The
 * adjustment depends on how many words were spoken against the entry's word target. If the JSON is
 * empty or has no matching entry, the score is returned unchanged.
 */
package com.iflytek.library_business.helper

import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseJson

// 按题目配置和作答字数占比调整分数
fun Double.magic(id: Int, wordCount: Int, magicJson: String): Double {
    // An empty config skips parsing entirely; only the first item whose question_id equals id is
    // used.
    if (magicJson.isNotEmpty()) {
        magicJson.parseJson<MagicScoreEntity>().items
            .firstOrNull { it.question_id == id }?.run {
                // sRate is capped at 1. For example, 50 spoken words against a target of 100 words
                // gives 0.5.
                var sRate = wordCount / this.words.toDouble()
                if (sRate > 1) {
                    sRate = 1.0
                }
                // Example with score 80, sRate 0.5 and percentage 20: 80 × (1 − 0.005) + 5 × 0.5 ×
                // 20 / 100 = 79.6 + 0.5 = 80.1.
                val magicScore = this@magic * (1 - sRate / 100) + 5 * sRate * this.percentage / 100
                LogFactory.i("magic", "magiced Score===>$magicScore")
                return magicScore
            }
    }
    LogFactory.i("magic", "unmagiced Score===>${this}")
    return this
}
