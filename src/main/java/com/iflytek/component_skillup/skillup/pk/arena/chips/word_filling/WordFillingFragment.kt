/*
 * Runs a word-filling puzzle. It shows a hint, a grid of slots and a grid of candidate letters.
 * Taps arrive as indices through two ArenaViewModel events. Picking a candidate copies its letter
 * into the first empty slot and marks it used; tapping a filled slot returns the letter to its
 * candidate. Both grids are backed by lists whose elements are changed in place and then redrawn.
 * Once no empty slot remains, taps stop, the joined letters are checked against filling_answer,
 * feedback is shown, and the callback gets the verdict, the letters and the seconds since
 * onCreate.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.word_filling

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentArenaProcessingWordFillingBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.entity.PKResourceJsonItem
import com.iflytek.component_skillup.skillup.pk.entity.WordBeFilledData
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.isPad
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.widget.GridSpacingItemDecoration

class WordFillingFragment : BaseFragment() {

    companion object {
        private const val CONFIG_DATA = "config_data"

        /**
         * The item goes into the arguments, but the callback only lives in a field. If that field
         * is null, prepareResult reports nothing.
         */
        fun newInstance(
            itemData: PKResourceJsonItem,
            itemClickAction: (Boolean, String, Double) -> Unit
        ): WordFillingFragment {
            val instance = WordFillingFragment()
            val bundle = Bundle()
            bundle.putSerializable(CONFIG_DATA, itemData)
            instance.arguments = bundle
            instance.setItemClickAction(itemClickAction)
            return instance
        }
    }

    private lateinit var mBinding: SuFragmentArenaProcessingWordFillingBinding
    private val mViewModel: ArenaViewModel by viewModels()
    private lateinit var mItemData: PKResourceJsonItem

    /**
     * These are assigned only by generateUpList and generateDownList during initView. The
     * observers mutate their elements, so they must exist before any event is handled.
     */
    private lateinit var mUpDataList: List<WordBeFilledData>
    private lateinit var mDownDataList: List<WordBeFilledData>
    private lateinit var mUpAdapter: BeFilledAdapter
    private lateinit var mDownAdapter: SampleAnsAdapter
    /**
     * Turned off once every slot is filled and never turned back on, so each fragment grades one
     * answer.
     */
    private var clickEventEnable = true
    private var itemClickAction: ((Boolean, String, Double) -> Unit)? = null
    private var mCurrentResult: Boolean = false

    /**
     * Timing starts at creation, not when the puzzle becomes visible.
     */
    private var mLastTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLastTime = System.currentTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is what gets returned; the binding root is handed to showContent instead.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentArenaProcessingWordFillingBinding.inflate(inflater, container, false)
        showContent(mBinding.root)
        transparentBg()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. initConfig must set mItemData before initView reads it, and initView
        // builds the lists the observers later touch. If no valid item was passed, mItemData stays
        // uninitialized and initView throws.
        initConfig()
        initView()
        initClickEvent()
    }

    // 状态：0 待填充，1 已填入，2 固定字母，3 可选答案，4 已使用答案
    private fun initClickEvent() {
        // pos indexes the candidate list. Example: candidates [a,b,c] and slots ["h","","l"];
        // tapping pos 1 marks b as 4 and writes b into slot 1 with carryPos 1.
        mViewModel.pkWordUpAction.observe(viewLifecycleOwner, EventObserver { pos ->
            LogFactory.i(TAG, "WORD UP POS :$pos")
            if (!clickEventEnable) return@EventObserver
            // Indices at or beyond the candidate count are ignored.
            if (checkIfOutOfRange(pos)) return@EventObserver
            val clickData = mDownDataList[pos]
            //如果未使用，则添加
            if (clickData.status == 4) return@EventObserver
            //先判断还有没有待填充的选项
            if (!mUpDataList.any { it.status == 0 }) return@EventObserver
            clickData.status = 4
            //更新下方Adapter
            mDownAdapter.submitList(mDownDataList)
            // The same list object is resubmitted after in-place changes, so the explicit notify
            // call is what makes the grid redraw.
            mDownAdapter.notifyDataSetChanged()
            //更新上方Adapter
            val emptyData = mUpDataList.find { it.status == 0 }
            emptyData?.let {
                it.carryPos = pos
                it.content = clickData.content
                it.status = 1
            }
            mUpAdapter.submitList(mUpDataList)
            mUpAdapter.notifyDataSetChanged()
            checkIfLastItem()
        })
        // pos indexes the slot list. Only filled slots (status 1) react; empty slots and fixed
        // letters are ignored.
        mViewModel.pkWordDownAction.observe(viewLifecycleOwner, EventObserver { pos ->
            LogFactory.i(TAG, "WORD DOWN POS :$pos")
            if (!clickEventEnable) return@EventObserver
            val clickData = mUpDataList[pos]
            if (clickData.status != 1) return@EventObserver
            // Saved before reset so the source candidate can be made selectable (status 3) again.
            val tempCarryPos = clickData.carryPos
            clickData.status = 0
            clickData.content = ""
            clickData.carryPos = -1
            mUpAdapter.submitList(mUpDataList)
            mUpAdapter.notifyItemChanged(pos)
            // -1 means the slot has no source candidate.
            if (tempCarryPos != -1) {
                mDownDataList[tempCarryPos].status = 3
                mDownAdapter.submitList(mDownDataList)
                mDownAdapter.notifyItemChanged(tempCarryPos)
            }
        })
    }

    private fun checkIfLastItem() {
        // Fixed letters (status 2) count as filled, so this passes as soon as no status-0 slot
        // remains. It only runs after a fill, so a puzzle with no empty slots is never graded.
        val isAllNotNull = mUpDataList.all { it.status != 0 }
        if (isAllNotNull) {
            clickEventEnable = false
            prepareResult()
        }
    }

    private fun prepareResult() {
        // Joins the slot contents in order, fixed letters included. For example,
        // "h","e","l","l","o" becomes "hello". That is trimmed and compared exactly with
        // filling_answer, with case mattering.
        var result = ""
        mUpDataList.forEach { word ->
            result += word.content
        }
        if (result.trim() == mItemData.filling_answer) { //答案正确
            //播放提示音
            mCurrentResult = true
            showCorrectUI()
        } else {
            //播放提示音
            mCurrentResult = false
            showErrorUI()
        }
        //计算耗时
        val timeConsume = (System.currentTimeMillis() - mLastTime) / 1000.0
        // The answer passed on is the untrimmed join.
        itemClickAction?.invoke(mCurrentResult, result, timeConsume)
    }

    private fun showCorrectUI() {
        with(mBinding.ansStatusIv) {
            isVisible = true
            setImageResource(R.drawable.su_bg_arena_answer_right)
        }
        FeedbackSoundPlayer.playSound("ringtone_arena_select_right")
    }

    private fun showErrorUI() {
        with(mBinding.ansStatusIv) {
            isVisible = true
            setImageResource(R.drawable.su_bg_arena_answer_error)
        }
        FeedbackSoundPlayer.playSound("ringtone_arena_select_error")
    }

    private fun checkIfOutOfRange(pos: Int): Boolean {
        return pos >= mDownDataList.size
    }

    private fun initConfig() {
        // On API 33 and above, the typed getSerializable is used; older versions cast instead. A
        // missing or wrongly typed item leaves mItemData unset.
        arguments ?: return
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(CONFIG_DATA, PKResourceJsonItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(CONFIG_DATA) as? PKResourceJsonItem
        })?.let {
            mItemData = it
        }
    }

    private fun initView() {
        mBinding.contentTv.text = mItemData.filling_hint
        //待填充区域初始化数据及适配器
        mUpAdapter = BeFilledAdapter(mViewModel)
        mBinding.beFilledRv.apply {
            setHasFixedSize(true)
            adapter = mUpAdapter
            // Phones get 7 columns and pads 12. The count is capped at the slot count, so 5 slots
            // on a phone give 5 columns in one row.
            var spanCount = if (isPad()) 12 else 7
            if (mItemData.filling_remain_letters.size <= spanCount) {
                spanCount = mItemData.filling_remain_letters.size
            }
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    dp2px(14F).toInt(),
                    true
                )
            )
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Also stores the list in mUpDataList, which the observers later mutate.
        mUpAdapter.submitList(generateUpList())

        //答案列表数据及适配器
        mDownAdapter = SampleAnsAdapter(mViewModel)
        mBinding.sampleAnsRv.apply {
            setHasFixedSize(true)
            adapter = mDownAdapter
            // The candidate grid uses 5 columns on phones and 9 on pads, capped the same way.
            var spanCount = if (isPad()) 9 else 5
            if (mItemData.filling_answer_letters.size <= spanCount) {
                spanCount = mItemData.filling_answer_letters.size
            }
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    dp2px(14F).toInt(),
                    true
                )
            )
            isNestedScrollingEnabled = false
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        mDownAdapter.submitList(generateDownList())
    }

    private fun generateUpList(): List<WordBeFilledData> {
        val result = mutableListOf<WordBeFilledData>()
        mItemData.filling_remain_letters.forEachIndexed { index, s ->
            val status = if (s.isEmpty()) 0 else 2
            result.add(WordBeFilledData(index, status, s, -1))
        }
        mUpDataList = result
        return result
    }

    private fun generateDownList(): List<WordBeFilledData> {
        val result = mutableListOf<WordBeFilledData>()
        // Every candidate starts as selectable (status 3) and keeps its index as its id.
        mItemData.filling_answer_letters.forEachIndexed { index, s ->
            result.add(WordBeFilledData(index, 3, s, -1))
        }
        mDownDataList = result
        return result
    }

    /**
     * Set by newInstance; a later call replaces the earlier callback.
     */
    fun setItemClickAction(clickAction: (Boolean, String, Double) -> Unit) {
        this.itemClickAction = clickAction
    }
}
