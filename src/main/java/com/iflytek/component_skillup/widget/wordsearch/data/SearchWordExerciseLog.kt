/*
 * Parcelable record of one word exercise: evaluation HTML, meaning id, sound file and total score.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchWordExerciseLog(
    val evaluate_html: String,
    val mean_id: String,
    val sound_file: String,
    val total_score: Double
) : Parcelable
