/*
 * Shows a full-width popup under an anchor view that lists practice entries and reports which row
 * was tapped. The constructor inflates the layout, attaches the adapter to mDataList and sets the
 * window to fill its space. showAsDropDown then caps the list height and resizes the window so it
 * reaches from the anchor's bottom edge to the bottom of the display. Tapping a row or the
 * leftover area outside the list dismisses the window. Only a row tap also invokes the callback
 * set through setClickListener, passing the row position.
 */
package com.iflytek.component_skillup.skillup.phonogram.practice.popwin

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPracticePopWinItemEntity
import com.iflytek.library_base.dp2px
import com.iflytek.library_common.utils.getDisplayHeight
import android.view.View

/**
 * 拼音练习进度下拉弹窗
 */
class SuPhonogramSelectDownPopWin(
    private val context: Context?,
    private val mDataList: MutableList<SuPhonogramPracticePopWinItemEntity>,
) : PopupWindow(context) {

    private lateinit var mRoot: ConstraintLayout

    private lateinit var mLeftoverView : View

    private lateinit var mRv: RecyclerView

    private val mAdapter: SuPhonogramSelectDownAdapter = SuPhonogramSelectDownAdapter()


    /**
     * Row-tap callback; while it is null, a row tap only dismisses the popup.
     */
    private var mListener: ((Int) -> Unit)? = null
    /**
     * Fraction of the display height that the list may use before it stops growing and scrolls
     * instead.
     */
    private val mMaxHeightFactor = 0.532f
    init {
        initView()
    }


    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.su_layout_phonogram_select_down_popwin,null)

        mRoot = contentView.findViewById(R.id.phSDRoot)

        mLeftoverView = contentView.findViewById(R.id.leftoverBg)

        mRv = contentView.findViewById(R.id.phSDRv)
        mRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        mAdapter.setNewInstance(mDataList)
        mAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            mListener?.invoke(position)
        }

        mLeftoverView.setOnClickListener { dismiss() }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isOutsideTouchable = true
        setContentView(contentView)
    }
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        // The list is resized before the window is shown, so the first layout already uses the
        // capped height.
        checkCurrentHeight()
        val navigationHeight = Rect()
        anchor.getGlobalVisibleRect(navigationHeight)
        // The window height is the distance from the anchor's visible bottom edge to the display
        // bottom. For example, a 2340 px display with the anchor ending at 300 px gives a 2040 px
        // window.
        height = anchor.resources.displayMetrics.heightPixels - navigationHeight.bottom

        super.showAsDropDown(anchor, xoff, yoff)

    }

    /**
     * 根据Item个数确定列表高度
     */
    private fun checkCurrentHeight() {
        // Each row is counted as 44 dp. With a 2000 px display the cap is 1064 px. If 44 dp is 132
        // px, 8 rows (1056 px) wrap their content, while 9 rows (1188 px) are fixed at 1064 px and
        // scroll.
        val total = getDisplayHeight()*mMaxHeightFactor
        val lp = mRv.layoutParams as ConstraintLayout.LayoutParams
        if (mDataList.size * dp2px(44f) > total) {
            lp.height = total.toInt()
        } else {
            lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Replaces any earlier callback. The Int it receives is the adapter position of the tapped
     * row.
     */
    fun setClickListener(action: (Int) -> Unit) {
        mListener = action
    }
}
