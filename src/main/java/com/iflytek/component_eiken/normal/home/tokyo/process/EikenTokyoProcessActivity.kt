/*
 * Runs one practice or test session over the resource list passed in the launching Intent, showing
 * one fragment per resource inside a single container. Once the view is set up, loadData asks the
 * view model for the unit's saved log. handleResult then uses that log to move the shared iterator
 * to the resource being worked on and to resume it at its saved question index. nextResource moves
 * the same iterator on to the next resource. When the iterator runs out, it opens the result
 * screen and closes this activity. The mode and the log's guid are passed into every fragment this
 * activity creates.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityTokyoProcessBinding
import com.iflytek.component_eiken.normal.api.EikenResItem
import com.iflytek.component_eiken.normal.factory.EikenTokyoViewModelFactory
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoRepository
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeTestLogEntity
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoDictationFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoFillingWordFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoFlowFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoGrammarSelectFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoListeningFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoPassageFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoQuestionAnswerFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoQuickAnsFragment
import com.iflytek.component_eiken.normal.home.tokyo.process.fragment.EikenTokyoSentenceReadingFragment
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenTokyoProcessResultActivity
import com.iflytek.component_eiken.normal.subject.EmptyFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.inTransaction
import java.io.Serializable
import java.util.ArrayList

class EikenTokyoProcessActivity : BaseActivity() {

    private val mBinding: EikenActivityTokyoProcessBinding by lazy {
        EikenActivityTokyoProcessBinding.inflate(layoutInflater)
    }

    private val mViewModel: EikenTokyoViewModel by lazy {
        ViewModelProvider(this, EikenTokyoViewModelFactory(EikenTokyoRepository.getInstance()))
            .get(EikenTokyoViewModel::class.java)
    }

    private var mUnitId: Int = 0

    private var mMode: Int = MODE_PRACTICE

    private var mResourceList: ArrayList<EikenResItem>? = null

    /**
     * Holds the position in mResourceList between handleResult and later nextResource calls, so it
     * must be set by handleResult before nextResource can do anything but show the error state.
     */
    private var mResourceIterator: Iterator<EikenResItem>? = null

    /**
     * Taken from the saved log in handleResult and handed to every fragment built by addFragment.
     */
    private var mGuid: String = ""

    /**
     * 初始化相关参数
     */
    override fun initParams() {
        super.initParams()
        mMode = intent.getIntExtra(MODE, MODE_PRACTICE)
        mUnitId = intent.getIntExtra(UNIT_ID, 0)
        mResourceList = intent.getParcelableArrayListExtra(RES_LIST)
    }

    override fun initView() {
        super.initView()
        showLoading()
        // Any mode other than MODE_PRACTICE, including MODE_TEST, gets the test title.
        setTopBarTitle(
            if (mMode == MODE_PRACTICE) R.string.eiken_button_practice_text
            else R.string.eiken_button_test_text
        )
        setReturnClickEvent {
            quitAction()
        }

        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            // Opens the result screen with false as the last argument, while nextResource passes
            // true when the session ends.
            EikenTokyoProcessResultActivity.startActivity(this, mMode, mUnitId, false)
        }

        // Retry reruns the whole fetch, so handleResult positions the iterator again from the
        // start of the list.
        setRetryClick {
            loadData()
        }
    }

    override fun initData() {
        super.initData()
        loadData()
        // This only ever hides the last-grade title; showing it again depends on handleResult.
        mViewModel.isBeginProcessing.observe(this) {
            if (it) {
                showRightTitle(false)
            }
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    private fun loadData() {
        // Content is shown only on success; any other result, including a loading one, switches to
        // the error view.
        mViewModel.fetchTokyoPracticeLog(mUnitId).observe(this) {
            if (it is KResult.Success) {
                showContent(mBinding.root)
                handleResult(it.data)
            } else {
                showError()
            }
        }
    }

    /**
     * Resumes the session from the saved log and decides whether the last-grade title is visible.
     */
    private fun handleResult(logEntity: TokyoPracticeTestLogEntity) {
        mGuid = logEntity.guid.checkGUID()
        // A fresh iterator is made on every call, so a retried load starts scanning from the first
        // resource again.
        mResourceIterator = mResourceList?.iterator()
        // Advance the iterator up to the resource being worked on, so nextResource continues after it
        mResourceIterator?.let { iterator ->
            for (resItem in iterator) {
                if (resItem.res_id == logEntity.current_index) {
                    // The question index within the resource comes from the log item whose
                    // resource_id equals current_index. If there is no such item, no fragment is
                    // shown, but the iterator stays after the match.
                    val selectResItem =
                        logEntity.items?.filter { item -> item.resource_id == logEntity.current_index }
                    selectResItem?.getOrNull(0)?.let { data ->
                        showResource(resItem, data.current_index)
                    }
                    break
                }
            }
        }

        // This is the first log item only when the session currently points at that item's
        // resource, and null otherwise.
        val firstResourceId =
            if (logEntity.current_index == logEntity.items?.getOrNull(0)?.resource_id) logEntity.items?.getOrNull(
                0
            ) else null

        // Example: items[0].resource_id = 7, current_index = 7, items[0].current_index = 1 and
        // is_completed = 1 show the title. Any other combination, or an empty items list, hides
        // it.
        val showRightTitle: Boolean =
            firstResourceId != null && firstResourceId.current_index == 1 && logEntity.is_completed == 1
        showRightTitle(showRightTitle)
    }

    /**
     * 进入下一项资源，如果没有了则跳到结束页面
     */
    fun nextResource() {
        // A null iterator means handleResult has not run yet, for example before a successful
        // load.
        if (mResourceIterator != null) {
            if (mResourceIterator!!.hasNext()) {
                // Each newly reached resource starts at question index 1, unlike the resumed
                // resource in handleResult.
                showResource(mResourceIterator!!.next(), 1)
            } else {
                // The result screen is started before this activity finishes, so the user lands on
                // it.
                EikenTokyoProcessResultActivity.startActivity(this, mMode, mUnitId, true)
                finishCurrent()
            }
        } else {
            showError()
        }
    }

    private fun showResource(resItem: EikenResItem, currentIndex: Int) {
        supportFragmentManager.inTransaction {
            // Replace swaps out the previous resource's fragment, so only one resource fragment
            // sits in the container at a time.
            replace(R.id.fragment_container, addFragment(resItem, currentIndex))
        }
    }

    private fun quitAction() {
        DialogUtils.showMDDialog_(
            this,
            R.string.bus_common_popup_quit,
            R.string.common_ok,
            R.string.bus_str_cancel, true,
            {
                finishCurrent()
            }
        )
    }

    /**
     * 根据Item生成相应的Fragment
     */
    private fun addFragment(item: EikenResItem, currentIndex: Int): BaseFragment {
        return when (item.res_type) {
            EikenPathUtils.EIKEN_TYPE_DICTATION -> EikenTokyoDictationFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_GRAMMAR -> EikenTokyoGrammarSelectFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_FILLING_WORD -> EikenTokyoFillingWordFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_PASSAGE -> EikenTokyoPassageFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_SENTENCE_READING -> EikenTokyoSentenceReadingFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING -> EikenTokyoListeningFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_QUESTION_ANSWER -> EikenTokyoQuestionAnswerFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_QUICK_ANSWER -> EikenTokyoQuickAnsFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            EikenPathUtils.EIKEN_TYPE_FLOW -> EikenTokyoFlowFragment.newInstance(
                item.res_id,
                item.res_code,
                mMode,
                mGuid,
                currentIndex
            )
            else -> EmptyFragment()
        }
    }

    override fun keepScreenOn(): Boolean = false

    companion object {

        /**
         * The resource list extra is private, so this activity can be launched with it only
         * through startActivity below.
         */
        private const val RES_LIST = "resource_list"

        const val MODE = "mode"
        const val UNIT_ID = "unit_id"
        const val RESOURCE_ID = "resource_id"
        const val RESOURCE_CODE = "resource_code"
        const val GUID = "guid"
        const val CURRENT_INDEX = "current_index"

        /**
         * Mode values stored under MODE. Missing or unknown values fall back to practice behaviour
         * in initParams and initView.
         */
        const val MODE_PRACTICE = 1
        const val MODE_TEST = 2

        /**
         * Launches a session with the given resources, mode and unit. The unit id later selects
         * which saved log loadData fetches.
         */
        fun startActivity(
            activity: Activity,
            resourceList: ArrayList<EikenResItem>,
            mode: Int,
            unitId: Int
        ) {
            val intent = Intent(activity, EikenTokyoProcessActivity::class.java)
            intent.putExtra(MODE, mode)
            intent.putExtra(UNIT_ID, unitId)
            intent.putExtra(RES_LIST, resourceList as Serializable)
            activity.startActivity(intent)
        }

    }

}
