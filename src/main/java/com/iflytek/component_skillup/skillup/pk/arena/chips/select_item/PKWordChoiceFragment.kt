/*
 * Shows a word-choice question: it reads a serialized PKResourceJsonItem from the arguments, shows
 * the description and the choice hint with its blanks drawn by showMultiBlankWithSpan, and lists
 * shuffled options. Tablets get a two-column grid and phones a spaced vertical list. A tap on an
 * option plays a right or wrong sound. It then passes correctness, option text and seconds since
 * onCreate to the stored click action. Unlike the audio question there is no player, and this
 * fragment neither stops nor disables anything after a tap.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.select_item

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.databinding.SuFragmentArenaProcessingWordChoiceBinding
import com.iflytek.component_skillup.skillup.pk.entity.PKResourceJsonItem
import com.iflytek.component_skillup.skillup.pk.entity.SelectItemData
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.isPad
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class PKWordChoiceFragment : BaseFragment(), OnSelectItemClickListener {
    private lateinit var mBinding: SuFragmentArenaProcessingWordChoiceBinding
    private lateinit var mItemData: PKResourceJsonItem

    //答题起始时间
    private var mLastTime: Long = 0L

    //item点击事件监听
    private var itemClickAction: ((Boolean, String, Double) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLastTime = System.currentTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentArenaProcessingWordChoiceBinding.inflate(inflater, container, false)
        showContent(mBinding.root)
        transparentBg()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, which reads mItemData straight away.
        initConfig()
        initView()
    }

    /**
     * 初始化传入的数据
     * */
    private fun initConfig() {
        arguments?.also {
            // On API 33+ the typed lookup is used; on older versions a missing key or wrong type
            // gives null, mItemData stays unset, and initView's first read of it throws.
            val tempData = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(CONFIG_DATA, PKResourceJsonItem::class.java)
            } else {
                it.getSerializable(CONFIG_DATA) as? PKResourceJsonItem
            }
            tempData?.also { data ->
                mItemData = data
            }
        }
    }

    /**
     * 初始化视图
     * */
    private fun initView() {
        mBinding.title.text = mItemData.question_description
        // The hint is turned into styled text so its blanks stand out.
        mBinding.contentText.text =
            mItemData.choice_hint.showMultiBlankWithSpan(requireContext())
        mBinding.selectItemRv.apply {
            // The fragment itself receives option taps through onItemClick.
            adapter = SelectItemAdapter(structureItemData(), this@PKWordChoiceFragment)
            // Tablets get two columns with 14dp grid spacing; phones get one column with 20dp
            // vertical gaps.
            layoutManager = if (isPad()) {
                GridLayoutManager(context, 2)
            } else {
                LinearLayoutManager(context)
            }
            addItemDecoration(
                if (isPad()) {
                    GridSpacingItemDecoration(2, dp2px(14f).toInt(), false)
                } else {
                    SpaceVerticalDecoration(dp2pxInt(20f))
                }
            )
        }
    }

    /**
     * Each option keeps its own correct flag, so shuffling reorders the options without losing
     * which one is right.
     */
    private fun structureItemData(): MutableList<SelectItemData> {
        return mutableListOf<SelectItemData>().also { list ->
            mItemData.choice_answers.forEach {
                list.add(
                    SelectItemData(
                        " ${it.content} ",
                        1,
                        it.correct
                    )
                )
            }
            list.shuffle()
        }
    }

    override fun onItemClick(data: SelectItemData) {
        playAnswerFeedbackSound(data.correctAnswer)
        // Milliseconds are turned into seconds as a Double, for example 8200 ms gives 8.2.
        val itemRusingTime = (System.currentTimeMillis() - mLastTime) / 1000.0
        itemClickAction?.invoke(data.correctAnswer, data.content, itemRusingTime)
    }

    private fun playAnswerFeedbackSound(isRight: Boolean) {
        // Uses the single-argument playSound form, unlike the audio fragment, which passes false
        // as a second argument.
        FeedbackSoundPlayer.playSound(
            if (isRight) "ringtone_arena_select_right" else "ringtone_arena_select_error"
        )
    }

    /**
     * 设置item点击事件监听
     * */
    fun setItemClickAction(clickAction: (Boolean, String, Double) -> Unit) {
        // Held only as a field, so it is not kept across system recreation the way the arguments
        // are.
        itemClickAction = clickAction
    }

    /**
     * 获取实例对象
     * */
    companion object {
        private const val CONFIG_DATA = "config_data"

        /**
         * Item data goes into the arguments bundle, which Android restores, while the click action
         * is set directly on the new instance.
         */
        fun newInstance(
            itemData: PKResourceJsonItem,
            itemClickAction: (Boolean, String, Double) -> Unit
        ): PKWordChoiceFragment {
            return PKWordChoiceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CONFIG_DATA, itemData)
                }
                setItemClickAction(itemClickAction)
            }
        }
    }
}
