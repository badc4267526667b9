/*
 * Presents a bottom sheet offering Edit or Delete for a word-study plan and hands the choice to a
 * single callback. The companion creates a new popup, stores the callback on it and shows it
 * through XPopup. The sheet registers its click handlers in onCreate, and picking an action closes
 * the sheet before reporting it.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog

import android.content.Context
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuPopupWordStudyPlanActionBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

// 单词学习计划 操作 列表
class WordStudyPlanActionPopView(context: Context) : BottomPopupView(context) {
    enum class ActionType { Edit, Delete }

    val mBinding: SuPopupWordStudyPlanActionBinding by lazy {
        SuPopupWordStudyPlanActionBinding.bind(popupImplView)
    }
    /**
     * Stays null unless setActionListener is called, in which case Edit and Delete only close the
     * sheet.
     */
    private var mActionListener: ((ActionType) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        mBinding.apply {
            collapseArrowIv.onClick {
                dismiss()
            }
            editPlanTv.onClick {
                // The callback runs inside dismissWith, so it fires once the sheet has finished
                // closing.
                dismissWith {
                    mActionListener?.invoke(ActionType.Edit)
                }
            }
            deletePlanTv.onClick {
                dismissWith {
                    mActionListener?.invoke(ActionType.Delete)
                }
            }
        }
    }

    fun setActionListener(actionListener: (ActionType) -> Unit) {
        mActionListener = actionListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.su_popup_word_study_plan_action
    }

    companion object {
        fun showActionPopupView(context: Context, actionListener: (ActionType) -> Unit) {
            val actionPopupView = WordStudyPlanActionPopView(context)
            actionPopupView.setActionListener(actionListener)
            XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .navigationBarColor(getColorCompat(R.color.base_theme_color))
                .asCustom(actionPopupView)
                .show()
        }
    }
}
