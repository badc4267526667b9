/*
 * Shows a review result screen: it reads a result ID and a feedback flag from the launching
 * intent, asks the view model for that result and, once the LiveData delivers a success value,
 * fills a score header and an Epoxy list with one subtitle row per item. A SparseBooleanArray
 * keyed by item index records which item is expanded. Clicks change it and trigger a model
 * rebuild, which re-creates the expanded item's result view and every item's title view. Scroll
 * and global layout callbacks then decide which title view sits in the pinned top area, while stop
 * and destroy are passed on to the built result views and the shared audio manager.
 */
package com.iflytek.component_eiken.normal.home.rwl.review.result

import android.content.Intent
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityReviewResultBinding
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewPracticeTransformEntity
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenReviewResultItemDecoration
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.CommonScrollView
import com.iflytek.library_business.widget.result.CommonResultItemView
import com.iflytek.library_business.widget.result.chip.EikenReviewResultSubtitleEpoxyHolder
import com.iflytek.library_business.widget.result.chip.EikenReviewResultSubtitleEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.EikenReviewResultSubtitleHolder

class EikenReviewResultActivity : BaseActivity() {

    private lateinit var mViewModel: EikenReviewViewModel
    private var mEikenId = 0

    private lateinit var mBinding: EikenActivityReviewResultBinding
    private var supportFeedback: Boolean = false

    /**
     * Result views for expanded items from the most recent model build; stop and destroy are
     * forwarded to them.
     */
    private val mListResultItemView = arrayListOf<CommonResultItemView>()
    /**
     * Maps item index to its expanded flag; every index starts false in concatResult, and the
     * subtitle click handler leaves at most one true.
     */
    val sparseArray = SparseBooleanArray()
    /**
     * One title view per item, stored at the item's index and rebuilt on each model build;
     * showTopViewOrNot picks the pinned view from it by item index.
     */
    private val mTopTitleView = arrayListOf<View>()
    /**
     * 全局布局回调计数
     */
    private var loopCount = 0
    /**
     * Last scroll offset from the scroll view, reused when a layout pass re-runs the pin check.
     */
    private var mLastPosition = 0
    /**
     * Created on first use and handed to the built result views; it is stopped on stop and back,
     * and released on destroy.
     */
    private val mAudioManager by lazy { EAudioUserManager(this) }

    /**
     * 初始化参数
     */
    override fun initParams() {
        // 获取成绩单 ID,获取是否显示一对一反馈
        mEikenId = intent.getIntExtra(EIKEN_ID, 1)
        // When the ID extra is absent the ID above falls back to 1.
        supportFeedback = intent.getBooleanExtra(SUPPORT_FEEDBACK, false)
        // 获取ViewModel
        val factory: ViewModelProvider.Factory = EikenInjectUtils.provideReviewViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenReviewViewModel::class.java)

        mBinding = EikenActivityReviewResultBinding.inflate(layoutInflater)
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        super.initView()
        // 标题
        setTopBarTitle(R.string.bus_result_page_title)
        // 处理返回监听
        setReturnClickEvent {
            onBackPressed()
        }
        // 重试监听
        setRetryClick {
            // Setting the same ID again is how a retry re-requests the result; the observer in
            // initData handles the answer.
            mViewModel.setEikenId(mEikenId)
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // 显示测评记录信息
        showLoading()
        mViewModel.setEikenId(mEikenId)
        mViewModel.eikenReviewPractiseResultLog.observe(this) {
            it.success?.let { data ->
                concatResult(data)
            } ?: kotlin.run {
                // A null success value is treated as a failure and switches to the error state.
                showError()
            }
        }
        initClick()
    }

    private fun initClick() {
        // 全部收起
        mBinding.llTop.setOnClickListener {
            onAllChildContract()
        }

        mBinding.csvResult.setOnScrollViewScrollChangedListener(mChangeListener)
        // Each layout pass bumps loopCount before re-checking the pin with the last saved scroll
        // offset.
        mBinding.rvResult.viewTreeObserver.addOnGlobalLayoutListener {
            loopCount++
            showTopViewOrNot(mLastPosition)
        }
    }

    /**
     * Collapses every item by clearing all flags, requesting a rebuild after each change, so the
     * list ends with nothing expanded.
     */
    private fun onAllChildContract() {
        val sparseArray = sparseArray

        for (index in 0 until sparseArray.size()) {
            val keyAt = sparseArray.keyAt(index)
            val valueAt = sparseArray.valueAt(index)

            sparseArray.put(keyAt, false)
            refreshModel()
        }
    }

    /**
     * Runs for each success value: sets the header score, configures the list and installs a new
     * controller whose models read sparseArray at build time.
     */
    private fun concatResult(entity: EikenReviewPracticeTransformEntity) {
        // 成绩总览
        mBinding.layoutCommonResultHeader1.bindView(
            entity.percentScore.toDouble(),
            null,
            null,
            true,
            supportFeedback,
            false,
            false,
            null
        )

        val rvResult = mBinding.rvResult
        rvResult.isNestedScrollingEnabled = false
        // 设置列表分割线
        rvResult.addItemDecoration(EikenReviewResultItemDecoration())

        // 使用 Epoxy 构建多题型列表
        rvResult.layoutManager = LinearLayoutManager(this)
        rvResult.itemAnimator = null

        // All items start collapsed; the keys are the item indices used by the models below.
        entity.items.forEachIndexed { index, bean ->
            sparseArray.put(index, false)
        }

        val controller = object : EpoxyController() {
            override fun buildModels() {
                // Both lists are emptied first so each build leaves one title view per item and
                // result views only for expanded items.
                mTopTitleView.clear()
                mListResultItemView.clear()
                val viewFactory = EikenReviewResultItemViewFactory()
                entity.items.forEachIndexed { index, bean ->
                    // 头部的题型名称
                    val topView = viewFactory.createTopView(
                        bean.resourceTitle,
                        bean.percentScore,
                        layoutInflater
                    )
                    mTopTitleView.add(topView)
                    // 添加副标题
                    add(EikenReviewResultSubtitleEpoxyHolder_().apply {
                        id("subtitle${index}")
                        title(bean.resourceTitle)
                        score(bean.percentScore)
                        select(sparseArray[index])
                        itemIndex(index)
                        // Clicking an expanded row collapses it; clicking a collapsed row expands
                        // it and collapses all others. For example, with item 1 open, a click on
                        // item 2 leaves {0: false, 1: false, 2: true}.
                        onItemClickListener { mIndex, isCheck ->
                            if (isCheck) {
                                sparseArray.put(mIndex, false)
                            } else {
                                sparseArray.forEach { i, value ->
                                    sparseArray.put(i, mIndex != null && i == mIndex)
                                }
                            }
                            refreshModel()
                        }
                    })
                    // Only expanded items get a result view; when the factory returns null nothing
                    // is tracked for that item.
                    if (sparseArray[index]) {
                        val view: CommonResultItemView? =
                            viewFactory.makeEikenReviewResultItemView(
                                this@EikenReviewResultActivity,
                                bean, this,
                                mAudioManager
                            )
                        view?.let {
                            mListResultItemView.add(it)
                        }
                    }

                }
            }
        }

        mBinding.rvResult.setController(controller)
        controller.requestModelBuild()

        showContent(mBinding.root)
    }

    private val mChangeListener = object : CommonScrollView.OnScrollViewScrollChangedListener {
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            // The pin is updated before the offset is saved; later layout passes reuse the saved
            // value.
            showTopViewOrNot(t)
            mLastPosition = t
        }

    }

    /**
     * Picks which item title to pin for scroll offset scrollY: it finds the visible row whose span
     * holds the offset, then walks back up to the nearest expanded subtitle row and pins that
     * item's title view. When no row holds the offset, nothing is pinned.
     */
    private fun showTopViewOrNot(scrollY: Int) {
        val childCount = mBinding.rvResult.childCount
        val top = mBinding.rlEpoxy.top
        // 顶部标题是否还未设置
        var isFirst = true
        // The pin is put in place once, after the rows are read: changing it lays the screen out again, which calls this again.
        var pin: View? = mBinding.llTop.getChildAt(0)

        // Layout calls arrive with loopCount already incremented; above 1 the pass is dropped and
        // the count reset.
        if (loopCount > 1) {
            loopCount = 0
            return
        }

        for (index in 0 until childCount) {

            val childAt = mBinding.rvResult.getChildAt(index)
            val childViewHolder = mBinding.rvResult.getChildViewHolder(childAt)
            if (childViewHolder != null) {
                // Row bounds are moved into scroll view coordinates by adding the container's top,
                // and rows other than subtitles include their margins. E.g. container top 300, row
                // top 100, bottom 250 and top margin 10 give the span 390 up to 550.
                var rowTop = childAt.top + top - if (childAt.layoutParams is ViewGroup.MarginLayoutParams) (childAt.layoutParams as ViewGroup.MarginLayoutParams).topMargin else 0
                val isSubtitleRow =
                    (mBinding.rvResult.getChildViewHolder(childAt) as EpoxyViewHolder).model is EikenReviewResultSubtitleEpoxyHolder
                if (isSubtitleRow) {
                    rowTop = childAt.top + top
                }
                val rowBottom = childAt.bottom + top + if (childAt.layoutParams is ViewGroup.MarginLayoutParams) (childAt.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin else 0
                if (rowTop <= scrollY && scrollY < rowBottom) {
                    pin = null
                    // 从当前项向上查找已展开的副标题，显示到顶部
                    for (index2 in index downTo 0) {
                        val childAt = mBinding.rvResult.getChildAt(index2)
                        val epoxyViewHolder =
                            mBinding.rvResult.getChildViewHolder(childAt) as EpoxyViewHolder
                        if (epoxyViewHolder.model is EikenReviewResultSubtitleEpoxyHolder) {
                            val subtitleHolder = epoxyViewHolder.model as EikenReviewResultSubtitleEpoxyHolder
                            // isFirst lets only the nearest expanded subtitle above the current
                            // row set the pin, so one further up cannot replace it.
                            val shouldPin =
                                epoxyViewHolder.holder is EikenReviewResultSubtitleHolder && isFirst && sparseArray[subtitleHolder.itemIndex]
                            if (shouldPin) {
                                pin = mTopTitleView[subtitleHolder.itemIndex]
                                isFirst = false
                            }
                        }
                    }
                    break
                } else {
                    // A row that does not hold the offset clears the pin, so if no row matches,
                    // the top area ends empty.
                    pin = null
                }
            }
        }
        // Compared by identity, so views are swapped only when the choice changes; since each
        // model build makes new title views, a rebuild forces a swap.
        if (pin !== mBinding.llTop.getChildAt(0)) {
            mBinding.llTop.removeAllViews()
            pin?.let { mBinding.llTop.addView(it) }
        }
        loopCount = 0


    }


    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    companion object {

        private const val TAG = "EikenReviewResultActivity"
        private const val EIKEN_ID = "eiken_id"
        private const val SUPPORT_FEEDBACK = "supportFeedback"

        /**
         * 统一启动内测结果的入口
         * activity 启动者 页面
         * eikenId  测评ID
         * supportFeedback  是否显示一对一反馈
         */
        fun startEikenReviewResultAct(
            activity: BaseActivity,
            eikenId: Int,
            supportFeedback: Boolean,
        ) {
            // The extras use the same keys that initParams reads back.
            val intent = Intent(activity, EikenReviewResultActivity::class.java).apply {
                putExtra(EIKEN_ID, eikenId)
                putExtra(SUPPORT_FEEDBACK, supportFeedback)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Rebuilds the models from the current sparseArray; any exception is printed and the list is
     * left as it was.
     */
    fun refreshModel() {
        try {
            mBinding.rvResult.requestModelBuild()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Rebuilds the list on return to the screen, re-creating the expanded result views.
        refreshModel()
    }

    override fun onStop() {
        super.onStop()
        // Only the result views from the latest build are notified.
        for (item in mListResultItemView) {
            item.onActivityStop()
        }
        mAudioManager.stop()
    }

    /**
     * Stops audio and finishes through finishCurrent without calling the superclass handler.
     */
    override fun onBackPressed() {
        mAudioManager.stop()
        finishCurrent()
    }

    override fun onDestroy() {
        super.onDestroy()
        for (item in mListResultItemView) {
            item.onActivityDestroy()
        }
        // The audio manager is released after the result views are told of the destroy.
        mAudioManager.release()
    }
}
