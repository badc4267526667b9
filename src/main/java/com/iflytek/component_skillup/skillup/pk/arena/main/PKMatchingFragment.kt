/*
 * Runs the arena matching screen. After a short delay it slides both player panels in, starts a
 * matching sound and asks the shared ArenaViewModel for a rival. The rival's resource package is
 * checked and downloaded through ResourceStatusCheckUtils, with this fragment as the callback.
 * When that process reports completion, a random wait comes before the success sound, a flickering
 * lightning image and the rival's avatar, and then the activity is asked to show the PK fragment.
 * Every delayed step runs on one main-thread Handler and every animator is kept in a list, so
 * releaseAllRes can stop the whole chain at once.
 */
package com.iflytek.component_skillup.skillup.pk.arena.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentArenaMatchingBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.dialog.InterruptPromptDialog
import com.iflytek.component_skillup.skillup.pk.entity.PKMatchingData
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.widget.swipemenu.SwipeUtils.addListener
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.liulishuo.okdownload.DownloadContext

class PKMatchingFragment : BaseFragment(), ResourceStatusCheckUtils.OnDownloadStatusCallback {
    companion object {
        fun newInstance() = PKMatchingFragment()
    }

    private lateinit var mBinding: SuFragmentArenaMatchingBinding
    /**
     * Set in initConfig by casting the host activity, so this fragment only works inside a
     * PKArenaActivity.
     */
    internal lateinit var mContext: PKArenaActivity
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Scoped to the activity, so the matching request shares its ViewModel with the host's other
     * fragments.
     */
    private val mViewModel by activityViewModels<ArenaViewModel>()
    private var mAlphaAnimatorSet: AnimatorSet? = null
    /**
     * Every animator built by the two helpers is appended here, so releaseAllRes can detach and
     * cancel all of them.
     */
    private val animatorList: MutableList<ObjectAnimator> = ArrayList()
    private var isResDownloaded = true//资源文件是否已经下载

    private var mCurrentSoundPoolPlayId = 0

    private var mOpponentAvatarUrl: String = ""
    private var mOpponentLevel: Int = 1
    private var mOpponentName: String = ""

    private lateinit var mPKMatchingData: PKMatchingData

    /**
     * Set once when the app goes to the background and never reset; after that, allProcessDown and
     * jump2PKPage do nothing.
     */
    private var mBackStateFlag = false
    /**
     * Keeps returnToForeground from showing the interrupt dialog more than once.
     */
    private var isInterruptDialogShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentArenaMatchingBinding.inflate(inflater, container, false)
       // The binding root goes to showContent, while the view returned is the one the base class
       // created.
       showContent(mBinding.root)
        return onCreateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initConfig()
        initView()
    }

    private fun initConfig() {
        mContext = activity as PKArenaActivity
    }

    private fun initView() {
        initViewAnimationStatus()
        mBinding.userNameText.text = SharedPreferenceStorage.userNickname ?: ""
        loadRoundCornerImage(
            requireContext(),
            SharedPreferenceStorage.userAvatarUrl ?: "",
            mBinding.userAvatarRoot.avatarCoverIv
        )
        mBinding.userAvatarRoot.levelTv.apply {
            text = SharedPreferenceStorage.userPKLevelName ?: ""
            textSize = 12f
        }
        // The 800 ms wait before the entrance animation is a Handler post, so releaseAllRes also
        // cancels it if the view goes away first.
        mHandler.postDelayed({ delayStart() }, 800)
    }

    private fun initViewAnimationStatus() {
        // The panels start 268 dp off each side, the same distance startHorizontallyAnimation uses
        // by default, so its first frame matches this layout.
        mBinding.userStatusBg.translationX = dp2px(-268f).toFloat()
        mBinding.rivalStatusBg.translationX = dp2px(268f).toFloat()
        mBinding.userAvatarRoot.root.alpha = 0f
        mBinding.userNameText.alpha = 0f
        mBinding.rivalAvatarDefaultIv.alpha = 0f
        mBinding.rivalAvatarRoot.root.alpha = 0f
        mBinding.rivalNameText.alpha = 0f
        mBinding.lightningIv.alpha = 0f
    }

    private fun delayStart() {

        //自己的背景从左到右位移进场
        startHorizontallyAnimation(mBinding.userStatusBg)
         //自己头像渐现进场
        //自己昵称渐现进场
        //问号渐现
        //对手的背景从右到左位移进场
        startHorizontallyAnimation(mBinding.rivalStatusBg, fromLeft = false) {
            startAlphaAnimation(mBinding.userAvatarRoot.root)
            startAlphaAnimation(mBinding.userNameText)
            startAlphaAnimation(mBinding.rivalAvatarDefaultIv)
        }

        //震动匹配音频
        mCurrentSoundPoolPlayId = FeedbackSoundPlayer.playSound("ringtone_matching", true)
        //请求匹配人数据
        fetchMatchingData()
    }

    private fun fetchMatchingData() {
        // Observed with the view's lifecycle, so results that arrive after onDestroyView are not
        // delivered.
        mViewModel.fetchPKMatchingRivalData().observe(viewLifecycleOwner) {
            it.success {
                checkResStatus(it)
            }
            it.fail {
                when (it.errorType) {
                    // Error type 2 only leaves the screen; every other error shows the network
                    // toast first through quitMatching.
                    2 -> {
                        mContext.onBackPressed()
                    }
                    else -> {
                        quitMatching()
                    }
                }
            }
        }
    }

    private fun checkResStatus(it: PKMatchingData) {
        // Kept for showOpponentAvatar and for handing to the PK fragment in jump2PKPage.
        mPKMatchingData = it
        val rival_student = it.rival_student
        mOpponentAvatarUrl = rival_student.student_avatar
        mOpponentLevel = rival_student.level_id
        mOpponentName = rival_student.student_nickname
        val resource_code = it.resource_info.resource_code
        val resource_file = it.resource_info.resource_file
        val resource_version = it.resource_info.resource_version
        val resourcePath: String = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH("arena")
        // The archive is named after the resource code; a code X gives resourcePath + "/X.zip",
        // unpacked into resourcePath.
        val zipPath: String = resourcePath + "/" + resource_code + ".zip"
        // An empty base path leaves nowhere to store the package, so matching is abandoned before
        // any download starts.
        if (resourcePath.isEmpty()) {
            quitMatching()
            return
        }
        val resEntity = mutableListOf<DownloadResEntity>()
        val entity = DownloadResEntity(
            resource_file,
            zipPath,
            resourcePath,
            false,
            resource_code,
            resource_version,
            2
        )
        resEntity.add(entity)
        // A single entity is checked; progress and the outcome come back through the callback
        // overrides below.
        ResourceStatusCheckUtils.check(resEntity, this)
    }

    /**
     * The default message is read from resources on each call; every path ends with the host's
     * back handling.
     */
    private fun quitMatching(errMsg: String = R.string.common_str_check_net.toStringCompat) {
        toast(errMsg)
        mContext.onBackPressed()
    }

    private fun showMatchSuccessView() {
        //播放匹配成功音频
        playMatchSuccessSound()
        //闪电动画
        showLightningAnimation()
    }

    private fun playMatchSuccessSound() {
        // The matching sound started in delayStart is stopped by its play id before the success
        // sound plays.
        FeedbackSoundPlayer.stop(mCurrentSoundPoolPlayId)
        FeedbackSoundPlayer.playSound("ringtone_match_success")
    }

    private fun showOpponentAvatar() {
        // Guard for calls from an animator's end listener that may fire after the fragment is
        // detached.
        if (!isAdded) return
        mBinding.rivalAvatarDefaultIv.visibility = View.GONE
        loadRoundCornerImage(
            requireContext(),
            mPKMatchingData.rival_student.student_avatar,
            mBinding.rivalAvatarRoot.avatarCoverIv
        )
        mBinding.rivalAvatarRoot.levelTv.apply {
            text = mPKMatchingData.rival_student.level_name
            textSize = 12f
            isSelected = true
        }
        mBinding.rivalAvatarRoot.strokeView.isSelected = true
        mBinding.rivalNameText.text = mPKMatchingData.rival_student.student_nickname
        //对手头像渐现
        //对手阵营渐现
        startAlphaAnimation(mBinding.rivalAvatarRoot.root)
        startAlphaAnimation(mBinding.rivalNameText)
    }

    /**
     * 自动跳转PK故事页面
     */
    private fun jump2PKPage() {
        mHandler.postDelayed(fun() {
            // A background move during the 500 ms wait cancels the switch to the PK page.
            if (!this.mBackStateFlag) {
                mContext.showPKFragment(currentFragment = this, mPKMatchingData)
            }
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Handler posts and animators are stopped first, then any running download, then the
        // interrupt dialog.
        releaseAllRes()
        stopDownloadTask()
        dismissDialog()
    }

    private fun releaseAllRes() {
        releaseAlphaAnimator()
        // A null token removes every pending post: the delayed start, the success view and the
        // page jump.
        mHandler.removeCallbacksAndMessages(null)
        FeedbackSoundPlayer.stop(mCurrentSoundPoolPlayId)
        // Listeners are removed before cancel, because cancel also ends the animator and would
        // otherwise run onEnd chains such as showOpponentAvatar.
        animatorList.forEach {
            it.removeAllListeners()
            it.cancel()
        }
    }

    private fun startHorizontallyAnimation(
        view: View,
        length: Float = dp2px(268f).toFloat(),//默认268dp
        fromLeft: Boolean = true,
        onEnd: (Animator) -> Unit = {}
    ): ObjectAnimator {
        // With the default 268 dp, a left-side view runs from -268 dp to 0 and a right-side view
        // from +268 dp to 0.
        val start = if (fromLeft) -length else length
        view.translationX = start
        val objectAnimator: ObjectAnimator = ObjectAnimator
            .ofFloat(view, "translationX", start, 0f)
            .apply {
                duration = 600
                repeatCount = 0
                interpolator = AccelerateInterpolator()
                start()
            }
        // The end listener is attached after start(); this works because the animation ends in a
        // later frame.
        objectAnimator.addListener(onEnd = onEnd)
        animatorList += objectAnimator
        return objectAnimator
    }

    private fun startAlphaAnimation(
        view: View,
        fromAlpha: Float = 0f,
        toAlpha: Float = 1f,
        needStart: Boolean = true,
        onEnd: (Animator) -> Unit = {}
    ): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha)
            .apply {
                duration = 600
                repeatCount = 0
                interpolator = AccelerateInterpolator()
                // Passing needStart = false lets the caller change timing before starting, as
                // showLightningAnimation does.
                if (needStart)
                    start()
            }
        objectAnimator.addListener(onEnd = onEnd)
        animatorList += objectAnimator
        return objectAnimator
    }

    /**
     * 闪电动画
     */
    private fun showLightningAnimation() {
        val objectAnimator = startAlphaAnimation(mBinding.lightningIv, needStart = false) {
            showOpponentAvatar()
            jump2PKPage()
        }
        objectAnimator.duration = 100
        // With a 100 ms duration, 6 repeats and REVERSE mode, the lightning runs 7 passes in 700
        // ms and ends fully visible.
        objectAnimator.repeatCount = 6
        objectAnimator.repeatMode = ValueAnimator.REVERSE
        objectAnimator.start()
    }

    /**
     * 释放渐现动画
     */
    private fun releaseAlphaAnimator() {
        mAlphaAnimatorSet?.run {
            removeAllListeners()
            cancel()
        }
    }

    override fun downloadStart(context: DownloadContext) {
        // The context is saved so that stopDownloadTask can cancel this download later.
        mCurrentDownloadContext = context
        isResDownloaded = false
        isDownloading = true
    }

    override fun downloadProgress(currentProgress: Int) {
        LogFactory.i(TAG, "downloadProgress : $currentProgress")
    }

    override fun downloadFinished() {
        LogFactory.i(TAG, "downloadFinished")
        isDownloading = false
    }

    override fun downloadError() {
        LogFactory.i(TAG, "downloadError")
        isDownloading = false
        // A failed download abandons matching with the network toast.
        quitMatching()
    }

    override fun downloadCancel() {
        LogFactory.i(TAG, "download cancel,quit")
        isDownloading = false
        stopDownloadTask()
        quitMatching()
    }

    private var isDownloading = false

    private fun stopDownloadTask() {
        mCurrentDownloadContext?.apply {
            // Tasks are only stopped while a download is still marked as running.
            if (isDownloading) {
                ResourceStatusCheckUtils.stopAllTask(this)
            }
        }
    }

    override fun unZipping() {

    }

    override fun unZipCompleted() {

    }

    override fun unZipError() {
        quitMatching()
    }

    override fun allProcessDown() {
        // No success sequence starts once the app has gone to the background.
        if (mBackStateFlag) return

        //随机1~3秒后展示对手头像
        val random = (1000L..3000L).random()
        mHandler.postDelayed({
            showMatchSuccessView()
        }, random)
    }

    private var mCurrentDownloadContext: DownloadContext? = null

    private var mInterruptDialog: InterruptPromptDialog? = null

    override fun backToBackground() {
        LogFactory.i(TAG, "backToBackground")
        if (mBackStateFlag) return
        // The flag ensures the release runs only once per matching screen, even if the app goes to
        // the background again.
        mBackStateFlag = true
        releaseAllRes()
    }

    override fun returnToForeground() {
        LogFactory.i(TAG, "returnToForeground")
        // The prompt appears only the first time the app returns while this fragment is visible;
        // confirming it calls the activity's matchingQuit.
        if (!isInterruptDialogShown && isVisible) {
            mInterruptDialog = InterruptPromptDialog.newInstance().apply {
                show(requireActivity().supportFragmentManager, "interrupt")
                isInterruptDialogShown = true
                setOnSureClick {
                    mContext.matchingQuit()
                }
            }
        }
    }

    private fun dismissDialog() {
        // Does nothing if no interrupt dialog was created.
        mInterruptDialog?.dismissDialog()
    }
}
