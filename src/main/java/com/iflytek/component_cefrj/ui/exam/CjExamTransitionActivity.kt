/*
 * Shows a transition screen between exam levels and, on confirmation, downloads that level's
 * resources before the exam screen opens. initParams reads the level ids, last score, guid and
 * level list from the intent. initView compares the current and last level ids to pick one of four
 * hint and button layouts. initData confirms the level with the view model and reveals the content
 * only on success. The OK button fetches the resource list, downloadInternal hands it to
 * ResourceStatusCheckUtils, and this activity's callbacks drive the dialogs until allProcessDown
 * starts CjExamProcessActivity and finishes.
 */
package com.iflytek.component_cefrj.ui.exam

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.databinding.CjActivityExamTransitionBinding
import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.liulishuo.okdownload.DownloadContext
import java.io.Serializable
import java.util.ArrayList
import kotlin.math.min

/**
 * 考试过渡页面
 */
class CjExamTransitionActivity : BaseActivity(), ResourceStatusCheckUtils.OnDownloadStatusCallback {

    /**
     * Inflated in initParams and shown only through showContent once ensureLevelResult succeeds,
     * so the layout stays hidden behind the error view while that request fails.
     */
    lateinit var mBinding: CjActivityExamTransitionBinding
    /**
     * Created in initParams; its cancel listener stops the tasks of mCurrentDownloadContext and
     * closes the dialog.
     */
    private lateinit var mDownloadDialog: DownloadingDialog
    private val mViewModel: CjExamViewModel by viewModels()
    /**
     * mLevelId and mLastLevelId fall back to 1 when the extras are missing, and both at 1 selects
     * the first-attempt branch in initView.
     */
    private var mLevelId = 0
    private var mLastLevelId = 0
    private var mLastLevelScore = 0.0
    private var mGuid = ""
    /**
     * When this is null, initView skips all level-dependent setup and the buttons keep their
     * layout defaults.
     */
    private var mLevelListData: ArrayList<CjLevelListData>? = null

    companion object {
        private const val TAG = "CjExamTransitionActivity"
        private const val LEVEL_ID = "level_id"
        private const val LAST_LEVEL_ID = "last_level_id"
        private const val LAST_LEVEL_SCORE = "last_level_score"
        private const val GUID = "GUID"
        private const val LEVEL_LIST = "level_list"

        /**
         * 考试过渡页面
         * @param activity 启动页面
         * @param levelId 当前考试等级
         * @param lastLevelId 上次所考等级level_id
         * @param lastLevelScore 上次所考等级得分
         * @param levelListData 所有等级信息
         * @param guid
         */
        fun startExamTransitionAct(
            activity: BaseActivity,
            levelId: Int,
            lastLevelId: Int,
            lastLevelScore: Double,
            levelListData: ArrayList<CjLevelListData>,
            guid: String
        ) {
            // The extra keys here must match those read back in initParams.
            val intent = Intent(activity, CjExamTransitionActivity::class.java)
            intent.putExtra(LEVEL_ID, levelId)
            intent.putExtra(LAST_LEVEL_ID, lastLevelId)
            intent.putExtra(LAST_LEVEL_SCORE, lastLevelScore)
            intent.putExtra(LEVEL_LIST, levelListData as Serializable)
            intent.putExtra(GUID, guid)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mLevelId = intent.getIntExtra(LEVEL_ID, 1)
        mLastLevelId = intent.getIntExtra(LAST_LEVEL_ID, 1)
        mLastLevelScore = intent.getDoubleExtra(LAST_LEVEL_SCORE, 0.0)
        mGuid = intent.getStringExtra(GUID) ?: ""
        mLevelListData = intent.getParcelableArrayListExtra(LEVEL_LIST)
        mBinding = CjActivityExamTransitionBinding.inflate(layoutInflater)
        mDownloadDialog = DownloadingDialog().apply {
            setCancelListener {
                // The context is only set in downloadStart, so cancelling before a download has
                // begun just closes the dialog.
                mCurrentDownloadContext?.let { ResourceStatusCheckUtils.stopAllTask(it) }
                dismissDownloadDialog()
            }
        }
    }

    override fun initView() {
        //topbar 标题
        setTopBarTitle(R.string.bus_tab_cefrj)
        setReturnClickEvent {
            quitAction()
        }
        mLevelListData?.let { levelListData ->
            val currentLevelData = levelListData.find { it.level_id == mLevelId }
            val lastLevelData = levelListData.find { it.level_id == mLastLevelId }
            mBinding.apply {
                tvLastLevel.text = lastLevelData?.level_name
                tvLastLevel.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                tvCurrentLevel.text = currentLevelData?.level_name

                var hint = ""
                // Branches are tested in order. With ids 1 to 5: level 1 and last 1 takes this
                // first-attempt branch, 5 and 5 the top-level branch, level 3 with last 2 the
                // upgrade branch, and level 2 with last 3 the downgrade branch.
                if (mLevelId <= 1 && mLastLevelId <= 1) {
                    hint = getString(R.string.cj_exam_hint_first)
                    ivExamHint.setImageDrawable(getDrawable(R.drawable.cj_exam_bad))
                    llLevel.isVisible = false
                    btnOk.isVisible = true
                    btnCancel.isVisible = true
                    btnOk.text = getString(R.string.cj_once_again)
                    btnCancel.text = getString(R.string.cj_go_result)
                } else if (mLevelId >= levelListData.last().level_id && mLastLevelId >= levelListData.last().level_id) {
                    hint = getString(R.string.cj_exam_hint_last)
                    ivExamHint.setImageDrawable(getDrawable(R.drawable.cj_exam_great))
                    llLevel.isVisible = false
                    btnOk.isVisible = true
                    btnCancel.isVisible = false
                    btnOk.text = getString(R.string.cj_go_result)
                } else if (mLastLevelId < mLevelId) {
                    hint = String.format(
                        getString(R.string.cj_exam_hint_current),
                        lastLevelData?.level_name,
                        currentLevelData?.level_name
                    )
                    ivExamHint.setImageDrawable(getDrawable(R.drawable.cj_exam_upgrade))
                    llLevel.isVisible = false
                    btnOk.isVisible = true
                    btnCancel.isVisible = false
                    btnOk.text = getString(R.string.cj_next_level)
                } else {
                    hint = String.format(
                        getString(R.string.cj_exam_hint_current_fail2),
                        lastLevelData?.level_name,
                        currentLevelData?.level_name
                    )
                    ivExamHint.setImageDrawable(getDrawable(R.drawable.cj_exam_downgrade))
                    llLevel.isVisible = false
                    btnOk.isVisible = true
                    btnCancel.isVisible = false
                    btnOk.text = getString(R.string.cj_next_level)
                    tvExamResultHint1.isVisible = true
                    tvExamResultHint1.text = getString(R.string.cj_exam_hint_current_fail3)
                }

                // fromHtml parses the hint as HTML, so the string resources can carry markup.
                tvExamResultHint.text = Html.fromHtml(hint)
            }
        }

        initClick()
    }

    private fun initClick() {
        mBinding.btnOk.setOnClickListener {
            // The loading dialog stays up until downloadStart or allProcessDown closes it, or this
            // observer does on null items or an error.
            showProgressDialog()
            val data = mViewModel.getCjExamResourceData(mLevelId)
            data.observe(this) { result ->
                if (result is KResult.Success){
                    mCurrentTestExplain = "${result.data.test_explain}"
                    val mData = result.data.items
                    if (mData != null) {
                        // Kept so allProcessDown can pass the list on after the download.
                        mDataList = mData
                        downloadInternal(mData)
                    } else {
                        dismissProgressDialog()
                    }
                } else if (result is KResult.Error) {
                    dismissProgressDialog()
                    R.string.bus_fail_net_text.toast()
                }
            }
        }
        mBinding.btnCancel.setOnClickListener {
            // A null level list is passed on as an empty list.
            CjExamResultActivity.startCjExamResultAct(this, mLevelId, mLastLevelId, mLastLevelScore, mLevelListData ?: arrayListOf())
            finishCurrent()
        }
    }

    override fun initData() {
        // The smaller of the two ids is sent as the level, e.g. level 3 with last level 2 sends 2.
        val send_level = min(mLevelId, mLastLevelId)
        mViewModel.ensureCjExamLevel(send_level, mLastLevelId, mLastLevelScore, mGuid)
        // Success reveals the inflated root and failure shows the error view. The retry click
        // below repeats the same request with the same arguments, and this observer handles the
        // result again.
        mViewModel.ensureLevelResult.observe(this){
            result->
            result.success {
                showContent(mBinding.root)
            }
            result.fail {
                showError()
            }
        }
        setRetryClick {
            mViewModel.ensureCjExamLevel(send_level, mLastLevelId, mLastLevelScore, mGuid)
        }
    }

    /**
     * Null until downloadStart supplies it, and the download dialog's cancel listener reads it.
     */
    private var mCurrentDownloadContext: DownloadContext? = null
    var mCurrentTestExplain = ""
    var mDataList: List<CjExamResourceItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogFactory.d(TAG, "onCreate mLevelId $mLevelId, mLastLevelId $mLastLevelId, mLastLevelScore $mLastLevelScore, mGuid $mGuid")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogFactory.d(TAG, "onDestroy")
    }

    /**
     * Lazy, so the loading dialog is only built on first use.
     */
    private val mProgressBar: CommonLoadingDialog by lazy { CommonLoadingDialog() }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * 主线下载
     */
    fun downloadInternal(resource: List<CjExamResourceItem>) {
        // Each resource item becomes one download entity with its zip path and unpack folder
        // resolved by CjPathUtils.
        val mList: ArrayList<DownloadResEntity> = ArrayList()
        for (item in resource) {
            val mType = CjPathUtils.translateId2Str(item.resource_type)
            // The !! throws if any item has a null resource_code, which stops the whole list from
            // being built.
            val resourceCode = item.resource_code!!
            val zipPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_ZIP_PATH(mType, resourceCode)
            val resFolder = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH(mType)
            // A missing resource_file becomes an empty URL.
            val baseUrl = item.resource_file ?: ""
            val resourceVersion = item.resource_version

            val resItem = DownloadResEntity(
                baseUrl,
                zipPath,
                resFolder,
                false,
                resourceCode,
                resourceVersion,
                2
            )

            mList.add(resItem)
        }
        // This activity is passed both as the context and as the status callback.
        ResourceStatusCheckUtils.check(this, mList, this)
    }

    private fun quitAction() {
        // Only the positive button finishes the screen, and cancelling leaves the exam transition
        // open.
        DialogUtils.showMDDialog_(this,
            R.string.cj_exam_hint_quit,
            R.string.common_ok,
            R.string.bus_str_cancel,
            true,
            {
                finishCurrent()
            })
    }

    override fun onBackPressed() {
        // Back is routed to the same confirmation instead of closing at once.
        quitAction()
    }

    override fun downloadProgress(currentProgress: Int) {
        // Forwards each progress value unchanged to the download dialog.
        mDownloadDialog.setProgress(currentProgress)
    }

    override fun downloadError() {
        // On a download error the dialog is closed and a toast is shown, with no retry.
        dismissDownloadDialog()
        R.string.bus_download_error.toast()
    }

    override fun downloadCancel() {
        dismissDownloadDialog()
    }

    override fun downloadStart(context: DownloadContext) {
        // Swaps the loading dialog for the download dialog and stores the context so the cancel
        // listener can stop these tasks.
        dismissProgressDialog()
        mCurrentDownloadContext = context
        mDownloadDialog.showDialog(supportFragmentManager)
    }

    /**
     * Left empty, because the next screen is started from allProcessDown.
     */
    override fun downloadFinished() {
    }

    override fun unZipping() {
        // Switches the download dialog to status 2 while archives are unpacked.
        mDownloadDialog.setStatus(2)
    }

    override fun unZipCompleted() {
    }

    override fun unZipError() {
        // An unzip failure also closes the dialog, leaving the user on this screen.
        R.string.bus_unzip_error.toast()
        dismissDownloadDialog()
    }

    override fun allProcessDown() {
        // Both dialogs are closed here, since either may still be showing.
        dismissProgressDialog()
        dismissDownloadDialog()
        // The exam screen is opened only for a non-empty list, and this screen finishes either
        // way.
        if (mDataList != null && mDataList!!.isNotEmpty()) {
            CjExamProcessActivity.startActivity(this, mDataList as ArrayList<CjExamResourceItem>, mLevelListData, mLevelId)
        }
        finishCurrent()
    }

    private fun dismissDownloadDialog() {
        // Checks isInitialized and isAdded so that dismiss is only called on a dialog that exists
        // and is currently attached.
        if (this::mDownloadDialog.isInitialized && mDownloadDialog.isAdded) {
            mDownloadDialog.dismiss()
        }
    }

    private fun showProgressDialog(){
        mProgressBar.showDialog(supportFragmentManager)
    }

    private fun dismissProgressDialog() {
        // A first call here builds the lazy dialog just to hide it.
        mProgressBar.hideDialog()
    }
}
