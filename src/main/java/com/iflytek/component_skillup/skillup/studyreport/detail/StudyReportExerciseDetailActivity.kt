/*
 * Shows one day's exercise records from the study report as a list, with audio playback per item
 * and a switchable delete mode. The date extras read in initParams go to the view model's setDate,
 * and its exeDetailDayLog result fills dataList and the adapter. A confirmed delete calls
 * deleteAudio, and on success the same day is loaded again. Each item's recordBtnStatus drives its
 * play button; the click handler and the player callbacks share dataList, lastPlayPosition and
 * loadingDialog to keep that status in step with the player.
 */
package com.iflytek.component_skillup.skillup.studyreport.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityStudyreportExerciseDetailBinding
import com.iflytek.component_skillup.skillup.studyreport.StudyReportDetailCommonInnerEntity
import com.iflytek.component_skillup.skillup.studyreport.SuStudyReportViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.success
import com.iflytek.library_common.net.toastIfFail
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog

class StudyReportExerciseDetailActivity : BaseActivity() {

    /**
     * mFormatDate is only shown as the title, while mOriginalDate is what gets sent to the view
     * model and to the inner page; both fall back to empty when the extra is absent.
     */
    private var mFormatDate: String = ""
    private var mOriginalDate: String = ""
    private val mAdapter = StudyReportDetailInnerAdapter()

    private val mBinding by lazy {
        SuActivityStudyreportExerciseDetailBinding.inflate(layoutInflater)
    }

    private val mViewModel: SuStudyReportViewModel by lazy {
        ViewModelProvider(this, SuInjectorUtils.provideStudyReportViewModelFactory())
            .get(SuStudyReportViewModel::class.java)
    }

    // 录音按钮状态：0 空闲，1 播放中，2 加载中，3 暂停
    private val mAudioPlayer: EAudioUserManager by lazy {
        // The player is created on first access, which is the first tap on a play button, so
        // lifecycle registration and the listener are attached only at that point.
        EAudioUserManager(this@StudyReportExerciseDetailActivity)
            .apply {
                registerLifecycle(this@StudyReportExerciseDetailActivity)
                setOnPlayerEventListener(object : OnPlayerEventListener() {
                    override fun onError(errorMsg: String) {
                        // The loading dialog opened when playback started is closed here, and
                        // every row goes back to idle because the failing row is not tracked
                        // separately.
                        loadingDialog.hideDialog()
                        dataList.forEach {
                            it.recordBtnStatus = 0
                        }
                        mAdapter.notifyItemRangeChanged(0, dataList.size)
                    }

                    override fun onPlayerReady() {
                        loadingDialog.hideDialog()
                        // Only the row recorded in lastPlayPosition becomes playing; getOrNull
                        // covers the initial -1 and a list that has since shrunk.
                        dataList.getOrNull(lastPlayPosition)?.let {
                            it.recordBtnStatus = 1
                            mAdapter.notifyItemChanged(lastPlayPosition)
                        }
                    }

                    override fun onPlayerStop() {
                    }

                    // When a clip ends, all rows are reset to idle and redrawn, so no play button
                    // stays in the playing state.
                    override fun onPlayFinished() {
                        dataList.forEach {
                            it.recordBtnStatus = 0
                        }
                        mAdapter.notifyItemRangeChanged(0, dataList.size)
                    }
                })
            }
    }

    private val loadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    /**
     * The activity keeps its own copy of the rows; the adapter gets it through setList, and the
     * player callbacks index into it by adapter position.
     */
    private val dataList = mutableListOf<StudyReportDetailCommonInnerEntity>()

    /**
     * A value of -1 means nothing has been played yet; every lookup goes through getOrNull, which
     * returns null for it.
     */
    private var lastPlayPosition = -1

    override fun initParams() {
        mFormatDate = intent.getStringExtra("format_date") ?: ""
        mOriginalDate = intent.getStringExtra("original_date") ?: ""
    }

    /**
     * Delete mode is kept across reloads, because the observer passes it back into refreshData.
     */
    private var inDelete = false

    override fun initView() {
        setTopBarTitle(getString(R.string.bus_str_train))
        showLoading()
        setRightTitle(R.string.su_delete_audio)
        showRightTitle(true)
        // 点击删除或者播放按钮
        setRightTitleClickEvent {
            // 删除模式
            if (inDelete) {
                setRightTitle(R.string.su_delete_audio)
                // Leaving or entering delete mode rewrites showDelete on every row and resets the
                // adapter list.
                refreshData(showDelete = false)
            } else {
                setRightTitle(R.string.bus_delete_down)
                refreshData(showDelete = true)
            }
            inDelete = !inDelete
        }

        mBinding.srTitle.text = mFormatDate
        mBinding.exerciseRv.adapter = mAdapter
        mBinding.exerciseRv.layoutManager = LinearLayoutManager(this@StudyReportExerciseDetailActivity)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // 条跳到内部
                R.id.root -> {
                    // Only rows with hasChild open the inner detail page; other rows ignore the
                    // tap.
                    val item = dataList.getOrNull(position)
                    if (item != null && item.hasChild) {
                        StudyReportDetailInnerActivity.startActivity(
                            this@StudyReportExerciseDetailActivity,
                            item.content,
                            mOriginalDate,
                            item.type,
                            item.resourceId,
                            false
                        )
                    }
                }
                // 播放音频
                R.id.audioPlayIv -> {
                    dataList.getOrNull(position)?.let { item ->
                        when (item.recordBtnStatus) {
                            // A playing row (1) pauses; a paused row (3) resumes below; any other
                            // status starts fresh playback.
                            1 -> {
                                item.recordBtnStatus = 3
                                mAudioPlayer.pause()
                                mAdapter.notifyItemChanged(position)
                            }
                            // 继续播放
                            3 -> {
                                item.recordBtnStatus = 1
                                mAudioPlayer.resume()
                                mAdapter.notifyItemChanged(position)
                            }
                            // 开始播放
                            else -> {
                                // 停止上一个播放
                                if (mAudioPlayer.isPlaying() || dataList.getOrNull(lastPlayPosition)?.recordBtnStatus == 3) {
                                    dataList.getOrNull(lastPlayPosition)?.let {
                                        it.recordBtnStatus = 0
                                        mAdapter.notifyItemChanged(lastPlayPosition)
                                    }
                                    mAudioPlayer.stop(true)
                                }
                                // Row is marked loading without its own redraw; it is redrawn when
                                // onPlayerReady or onError fires.
                                item.recordBtnStatus = 2
                                loadingDialog.setLoadingContent("")
                                loadingDialog.showDialog(supportFragmentManager)
                                // The audio URL serves both as the item identifier and as the
                                // playback Uri.
                                mAudioPlayer.play(AudioItem(item.audioUrl, Uri.parse(item.audioUrl), 2))
                            }
                        }
                        // Set on every branch, including pause and resume, so the callbacks always
                        // target the last tapped row.
                        lastPlayPosition = position
                    } ?: R.string.bus_audio_error.toast()
                }
                R.id.deleteIv -> {
                    // The delete happens only after the confirmation dialog; its result comes back
                    // through the deleteAudioResult observer, which closes the deleting dialog.
                    dataList.getOrNull(position)?.let { item ->
                        DialogUtils.showMDDialog_(this@StudyReportExerciseDetailActivity,
                            R.string.su_record_delete_hint,
                            R.string.common_ok,
                            R.string.bus_str_cancel,
                            true,
                            {
                                loadingDialog.setLoadingContent(getString(R.string.bus_deleting))
                                loadingDialog.showDialog(supportFragmentManager)
                                mViewModel.deleteAudio(item.type, item.recordId, item.guid)
                            })
                    }
                }
            }
        }
    }

    private fun refreshData(showDelete: Boolean) {
        // Rows are changed in place, and the same list is then handed to the adapter to redraw.
        dataList.forEach { it.showDelete = showDelete }
        mAdapter.setList(dataList)
    }

    override fun initData() {
        // A non-null success replaces all rows and keeps the current delete mode; otherwise the
        // error view is shown.
        mViewModel.exeDetailDayLog.observe(this) {
            if (it.success != null) {
                dataList.clear()
                dataList.addAll(it.success!!)
                refreshData(inDelete)
                showContent(mBinding.root)
            } else {
                showError()
            }
        }

        mViewModel.deleteAudioResult.observe(this) {
            // The dialog is closed whatever the outcome; success reloads the day through setDate,
            // and failure shows a toast.
            loadingDialog.hideDialog()
            it.success {
                mViewModel.setDate(mOriginalDate)
            }
            it.toastIfFail()
        }

        // This is the first load of the day; the retry action repeats the same request.
        mViewModel.setDate(mOriginalDate)
        setRetryClick {
            mViewModel.setDate(mOriginalDate)
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones read in initParams.
         */
        fun startActivity(
            activity: Activity,
            formatDate: String,
            originalDate: String
        ) {
            Intent(activity, StudyReportExerciseDetailActivity::class.java)
                .apply {
                    putExtra("format_date", formatDate)
                    putExtra("original_date", originalDate)
                }.let {
                    activity.startActivity(it)
                }
        }
    }

    /**
     * The screen is allowed to turn off on this page.
     */
    override fun keepScreenOn(): Boolean {
        return false
    }

    /**
     * This page shows the top bar, which holds the title and the delete-mode toggle.
     */
    override fun showTopBar(): Boolean {
        return true
    }
}
