/*
 * Positioned popup showing writing annotations: an AI note, a teacher note, and the teacher's name
 * formatted into a tip string. Callers set the text with setContent and the layout with
 * setShowType. onCreate copies these fields into the views once, so they need to be set before it
 * runs. showType picks which blocks are visible, and offsetX places the pointer triangle.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getString
import com.lxj.xpopup.core.PositionPopupView

/**
 * 展示批改 PopWindow
 */
class FreeWritingAnnotatePopView(context: Context) : PositionPopupView(context) {

    companion object {
        /**
         * 只有AI批改
         */
        const val ANNOTATE_ERROR = 3

        /**
         * 只有老师批改
         */
        const val ANNOTATE_TEACHER = 4

        /**
         * 老师和AI都有批改
         */
        const val ANNOTATE_TEACHER_ERROR = 5
    }

    private var wordAINote = ""

    private var teacherName = ""

    private var teacherNote = ""

    private var offsetX = 0

    /**
     * 展示类型
     */
    private var showType = ANNOTATE_ERROR

    init {
        isFocusable = true
    }

    override fun getImplLayoutId(): Int = R.layout.bus_writing_result_pop_window

    /**
     * The triangle move is posted so it runs after layout, when its width is known; its center
     * goes to offsetX, so offset 200 and width 24 give x 188. A showType other than the three
     * constants matches no branch and leaves visibility as the layout sets it.
     */
    override fun onCreate() {
        super.onCreate()
        val triangleImage: ImageView = findViewById(R.id.ivTriangle)
        val tvAIContent: TextView = findViewById(R.id.tvAIContent)
        val tvTeacherRoot: LinearLayout = findViewById(R.id.tvTeacherRoot)
        val tvTeacherContent: TextView = findViewById(R.id.tvTeacherContent)
        val tvHitNoteContent: TextView = findViewById(R.id.tvNoteContent)

        tvAIContent.text = wordAINote
        tvHitNoteContent.text = teacherNote
        tvTeacherContent.text =
            String.format(R.string.bus_writing_teacher_comments_tip.getString(), teacherName)


        //设置背景三角形
        triangleImage.post { triangleImage.x = (offsetX - triangleImage.width / 2).toFloat() }

        //展示不同的批改
        when (showType) {
            ANNOTATE_ERROR -> {
                tvAIContent.visibility = View.VISIBLE
                tvTeacherRoot.visibility = View.GONE
                tvHitNoteContent.visibility = View.GONE
            }
            ANNOTATE_TEACHER -> {
                tvAIContent.visibility = View.GONE
                tvTeacherRoot.visibility = View.VISIBLE
                tvHitNoteContent.visibility = View.VISIBLE
            }
            ANNOTATE_TEACHER_ERROR -> {
                tvAIContent.visibility = View.VISIBLE
                tvTeacherRoot.visibility = View.VISIBLE
                tvHitNoteContent.visibility = View.VISIBLE
            }
        }
    }

    override fun getMaxWidth(): Int = -1

    /**
     * 设置内容
     */
    fun setContent(hitWordNote: String = "", teacherNote: String = "", teacher: String = "") {
        // Parameter order differs from the field order: the second argument is the teacher note
        // and the third is the teacher's name.
        this.wordAINote = hitWordNote
        this.teacherName = teacher
        this.teacherNote = teacherNote
    }

    /**
     * 设置展示类型
     */
    fun setShowType(type: Int, offset: Int) {
        // offset becomes the x of the triangle's center in its parent's coordinates.
        this.showType = type
        this.offsetX = offset
    }
}
