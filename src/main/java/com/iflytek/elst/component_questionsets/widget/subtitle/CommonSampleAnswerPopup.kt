/*
 * Shows a sample answer as a collapsed bar that expands into an index-and-text panel when tapped.
 * The qs_needPackRoot attribute, read once at construction, decides whether the collapsed bar is
 * shown at all. popUpQuestionTips and collapseQuestionTips swap the two views, and each collapse
 * checks that flag again. A widget built with the flag false therefore shows neither view once
 * collapsed.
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

class CommonSampleAnswerPopup @JvmOverloads constructor(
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
     * The attribute is read and the TypedArray recycled before inflating, so needPackRoot is
     * already set when setPackRootVisible runs at the end.
     */
    init {
        val typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.qs_CommonSampleAnswerPopup)
        needPackRoot = typeArray.getBoolean(R.styleable.qs_CommonSampleAnswerPopup_qs_needPackRoot, true)
        typeArray.recycle()


        val rootView = View.inflate(context, R.layout.qs_layout_common_sampleanswer_popup, this)
        mPackRoot = rootView.findViewById(R.id.saDefaultRoot)
        mExpandRoot = rootView.findViewById(R.id.sampleAnswersExpandRoot)
        mExpandInnerRoot = rootView.findViewById(R.id.sampleAnswersExpandInnerRoot)
        mContent = rootView.findViewById(R.id.sampleAnswersExpandContentTv)
        mIndex = rootView.findViewById(R.id.sampleAnswersExpandIndexTv)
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

    /**
     * Hides the collapsed bar even when needPackRoot is true; only collapseQuestionTips brings it
     * back.
     */
    fun popUpQuestionTips() {
        mExpandRoot.visibility = View.VISIBLE
        mPackRoot.visibility = View.GONE
    }

    fun collapseQuestionTips() {
        mExpandRoot.visibility = View.GONE
        setPackRootVisible()
    }
}
