/*
 * Runs one practice session: it reads the jump parameters from the launching intent, asks the view
 * model for the practice log of the topic, and shows the fragment for the resource the log points
 * at. Each resource fragment calls nextResource to move on. After the last resource, the same
 * parameter object is handed to the result screen. The fields filled in initParams and
 * handleResult are shared by every fragment built in getCurrentFragment, so initData relies on
 * mTopicId having been set by initParams first.
 */
package com.iflytek.component_homework.normal.subject.process

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.databinding.HwActivityProcessBinding
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.kawai.EmptyFragment
import com.iflytek.component_homework.normal.subject.process.HwProcessLogApiEntity.Item
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessDictationFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessFillingWordFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessFlowFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessGrammarSelectFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessListeningFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessPassageFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessQuestionAnswerFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessQuickAnsFragment
import com.iflytek.component_homework.normal.subject.process.fragment.HwProcessSentenceReadingFragment
import com.iflytek.component_homework.normal.subject.process.result.HwProcessResultActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.inTransaction

/**
 * 练习活动页
 * **/
class HwProcessActivity : BaseActivity() {
    private val mBinding by lazy {HwActivityProcessBinding.inflate(layoutInflater)}
    /**
     * The view model is built lazily with a factory around the repository singleton, so it is
     * created on first use. ViewModelProvider keeps the same instance for this activity across
     * configuration changes.
     */
    private val mViewModel: HwProcessViewModel by lazy {
        val factory = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(this,factory).get(HwProcessViewModel::class.java)
    }
    //跳转参数
    private var mParams :HwCommonJumpParams? = null
    /**
     * Falls back to 0 when the jump parameters are missing, and the request in initData is then
     * made with 0.
     */
    private var mTopicId = 0
    //练习ID
    private var mHomeworkId = 0
    // 练习标题
    private var mTitle = ""
    //资源ID
    private var mResourceId = 0
    //资源code
    private var mResourceCode = ""
    // 练习日志id
    private var mGuid = ""
    // 练习资源数据
    private var mResourceList : List<Item>? = null

    companion object {
        private const val PARAMS = "params"
        /**
         * Stores the entity under PARAMS, the same key initParams reads back. The entity must
         * therefore travel as a Serializable extra.
         */
        fun startActivity(activity: Activity,entity: HwCommonJumpParams){
            val intent = Intent(activity,HwProcessActivity::class.java)
            intent.putExtra(PARAMS,entity)
            activity.startActivity(intent)
        }
        const val TOPIC_ID = "topic_id"
        const val HOMEWORK_ID = "homework_id"
        const val RESOURCE_ID = "resource_id"
        const val RESOURCE_CODE = "resource_code"
        const val GUID = "guid"
        const val CURRENT_INDEX = "current_index"
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        super.initParams()
        // The safe cast gives null when the extra is absent or of another type. Every field below
        // then keeps its default of 0 or an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTitle = mParams?.title ?: ""
        mTopicId = mParams?.topicId?:0
        mHomeworkId = mParams?.homeworkId?:0
        mResourceId = mParams?.resourceId?:0
        mResourceCode = mParams?.resourceCode?:""
    }

    override fun initView() {
        super.initView()
        // Loading stays visible until the observer in initData receives a success or a failure.
        showLoading()
        setTopBarTitle(R.string.hw_test_text)
        setReturnClickEvent {
            quitAction()
        }
        // Retry sends the same topic id again, and the result arrives through the observer
        // registered in initData.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId)
        }
    }

    override fun initData() {
        super.initData()
        //请求练习
        mViewModel.setResourceParams(mTopicId)
        //获取列表数据
        mViewModel.fetchProcessPracticeLog.observe(this){
            it.success {
                handleResult(it)
                showContent(mBinding.root)

            }
            it.fail {
                showError()
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mTopicId)
        }
    }

    // 解析列表数据
    private fun handleResult(data :HwProcessLogApiEntity){
        // The guid is stored after passing through checkGUID, so every fragment created later
        // receives the same log id.
        mGuid = data.guid.checkGUID()
        mResourceList = data.items
        // Resumes at the first item whose resource_id equals the log's current_index. For example,
        // ids 11, 12, 13 with current_index 12 show item 12. If nothing matches, no fragment is
        // placed, but the content view is still shown.
        for (item in data.items) {
            if (item.resource_id == data.current_index){
                showResource(item)
                break
            }
        }
    }

    // 下一道练习
    fun nextResource(resourceId:Int){
        // Looks up the item with the given id and shows the one after it. The return inside the
        // inline forEachIndexed leaves nextResource itself. If the id is last, not found, or the
        // list is null, the code falls through to the result screen. For ids 11, 12, 13, calling
        // nextResource(13) makes getOrNull(3) return null, so the result page opens.
        var nextResource : Item?=null
        mResourceList?.forEachIndexed { index, item ->
            if (item.resource_id == resourceId){
                nextResource = mResourceList?.getOrNull(index+1)
                nextResource?.let {
                    showResource(it)
                    return
                }
            }
        }
        //跳转到结算页
        mParams?.apply {
            // The flags are set on the original parameter object, which is then passed on
            // unchanged otherwise. When mParams is null the block is skipped and this activity
            // stays open.
            supportFeedback = true
            showRightTitle = true
            HwProcessResultActivity.startActivity(this@HwProcessActivity,this)
            finishCurrent()
        }
    }
    // 显示资源对应的页面
    private fun showResource(resource: Item){
        // The current item is published to the view model before the fragment swap.
        mViewModel.currentFragmentData.value = resource
        supportFragmentManager.inTransaction {
            // Replace removes whatever fragment was in the container, so only one resource page
            // exists at a time.
            replace(R.id.fragment_container,getCurrentFragment(resource))
        }
    }
    // 退出操作
    private fun quitAction(){
        // Only the positive button closes the activity. Cancel or dismissing the dialog keeps the
        // session running.
        DialogUtils.showMDDialog(
            this,
            content = R.string.bus_common_popup_quit,
            positiveText = R.string.common_ok,
            negativeText = R.string.bus_str_cancel,
            isCancelable = true,
            positiveCallback = { finishCurrent() }
        )
    }
    /**
     * Chooses the page by resource_type, and every known type receives the same six arguments:
     * topic, homework, resource id, code, log guid and index. Any unmatched type gets an
     * EmptyFragment.
     */
    private fun getCurrentFragment( resource: Item):BaseFragment{
        return when(resource.resource_type){
            HwPathUtils.HW_TYPE_KAWAI_DICTATION ->HwProcessDictationFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_FILLING_WORD ->HwProcessFillingWordFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_GRAMMAR ->HwProcessGrammarSelectFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_SHORT_LISTENING ->HwProcessListeningFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_QUESTION_ANSWER ->HwProcessQuestionAnswerFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_PASSAGE->HwProcessPassageFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_QUICK_ANSWER ->HwProcessQuickAnsFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_SENTENCE_READING->HwProcessSentenceReadingFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            HwPathUtils.HW_TYPE_KAWAI_FLOW->HwProcessFlowFragment.newInstance(
                mTopicId.toInt(),mHomeworkId.toInt(),
                resource.resource_id,resource.resource_code,mGuid,resource.current_index)
            else -> EmptyFragment()
        }
    }
}
