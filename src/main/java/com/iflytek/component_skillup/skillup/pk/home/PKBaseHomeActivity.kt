/*
 * Shows the PK home screen from one PKHomeModel, which PKHomeViewModel fetches again each time the
 * screen resumes. The model fills in the avatar, level and name, the grid of PK types, the
 * wrong-question badge and the rank popup. Tapping a type opens the arena or the writing home, but
 * only when online. The emend entry opens only when at least 10 wrong questions are recorded;
 * handleData stores that gate as emendTv's enabled flag, and the click handler reads it.
 * Background music runs between onResume and onPause.
 */
package com.iflytek.component_skillup.skillup.pk.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPkBaseHomeBinding
import com.iflytek.component_skillup.skillup.pk.arena.main.PKArenaActivity
import com.iflytek.component_skillup.skillup.pk.dialog.PKRankInfoPopView
import com.iflytek.component_skillup.skillup.pk.emend.PKEmendActivity
import com.iflytek.component_skillup.skillup.pk.entity.PKHomeModel
import com.iflytek.component_skillup.skillup.pk.entity.PKType
import com.iflytek.component_skillup.skillup.pk.write.PKWriteHomeActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.isOnline
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class PKBaseHomeActivity : PKFullScreenActivity() {
    private val mBinding by lazy {
        SuActivityPkBaseHomeBinding.inflate(layoutInflater)
    }
    private val mRankInfoPop by lazy {
        PKRankInfoPopView.initDialog()
    }
    private val mAdapter by lazy {
        PKTypeAdapter()
    }
    /**
     * Built on first use in handleData and bound to emendRoot, so it reuses the one inflated
     * binding.
     */
    private val mWrongBadge by lazy {
        initBadgeView()
    }

    private val mViewModel by viewModels<PKHomeViewModel>()

    override fun initView() {
        // The loading state stays until a fetch result arrives: success ends in showContent and
        // failure in showError.
        showLoading()
        initClickEvent()
        mBinding.pkTypeRv.apply {
            adapter = mAdapter
            // Two-column grid; the spacing decoration also gets 2 and a 36dp gap.
            layoutManager = GridLayoutManager(this@PKBaseHomeActivity, 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    dp2pxInt(36f),
                    true
                )
            )
        }
        mBinding.rankingRoot.onClick {
            FeedbackSoundPlayer.clickSound()
            mRankInfoPop.show(supportFragmentManager)
        }
    }

    private fun initClickEvent() {
        mAdapter.setOnItemClickListener { _, _, pos ->
            FeedbackSoundPlayer.clickSound()
            // Connectivity is checked at tap time, before any dispatch; offline taps only show a
            // toast.
            if (isOnline()) {
                mAdapter.getItem(pos).apply {
                    // Grammar, idiom and word types all open PKArenaActivity with their typeId;
                    // only WriteType opens PKWriteHomeActivity.
                    when (this) {
                        is PKType.GrammarType -> {
                            PKArenaActivity.startActivity(
                                this@PKBaseHomeActivity, typeId = typeId
                            )
                        }
                        is PKType.IdiomType -> {
                            PKArenaActivity.startActivity(
                                this@PKBaseHomeActivity, typeId = typeId
                            )
                        }
                        is PKType.WordType -> {
                            PKArenaActivity.startActivity(
                                this@PKBaseHomeActivity, typeId = typeId
                            )
                        }
                        is PKType.WriteType -> {
                            PKWriteHomeActivity.startActivity(
                                this@PKBaseHomeActivity, typeId = typeId
                            )
                        }
                    }
                }
            } else {
                toast(R.string.common_str_check_net)
            }
        }

        mBinding.returnIv.onClick {
            FeedbackSoundPlayer.clickSound()
            finishCurrent()
        }

        mBinding.emendRoot.onClick {
            // The enabled flag is set in handleData; until the first successful load it keeps
            // whatever state the layout gives it.
            if (mBinding.emendTv.isEnabled) {
                PKEmendActivity.startActivity(this@PKBaseHomeActivity)
            } else {
                toast(R.string.su_str_less_than_10_questions)
            }
        }
    }

    override fun initData() {
        // The observer follows this activity's lifecycle, and each fetch started in onResume runs
        // handleData again. After returning from a PK screen, the level, badge and emend gate are
        // refreshed.
        mViewModel.pkHome.observe(this, {
            it.success { pkHomeModel ->
                handleData(pkHomeModel)
            }
            it.fail {
                showError()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        startBGM()
        // Runs on every resume, including the first, so initData must already have registered the
        // observer.
        mViewModel.fetchPKHomeAllData()
    }

    override fun onPause() {
        super.onPause()
        stopBGM()
    }

    @SuppressLint("SetTextI18n")
    private fun handleData(data: PKHomeModel) {
        data.apply {
            mBinding.avatarRoot.levelTv.text = userInfo.levelName
            mBinding.userNameTv.text = userInfo.userNickName
            loadRoundCornerImage(
                this@PKBaseHomeActivity, userInfo.userAvatar, mBinding.avatarRoot.avatarCoverIv
            )
            // Replaces the whole list each load instead of merging it, so an item removed on the
            // server disappears here.
            mAdapter.setNewInstance(pkType.toMutableList())
            val count = userInfo.wrongQuestionCount
            // Ten is the threshold for both the emend gate and the badge below. Keep the two
            // checks in step.
            if (count >= 10) {
                mBinding.emendTv.isEnabled = true
            } else {
                mBinding.emendTv.isEnabled = false
            }
            // For example, a count of 9 gives null text, 42 gives "42" plus the count string, and
            // 1500 is capped to "999+" plus it.
            mWrongBadge.apply {
                if (count < 10) {
                    setBadgeText(null)
                } else if (count > 999) {
                    setBadgeText("999+" + R.string.su_str_count.toStringCompat)
                } else {
                    setBadgeText(count.toString() + R.string.su_str_count.toStringCompat)
                }
            }
            //设置用户等级
            SharedPreferenceStorage.userPKLevelName =
                userInfo.levelName
            // The popup is created once but refreshed with the newest scores and school ranking on
            // every load.
            mRankInfoPop.setContentText(
                userInfo.totalScore,
                userInfo.upgradeScore,
                userInfo.rankingInSchool,
                userInfo.schoolTotal
            )
            // Swaps the loading view for the content only after every field above is filled.
            showContent(mBinding.root)
        }
    }

    /**
     * 错题闯关的红点
     */
    private fun initBadgeView(): Badge {
        // Anchored to the end-top corner of emendRoot, with text size and padding given in dp.
        val rightBadge = QBadgeView(this).bindTarget(mBinding.emendRoot)
        rightBadge.setBadgeTextSize(12f, true)
        rightBadge.setBadgePadding(5f, true)
        rightBadge.setBadgeGravity(Gravity.END or Gravity.TOP)
        return rightBadge
    }

    override fun currentType(): Int {
        // Fixed value that this screen reports to PKFullScreenActivity.
        return 2
    }


    companion object {
        /**
         * 打开pk主界面
         */
        fun startPKBaseHomeActivity(activity: Activity) {
            activity.apply {
                // A plain intent with no extras; the screen loads all of its data itself.
                val intent = Intent(
                    this, PKBaseHomeActivity::class.java
                )
                startActivity(intent)
            }
        }
    }
}
