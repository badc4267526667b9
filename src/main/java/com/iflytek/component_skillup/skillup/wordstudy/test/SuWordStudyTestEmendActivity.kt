/*
 * Shows the homework's list of items to correct and opens the study page for the item the user
 * picks. The launch params arrive as a serialized extra. Each onResume reloads the list through
 * the view model, and the result fills mItemList and the adapter, or shows the empty or error
 * view. A click copies the item's topic data into the shared params, then asks the view model for
 * that item's resource info while a loading dialog shows. When that answer arrives, the resource
 * is loaded and the updated params go to the injected jump service. The click must happen before
 * the answer, because it sets mWrongTopicId and the params that the jump uses.
 */
package com.iflytek.component_skillup.skillup.wordstudy.test

import com.iflytek.library_common.utils.getString
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordStudyTestEmendListBinding
import com.iflytek.component_skillup.skillup.wordstudy.CommonResInfoApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.HomeworkResource
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyEmendEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyEmendApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.main.HomeWorkResourceTask
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class SuWordStudyTestEmendActivity : BaseBindingActivity<SuActivityWordStudyTestEmendListBinding>() {

    /**
     * Not private, so the ARouter injector class can assign it. It stays uninitialized when the
     * route lookup returns null, which jumpToSpecificPage checks.
     */
    lateinit var mJumpService: IHomeworkWordStudyService
    private lateinit var mViewModel: SuWordStudyViewModel
    private var mHomeworkId = 0
    private var mTopicId = 0
    /**
     * Taken from the clicked item and passed to the jump service once the resource has loaded.
     */
    private var mWrongTopicId = 0
    /**
     * Mirrors the adapter's list, so a click position maps to an entity. It is rebuilt on every
     * list load.
     */
    private val mItemList : MutableList<SuWordStudyEmendEntity> = arrayListOf()
    private val mAdapter: SuWordStudyTestEmendAdapter by lazy {
        SuWordStudyTestEmendAdapter()
    }

    private var mParams: HwCommonJumpParams? = null

    private val mLoadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, SuWordStudyTestEmendActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        // Fills mJumpService, which jumpToSpecificPage needs later.
        ARouter.getInstance().inject(this)
        mViewModel = ViewModelProvider(this, SuInjectorUtils.provideWordStudyViewModelFactory()).get(SuWordStudyViewModel::class.java)
        // If the extra is missing or of another type, mParams stays null and both ids stay 0. The
        // list is then fetched for homework 0, and unfinished items cannot be opened.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mParams?.let {
            mHomeworkId = it.homeworkId
            mTopicId = it.topicId
        }
    }

    override fun initView() {
        super.initView()
        showLoading()
        setTopBarTitle(R.string.su_word_study_emend)
        mBinding.emendRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SuWordStudyTestEmendActivity)
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(16f)))
        }

        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            // getOrNull skips positions outside the current list.
            mItemList.getOrNull(i)?.let {
                emendItemClickAction(it)
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getWordStudyEmendList().observe(this) { result: KResult<WordStudyEmendApiEntity> ->
            result.success {
                handleResult(it)
            }

            result.fail {
                showError()
            }
        }

        mViewModel.wordStudyEmendResInfo.observe(this) { result: KResult<CommonResInfoApiEntity> ->
            mLoadingDialog.hideDialog()
            result.success { entity ->
                HomeWorkResourceTask(this) {
                    HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_BASE_PATH(com.iflytek.library_business.path.HwPathUtils.translateTextbookDir(it.resource_type))
                }.start(listOf(entity.resource), {
                    jumpToSpecificPage(entity.resource)
                })
            }
            result.fail {
                // error type 2 gets no network toast
                if (it.errorType != 2) {
                    toast(R.string.common_str_check_net)
                }
            }
        }

        setRetryClick {
            // Retry reloads the list for the same homework id.
            mViewModel.fetchWordStudyEmendList(mHomeworkId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here does the first load, and it also refreshes the revised flags after the
        // user returns from a study page.
        mViewModel.fetchWordStudyEmendList(mHomeworkId)
    }

    private fun handleResult(entity: WordStudyEmendApiEntity) {
        // The list is replaced rather than merged, so a reload drops stale rows.
        mItemList.clear()
        mItemList.addAll(entity.items.map {
            // is_revised equal to 1 marks the item finished; any other value counts as unfinished.
            SuWordStudyEmendEntity(it.topic_title, it.is_revised == 1, it.topic_id, it.wrong_topic_id)
        })
        // With no items, the adapter keeps its previous rows and the empty view is shown over
        // them.
        if (mItemList.isEmpty()) {
            showEmpty(R.string.su_word_study_emend_empty_tip.getString())
        } else {
            mAdapter.setList(mItemList)
            showContent()
        }
    }

    private fun emendItemClickAction(item: SuWordStudyEmendEntity) {
        // Finished items can still be opened after the homework expires. Only unfinished items
        // require params that exist and have not expired.
        if (!item.statusFinished) {
            if (mParams == null || mParams!!.isExpired) {
                toast(R.string.su_word_study_time_over)
                return
            }
        }
        // These writes change the shared params object that jumpToSpecificPage later sends, so the
        // last clicked item's values are the ones used.
        mParams?.isPracticed = item.statusFinished
        mParams?.title = item.emendTitle
        mParams?.topicId = item.topicId
        mWrongTopicId = item.wrongTopicId
        mViewModel.setTaskParams(mHomeworkId)
        // Its result reaches the wordStudyEmendResInfo observer, which downloads the resource and
        // then jumps.
        mViewModel.setWordStudyEmendResId(item.topicId)
        mLoadingDialog.showDialog(supportFragmentManager)
    }

    private fun jumpToSpecificPage(resource: HomeworkResource) {
        // If the route lookup failed, the resource still loads but no page opens.
        if (::mJumpService.isInitialized) {
            // Does nothing when mParams is null. With null params, only finished items reach this
            // point.
            mParams?.apply {
                questionType = resource.resource_type
                resourceCode = resource.resource_code
                mJumpService.start(
                    this@SuWordStudyTestEmendActivity,
                    this,
                    IHomeworkWordStudyService.StudyType.Emend,
                    mWrongTopicId
                )
            }
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        // The screen is allowed to turn off on this list page.
        return false
    }
}
