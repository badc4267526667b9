/*
 * Popup that shows a free-writing annotation: a typo hint, a teacher's name and note, or both,
 * under a pointer triangle. Callers pass the texts through setContent and the type and triangle x
 * through setShowType before the popup is created. This order matters because onCreate copies the
 * fields into the views only once. showType picks which views are visible, and the triangle is
 * moved after layout so its center sits on offsetX.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.getString
import com.lxj.xpopup.core.PositionPopupView

/**
 *  Description:语文自由写作，评语浮层
 */
class FreeWritingAnnotatePopView(context: Context) : PositionPopupView(context) {

    companion object {
        /**
         * These values match MultiClickTextView's LEVEL_ERROR, LEVEL_TEACHER and
         * LEVEL_TEACHER_AND_ERROR.
         */
        const val ANNOTATE_ERROR = 3 //错字
        const val ANNOTATE_TEACHER = 4 //老师批注
        const val ANNOTATE_TEACHER_ERROR = 5 //老师批注+错字
    }

    private var offsetX: Int = 0 //三角坐标
    private var wordAINote: String = "" //错字提示
    private var teacherName: String = "" //老师名字
    private var teacherNote: String = "" //老师批注
    private var showType: Int = ANNOTATE_ERROR

    init {
        isFocusable = true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.su_popup_window_free_writing_result
    }

    override fun onCreate() {
        super.onCreate()

        val triangle = findViewById<ImageView>(R.id.ivTriangle) //三角
        val tvAIContent = findViewById<TextView>(R.id.tvAIContent) //错字提示内容
        val tvTeacherRoot = findViewById<LinearLayout>(R.id.tvTeacherRoot) //老师标题布局
        val tvTeacherName = findViewById<TextView>(R.id.tvTeacherContent) //老师名字
        val tvNoteContent = findViewById<TextView>(R.id.tvNoteContent) //老师批注
        tvAIContent.text = wordAINote //错字提示
        tvNoteContent.text = teacherNote //老师批注

        // The teacher name is inserted into a format string resource, so an empty name still shows
        // the resource's surrounding text.
        val name =
            String.format(R.string.su_str_correct_notes_teacher.getString(), teacherName) //老师评语
        tvTeacherName.text = name

        // Posted so that triangle.width is measured; for an offset of 200 and a width of 24, the
        // triangle's x becomes 188.
        triangle.post { triangle.x = (offsetX - triangle.width / 2).toFloat() }

        // A type outside 3 to 5 matches no branch and leaves the layout's own visibility.
        when (showType) {
            ANNOTATE_ERROR -> { //仅展示错字提示
                tvAIContent.visibility = View.VISIBLE
                tvTeacherRoot.visibility = View.GONE
                tvNoteContent.visibility = View.GONE
            }
            ANNOTATE_TEACHER -> { //仅展示老师批注
                tvAIContent.visibility = View.GONE
                tvTeacherRoot.visibility = View.VISIBLE
                tvNoteContent.visibility = View.VISIBLE
            }
            ANNOTATE_TEACHER_ERROR -> { //老师批注与错字同时展示
                tvAIContent.visibility = View.VISIBLE
                tvTeacherRoot.visibility = View.VISIBLE
                tvNoteContent.visibility = View.VISIBLE
            }
        }
    }

    override fun getMaxWidth(): Int = -1

    /**
     * The defaults let a caller pass only the typo hint or only the teacher fields; any field not
     * passed becomes an empty string.
     */
    fun setContent(hitWordNote: String = "", teacherNote: String = "", teacher: String = "") {
        this.wordAINote = hitWordNote //错字提示
        this.teacherName = teacher //老师名字
        this.teacherNote = teacherNote //老师评语
    }

    fun setShowType(type: Int, offset: Int) {
        this.showType = type //浮层展示评语类型
        this.offsetX = offset //三角坐标
    }
}
