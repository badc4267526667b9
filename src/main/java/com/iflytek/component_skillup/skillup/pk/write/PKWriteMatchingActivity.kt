/*
 * Runs the matchmaking screen for a writing PK. On the first resume it requests a rival from the
 * view model, slides both status bars in and loops a matching sound. When a result with status 0
 * and data arrives, it waits a random 1 to 3 seconds, swaps the sound, flashes the lightning image
 * and fades in the rival's avatar and name. About 800 ms later it opens the processing screen with
 * that data and finishes. Animators, handler callbacks and the sound are all torn down in onStop,
 * and a resume after a restart shows an interrupt dialog instead of matching again.
 */
package com.iflytek.component_skillup.skillup.pk.write

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.core.animation.doOnEnd
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPkwriteMatchingBinding
import com.iflytek.component_skillup.skillup.pk.dialog.InterruptPromptDialog
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteMatchingApiEntity
import com.iflytek.component_skillup.skillup.pk.home.PKFullScreenActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.hideSystemUI
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.toast

class PKWriteMatchingActivity : PKFullScreenActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, PKWriteMatchingActivity::class.java))
        }
    }

    /**
     * Both animation helpers append every animator they create here so that releaseAllRes can
     * cancel it. Nothing ever removes entries, so the list grows with each animation.
     */
    private val animatorList = mutableListOf<ObjectAnimator>()

    private val mBinding: SuActivityPkwriteMatchingBinding by lazy {
        SuActivityPkwriteMatchingBinding.inflate(layoutInflater)
    }

    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val mInterruptPromptDialog: InterruptPromptDialog by lazy { InterruptPromptDialog() }

    /**
     * Activity 是否经历过重启
     */
    private var mIsRestartActivity = false


    /**
     * 当前正在播放的音效id
     */
    private var mCurrentSoundPoolPlayId = 0


    private val mViewModel: PKWriteViewModel by viewModels()


    /**
     * 对手头像
     */
    private var mOpponentAvatarUrl: String = ""

    /**
     * 对手等级
     */
    private var mOpponentLevel: Int = 1

    /**
     * 对手名称
     */
    private var mOpponentName: String = ""

    /**
     * Only handleMatchData assigns this. showOpponentAvatar reads it unchecked because it is
     * reached only through the chain that handleMatchData starts.
     */
    private lateinit var mData: PKWriteMatchingApiEntity


    /**
     * Views are put in their hidden start states before the content is shown, so the entrance
     * animations begin from invisible or off-screen.
     */
    override fun initView() {

        initViewAnimationStatus()

        initUserInfo()

        showContent(mBinding.root)

    }

    private fun initUserInfo() {

        // Missing preference values fall back to empty strings, so the views never receive null.
        mBinding.userNameText.text = (SharedPreferenceStorage.userNickname ?: "")

        val ivAvatar = mBinding.userAvatarRoot.avatarCoverIv
        val avatarUrl = SharedPreferenceStorage.userAvatarUrl ?: ""

        loadRoundCornerImage(this, avatarUrl, ivAvatar)

        // 显示等级
        val level = mBinding.userAvatarRoot.levelTv
        level.text = (SharedPreferenceStorage.userPKLevelName ?: "")
        level.textSize = 12f

    }

    /**
     * onRestart runs only after the activity was stopped, when onStop has already cancelled the
     * animations, callbacks and sound. The flag stops the match from being replayed and makes the
     * observer drop late results.
     */
    override fun onRestart() {
        super.onRestart()
        mIsRestartActivity = true
    }

    override fun onResume() {
        super.onResume()
        hideSystemUI()
        // A fresh launch reaches onResume without onRestart and starts matching. Any resume after
        // a stop shows the quit dialog instead.
        if (!mIsRestartActivity) {
            startMatchingAnimation()
        } else {
            errorQuitDialog()
        }
    }

    /**
     * 初始化View动画初始状态
     */
    private fun initViewAnimationStatus() {
        // These offsets hold only until startHorizontallyAnimation runs, because it immediately
        // overwrites them with its own ±472dp start value.
        mBinding.userStatusBg.translationX = (-268f).dp2px()
        mBinding.rivalStatusBg.translationX = 268f.dp2px()
        mBinding.userAvatarRoot.root.alpha = 0f
        mBinding.userNameText.alpha = 0f
        mBinding.rivalAvatarDefaultIv.alpha = 0f
        mBinding.rivalAvatarRoot.root.alpha = 0f
        mBinding.rivalNameText.alpha = 0f
        mBinding.lightningIv.alpha = 0f
    }

    /**
     * 开始请求匹配数据并播放匹配动画
     */
    private fun startMatchingAnimation() {

        // The request is sent before the animations start, so network time overlaps the 600 ms
        // slide.
        fetchMatchingData()

        startHorizontallyAnimation(mBinding.userStatusBg)
        // Both bars slide for 600 ms. Only the rival bar's end callback fades in the user avatar,
        // the user name and the rival placeholder.
        startHorizontallyAnimation(
            mBinding.rivalStatusBg,
            fromLeft = false,
            onEnd = {
                startAlphaAnimation(mBinding.userAvatarRoot.root)
                startAlphaAnimation(mBinding.userNameText)

                startAlphaAnimation(mBinding.rivalAvatarDefaultIv)
            })

        // 循环播放匹配音效
        mCurrentSoundPoolPlayId = FeedbackSoundPlayer.playSound("ringtone_matching", true)
    }

    private fun startHorizontallyAnimation(
        view: View,
        length: Float = 472f.dp2px(),
        fromLeft: Boolean = true,
        onEnd: (Animator) -> Unit = {},
    ): ObjectAnimator {

        // With the default 472dp, fromLeft gives −472dp. The view starts off to the left and moves
        // to 0.
        val realLength = if (fromLeft) length * -1 else length

        // The offset is applied before start so the view is already out of place on the first
        // frame.
        view.translationX = realLength

        val animator = ObjectAnimator.ofFloat(view, "translationX", realLength, 0f)
        animator.duration = 600
        animator.repeatCount = 0
        animator.interpolator = AccelerateInterpolator()
        animator.start()

        // Adding the listener after start() still works, because a 600 ms animation ends on a
        // later frame.
        animator.doOnEnd {
            onEnd(it)
        }

        animatorList.add(animator)
        return animator
    }

    private fun startAlphaAnimation(
        view: View,
        fromAlpha: Float = 0f,
        toAlpha: Float = 1f,
        needStart: Boolean = true,
        onEnd: (Animator) -> Unit = {},
    ): ObjectAnimator {

        val animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha)
        animator.duration = 600
        animator.repeatCount = 0
        animator.interpolator = AccelerateInterpolator()
        // Passing needStart = false lets a caller change the duration or repeat settings first, as
        // showLightningAnimation does.
        if (needStart) {
            animator.start()
        }

        animator.doOnEnd {
            onEnd(it)
        }
        animatorList.add(animator)
        return animator
    }


    private fun showLightningAnimation() {
        // With 100 ms per pass, 6 repeats and REVERSE, there are 7 passes (0→1→0…→1), about 700 ms
        // in total. The lightning ends visible, and only then is the rival revealed.
        val alphaAnimator =
            startAlphaAnimation(mBinding.lightningIv, needStart = false) { showOpponentAvatar() }
        alphaAnimator.duration = 100
        alphaAnimator.repeatCount = 6
        alphaAnimator.repeatMode = ValueAnimator.REVERSE
        alphaAnimator.start()

    }


    /**
     * 获取匹配数据
     */
    private fun fetchMatchingData() {

        // Status 0 with non-null data proceeds to the match. Every other case finishes the screen:
        // status 400 finishes silently, and anything else, including status 0 with null data,
        // first shows the network toast.
        mViewModel.fetchMatchingData().observe(this) { apiEntity ->
            if (mIsRestartActivity) return@observe
            apiEntity.data?.let {
                if (apiEntity.status == 0) {
                    handleMatchData(it)
                    return@observe
                }
            }

            // Status 400 skips the error toasts but still reaches finishCurrent below.
            if (apiEntity.status != 400) {
                R.string.base_str_check_net.toast()
                apiEntity.message?.let { it.debugToast() }
            }

            finishCurrent()
        }
    }

    /**
     * This stores the rival data and schedules the reveal. The opponent fields are copied here,
     * but the later views read mData instead.
     */
    private fun handleMatchData(data: PKWriteMatchingApiEntity) {

        mData = data
        mOpponentAvatarUrl = data.rival_student.student_avatar
        mOpponentLevel = data.rival_student.level_id
        mOpponentName = data.rival_student.student_nickname

        showMatchSuccessView()
    }

    /**
     * 显示对手匹配成功信息
     */
    private fun showOpponentAvatar() {

        val opponent = mData.rival_student

        // The placeholder is removed so that the faded-in real avatar takes its place.
        mBinding.rivalAvatarDefaultIv.visibility = View.GONE

        opponent.student_avatar.let {
            loadRoundCornerImage(this, it, mBinding.rivalAvatarRoot.avatarCoverIv)
            mBinding.rivalAvatarRoot.levelTv.text = opponent.level_name
            mBinding.rivalAvatarRoot.levelTv.textSize = 12f
            mBinding.rivalAvatarRoot.levelTv.isSelected = true
            mBinding.rivalAvatarRoot.strokeView.isSelected = true
        }

        mBinding.rivalNameText.text = opponent.student_nickname


        startAlphaAnimation(mBinding.rivalAvatarRoot.root)
        startAlphaAnimation(mBinding.rivalNameText)

        // The 800 ms delay outlasts the 600 ms fades, so they finish before navigation.
        mHandler.postDelayed({ goPKProcessPage() }, 800)
    }

    /**
     * 在1~3秒内匹配到对手成功
     */
    private fun showMatchSuccessView() {

        (1000L..3000L).random().let {

            // random() picks a Long from 1000 to 3000 inclusive. For example, 2000 fires the sound
            // and lightning after 2 s. If onStop runs first, releaseAllRes removes this callback.
            mHandler.postDelayed({
                playMatchSuccessSound()
                showLightningAnimation()
            }, it)
        }
    }


    private fun playMatchSuccessSound() {
        // The looping matching sound is stopped by the play id saved when it started.
        FeedbackSoundPlayer.stop(mCurrentSoundPoolPlayId)
        FeedbackSoundPlayer.playSound("ringtone_match_success")
    }

    /**
     * 跳转到 PK 过程
     */
    private fun goPKProcessPage() {
        // The processing screen opens only when match data exists, but the screen finishes either
        // way.
        if (::mData.isInitialized) {
            PKWriteProcessingActivity.startActivity(this, mData)
        }
        finishCurrent()
    }


    /**
     * 释放 Handler 回调、音效与动画
     */
    private fun releaseAllRes() {
        // A null token removes every pending callback, including the 1–3 s reveal and the 800 ms
        // navigation.
        mHandler.removeCallbacksAndMessages(null)
        FeedbackSoundPlayer.stop(mCurrentSoundPoolPlayId)
        animatorList.forEach {
            // cancel() also fires end callbacks, so removing the listeners first keeps doOnEnd
            // from starting further fades, the reveal or navigation.
            it.removeAllListeners()
            it.cancel()
        }
    }

    /**
     * Releasing everything here is why a restarted instance cannot resume matching and falls back
     * to the dialog.
     */
    override fun onStop() {
        super.onStop()
        releaseAllRes()
    }


    private fun errorQuitDialog() {
        // The isAdded check keeps repeated resumes from adding the same dialog fragment twice. The
        // confirm handler is reassigned on each call.
        if (!mInterruptPromptDialog.isAdded) {
            mInterruptPromptDialog.show(supportFragmentManager, "interrupt")
        }
        mInterruptPromptDialog.setOnSureClick {
            finishCurrent()
        }
    }

    override fun currentType(): Int {
        return 1
    }

    override fun useStaticOrientation(): Boolean {
        return true
    }

    // 匹配过程中屏蔽返回键
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }


}
