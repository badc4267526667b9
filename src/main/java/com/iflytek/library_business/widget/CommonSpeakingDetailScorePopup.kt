/*
 * Builds a positioned XPopup that shows accuracy, fluency and integrity scores, optionally
 * followed by a practice count and a best score. All values arrive through the constructor and are
 * written to the layout once, in onCreate. supportCount decides whether the last two rows appear.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.widget.TextView
import com.iflytek.library_business.R
import com.lxj.xpopup.core.PositionPopupView

/**
 * supportCount has no default but follows defaulted parameters. So a positional call must pass all
 * seven arguments, or name it, as in (ctx, "90", "85", "80", supportCount = false).
 */
class CommonSpeakingDetailScorePopup(
    context: Context,
    private val accuracyScore: String,
    private val fluencyScore: String,
    private val integrityScore: String,
    private val practiceCount: Int = 0,
    private val bestScore:Int = 0,
    private val supportCount: Boolean
) : PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.bus_layout_popwin_detail_score
    }

    override fun onCreate() {
        super.onCreate()
        val tvAccuracyScore = findViewById<TextView>(R.id.tv_accuracy_score)
        val tvFluencyScore = findViewById<TextView>(R.id.tv_fluency_score)
        val tvIntegrityScore = findViewById<TextView>(R.id.tv_integrity_score)
        val tvBestScore = findViewById<TextView>(R.id.tv_top_score)
        val tvPracticeCount = findViewById<TextView>(R.id.tv_practice_count)
        // The score strings are shown exactly as passed, with no formatting.
        tvAccuracyScore.text = accuracyScore
        tvFluencyScore.text = fluencyScore
        tvIntegrityScore.text = integrityScore
        // When this is false, practiceCount and bestScore are ignored, so their 0 defaults can
        // only appear when count support is on.
        if (!supportCount) {
            tvPracticeCount.visibility = GONE
            tvBestScore.visibility = GONE
        } else {
            tvPracticeCount.visibility = VISIBLE
            val practiceCountStr = R.string.bus_sentence_study_practice_count
            // getString itself substitutes the Int into the resource's format string.
            tvPracticeCount.text = String.format(context.resources.getString(practiceCountStr, practiceCount))

            tvBestScore.visibility = VISIBLE
            tvBestScore.text = String.format(context.resources.getString(R.string.bus_sentence_study_top_score,bestScore))
        }
    }

    override fun getMaxWidth(): Int = -1
}
