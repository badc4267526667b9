/*
 * Shows subtitles as a collapsed bar that expands into an index-and-content panel when tapped,
 * using its own layout, ids and styleable. The qs_needPackRoot attribute defaults to true and
 * decides at construction whether the bar appears while collapsed. Each collapse applies that flag
 * again.
 */
package com.iflytek.elst.component_questionsets.widget.subtitle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.iflytek.elst.component_questionsets.R

class CommonSubtitlesPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mPackRoot: ConstraintLayout//折叠时显示的View
    private val mExpandRoot: FrameLayout//点击后展开的View
    private val mExpandInnerRoot: LinearLayout//内部展开的内容
    private val mContent: TextView
    private var needPackRoot: Boolean = true
    private var mIndex: TextView

    /**
     * needPackRoot must be read before setPackRootVisible is called at the end; the bar's click
     * handler opens the expanded panel.
     */
    init {
        val typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.qs_CommonSubtitlesPopup)
        needPackRoot = typeArray.getBoolean(R.styleable.qs_CommonSubtitlesPopup_qs_needPackRoot, true)
        typeArray.recycle()

        val rootView = View.inflate(context, R.layout.qs_layout_common_subtitles_popup, this)
        mPackRoot = rootView.findViewById(R.id.defaultRoot)
        mExpandRoot = rootView.findViewById(R.id.subtitlesExpandRoot)
        mExpandInnerRoot = rootView.findViewById(R.id.subtitlesExpandInnerRoot)
        mContent = rootView.findViewById(R.id.subtitlesExpandContentTv)
        mIndex = rootView.findViewById(R.id.subtitlesExpandIndexTv)
        mPackRoot.setOnClickListener { popUpQuestionTips() }
        setPackRootVisible()
    }

    private fun setPackRootVisible() {
        mPackRoot.visibility = if (needPackRoot) VISIBLE else GONE
    }


    fun setTitleIndex(index: String) {
        mIndex.text = index
    }

    fun setContent(content: CharSequence) {
        mContent.text = content
    }

    fun popUpQuestionTips() {
        mExpandRoot.visibility = View.VISIBLE
        mPackRoot.visibility = View.GONE
    }

    fun collapseQuestionTips() {
        // The expanded panel becomes INVISIBLE rather than GONE, so it keeps its layout space
        // while collapsed; with needPackRoot false, only that empty space remains.
        mExpandRoot.visibility = View.INVISIBLE
        setPackRootVisible()
    }
}
