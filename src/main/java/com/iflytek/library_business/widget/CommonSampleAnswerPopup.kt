/*
 * Shows a sample answer as a collapsible card: a compact row that, when tapped, is replaced by an
 * expanded area with an index label and the answer text. Expanding and collapsing switch the two
 * areas' visibility and the view's clickability. The bus_needPackRoot attribute, default true,
 * decides whether the compact row appears at all. Text is supplied separately through
 * setTitleIndex and setContent.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.parseCharHtmlOrNormal

class CommonSampleAnswerPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var needPackRoot = true
    private val mPackRoot: ConstraintLayout
    private val mExpandRoot: FrameLayout
    private val mExpandInnerRoot: LinearLayout
    private val mContent: TextView
    private var mIndex: TextView

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.bus_CommonSampleAnswerPopup)
        // When this is false, the compact row stays GONE in every state, so after
        // collapseQuestionTips neither area is visible.
        needPackRoot = ta.getBoolean(R.styleable.bus_CommonSampleAnswerPopup_bus_needPackRoot, true)
        ta.recycle()


        val rootView = View.inflate(context, R.layout.bus_layout_common_sampleanswer_popup, this)
        mPackRoot = rootView.findViewById(R.id.saDefaultRoot)
        mExpandRoot = rootView.findViewById(R.id.sampleAnswersExpandRoot)
        mExpandInnerRoot = rootView.findViewById(R.id.sampleAnswersExpandInnerRoot)
        mContent = rootView.findViewById(R.id.sampleAnswersExpandContentTv)
        mIndex = rootView.findViewById(R.id.sampleAnswersExpandIndexTv)
        mPackRoot.setOnClickListener {
            popUpQuestionTips()
        }
        setPackRootVisible()

        // A clickable FrameLayout consumes touches within its bounds instead of letting them reach
        // views behind it.
        this.isClickable = true

    }

    private fun setPackRootVisible() {
        mPackRoot.visibility = if (this.needPackRoot) VISIBLE else GONE
    }

    fun setTitleIndex(index: String) {
        mIndex.text = index
    }

    fun setContent(content: CharSequence) {
        // The text is passed through parseCharHtmlOrNormal before display rather than being set as
        // given.
        mContent.text = content.parseCharHtmlOrNormal()
    }

    fun popUpQuestionTips() {
        mExpandRoot.visibility = VISIBLE
        // Expanding hides the compact row even when needPackRoot is true. Only collapsing brings
        // it back, through setPackRootVisible.
        mPackRoot.visibility = GONE
        this.setClickable(true)
    }

    fun collapseQuestionTips() {
        mExpandRoot.visibility = GONE
        setPackRootVisible()
        this.setClickable(false)
    }
}
