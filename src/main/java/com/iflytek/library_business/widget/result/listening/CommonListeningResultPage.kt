/*
 * Builds a listening result screen. It puts a score header, chosen by result type, above a list
 * whose models come from one CommonListeningResultItemView built from mDataWrapper, all inside a
 * NestedScrollView whose scroll offset is tracked. When the custom title is on, tapping its number
 * area toggles a popup of question groups. On its first opening the popup records each group's
 * child index and pixel range from the laid-out list, so a tapped group can be scrolled to and the
 * current scroll position can preselect a group. Activity stop and destroy are forwarded to the
 * latest item view.
 */
package com.iflytek.library_business.widget.result.listening

import android.util.Range
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.databinding.BusWidgetListeningResultPagerCustomTitleBinding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.CommonChooseNumberPopView
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.colorCompat
import com.iflytek.library_common.utils.toStringCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * desc:
 * 共用听力结果页
 */
abstract class CommonListeningResultPage : CommonResultPage<CommonListeningResultEntity>() {
    /**
     * Maps group index to the child index in itemRv of that group's title item; filled once, when
     * the popup is first built.
     */
    private val numberMap: SparseIntArray = SparseIntArray()
    /**
     * Maps group index to an inclusive pixel range in scroll-content coordinates, from the group's
     * title top to its last question's bottom.
     */
    private val rangeMap: SparseArray<Range<Int>> = SparseArray()
    /**
     * Adds the list's top within the card to the card's top, turning child positions into scroll
     * coordinates; it is computed once on first read, which happens only in showChooseWindow, so
     * layout must be finished by then.
     */
    private val offsetY: Int by lazy {
        mBinding.itemRv.top + mBinding.cvResultDetail.top
    }
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAudioPlayer: EAudioUserManager by lazy { EAudioUserManager(this) }
    /**
     * Replaced each time the list models are rebuilt; kept so lifecycle calls reach the current
     * item view.
     */
    private var mResultItemView: CommonListeningResultItemView? = null

    private val mBinding by lazy {
        BusActivityCommonMostResultPageEpoxyBinding.inflate(layoutInflater)
    }

    private val mTitleBinding by lazy {
        BusWidgetListeningResultPagerCustomTitleBinding.inflate(layoutInflater)
    }

    /**
     * 是否展示自定义标题
     */
    var showCustomTitle = false

    override fun initView() {
        super.initView()
        // Read only here, so showCustomTitle must be set before initView runs.
        if (showCustomTitle) {
            setCustomTitleView(mTitleBinding) {
                title.text = R.string.bus_result_page_title.toStringCompat
                numberRoot.setOnClickListener {
                    expandOrCollapseChooseWindow()
                }
            }
        }
    }

    override fun initContentView(data: CommonListeningResultEntity) {
        super.initContentView(data)

        // Counts questions across all groups; only the type 3 header receives it.
        val totalNum = data.entity.flatMap { it.questions }.size
        // A resultType of 3 selects the header that also takes the question count; any other value
        // uses header 1.
        if (data.resultType == 3) {
            val scoreInfoHeader: BusCommonResultHeader3Binding =
                BusCommonResultHeader3Binding.inflate(
                    layoutInflater, mBinding.headerContainer, true
                )
            scoreInfoHeader.bindView(
                data.totalScore,
                false,
                mShowDynamicPage,
                totalNum
            )
        } else {
            val scoreInfoHeader: BusCommonResultHeader1Binding =
                BusCommonResultHeader1Binding.inflate(
                    layoutInflater, mBinding.headerContainer, true
                )
            scoreInfoHeader.bindView(
                data.totalScore,
                null,
                null,
                false,
                mShowDynamicPage
            )
        }
        // Keeps the latest vertical offset, which showChooseWindow uses to preselect a group.
        mBinding.rootLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            mScrollY = scrollY
        })
        val horizontalScrollView = mBinding.itemRv
        // The outer NestedScrollView scrolls the page, and later code finds rows with getChildAt
        // by their position in the list.
        horizontalScrollView.isNestedScrollingEnabled = false
        horizontalScrollView.layoutManager = mLayoutManager
        // Runs on every model rebuild and creates a new item view each time; a null wrapper is
        // reported to Crashlytics instead of building models.
        horizontalScrollView.withModels {
            mDataWrapper?.also { dw ->
                mResultItemView = CommonListeningResultItemView(
                    this@CommonListeningResultPage,
                    dw,
                    mAudioPlayer
                ).apply {
                    setController(this@withModels)
                    showView()
                }

                // 是否有听力提示
                if (dw.result_tip?.content.isNullOrBlank().not()) {
                    mBinding.ivTips.apply {
                        visibility = View.VISIBLE
                        setFilePath(dw.result_tip!!.content)
                    }
                }

            } ?: CrashlyticsHelper.recordDataErrorException(
                "class: ${this::class.java.simpleName}", "DataWrapper is null"
            )
        }
        showContent(mBinding.root)
    }

    private var mScrollY: Int = 0
    private var mIsExpanded = false

    /**
     * 展开或收起包含不同题号的小部分
     */
    private fun expandOrCollapseChooseWindow() {
        if (mIsExpanded) {
            closeChooseWindow()
        } else {
            showChooseWindow()
        }
        // onDismiss also sets this to false, so a popup closed by some other means leaves the flag
        // consistent.
        mIsExpanded = !mIsExpanded
    }

    private var mChooseWindow: BasePopupView? = null
    private var mPopView: CommonChooseNumberPopView? = null
    private var mCurrentPos = 0

    private fun showChooseWindow() {
        rotateArrow(180f)
        // The popup view and both maps are built once, so later openings reuse ranges measured at
        // the first opening.
        if (mPopView == null) {
            mPopView = CommonChooseNumberPopView(this).apply {
                // Stores the tapped group, closes the popup and scrolls so that group's title row
                // sits at the top of the scroll view.
                setOnItemClickListener { _, _, position ->
                    mCurrentPos = position
                    mChooseWindow?.dismiss()
                    mBinding.itemRv.getChildAt(numberMap.get(mCurrentPos))
                        ?.also {
                            mBinding.rootLayout.smoothScrollTo(
                                0, it.top + offsetY
                            )
                        }
                }

                // 获取分组题号，并记录各分组的位置
                mDataWrapper?.also { dw ->
                    var currentChildPos = 0 // 当前子项的位置
                    // Each group takes one title child plus one child per question. For groups of
                    // 2 and 3 questions: group 0 spans children 0 to 2, and group 1 starts at
                    // child 3 and ends at child 6.
                    val listBeans = dw.entity.mapIndexed { index, d ->
                        numberMap.put(index, currentChildPos)
                        val rangeStart = mBinding.itemRv.getChildAt(currentChildPos).top + offsetY
                        // 跳过分组标题项
                        currentChildPos++
                        currentChildPos += d.questions.size
                        val rangeEnd = mBinding.itemRv.getChildAt(currentChildPos - 1).bottom +
                                offsetY

                        // 分组题号中的小题间的位置范围
                        rangeMap.put(index, Range(rangeStart, rangeEnd))
                        // The label uses the group's own index field, not its position in the
                        // list.
                        CommonChooseNumberPopView.ItemEntity("No.${d.index}")
                    }
                    setList(listBeans)
                }
            }
        }
        // The probe point is the scroll offset plus 120dp, which allows for the title height; if
        // it is still above the list, the first group is chosen.
        if (mScrollY + dp2pxInt(120f) <= offsetY) {
            mCurrentPos = 0
        } else {
            val size = rangeMap.size()
            // The loop does not stop early, so where two ranges share a boundary pixel the later
            // group wins; if no range holds the point, the previous selection is kept.
            for (i in 0 until size) {
                val key = rangeMap.keyAt(i)
                val valueContainer = rangeMap.valueAt(i)

                if (valueContainer.contains(mScrollY + dp2pxInt(120f))) {
                    // 计算当前在哪个大题范围内，mScrollY为滑动值，根据title标题高度进行补充高度
                    mCurrentPos = key
                }
            }
        }
        mPopView?.setSelectedNum(mCurrentPos)
        // A new popup is built on each opening and anchored below the title. beforeDismiss turns
        // the arrow back, and onDismiss clears the expanded flag.
        mChooseWindow = XPopup.Builder(this)
            .atView(mTitleBinding.root)
            .popupPosition(PopupPosition.Bottom)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    mIsExpanded = false
                }

                override fun beforeDismiss(popupView: BasePopupView) {
                    rotateArrow(0f)
                }
            })
            .navigationBarColor(R.color.bus_navigation_with_mask.colorCompat)
            .asCustom(mPopView)
            .show()
        mChooseWindow?.show()
    }

    private fun closeChooseWindow() {
        rotateArrow(0f)
        mChooseWindow?.dismiss()
    }

    /**
     * 180 degrees marks the open state and 0 the closed state, animated over 400 ms.
     */
    private fun rotateArrow(angle: Float) {
        mTitleBinding.arrowIv.animate()
            .rotation(angle)
            .setDuration(400)
            .start()
    }

    override fun onStop() {
        super.onStop()
        // Does nothing if no item view has been built yet.
        mResultItemView?.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mResultItemView?.onActivityDestroy()
    }
}
