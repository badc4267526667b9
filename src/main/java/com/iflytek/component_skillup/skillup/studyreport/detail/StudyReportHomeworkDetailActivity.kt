/*
 * Shows one day's homework audio records in a vertical list and lets the user delete them. The
 * launcher passes a date string through the intent; initParams reads it, initView builds the
 * adapter and the delete-click handling, and initData observes the view model's day log and delete
 * result and asks it to load that date. A shared inDelete flag, toggled by the top-bar right
 * title, decides whether each entity's delete icon is shown, and it is applied again whenever
 * fresh data arrives. After a successful delete the same date is loaded again.
 */
package com.iflytek.component_skillup.skillup.studyreport.detail

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityStudyreportDetailBinding
import com.iflytek.component_skillup.skillup.studyreport.StudyReportDetailCommonEntity
import com.iflytek.component_skillup.skillup.studyreport.SuStudyReportViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.success
import com.iflytek.library_common.net.toastIfFail
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 学习报告 -> 单日详情作业详情
 */
class StudyReportHomeworkDetailActivity : BaseActivity()  {

    /**
     * Assigned in initView; refreshData calls it, so it must be set before any list update reaches
     * it.
     */
    private lateinit var mAdapter:StudyReportDetailOuterAdapter
    /**
     * Empty when the intent has no "original_date" extra; the same value goes to the adapter,
     * every load and every delete.
     */
    var mOriginalDate: String = "" // 从上一个页面传过来
    /**
     * Click positions index into this list, so it must match what was last passed to
     * mAdapter.setList.
     */
    private val dataList = mutableListOf<StudyReportDetailCommonEntity>()

    private val mBinding: SuActivityStudyreportDetailBinding by lazy { SuActivityStudyreportDetailBinding.inflate(layoutInflater) }

    private val mViewModel: SuStudyReportViewModel by lazy {
        ViewModelProvider(this, SuInjectorUtils.provideStudyReportViewModelFactory())
            .get(SuStudyReportViewModel::class.java)
    }

    companion object {
        fun startActivity(activity: Activity, originalDate: String) {
            val intent = Intent(activity, StudyReportHomeworkDetailActivity::class.java)
            intent.putExtra("original_date", originalDate)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mOriginalDate = intent.getStringExtra("original_date") ?: ""
    }

    override fun initView() {

        showLoading()

        mAdapter = StudyReportDetailOuterAdapter(this,mOriginalDate)
        mBinding.srOuterRv.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@StudyReportHomeworkDetailActivity)
            addItemDecoration(SpaceVerticalDecoration(dp2px(10f).toInt()))
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if(view.id==R.id.deleteIv){
                // getOrNull makes a click at a position outside the list do nothing instead of
                // throwing.
                dataList.getOrNull(position)?.let {
                    DialogUtils.showMDDialog_(this@StudyReportHomeworkDetailActivity,
                        R.string.su_record_delete_hint,
                        R.string.common_ok, R.string.bus_str_cancel, true, {
                            loadingDialog.setLoadingContent(getString(R.string.bus_deleting))
                            loadingDialog.showDialog(supportFragmentManager)
                            // The loading dialog shown above is hidden by the
                            // deleteHomeworkAudioResult observer once the call reports back.
                            mViewModel.deleteHomeworkAudioResult(mOriginalDate,it.outerId)
                        })
                }
            }
        }

        setTopBarTitle(getString(R.string.bus_str_homework))
        setRightTitle(R.string.su_delete_audio)
        showRightTitle(true)
        setRightTitleClickEvent {
            showDeleteOrPlay()
        }
    }

    private val loadingDialog : CommonLoadingDialog by lazy { CommonLoadingDialog() }

    override fun initData() {

        mViewModel.hwDetailDayLog.observe(this, Observer {
            // A null success value means the load failed, so the error view is shown; the retry
            // click asks for the same date again.
            it.success?.let { logs ->
                dataList.clear()
                dataList.addAll(logs)
                // Reapplies the current mode so a reload after a delete keeps the delete icons
                // visible.
                refreshData(inDelete)
                showContent(mBinding.root)
            }?:showError()
        })

        mViewModel.setDate(mOriginalDate)

        setRetryClick {
            mViewModel.setDate(mOriginalDate)
        }

        mViewModel.deleteHomeworkAudioResult.observe(this, Observer {
            loadingDialog.hideDialog()
            it.success {
                // Reloading the day is what removes the deleted record from the list.
                mViewModel.setDate(mOriginalDate)
            }
            it.toastIfFail()
        })

    }

    /**
     * The flag flips only after the refresh: from false the icons appear and the title switches,
     * then inDelete becomes true.
     */
    private fun showDeleteOrPlay(){
        if(inDelete){
            setRightTitle(R.string.su_delete_audio)
            refreshData(false)
        }else{
            setRightTitle(R.string.bus_delete_down)
            refreshData(true)
        }
        inDelete=!inDelete
    }

    /**
     * Changes each entity in place, then hands the same list object to the adapter.
     */
    private fun refreshData(delete:Boolean){
        dataList.forEach {
            it.showDelete = delete
        }
        mAdapter.setList(dataList)
    }

    /**
     * False means the normal view; true means delete icons are shown on every item.
     */
    private var inDelete = false

    override fun keepScreenOn() = false

    override fun showTopBar() = true
}
