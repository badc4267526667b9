/*
 * Hosts a grammar lesson as tabs. initParams reads the jump parameters and the starting tab
 * position from the intent, and initData requests the lesson's integrated JSON through the view
 * model. Each success result is turned into a list of tab titles and fragments; a failure shows
 * the error view. The top-bar return button and the system back action both show the same quit
 * confirmation dialog.
 */
package com.iflytek.component_homework.normal.subject.textbook.grammar

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.card.grammar.GrammarWebData
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.dialog.DialogUtils

class HwTbGrammarActivity : CommonTabActivity() {
    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(
            TextbookViewModel::class.java
        )
        // Unlike the result page, no SDK check is made here; a missing or mismatched extra gives
        // null, and every field below then falls back to 0 or "".
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mStartPosition = intent.getIntExtra(START_POS, 0)
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mTopicId = mParams?.topicId ?: 0
    }

    override fun initData() {
        setTopBarTitle(mTitle)
        // The top-bar return button goes through onBackPressed, so it also asks for confirmation
        // before leaving.
        setReturnClickEvent {
            onBackPressed()
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        mViewModel.grammarIntegratedJsonData.observe(this) {
            if (it.success != null) {
                addTab(it.success)
            } else {
                showError()
            }
        }
    }

    /**
     * The list is cleared first, so a repeated success result rebuilds the tabs instead of adding
     * to them.
     */
    private fun addTab(jsonData: CommonGrammarIntegratedJsonData) {
        mFragmentList.clear()
        val titleList = mutableListOf<String>()

        jsonData.items.forEach { data: GrammarWebData ->
            when (data.type) {
                // Each introduce item becomes one web tab that gets the item data and the lesson's
                // resource code.
                TAB_TYPE_INTRODUCE -> {
                    titleList.add(data.tab_name)
                    mFragmentList.add(
                        GrammarIntroduceWebFragment.newInstance(
                            data,
                            mResourceCode
                        )
                    )
                }
                TAB_TYPE_TRAINING -> {
                    // A training item becomes a tab only when its training_type is choose and the
                    // parameters exist; any other training type is skipped without an error.
                    if (data.training_type == TRAINING_TYPE_CHOOSE) {
                        mParams?.let {
                            // The fragment and its title are added together, so both lists keep
                            // the same length and match index by index.
                            mFragmentList.add(HwTbGrammarSelectFragment.newInstance(it))
                            titleList.add(data.tab_name)
                        }
                    }
                }
                else -> {
                    // Any other item type shows the error view, but the loop goes on, so the
                    // remaining items can still become tabs.
                    showError()
                }
            }
        }

        // For example, items introduce plus training/choose give two tabs; if the training item is
        // not choose, only one tab remains and the tab bar is hidden.
        setTabList(titleList, mFragmentList, mStartPosition)
        if (titleList.size == 1) {
            hideTab()
        }
    }

    /**
     * The screen closes only through the dialog's positive action; the base back handling is not
     * called.
     */
    override fun onBackPressed() {
        DialogUtils.showMaterialDialog(
            this,
            R.string.bus_popup_quit,
            positiveAction = {
                finishCurrent()
            })
    }

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true

    private lateinit var mViewModel: TextbookViewModel

    /**
     * Shared with the tab container through setTabList and refilled by each call to addTab.
     */
    private val mFragmentList = mutableListOf<BaseFragment>()

    private var mResourceCode = ""
    private var mTitle = ""
    private var mStartPosition = 0

    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId: Int = 0
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0

    companion object {

        private const val PARAMS = "params"
        private const val START_POS = "start_pos"
        private const val TAB_TYPE_INTRODUCE = "introduce"
        private const val TAB_TYPE_SENTENCE = "sentence"
        private const val TAB_TYPE_TRAINING = "training"
        private const val TRAINING_TYPE_CHOOSE = "choose"

        /**
         * startPosition: 初始选中的tab位置
         */
        fun startGrammarActivity(
            activity: Activity,
            entity: HwCommonJumpParams,
            startPosition: Int = 0
        ) {
            // Sends the parameters and the starting tab position as extras under the keys
            // initParams reads; the position defaults to the first tab.
            activity.apply {
                startActivity(Intent(this, HwTbGrammarActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                    putExtra(START_POS, startPosition)
                })
            }
        }

    }
}
