/*
 * Shows one study report's inner detail list, where each row's audio can be played and, outside
 * homework mode, deleted. startActivity packs title, date, type, id and a homework flag into
 * extras, and initParams reads them back and builds the view model. initView sets up the
 * RecyclerView, row clicks and the delete toggle, and initData observes the view model and
 * requests the list. initData relies on mViewModel from initParams and mBinding from initView
 * already being set. dataList is the shared backing list: it is refilled from innerDetail, clicks
 * and player callbacks change each entry's recordBtnStatus, and lastPlayPosition ties player
 * events back to the row being played.
 */
package com.iflytek.component_skillup.skillup.studyreport.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityStudyreportDetailInnerBinding
import com.iflytek.component_skillup.skillup.studyreport.StudyReportDetailCommonInnerEntity
import com.iflytek.component_skillup.skillup.studyreport.SuStudyReportViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.dialog.showMDDialog_
import com.iflytek.library_common.net.success
import com.iflytek.library_common.net.toastIfFail
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog

class StudyReportDetailInnerActivity : BaseActivity() {

    private var mTitle = ""
    /**
     * Tracks whether rows currently show delete controls; showDeleteOrPlay flips it, and every
     * data refresh applies it again.
     */
    private var inDelete = false
    /**
     * When true, the right-title delete toggle is hidden.
     */
    private var isHomework = false

    internal var mId = 0
    internal var mDate = ""
    internal var mType = ""
    internal lateinit var mViewModel: SuStudyReportViewModel

    companion object {
        /**
         * Values for each row's recordBtnStatus; row clicks and player callbacks move rows between
         * these states.
         */
        const val STATUS_RESET = 0
        const val STATUS_AUDIO_PLAYING = 1
        const val STATUS_AUDIO_BUFFERING = 2
        const val STATUS_AUDIO_PAUSE = 3

        private const val TITLE = "title"
        private const val DATE = "date"
        private const val TYPE = "type"
        private const val ID = "id"
        private const val IS_HOMEWORK = "is_homework"

        /**
         * Puts the values under the private keys that initParams reads back.
         */
        fun startActivity(
            activity: Activity,
            title: String,
            date: String,
            type: String,
            id: Int,
            isHomework: Boolean
        ) {
            val intent = Intent(activity, StudyReportDetailInnerActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(DATE, date)
            intent.putExtra(TYPE, type)
            intent.putExtra(ID, id)
            intent.putExtra(IS_HOMEWORK, isHomework)
            activity.startActivity(intent)
        }
    }

    internal val mAdapter: StudyReportDetailInnerAdapter =
        StudyReportDetailInnerAdapter()

    /**
     * Created lazily on first access, which comes from a row click, and registers itself with this
     * activity's lifecycle.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(this@StudyReportDetailInnerActivity).apply {
            registerLifecycle(this@StudyReportDetailInnerActivity)
            setOnPlayerEventListener(object : OnPlayerEventListener() {
                // Hides the buffering dialog and marks the row at lastPlayPosition as playing;
                // getOrNull yields null for -1 or for a position past a refreshed list.
                override fun onPlayerReady() {
                    loadingDialog.hideDialog()
                    dataList.getOrNull(lastPlayPosition)?.apply {
                        recordBtnStatus = STATUS_AUDIO_PLAYING
                        mAdapter.notifyItemChanged(lastPlayPosition)
                    }
                }

                override fun onPlayerStop() {

                }

                // On error every row is reset, not only the one that was loading, so the whole
                // range is redrawn.
                override fun onError(errorMsg: String) {
                    loadingDialog.hideDialog()
                    dataList.forEach { it.recordBtnStatus = STATUS_RESET }
                    mAdapter.notifyItemRangeChanged(0, dataList.size)
                }

                // Finishing also resets all rows, returning every play icon to its idle state.
                override fun onPlayFinished() {
                    dataList.forEach { it.recordBtnStatus = STATUS_RESET }
                    mAdapter.notifyItemRangeChanged(0, dataList.size)
                }
            })
        }
    }

    internal val loadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }
    private lateinit var mBinding: SuActivityStudyreportDetailInnerBinding
    internal val dataList = arrayListOf<StudyReportDetailCommonInnerEntity>()
    /**
     * -1 means nothing has been played yet; getOrNull returns null for it.
     */
    internal var lastPlayPosition = -1

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initParams() {
        mTitle = intent.getStringExtra(TITLE) ?: ""
        mDate = intent.getStringExtra(DATE) ?: ""
        mType = intent.getStringExtra(TYPE) ?: ""
        // Falls back to -1 when the extra is absent.
        mId = intent.getIntExtra(ID, -1)
        isHomework = intent.getBooleanExtra(IS_HOMEWORK, false)

        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideStudyReportViewModelFactory()
        )[SuStudyReportViewModel::class.java]
    }

    override fun initView() {
        showLoading()
        setRightTitle(R.string.su_delete_audio)
        // The delete toggle is offered only for non-homework reports.
        showRightTitle(!isHomework)

        setRightTitleClickEvent {
            showDeleteOrPlay()
        }

        mBinding = SuActivityStudyreportDetailInnerBinding.inflate(layoutInflater).apply {
            srInnerRv.adapter = mAdapter
            srInnerRv.layoutManager = LinearLayoutManager(
                this@StudyReportDetailInnerActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        setTopBarTitle(mTitle)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.audioPlayIv) {
                // A row missing from dataList shows the audio error toast instead of acting.
                dataList.getOrNull(position)?.let { entity ->
                    when (entity.recordBtnStatus) {
                        STATUS_AUDIO_PLAYING -> {
                            entity.recordBtnStatus = STATUS_AUDIO_PAUSE
                            mAudioPlayer.pause()
                            mAdapter.notifyItemChanged(position)
                        }
                        STATUS_AUDIO_PAUSE -> {
                            entity.recordBtnStatus = STATUS_AUDIO_PLAYING
                            mAudioPlayer.resume()
                            mAdapter.notifyItemChanged(position)
                        }
                        else -> {
                            // Before a new row starts, the previously played row is reset and the
                            // player is stopped. Example: row 2 is paused and row 5 is tapped, so
                            // row 2 goes to 0, stop(true) runs, row 5 becomes buffering, and
                            // lastPlayPosition becomes 5.
                            if (mAudioPlayer.isPlaying() ||
                                dataList.getOrNull(lastPlayPosition)?.recordBtnStatus == STATUS_AUDIO_PAUSE
                            ) {
                                dataList.getOrNull(lastPlayPosition)?.let {
                                    it.recordBtnStatus = STATUS_RESET
                                    mAdapter.notifyItemChanged(lastPlayPosition)
                                }
                                mAudioPlayer.stop(true)
                            }
                            entity.recordBtnStatus =
                                STATUS_AUDIO_BUFFERING
                            loadingDialog.setLoadingContent("")
                            loadingDialog.showDialog(supportFragmentManager)
                            mAudioPlayer.play(
                                AudioItem(
                                    entity.audioUrl,
                                    Uri.parse(entity.audioUrl),
                                    2
                                )
                            )
                        }
                    }
                    // Updated after every branch so that player callbacks refer to the row that
                    // was tapped last.
                    lastPlayPosition = position
                } ?: R.string.bus_audio_error.toast()
            } else if (view.id == R.id.deleteIv) {
                // After confirmation, shows a deleting dialog and calls deleteAudio with the type,
                // recordId and guid; the deleteAudioResult observer handles the outcome.
                dataList.getOrNull(position)?.let { entity ->
                    showMDDialog_(R.string.su_record_delete_hint,
                        R.string.common_ok,
                        R.string.bus_str_cancel,
                        true,
                        {
                            loadingDialog.setLoadingContent(getString(R.string.bus_deleting))
                            loadingDialog.showDialog(supportFragmentManager)
                            mViewModel.deleteAudio(mType, entity.recordId, entity.guid)
                        })
                }
            }
        }
    }

    /**
     * Switches the right-title label and row delete visibility. inDelete is flipped only after
     * refreshData, so the branch taken reflects the old mode.
     */
    private fun showDeleteOrPlay() {
        if (inDelete) {
            setRightTitle(R.string.su_delete_audio)
            refreshData(false)
        } else {
            setRightTitle(R.string.bus_delete_down)
            refreshData(true)
        }

        inDelete = !inDelete
    }

    /**
     * Sets showDelete on every entry before handing dataList to the adapter, so all rows follow
     * the current mode.
     */
    private fun refreshData(showDelete: Boolean) {
        dataList.forEach {
            it.showDelete = showDelete
        }
        mAdapter.setList(dataList)
    }

    override fun initData() {
        // On success the list contents are replaced and the current delete mode is kept; a null
        // success shows the error view.
        mViewModel.innerDetail.observe(this) {
            it.success?.let { list ->
                dataList.clear()
                dataList.addAll(list)
                refreshData(inDelete)
                showContent(mBinding.root)
            } ?: showError()
        }

        mViewModel.fetchDesignatedDetailData(mType, mId, mDate)

        // Retrying repeats the same fetch with the same type, id and date.
        setRetryClick {
            mViewModel.fetchDesignatedDetailData(mType, mId, mDate)
        }

        // The dialog is hidden whatever the outcome; success fetches the list again, and failure
        // shows a toast.
        mViewModel.deleteAudioResult.observe(this) {
            loadingDialog.hideDialog()
            it.success {
                mViewModel.fetchDesignatedDetailData(mType, mId, mDate)
            }
            it.toastIfFail()
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
