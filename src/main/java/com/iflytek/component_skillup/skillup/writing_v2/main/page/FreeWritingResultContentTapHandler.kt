/*
 * Turns a tap on laid-out text into the correction note that covers it. The current
 * TextLayoutResult maps the tap to a character index, and textClickAction receives the matching
 * note together with the tap position shifted by componentPosition.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import android.graphics.PointF

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

import com.iflytek.component_skillup.skillup.writing_v2.CorrectNote
import com.iflytek.library_common.utils.orZero

/**
 * 点击文本时查找所在位置的批注并回调
 */
private class FreeWritingResultContentTapHandler(
    private val correctNoteList: List<CorrectNote>,
    private val textLayoutResult: MutableState<TextLayoutResult?>,
    private val componentPosition: MutableState<Offset>,
    private val textClickAction: (CorrectNote, PointF) -> Unit
) : (Offset) -> Unit {
    override fun invoke(tapOffset: Offset) {
        // A tap that arrives before any layout result is stored is ignored.
        val textLayoutResult = textLayoutResult.value ?: return
        val offsetForPosition = textLayoutResult.getOffsetForPosition(tapOffset)
        val componentPosition = componentPosition.value
        val point = componentPosition.run {
            PointF(x + tapOffset.x, y + tapOffset.y)
        }
        // The range check includes both ends, so an index equal to endPos still matches. When
        // notes overlap, the earliest one in the list wins, and a tap that matches no note calls
        // nothing.
        val corrctNote = correctNoteList.firstOrNull {
            it.startPos.orZero() <= offsetForPosition && it.endPos.orZero() >= offsetForPosition
        }
        if (corrctNote != null) {
            textClickAction(corrctNote, point)
        }
    }
}
