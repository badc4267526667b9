/*
 * Shows subtitle text as a collapsible card: a compact row that, when tapped, is replaced by an
 * expanded area with an index label and the content. The two areas' visibility and the view's
 * clickability switch together on expand and collapse. The bus_needPackRoot attribute, default
 * true, decides whether the compact row appears at all. Text is set independently of the expanded
 * or collapsed state.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.parseCharHtmlOrNormal

class CommonSubtitlesPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var needPackRoot = true
    private val mPackRoot: ConstraintLayout
    private val mExpandRoot: FrameLayout
    private val mContent: TextView
    private var mIndex: TextView

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.bus_CommonSubtitlesPopup)
        // When this is false, the compact row stays GONE in every state, so a collapsed popup
        // shows neither area.
        needPackRoot = ta.getBoolean(R.styleable.bus_CommonSubtitlesPopup_bus_needPackRoot, true)
        ta.recycle()


        val rootView = View.inflate(context, R.layout.bus_layout_common_subtitles_popup, this)
        mPackRoot = rootView.findViewById(R.id.defaultRoot)
        mExpandRoot = rootView.findViewById(R.id.subtitlesExpandRoot)
        mContent = rootView.findViewById(R.id.subtitlesExpandContentTv)
        mIndex = rootView.findViewById(R.id.subtitlesExpandIndexTv)
        mPackRoot.setOnClickListener {
            popUpQuestionTips()
        }
        setPackRootVisible()

        // Starts clickable so that touches inside the card are consumed, and collapseQuestionTips
        // later turns this off.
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
        mExpandRoot.visibility = View.VISIBLE
        // The compact row is hidden even when needPackRoot is true, and only collapseQuestionTips
        // restores it.
        mPackRoot.visibility = View.GONE
        this.setClickable(true)
    }

    /**
     * GONE frees the expanded area's layout space, so the card below gets its room back. Clickable
     * is turned off so touches pass through when collapsed.
     */
    fun collapseQuestionTips() {
        mExpandRoot.visibility = View.GONE
        setPackRootVisible()
        this.setClickable(false)
    }
}
