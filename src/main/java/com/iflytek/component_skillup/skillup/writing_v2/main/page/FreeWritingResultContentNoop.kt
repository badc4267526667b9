/*
 * Two-argument callback that ignores its CorrectNote and PointF and does nothing.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import android.graphics.PointF

import com.iflytek.component_skillup.skillup.writing_v2.CorrectNote

val FreeWritingResultContentNoop = { _: CorrectNote, _: PointF -> Unit }
