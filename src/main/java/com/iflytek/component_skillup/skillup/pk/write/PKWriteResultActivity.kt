/*
 * Shows the outcome of a handwriting PK match. It starts in a loading state, then observes the
 * result fetched by PKWriteViewModel. On success it fills the player's and rival's panels, styles
 * the win, lose or draw state, sets the result tip, may show a level-upgrade dialog, and then
 * reveals the content. On failure it shows the error state. The two buttons either start a new
 * match or close the page, and onDestroy stops the glare animator if it was ever started.
 */
package com.iflytek.component_skillup.skillup.pk.write

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPkwriteResultBinding
import com.iflytek.component_skillup.skillup.pk.dialog.LevelUpgradeDialog
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultApiEntity
import com.iflytek.component_skillup.skillup.pk.home.PKFullScreenActivity
import com.iflytek.component_skillup.skillup.pk.utils.toResultTip
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.orZero

/**
 * 写字pk对战结果页面
 */
class PKWriteResultActivity : PKFullScreenActivity() {
    /**
     * Inflated lazily on first access; handleResult finally hands its root to showContent.
     */
    private val mBinding by lazy { SuActivityPkwriteResultBinding.inflate(layoutInflater) }

    private val mViewModel by viewModels<PKWriteViewModel>()

    //发光动画
    private var mGlareAnimator: ObjectAnimator? = null

    /**
     * The loading state set here is replaced only by showContent at the end of handleResult or by
     * showError when the fetch fails.
     */
    override fun initView() {
        showLoading()
        initClickEvent()
    }

    private fun initClickEvent() {
        // Opens a new matching screen and then finishes this one, so the old result page is not
        // kept beneath the new match.
        mBinding.tryAgainBtn.onClick {
            FeedbackSoundPlayer.clickSound()
            PKWriteMatchingActivity.startActivity(this)
            finishCurrent()
        }
        mBinding.writeReturn.onClick {
            FeedbackSoundPlayer.clickSound()
            finishCurrent()
        }
    }

    override fun initData() {
        // Observation is tied to this activity's lifecycle; each emitted result runs either the
        // success branch or the fail branch.
        mViewModel.fetWriteResultData().observe(this) {
            it.success {
                handleResult(it)
            }
            it.fail {
                showError()
            }
        }
    }

    private fun handleResult(data: PKWriteResultApiEntity) {
        //自己的信息
        mBinding.userNameText.text = data.nickname
        loadRoundCornerImage(this, data.avatar, mBinding.userAvatarRoot.avatarCoverIv)
        mBinding.userAvatarRoot.levelTv.apply {
            text = data.current_level_name.orEmpty()
            textSize = 12f
        }
        // The score and correct-rate strings are format templates filled with the raw values from
        // the response.
        mBinding.userScoreCountTv.text = getToStringCompat(R.string.su_arena_pk_score).format(data.correct_num)
        mBinding.userCorrectRateTv.text = getToStringCompat(R.string.su_arena_correct_rate).format(data.correct_rate)

        //对手的信息
        loadRoundCornerImage(this, data.rival_avatar, mBinding.rivalAvatarRoot.avatarCoverIv)
        mBinding.rivalAvatarRoot.levelTv.apply {
            text = data.rival_level_name.orEmpty()
            textSize = 12f
            // Both the rival's level label and avatar stroke are put in the selected state, which
            // sets the rival's styling apart from the user's.
            isSelected = true
        }
        mBinding.rivalAvatarRoot.strokeView.isSelected = true
        mBinding.rivalNameText.text = data.rival_nickname
        mBinding.rivalScoreCountTv.text = getToStringCompat(R.string.su_arena_pk_score).format(data.rival_correct_num)
        mBinding.rivalCorrectRateTv.text = getToStringCompat(R.string.su_arena_correct_rate).format(data.rival_correct_rate)

        //结果及提示
        playResultFeedback(data.battle_result.orZero() )
        mBinding.resultTipTv.text = (data.battle_score.toResultTip(data.battle_result.orZero()))

        //等级晋升
        if (data.upgrade == 1){
            LevelUpgradeDialog.showDialog(supportFragmentManager,data.current_level_name.orEmpty())
        }
        // Called last so the page appears only once every field above is filled.
        showContent(mBinding.root)
    }

    private fun playResultFeedback(resultStatus:Int){
        // Result 1 shows only the user's win mark, and -1 shows only the rival's. A draw or any
        // other value shows both marks.
        mBinding.userWinMark.visibility = if (resultStatus == -1) View.GONE  else View.VISIBLE
        mBinding.rivalWinMark.visibility = if (resultStatus == 1) View.GONE else View.VISIBLE
        // Every branch sets the same six things: both status backgrounds, the sound, the result
        // mark, and both correct-rate colours. A view never keeps styling from a layout default.
        when(resultStatus){
            1 -> {
                //用户胜利
                mBinding.userStatusBg.setBackgroundResource(R.drawable.su_bg_user_status_win)
                mBinding.rivalStatusBg.setBackgroundResource(R.drawable.su_bg_rival_status_lose)
                FeedbackSoundPlayer.playSound("ringtone_pk_victory", false)
                mBinding.resultStatusMark.setBackgroundResource(R.drawable.su_bg_arena_result_win)
                mBinding.userCorrectRateTv.setTextColor(getColorCompat(R.color.common_title))
                mBinding.rivalCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
            }
            -1 -> {
                //用户失败
                mBinding.userStatusBg.setBackgroundResource(R.drawable.su_bg_user_status_lose)
                mBinding.rivalStatusBg.setBackgroundResource(R.drawable.su_bg_rival_status_win)
                FeedbackSoundPlayer.playSound("ringtone_pk_fail", false)
                mBinding.resultStatusMark.setBackgroundResource(R.drawable.su_bg_arena_result_lose)
                mBinding.userCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
                mBinding.rivalCorrectRateTv.setTextColor(getColorCompat(R.color.common_title))
            }
            else -> {
                //平局
                mBinding.userStatusBg.setBackgroundResource(R.drawable.su_bg_user_status_lose)
                mBinding.rivalStatusBg.setBackgroundResource(R.drawable.su_bg_rival_status_lose)
                FeedbackSoundPlayer.playSound("ringtone_pk_draw", false)
                mBinding.resultStatusMark.setBackgroundResource(R.drawable.su_bg_arena_result_draw)
                mBinding.userCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
                mBinding.rivalCorrectRateTv.setTextColor(Color.parseColor("#65D7B3"))
            }
        }
    }

    /**
     * Rotates glareBg from 0 to 359 degrees every 5000 ms at constant speed and restarts forever.
     * The animator is stored so cancelAnimator can stop it.
     */
    private fun showGlareAnimation() {
        mBinding.glareBg.visibility = View.VISIBLE
        mGlareAnimator = ObjectAnimator.ofFloat(
            mBinding.glareBg,
            "rotation",
            0f,
            359f
        ).apply {
            duration = 5000L
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Does nothing when the glare animation was never started, because mGlareAnimator is then
        // still null.
        cancelAnimator()
    }

    private fun cancelAnimator() {
        mGlareAnimator?.cancel()
    }

    override fun currentType(): Int = 0

    override fun useStaticOrientation(): Boolean = true

    companion object {
        /**
         * Passes no extras; the page gets its data only from the view model's fetch.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, PKWriteResultActivity::class.java))
        }
    }
}
