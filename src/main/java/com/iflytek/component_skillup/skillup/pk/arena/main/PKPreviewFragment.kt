/*
 * Shows the pre-match preview for an arena PK: the user's name, avatar and PK level from stored
 * preferences, a rule list, a question-detail dialog and an English level picker. The
 * activity-scoped ArenaViewModel publishes pkArena, and handleData spreads each success into the
 * level list, the rule adapter and the dialog before replacing the loading view with content.
 * Picking a level sends its id back to the view model. The start button passes this fragment to
 * the callback set through newInstance.
 */
package com.iflytek.component_skillup.skillup.pk.arena.main

import com.iflytek.library_common.msg.NoneParamsMsgEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.databinding.SuFragmentArenaUserPreviewBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.dialog.PKEnglishLevelSelectPopup
import com.iflytek.component_skillup.skillup.pk.dialog.PKQuestionDetailDialog
import com.iflytek.component_skillup.skillup.pk.entity.PKArenaModel
import com.iflytek.component_skillup.skillup.pk.entity.PKEnglishLevel
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.orFalse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

// PK预览页
class PKPreviewFragment : BaseFragment() {
    companion object {
        /**
         * Argument key deciding whether the level title, name and arrow are shown.
         */
        const val NEED_LEVEL = "need_level"

        // 构建方法
        fun newInstance(
            needLevel: Boolean = true,
            startAction: (BaseFragment) -> Unit
        ): PKPreviewFragment = PKPreviewFragment().apply {
            arguments = Bundle().apply {
                putSerializable(NEED_LEVEL, needLevel)
            }
            // The callback is kept only in a field, not in the arguments, so startAction stays
            // null unless this or setStartAction runs on the instance in use.
            setStartAction(startAction)
        }
    }

    // 开始回调
    private var startAction: ((BaseFragment) -> Unit)? = null
    /**
     * Latest levels from the view model, read both when the popup is built and on each showing.
     */
    private val levelList = mutableListOf<PKEnglishLevel>()

    fun setStartAction(action: (BaseFragment) -> Unit) {
        startAction = action
    }

    private val mAdapter: PKPreviewIntroductionAdapter by lazy {
        PKPreviewIntroductionAdapter()
    }

    private val mBinding by lazy { SuFragmentArenaUserPreviewBinding.inflate(layoutInflater) }

    /**
     * Built on the first tap of the level name, after the view exists, so requireContext succeeds.
     */
    private val mSelectLevelDialog by lazy { initLevelSelectDialog() }
    private val mQuestionDetailDialog by lazy { initQuestionDetailDialog() }

    private val mViewModel by activityViewModels<ArenaViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initUserInfo() {
        mBinding.userNameTv.text = SharedPreferenceStorage.userNickname ?: ""
        mBinding.avatarRoot.apply {
            levelTv.text = SharedPreferenceStorage.userPKLevelName
            loadRoundCornerImage(
                requireContext(),
                SharedPreferenceStorage.userAvatarUrl ?: "",
                avatarCoverIv
            )
        }
    }

    private fun initParams() {
        // With no arguments the safe call yields null and orFalse makes it false, hiding the level
        // controls; with arguments but no key the default is true.
        val needLevel = arguments?.getBoolean(NEED_LEVEL, true).orFalse()

        mBinding.levelNameTv.visibility = if (needLevel) View.VISIBLE else View.GONE
        mBinding.levelTitleTv.visibility = if (needLevel) View.VISIBLE else View.GONE
        mBinding.arrowDownIv.visibility = if (!needLevel) View.GONE else View.VISIBLE

        initUserInfo()
    }

    private fun initView() {
        // Loading stays up until the first pkArena result; a failure shows the error state, whose
        // retry refetches all arena data.
        showLoading()
        mBinding.startBtn.onClick {
            FeedbackSoundPlayer.clickSound()
            startAction?.invoke(this)
        }
        mBinding.ruleRv.adapter = mAdapter
        mBinding.ruleRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.questionRoot.onClick {
            FeedbackSoundPlayer.clickSound()
            mQuestionDetailDialog.show(childFragmentManager)
        }
        mBinding.levelNameTv.onClick {
            FeedbackSoundPlayer.clickSound()
            showLevelSelectDialog()
        }
    }

    private fun initData() {
        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        mViewModel.pkArena.observe(viewLifecycleOwner) {
            it.success {
                handleData(it)
            }
            it.fail {
                showError()
            }
        }
        setRetryClick {
            mViewModel.fetchPKArenaAllData()
        }

        // A level-up only re-reads the stored name, avatar and level label; it does not refetch
        // arena data.
        LiveEventBus.get<NoneParamsMsgEvent>("su_msg_key_arena_pk_level_up").observe(viewLifecycleOwner) {
            initUserInfo()
        }
    }

    private fun handleData(model: PKArenaModel) {
        // Example: levels [A, B selected] show B; with none selected A is shown; an empty list
        // leaves the label blank.
        val selectedLevel = model.pkEnglishLevel.firstOrNull { it.isSelected }
            ?: model.pkEnglishLevel.firstOrNull()
        mBinding.levelNameTv.text = selectedLevel?.levelName.orEmpty()

        // The list is cleared and refilled in place, so every holder of this reference sees the
        // new levels.
        levelList.clear()
        levelList.addAll(model.pkEnglishLevel)

        mAdapter.setNewInstance(model.introduction.toMutableList())
        // This may be the first access, which creates the dialog here.
        mQuestionDetailDialog.setData(model.detailList)
        showContent(mBinding.root)
    }

    private fun showLevelSelectDialog() {
        mSelectLevelDialog.setItemList(levelList)
        mSelectLevelDialog.show()
    }

    private fun initLevelSelectDialog(): PKEnglishLevelSelectPopup {
        val popup = PKEnglishLevelSelectPopup(requireContext()).apply {
            setItemList(levelList)
            setSelectedItem {
                // Only the level id goes back; the label is not changed here.
                mViewModel.updateSelectedLevel(it.levelId)
            }
        }

        // isDestroyOnDismiss(false) keeps one popup instance for reuse, matching the lazy holder
        // above.
        return XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false)
            .hasNavigationBar(false)
            .asCustom(popup) as PKEnglishLevelSelectPopup
    }

    private fun initQuestionDetailDialog(): PKQuestionDetailDialog {
        return PKQuestionDetailDialog.newInstance()
    }
}
