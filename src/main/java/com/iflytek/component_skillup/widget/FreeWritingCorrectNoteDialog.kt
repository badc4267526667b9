/*
 * Popup that shows a teacher's comment on free writing, with a pointer triangle placed at a given
 * x. The companion show builds the dialog, stores the note and the point's x, then shows it
 * through XPopup at a vertical offset of the point's y. onCreate reads those stored values only
 * once, so both setters must run before the popup is created.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.graphics.PointF
import android.widget.ImageView
import android.widget.TextView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.CorrectNote
import com.iflytek.elst.cameratoolbox.utils.ScreenUtils
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * @Description: 自由习作批注
 */
class FreeWritingCorrectNoteDialog(context: Context) : PositionPopupView(context) {

    private var correctNote: CorrectNote? = null
    private var offsetX:Float = 0.0f

    override fun onCreate() {
        super.onCreate()

        val titleTv = findViewById<TextView>(R.id.noteTitleTv)
        titleTv.text = getToStringCompat(R.string.su_free_writing_teacher_comment)

        val noteContentTv = findViewById<TextView>(R.id.noteContentTv)
        // A missing note or null comments shows an empty string.
        noteContentTv.text = correctNote?.comments ?: ""

        val triangleIv = findViewById<ImageView>(R.id.triangleIv)
        // Subtracts half the triangle's current width from offsetX to aim its center at that x.
        triangleIv.x = offsetX - triangleIv.width / 2.0f
    }

    /**
     * Lets the popup grow as wide as the screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.su_layout_free_writing_correct_note_dialog
    }

    fun setCorrectNoteData(note: CorrectNote){
        this.correctNote = note
    }

    fun setTriangleOffsetX(offset: Float){
        this.offsetX = offset
    }

    companion object{
        fun show(context: Context, note: CorrectNote, point: PointF){
            val dialog = FreeWritingCorrectNoteDialog(context)
            dialog.setCorrectNoteData(note)
            dialog.setTriangleOffsetX(point.x)
            // No shadow and no drag; the popup is dismissed by an outside touch or the back key.
            // It is destroyed on dismiss, so each show call builds a new instance.
            XPopup.Builder(context)
                .offsetY((point.y).toInt())
                .navigationBarColor(getColorCompat(R.color.base_theme_color))
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .enableDrag(false)
                .asCustom(dialog)
                .show() as FreeWritingCorrectNoteDialog
        }
    }
}
