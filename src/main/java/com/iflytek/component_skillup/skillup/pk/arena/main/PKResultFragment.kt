/*
 * Shows the result of an arena PK match. Both players' result entities and two flags are read from
 * the fragment arguments, then used to set win, lose or draw styling, names, scores, avatars and a
 * result sound. The per-question detail list comes from the activity-scoped ArenaViewModel. Each
 * row's audio button drives one shared EAudioUserManager, whose listener callbacks write the row's
 * contentAudioStatus (1 idle, 2 playing, 3 paused) at mLastClickPosition and push the list back to
 * the adapter. The player is released when the view is destroyed or when the base class reports
 * going to background.
 */
package com.iflytek.component_skillup.skillup.pk.arena.main

import android.animation.ObjectAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentArenaPkResultBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.dialog.LevelUpgradeDialog
import com.iflytek.component_skillup.skillup.pk.dialog.PKRankInfoPopView
import com.iflytek.component_skillup.skillup.pk.entity.PKResultDetailEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKTrainLogResultEntity
import com.iflytek.component_skillup.skillup.pk.utils.toResultTip
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class PKResultFragment : BaseFragment() {
    companion object {
        private const val DATA_USER_RESULTS = "data_user_results"
        private const val DATA_OPPONENT_RESULTS = "data_opponent_results"
        private const val NEED_UPDATE = "need_update"
        private const val UPDATE_LEVEL = "update_level"

        /**
         * The two entities are stored with putSerializable and read back in initConfig under the
         * same keys.
         */
        fun newInstance(
            userData: PKTrainLogResultEntity,
            opponentData: PKTrainLogResultEntity,
            needUpdate: Boolean,
            updateLevel: Int,
            singleMode: Boolean = true
        ): PKResultFragment {
            return PKResultFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DATA_USER_RESULTS, userData)
                    putSerializable(DATA_OPPONENT_RESULTS, opponentData)
                    putBoolean(NEED_UPDATE, needUpdate)
                    putInt(UPDATE_LEVEL, updateLevel)
                    // This key is a literal rather than a companion constant, so initConfig reads
                    // the same literal and the two must change together.
                    putBoolean("single_mode", singleMode)
                }
            }
        }
    }

    // 音频播放相关
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }
    /**
     * Mirrors player callbacks rather than clicks: only the audio*Action helpers change it, and
     * startPlay, resumePlay and pausePlay consult it as their guard.
     */
    private var isPlaying: Boolean = false
    /**
     * Every player callback writes its status into the mItemList row at this index, so a click
     * handler must set it before it starts, pauses or resumes the player.
     */
    private var mLastClickPosition = 0

    // ViewBinding (延迟加载)
    private val mBinding: SuFragmentArenaPkResultBinding by lazy {
        SuFragmentArenaPkResultBinding.inflate(layoutInflater)
    }

    // 上下文
    private lateinit var mContext: PKArenaActivity

    // PK详情列表相关
    private val mItemList: MutableList<PKResultDetailEntity> = arrayListOf()
    private val mAdapter: PKResultDetailAdapter by lazy {
        PKResultDetailAdapter()
    }

    // 排名信息弹窗及光晕动画
    private val mRankInfoPop: PKRankInfoPopView by lazy {
        PKRankInfoPopView.initDialog()
    }
    private var mGlareAnimator: ObjectAnimator? = null

    // 包含了ViewModel
    private val mViewModel: ArenaViewModel by activityViewModels()

    private var singleMode: Boolean = true
    private var mNeedUpdate: Boolean = false
    private var mUpdateLevel: Int = 0
    private var mUserData: PKTrainLogResultEntity? = null
    private var mOpponentData: PKTrainLogResultEntity? = null

    /**
     * initConfig must run before initView, because initView reads the user and opponent data and
     * the flags that initConfig parses from the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContent(mBinding.root)
        initConfig()
        initView()
        initData()
    }

    private fun initData() {

        // The popup text is filled on each emission, even while the popup is hidden, so it is
        // already current when rankingRoot is tapped.
        mViewModel.pkRankInfo.observe(viewLifecycleOwner) {
            mRankInfoPop.setContentText(
                it.totalScore,
                it.upgradeScore,
                it.rankingInSchool,
                it.schoolTotal
            )
        }
        mViewModel.pkResultDetail.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                mItemList.clear()
                mItemList.addAll(list)
                mAdapter.setNewInstance(mItemList)
            }
        }
    }

    private fun initConfig() {

        // The cast throws if the fragment is hosted by any activity other than PKArenaActivity.
        mContext = (activity as PKArenaActivity)
        // From API 33 the typed getSerializable overload is used. Older versions use the untyped
        // call plus a safe cast, so a value of the wrong type becomes null rather than throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mUserData =
                arguments?.getSerializable(DATA_USER_RESULTS, PKTrainLogResultEntity::class.java)
            mOpponentData = arguments?.getSerializable(
                DATA_OPPONENT_RESULTS,
                PKTrainLogResultEntity::class.java
            )
        } else {
            mUserData =
                arguments?.getSerializable(DATA_USER_RESULTS) as? PKTrainLogResultEntity
            mOpponentData =
                arguments?.getSerializable(DATA_OPPONENT_RESULTS) as? PKTrainLogResultEntity
        }
        // With no arguments bundle these defaults apply: needUpdate false, level 0, singleMode
        // true.
        mNeedUpdate = arguments?.getBoolean(NEED_UPDATE).orFalse()
        mUpdateLevel = arguments?.getInt(UPDATE_LEVEL).orZero()
        singleMode = arguments?.getBoolean("single_mode").orTrue()
    }

    private fun initView() {
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())

        // Hidden only on a loss. A draw (0) or a missing status also shows it, and together with
        // the rivalWinMark rule a draw shows both marks.
        mBinding.userWinMark.isVisible = mUserData?.resultStatus != -1

        // 设置结果提示句及用户的姓名、分数、正确率
        mBinding.resultTipTv.text = mUserData?.battleScore.toResultTip(mUserData?.resultStatus.orZero())
        mBinding.userNameText.text = mUserData?.userName
        // Missing data falls back to an empty string, so the format placeholder is still filled
        // and no exception is raised.
        mBinding.userScoreCountTv.text = String.format(
            R.string.su_arena_pk_score.toStringCompat,
            mUserData?.correctCount ?: ""
        )
        mBinding.userCorrectRateTv.text = String.format(
            R.string.su_arena_correct_rate.toStringCompat,
            mUserData?.correctRate ?: ""
        )
        // There is no else branch: a null or unknown status leaves the layout's default
        // backgrounds and text colours.
        when (mUserData?.resultStatus) {
            //for win
            1 -> {
                mBinding.userStatusBg.setBackgroundResource(R.drawable.su_bg_user_status_win)
                mBinding.rivalStatusBg.setBackgroundResource(R.drawable.su_bg_rival_status_lose)
                mBinding.resultStatusMark.setBackgroundResource(R.drawable.su_bg_arena_result_win)
                mBinding.userCorrectRateTv.setTextColor(getColorCompat(R.color.common_title))
                mBinding.rivalCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
            }
            //for lose
            -1 -> {
                mBinding.userStatusBg.setBackgroundResource(R.drawable.su_bg_user_status_lose)
                mBinding.rivalStatusBg.setBackgroundResource(R.drawable.su_bg_rival_status_win)
                mBinding.resultStatusMark.setBackgroundResource(R.drawable.su_bg_arena_result_lose)
                mBinding.userCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
                mBinding.rivalCorrectRateTv.setTextColor(getColorCompat(R.color.common_title))
            }
            //for draw
            0 -> {
                mBinding.userStatusBg.setBackgroundResource(R.drawable.su_bg_user_status_lose)
                mBinding.rivalStatusBg.setBackgroundResource(R.drawable.su_bg_rival_status_lose)
                mBinding.resultStatusMark.setBackgroundResource(R.drawable.su_bg_arena_result_draw)
                mBinding.userCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
                mBinding.rivalCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
            }
        }
        // Hidden only when the user won, the mirror of the userWinMark rule above.
        mBinding.rivalWinMark.isVisible = mUserData?.resultStatus != 1
        mBinding.rivalNameText.text = mOpponentData?.userName
        mBinding.rivalScoreCountTv.text = String.format(
            R.string.su_arena_pk_score.toStringCompat,
            mOpponentData?.correctCount ?: ""
        )
        mBinding.rivalCorrectRateTv.text = String.format(
            R.string.su_arena_correct_rate.toStringCompat,
            mOpponentData?.correctRate ?: ""
        )

        loadRoundCornerImage(
            requireContext(),
            mUserData?.userAvatar ?: "",
            mBinding.userAvatarRoot.avatarCoverIv
        )
        mBinding.userAvatarRoot.levelTv.text = mUserData?.userLevel
        mBinding.userAvatarRoot.levelTv.textSize = 12f
        loadRoundCornerImage(
            requireContext(),
            mOpponentData?.userAvatar ?: "",
            mBinding.rivalAvatarRoot.avatarCoverIv
        )
        mBinding.rivalAvatarRoot.levelTv.text = mOpponentData?.userLevel
        mBinding.rivalAvatarRoot.levelTv.textSize = 12f

        // Only the rival's level text and stroke are marked selected; the user's avatar views keep
        // the unselected state.
        mBinding.rivalAvatarRoot.levelTv.isSelected = true
        mBinding.rivalAvatarRoot.strokeView.isSelected = true

        mBinding.detailRv.adapter = mAdapter
        mBinding.detailRv.layoutManager =
            LinearLayoutManager(requireContext())
        mBinding.detailRv.addItemDecoration(SpaceVerticalDecoration(dp2pxInt(12f)))

        // Only taps on contentAudioIv are handled; taps on other child views of a row do nothing.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.contentAudioIv) {
                val item = mAdapter.data[position]
                when (item.contentAudioStatus) {
                    1 -> {
                        // When another row is playing, it is stopped and reset here before the
                        // position moves, so startPlay can begin the new row straight away; a
                        // paused row is reset the same way.
                        if (isPlaying || mItemList.getOrNull(mLastClickPosition)?.contentAudioStatus == 3) {
                            stopAudio()
                            audioStopAction()
                        }
                        // The position moves before startPlay, so the onPlayerReady callback marks
                        // this new row as playing. startPlay still runs after the stop because
                        // audioStopAction has already cleared isPlaying.
                        mLastClickPosition = position
                        startPlay(item.contentAudioPath)
                    }

                    // 播放中，点击暂停
                    2 -> {
                        // Setting the position first makes onPlayerPause mark this row 3, the
                        // state the next tap resumes from.
                        mLastClickPosition = position
                        pausePlay()
                    }

                    // 已暂停，点击继续
                    3 -> {
                        mLastClickPosition = position
                        resumePlay()
                    }

                    else -> {}
                }
            }
        }

        mBinding.tryAgainBtn.onClick {
            FeedbackSoundPlayer.clickSound()
            mContext.showMatchingFragment(this, true)
        }

        mBinding.rankingRoot.onClick {
            FeedbackSoundPlayer.clickSound()
            mRankInfoPop.show(childFragmentManager)
        }

        // Runs on every view creation, so the result sound plays again if the view is rebuilt.
        playResultFeedBack()

        // The upgrade dialog receives the user's level text, or an empty string when the data is
        // missing.
        if (mNeedUpdate) {
            LevelUpgradeDialog.showDialog(childFragmentManager, mUserData?.userLevel ?: "")
        }
    }

    private fun playResultFeedBack() {
        // The else branch covers a draw and also a null or unknown status, so missing data plays
        // the draw sound, unlike the styling when above, which does nothing for those cases.
        when (mUserData?.resultStatus) {
            1 -> {
                FeedbackSoundPlayer.playSound("ringtone_pk_victory")
            }

            -1 -> {
                FeedbackSoundPlayer.playSound("ringtone_pk_fail")
            }

            else -> {
                FeedbackSoundPlayer.playSound("ringtone_pk_draw")
            }
        }
    }

    private fun showGlareAnimation() {
        mBinding.glareBg.isVisible = true
        // Turns the glare view once every 5000 ms with a linear interpolator, so the speed is
        // constant. It repeats until cancelAnimator cancels it.
        mGlareAnimator =
            ObjectAnimator.ofFloat(mBinding.glareBg, "rotation", 0f, 359f).also {
                it.duration = 5 * 1000L
                it.repeatMode = ObjectAnimator.RESTART
                it.repeatCount = ObjectAnimator.INFINITE
                it.interpolator = LinearInterpolator()
                it.start()
            }
    }

    private fun startPlay(curPath: String) {
        // Ignored while a row is playing. The path serves as both the item's identifier string and
        // its Uri.
        if (!isPlaying) {
            mAudioPlayer.play(
                AudioItem(
                    curPath, Uri.parse(curPath), 2
                )
            )
        }
    }

    private fun resumePlay() {
        // Only reached from a status 3 row, which the pause callback set after clearing isPlaying.
        if (!isPlaying) {
            mAudioPlayer.resume()
        }
    }

    private fun pausePlay() {
        // Does nothing unless the ready callback has reported playback, so a tap before
        // onPlayerReady does not pause.
        if (isPlaying) {
            mAudioPlayer.pause()
        }
    }

    private fun stopAudio() {
        mAudioPlayer.stop()
    }

    private fun releaseAudio() {
        mAudioPlayer.release()
    }

    /**
     * Each status helper sets the flag, writes the status at mLastClickPosition (getOrNull turns
     * an out-of-range index into a no-op) and pushes the whole list to the adapter to redraw the
     * icons.
     */
    private fun audioStopAction() {
        isPlaying = false
        mItemList.getOrNull(mLastClickPosition)?.apply {
            contentAudioStatus = 1
        }
        mAdapter.setList(mItemList)
    }

    private fun audioPauseAction() {
        isPlaying = false
        mItemList.getOrNull(mLastClickPosition)?.apply {
            contentAudioStatus = 3
        }
        mAdapter.setList(mItemList)
    }

    private fun audioPlayingAction() {
        isPlaying = true
        mItemList.getOrNull(mLastClickPosition)?.apply {
            contentAudioStatus = 2
        }
        mAdapter.setList(mItemList)
    }

    /**
     * Maps player events onto row states: ready means playing; stop, finish and error mean idle;
     * pause means paused. Progress is ignored.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onPlayerReady() {
            audioPlayingAction()
        }

        override fun onPlayerStop() {
            audioStopAction()
        }

        override fun onPlayFinished() {
            audioStopAction()
        }

        override fun onPlayerPause() {
            audioPauseAction()
        }

        override fun onProgress(progress: Double) {
            // audio progress callback
        }

        override fun onError(error: String) {
            audioStopAction()
        }
    }

    private fun cancelAnimator() {
        mGlareAnimator?.cancel()
    }

    /**
     * The player and the glare animator are tied to the view, so both are stopped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseAudio()
        cancelAnimator()
    }

    /**
     * Releases the player when the base class reports going to background; the row statuses are
     * not changed here.
     */
    override fun backToBackground() {
        releaseAudio()
    }

}
