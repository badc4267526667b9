/*
 * Shows a level-up dialog naming the new PK level. showDialog is the entry point: it packs the
 * name into arguments, saves it to shared preferences as userPKLevelName and posts a level-up
 * event before the dialog appears. On view creation the name is read back from arguments, a
 * level-up sound plays, and a tap anywhere on contentRoot closes the dialog.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.iflytek.component_skillup.databinding.SuDialogArenaLevelUpgradeBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.dialog.CustomDimFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *等级升级提示弹窗
 */
class LevelUpgradeDialog : CustomDimFragment() {

    private lateinit var mBinding: SuDialogArenaLevelUpgradeBinding

    private var mLevelName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SuDialogArenaLevelUpgradeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initConfig must run first because initView displays the name it reads. A missing
        // argument yields an empty name.
        initConfig()
        initView()
    }

    private fun initConfig() {
        mLevelName = arguments?.getString(STR_LEVEL) ?: ""
    }

    private fun initView() {
        FeedbackSoundPlayer.playSound("ringtone_pk_level_up", false)
        mBinding.levelNameTv.text = mLevelName
        mBinding.contentRoot.onClick { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the dialog whenever its view is destroyed, not only when the user taps it.
        dismiss()
    }

    companion object {

        private const val STR_LEVEL = "str_level"

        fun showDialog(fragmentManager: FragmentManager, levelName: String) {
            LevelUpgradeDialog().apply {
                val args = Bundle().apply {
                    putString(STR_LEVEL, levelName)
                }
                arguments = args
                // The preference and the event are written as soon as showDialog is called, before
                // the fragment is shown.
                SharedPreferenceStorage.userPKLevelName = levelName
                LiveEventBus.get<NoneParamsMsgEvent>("su_msg_key_arena_pk_level_up").post(NoneParamsMsgEvent)
            }.show(fragmentManager, "level_upgrade")

        }
    }

}
