/*
 * Runs a reading-stage test in one container, switching between a begin fragment and a process
 * fragment as the view model's fragment LiveData changes. Each successful answer response comes
 * through testResult. A question_id of zero or less opens a result dialog, and any other success
 * moves to the process fragment. The shared fragment value also decides whether back asks for
 * confirmation.
 */
package com.iflytek.sinewave.reader.main.stage_test

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderActivityTestStageBinding
import com.iflytek.sinewave.reader.main.stage_test.TestStageViewModel.Companion.TESTING_BEGIN
import com.iflytek.sinewave.reader.main.stage_test.TestStageViewModel.Companion.TESTING_PROCESS
import com.lxj.xpopup.XPopup

/**
 *@Desc 测试阅读阶段
 */

class TestStageLevelActivity : BaseActivity() {
    private val mBinding by lazy { ReaderActivityTestStageBinding.inflate(layoutInflater) }
    internal val mViewModel: TestStageViewModel by viewModels()

    companion object {
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(Intent(activity, TestStageLevelActivity::class.java))
        }

    }

    override fun initView() {
        setTopBarTitle(R.string.reader_stage_test_title)
        // The top-bar return button goes through onBackPressed, so it gets the same confirmation
        // check as the system back key.
        setReturnClickEvent {
            onBackPressed()
        }
        // The first fragment is placed directly rather than posted to fragment, so fragment.value
        // stays null until something posts to it.
        supportFragmentManager.inTransaction {
            replace(R.id.layoutContainer, TestBeginFragment.newInstance())
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        // A result equal to the last delivered one is dropped, so an identical response does not
        // trigger the dialog or the transition again.
        mViewModel.testResult.distinctUntilChanged().observe(this) {
            it.success {
                // For example, question_id 0 shows the dialog with stage_name, while question_id 5
                // switches to the process fragment.
                if (it.question_id <= 0) {
                    XPopup.Builder(this)
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)//是否销毁弹出弹窗
                        .dismissOnTouchOutside(false) // 点击空白不关闭
                        .asCustom(StageTestResultDialog(
                            this, it.stage_name).apply {
                                // Its reply comes back through this same observer.
                                setAgainAction {
                                    //重新测试一遍，提交的字段为0
                                    mViewModel.postStageTestResult(0, 0)
                                    mViewModel.fragment.postValue(TESTING_PROCESS)
                                }
                                setFinishAction {
                                    //关闭阅读记录界面及当前界面
                                    ActivityController.finishActivityByName("ReadRecordsActivity")
                                    finishCurrent()
                                }
                        }).show()
                } else {
                    mViewModel.fragment.postValue(TESTING_PROCESS)
                }
            }
        }
        mViewModel.fragment.observe(this) {
            when (it) {
                TESTING_BEGIN -> {
                    // The two branches use mirrored slide animations, so going back to the begin
                    // fragment animates the opposite way to moving forward.
                    supportFragmentManager.inTransaction {
                        setCustomAnimations(R.anim.common_left_in, R.anim.common_right_out)
                        replace(R.id.layoutContainer, TestBeginFragment.newInstance())
                    }
                }
                TESTING_PROCESS -> {
                    supportFragmentManager.inTransaction {
                        setCustomAnimations(R.anim.common_right_in, R.anim.common_left_out)
                        replace(R.id.layoutContainer, TestProcessFragment.newInstance())
                    }
                }
            }
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun onBackPressed() {
        //testing_process下才有确认对话框
        if (TESTING_PROCESS == mViewModel.fragment.value?:TESTING_BEGIN) {
            DialogUtils.showMDDialog_(this@TestStageLevelActivity,
                R.string.bus_popup_quit_unsaved,
                R.string.common_ok, R.string.bus_str_cancel, true, positiveCallback = {
                super.onBackPressed()
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
