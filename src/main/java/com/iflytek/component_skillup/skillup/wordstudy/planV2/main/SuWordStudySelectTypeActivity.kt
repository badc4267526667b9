/*
 * Lets the user pick one word-study plan type from a three-column grid, then opens the plan
 * configuration screen for that type. The view model's type list is observed: a success result is
 * mapped to display entities, each with a background drawable chosen by type id, while a failure
 * shows the error state. mDataList is shared by the adapter, the item click listener and the
 * select button, so adapter positions index straight into it. The select button starts disabled
 * and is toggled by item clicks.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordStudySelectTypeBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanTypeApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanTypeEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudySelectTypeAdapter
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.widget.GridSpacingItemDecoration

class SuWordStudySelectTypeActivity : BaseBindingActivity<SuActivityWordStudySelectTypeBinding>() {
    private val mDataList = mutableListOf<WordStudyPlanTypeEntity>()
    private val mAdapter by lazy { SuWordStudySelectTypeAdapter() }
    private val mViewModel by viewModels<SuWordStudyPlanViewModel>()

    override fun keepScreenOn() = false

    override fun showTopBar() = true
    override fun initView() {
        super.initView()
        setTopBarTitle(R.string.su_wordstudy)
        // The column count 3 is used by both the layout manager and the spacing decoration, so
        // changing one without the other misaligns the spacing.
        mBinding.wordStudyTypeRv.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridSpacingItemDecoration(3, dp2pxInt(24F), true))
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val curItem = mDataList.getOrNull(position)
            // The button is enabled when the clicked entry is not currently marked selected in
            // mDataList. An out-of-range position gives null, which counts as not selected, so the
            // button is enabled.
            updateOKBtn(!(curItem?.isSelected ?: false))
        }
        mBinding.selectBtn.onClick {
            // 寻找到被选中的
            val curItem = mDataList.firstOrNull { it.isSelected }
            curItem?.let {
                // 选中后，跳转到下一步
                SuWordStudyPlanConfigureActivity.startActivity(this, it.moduleType, it.moduleLabel)
            }
        }
        // The button stays disabled until an item click enables it.
        updateOKBtn(false)
    }

    override fun initData() {
        super.initData()
        // Observing with this activity as the lifecycle owner means results only arrive while the
        // screen is active.
        mViewModel.fetchWordStudyTypeList().observe(this) { apiResult ->
            apiResult.success {
                handleResult(it)
            }

            apiResult.fail {
                showError()
            }
        }
    }

    private fun handleResult(entity: WordStudyPlanTypeApiEntity) {
        // The list is cleared and refilled in place rather than replaced, so the click listener
        // and the select button keep reading the same entries that are handed to the adapter.
        mDataList.clear()
        mDataList.addAll(transformTypeToModuleType(entity))
        mAdapter.setNewInstance(mDataList)
        showContent(mBinding.root)
    }

    private fun transformTypeToModuleType(typeData: WordStudyPlanTypeApiEntity): List<WordStudyPlanTypeEntity> {
        val result = mutableListOf<WordStudyPlanTypeEntity>()
        typeData.items.forEach {
            // Any type_id not matched below falls back to the textbook background.
            val iconResId = when (it.type_id) {
                WordStudyPlanType.Textbook.type -> R.drawable.su_bg_word_study_select_type_textbook_state
                WordStudyPlanType.Eiken.type -> R.drawable.su_bg_word_study_select_type_eiken_state
                WordStudyPlanType.CerfJ.type -> R.drawable.su_bg_word_study_select_type_cerfj_state
                WordStudyPlanType.MyWordList.type -> R.drawable.su_bg_word_study_select_type_word_list_state
                WordStudyPlanType.Homework.type -> R.drawable.su_bg_word_study_select_type_homework_state
                else -> R.drawable.su_bg_word_study_select_type_textbook_state
            }
            result.add(
                WordStudyPlanTypeEntity(
                    moduleType = it.type_id, moduleLabel = it.type_name,
                    backgroundRes = iconResId
                )
            )
        }
        return result
    }

    private fun updateOKBtn(curSelect: Boolean) {
        mBinding.selectBtn.isEnabled = curSelect
    }

    companion object {
        /**
         * No extras are passed, so the screen always starts from a fresh fetch.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SuWordStudySelectTypeActivity::class.java))
        }
    }
}
