/*
 * Shows a tabbed list screen for one practice type taken from the launching Intent, with one
 * EikenRWLListFragment tab per item of the loaded list. The type picks the top-bar title and is
 * pushed into the shared EikenCommonViewModel's eikenType, and results arrive through rwlList. A
 * success outside refresh mode builds the tabs and publishes the items on rwlLevelResult. After a
 * restart with tabs already built, a success goes to rwlLevelRefreshResult instead, so the
 * existing tabs stay.
 */
package com.iflytek.component_eiken.normal.home.rwl.list

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenRWLListApiEntity
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.net.KResult

class EikenRWLListActivity : CommonTabActivity() {

    companion object {
        private const val TYPE = "TYPE"
        const val TYPE_RWL = 1
        const val TYPE_WORD_STUDY = 2
        const val TYPE_COMMON_TEST = 3
        const val TYPE_WENLI = 4
        const val TYPE_TOKYO_TRAINING = 5
        const val TYPE_TOKYO_PRACTICE = 6
        const val TYPE_TOKYO_LISTENING = 7

        const val TYPE_COMMON_TEST_EXAM = 9               //真题考试
        const val TYPE_NATIONAL_UNIVERSITY_ENTRIES = 10   //国立大学入试
        const val TYPE_EIKEN_TRAINING = 11                //英检训练
        const val TYPE_EIKEN_OBUNSHA = 12                 //旺文社
        const val TYPE_WORD_TRAINING = 8                  //背单词

        /**
         * The type is stored under the private TYPE key, and initParams falls back to TYPE_RWL
         * when it is absent.
         */
        fun startRWLListActivity(activity: Activity, type: Int) {
            val intent = Intent(activity, EikenRWLListActivity::class.java)
            intent.putExtra(TYPE, type)
            activity.startActivity(intent)
        }
    }

    /**
     * This list is rebuilt on each non-refresh success, and onRestart reads its emptiness to learn
     * whether tabs exist.
     */
    private val mFragments = mutableListOf<EikenRWLListFragment>()

    private val mViewModel by viewModels<EikenCommonViewModel>()

    private var mType = TYPE_RWL
    /**
     * While true, the next rwlList success is handled as a refresh and the flag is reset.
     */
    private var mIsRefresh = false

    override fun initParams() {
        mType = intent.getIntExtra(TYPE, TYPE_RWL)
    }

    override fun initView() {
        super.initView()
        // Retry clears the refresh flag so that the next success rebuilds the tabs.
        setRetryClick {
            mIsRefresh = false
            mViewModel.eikenType.value = mType
        }
    }

    override fun initData() {
        // Types without a branch here, such as TYPE_WENLI (4), get the RWL title.
        setTopBarTitle(
            when (mType) {
                TYPE_RWL -> {
                    R.string.eiken_kawai_home_rwl
                }
                TYPE_WORD_STUDY -> {
                    R.string.eiken_kawai_home_word_study
                }
                TYPE_COMMON_TEST -> {
                    R.string.eiken_kawai_home_common_test
                }
                TYPE_TOKYO_LISTENING -> {
                    R.string.eiken_kawai_home_tokyo_listening
                }
                else -> {
                    R.string.eiken_kawai_home_rwl
                }
            }
        )

        // The observer is registered before eikenType is assigned below, and any result other than
        // Success shows the error view.
        mViewModel.rwlList.observe(this) {
            when (it) {
                is KResult.Success -> {
                    if (mIsRefresh) {
                        mIsRefresh = false
                        mViewModel.rwlLevelRefreshResult.value = it.data.items
                    } else {
                        handleResult(it.data)
                    }
                }
                else -> {
                    showError()
                }
            }
        }
        mViewModel.eikenType.value = mType
        mViewModel.commonFavoriteAction(this, Module.Exam.practiceTypeToExamType(mType))
    }

    /**
     * Fragment i receives index i, so three items give tabs 0, 1 and 2, titled by their
     * eiken_title. The items are published only after setTabList.
     */
    private fun handleResult(data: EikenRWLListApiEntity) {
        mFragments.clear()
        val titles = mutableListOf<String>()
        data.items.forEachIndexed { index, item ->
            titles.add(item.eiken_title)
            mFragments.add(EikenRWLListFragment.newInstance(index, mType))
        }
        setTabList(titles, mFragments)
        mViewModel.rwlLevelResult.value = data.items
    }

    override fun onRestart() {
        super.onRestart()
        // If the screen is left before any success, the flag stays false, so that result still
        // builds the tabs.
        mIsRefresh = mFragments.isNotEmpty()
        mViewModel.eikenType.value = mType
    }

}
