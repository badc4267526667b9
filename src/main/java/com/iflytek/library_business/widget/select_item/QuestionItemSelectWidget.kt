/*
 * A FrameLayout that shows option rows in a vertical RecyclerView, lets the user pick one option
 * in each group sharing a usingIndex, and reports the picks through callbacks. setData fills
 * itemDataList and builds itemStates, which groups the options by usingIndex. Tapping a default
 * option updates both structures, redraws the list, then calls checkCurrentItemState to fire the
 * callbacks. Once no group with usingIndex >= 1 has a default option left, grading marks options
 * correct or wrong and locks clicks, unless setAlwaysShowSelectItem was called. setData must come
 * before taps, because selection looks up the tapped group in itemStates.
 */
package com.iflytek.library_business.widget.select_item

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusLayoutQuestionItemSelectBinding
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class QuestionItemSelectWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
	/**
	 * Inflated into this layout on first access, which happens in the init block.
	 */
	private val mBinding: BusLayoutQuestionItemSelectBinding by lazy { BusLayoutQuestionItemSelectBinding.inflate(LayoutInflater.from(context), this, true) }
	private val pAdapter: QuestionItemSelectAdapter by lazy { QuestionItemSelectAdapter() }
	
	/** 选项是否可点击 */
	private var itemCanClick: Boolean = true
	
	/** 当前item-index */
	private var lastClickPos = -1
	/**
	 * Keyed by usingIndex; each list holds one ItemState per TYPE_OPTION entity of that group,
	 * built in setData.
	 */
	private val itemStates = SparseArray<List<ItemState>>() // 所有可能的 state
	private val itemDataList = mutableListOf<QuestionItemSelectEntity>()
	private var itemSelectedCallback: ((List<SelectedIndex>) -> Unit)? = null
	private var itemAllSelectedCallback: ((List<SelectedIndex>) -> Unit)? = null
	private var submitClick: (() -> Unit)? = null
	private var topArrowClick: (() -> Unit)? = null
	/**
	 * When true, selecting the last default option does not trigger grading automatically.
	 */
	private var showSelectItemInSingleQuestion = false
	private var state: Parcelable? = null
	
	/**
	 * Returns null when the RecyclerView has no layout manager.
	 */
	fun getLayoutManagerState(): Parcelable? = mBinding.rootRv.layoutManager?.onSaveInstanceState()
	
	fun setLayoutManagerState(state: Parcelable) {
		this.state = state
		pLayoutManager?.onRestoreInstanceState(state)
	}
	
	/**
	 * Property initializers and init blocks run in declaration order, so this is set to null first
	 * and then assigned in init below.
	 */
	private var pLayoutManager: LinearLayoutManager ?= null
	
	init {
		mBinding.rootRv.apply {
			adapter = this@QuestionItemSelectWidget.pAdapter
			
			pLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
			layoutManager  = pLayoutManager
			
			// 间距
			addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
			//disable animation
			itemAnimator = null
		}
		
		pAdapter.run {
			setOnItemChildClickListener { _, v, p ->
				val data = itemDataList.getOrNull(p) ?: return@setOnItemChildClickListener
				when (v.id) {
					R.id.optionContent -> {
						if (!itemCanClick) return@setOnItemChildClickListener
						// Tapping an already graded option locks clicks for the whole widget.
						if (data.optionType == OPTION_CORRECT || data.optionType == OPTION_WRONG) {
							banClick()
							return@setOnItemChildClickListener
						}
						if (data.optionType == OPTION_SELECT && p == lastClickPos) return@setOnItemChildClickListener
						// Only a default option changes the selection, so tapping a selected
						// option does nothing.
						if (data.optionType == OPTION_DEFAULT) {
							processShowSelectItemAction(data.usingIndex, data.itemIndex)
							if (!showSelectItemInSingleQuestion) {
								// Example: with groups 1 and 2, picking in group 1 leaves defaults
								// in group 2, so nothing is graded; picking in group 2 then
								// grades. Groups with usingIndex below 1 are ignored here.
								if (itemDataList.none { it.usingIndex >= 1 && it.optionType == OPTION_DEFAULT }) {
									// 没了，未选状态，显示反馈
									processShowAnswerFeedbackAction()
								}
							}
							checkCurrentItemState()
						}
					}
					
					R.id.questionImageIv -> {
						// Repeated rapid taps on the image are ignored.
						if (isFastClick()) return@setOnItemChildClickListener
						// Uses the Japanese text when showJp is set and that text is not blank;
						// otherwise it uses option.
						val content = if (data.showJp) data.optionJp.takeIf { !it.isNullOrBlank() } ?: data.option else data.option
						(v as? ImageView)?.easyPop(context, content)
					}
				}
			}
		}
		
		mBinding.submitOrNext.onClick { submitClick?.invoke() }
		mBinding.topArrowIv.onClick { topArrowClick?.invoke() }
	}
	
	private fun checkCurrentItemState() {
		// With no option groups, neither callback fires.
		if (itemStates.size() <= 0) return
		val allSelectedList = mutableListOf<SelectedIndex>()
		var selectedCount = 0
		for (i in 0 until itemStates.size()) {
			val usingIndex = itemStates.keyAt(i)
			val usingList = itemStates.valueAt(i)
			usingList.forEach { state -> if (state.optionType == OPTION_SELECT) {
				selectedCount++
				allSelectedList.add(SelectedIndex(state.questionIndex, state.fixedItemIndex))
			} }
		}
		
		itemSelectedCallback?.invoke(allSelectedList)
		// Counts every SELECT state, so three groups with one pick each give 3 >= 3 and fire the
		// all-selected callback.
		if (selectedCount >= itemStates.size()) { // 最后一道
			itemAllSelectedCallback?.invoke(allSelectedList)
		}
	}
	
	/** 设置选项数据 */
	fun setData(dataList: List<QuestionItemSelectEntity>) {
		itemDataList.clear()
		itemStates.clear()
		itemDataList.addAll(dataList)
		// Later in-place optionType changes show up on the next setList call.
		pAdapter.setList(itemDataList)
		
		// Graded options in the incoming data lock clicks, and the lock is not lifted here;
		// banClick(false) re-enables it.
		itemDataList.filter { it.itemType == TYPE_OPTION }.forEach { item ->
			if (item.optionType == OPTION_CORRECT || item.optionType == OPTION_WRONG) {
				banClick()
			}
			
			val usingIndex = item.usingIndex
			// Adds the option to the list for its group, creating the list on first use.
			val usingList = itemStates.get(usingIndex)?.toMutableList() ?: mutableListOf()
			usingList.add(ItemState(item.itemIndex, item.optionType, item.questionIndex, item.fixedIndex))
			itemStates.put(usingIndex, usingList)
		}
	}
	
	/** 提交按钮是否显示 */
	fun showSubmitButton(show: Boolean) {
		mBinding.submitOrNext.visibility = if (show) View.VISIBLE else View.GONE
	}
	
	/** 提交按钮文本 */
	fun setSubmitButtonText(text: String) {
		mBinding.submitOrNext.text = text
	}
	
	/** 获取当前提交按钮文本 */
	fun getSubmitButtonText(): String = mBinding.submitOrNext.text.toString()
	
	/**
	 * 序号是否连续
	 *
	 */
	fun setIndexConsecutive(flag: Boolean) {
		pAdapter.setIndexConsecutive(flag)
	}
	
	/** 显示反馈正误！ */
	fun processShowAnswerFeedbackAction() {
		// 不能点击
		banClick()
		itemDataList.forEach {
			// Correct options are marked first, so a selected correct option ends as CORRECT, a
			// selected wrong one becomes WRONG, and an unselected wrong one stays as it was.
			if (it.isCorrect) it.optionType = OPTION_CORRECT
			if (it.optionType == OPTION_SELECT) it.optionType = OPTION_WRONG
		}
		pAdapter.setList(itemDataList)
	}
	
	/** 显示选中item */
	private fun processShowSelectItemAction(usingIndex: Int, clickIndex: Int) {
		updateItemStateToSelect(usingIndex, clickIndex)
		// Mirrors the selection into the entities: within the group only the tapped item becomes
		// SELECT, and its siblings go back to DEFAULT.
		itemDataList.forEach { item ->
			if (item.usingIndex == usingIndex) item.optionType = if (item.itemIndex == clickIndex) OPTION_SELECT else OPTION_DEFAULT
		}
		pAdapter.setList(itemDataList)
	}
	
	/** 更新数据选项类型-选中 */
	private fun updateItemStateToSelect(usingIndex: Int, selectIndex: Int) {
		// Expects a state list to exist for usingIndex, meaning setData supplied a TYPE_OPTION row
		// with that usingIndex.
		itemStates.get(usingIndex).forEach { it.optionType = if (it.itemIndex == selectIndex) OPTION_SELECT else  OPTION_DEFAULT }
	}
	
	/** 禁止/允许选项点击 */
	fun banClick(ban: Boolean = true) {
		// Passing false re-enables option clicks.
		itemCanClick = !ban
	}
	
	fun setAlwaysShowSelectItem() {
		showSelectItemInSingleQuestion = true
	}
	
	fun setItemAllSelectedCallback(callback: (list: List<SelectedIndex>) -> Unit) {
		this.itemAllSelectedCallback = callback
	}
	
	fun setItemSelectedCallback(callback: (list: List<SelectedIndex>) -> Unit) {
		this.itemSelectedCallback = callback
	}
	
	fun setSubmitButtonClick(click: () -> Unit) {
		this.submitClick = click
	}
	
	/** 顶部箭头点击 */
	fun setTopArrowClick(click: (() -> Unit) ?= null) {
		this.topArrowClick = click
	}
	
	companion object {
		/**
		 * Row kinds; only TYPE_OPTION rows are selectable.
		 */
		const val TYPE_QUESTION       = 1
		const val TYPE_OPTION         = 2
		const val TYPE_QUESTION_MARK  = 10
		const val TYPE_QUESTION_IMAGE = 11
		
		/** 默认 */
		const val OPTION_DEFAULT      = 16
		/** 选中 */
		const val OPTION_SELECT       = 17
		/** 正确答案 */
		const val OPTION_CORRECT      = 18
		/** 错误答案 */
		const val OPTION_WRONG        = 19
	}
}
