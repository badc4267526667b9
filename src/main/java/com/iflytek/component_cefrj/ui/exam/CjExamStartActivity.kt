/*
 * Shows the introduction screen before an exam and, after a countdown, hands the exam items on to
 * CjExamProcessActivity. The companion's startActivity packs the items, intro text, level list and
 * level id into the Intent. initParams copies them into fields, and initView renders the text and
 * wires the start button. Pressing start opens a countdown dialog whose finish callback launches
 * the process screen with the stored fields.
 */
package com.iflytek.component_cefrj.ui.exam

import android.app.Activity
import android.content.Intent
import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.databinding.CjActivityExamStartBinding
import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CjExamStartActivity: BaseActivity() {

    companion object {
        private const val CONTENT = "content"
        private const val EXAM_DATA = "exam_data"
        private const val LEVEL_LIST = "level_list"
        private const val LEVEL_ID = "level_id"

        fun startActivity(
            activity: Activity,
            dataList: ArrayList<CjExamResourceItem>,
            content: String,
            levelListData: ArrayList<CjLevelListData>,
            levelId: Int
        ) {
            val intent = Intent(activity, CjExamStartActivity::class.java)
            intent.putExtra(CONTENT, content)
            intent.putExtra(EXAM_DATA, dataList)
            intent.putExtra(LEVEL_LIST, levelListData)
            intent.putExtra(LEVEL_ID, levelId)
            activity.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, which is the tvContent assignment in initView.
     */
    private val mBinding: CjActivityExamStartBinding by lazy {
        CjActivityExamStartBinding.inflate(layoutInflater)
    }
    private var mDataList: ArrayList<CjExamResourceItem>? = null
    private var mLevelListData: ArrayList<CjLevelListData>? = null
    private var mContent: String = ""
    private var mLevelId = 0

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

    override fun initParams() {
        super.initParams()
        mDataList = intent.getParcelableArrayListExtra(EXAM_DATA)
        mLevelListData = intent.getParcelableArrayListExtra(LEVEL_LIST)
        // A missing content extra becomes an empty string, so mContent never holds null.
        mContent = intent.getStringExtra(CONTENT) ?: ""
        // Without a level id extra the level defaults to 1, unlike the field's initial 0.
        mLevelId = intent.getIntExtra(LEVEL_ID, 1)
    }

    override fun initView() {
        setTopBarTitle(R.string.cj_exam_start_title)
        mBinding.tvContent.text = mContent.parseStrHtmlOrNormal()
        showContent(mBinding.root)
        mBinding.tvStart.setOnClickListener {
            showCountDownDialog()
        }
    }

    /**
     * 展示开始前倒计时
     */
    private fun showCountDownDialog() {
        val dialog = CommonCountDownDialog()
        dialog.show(
            supportFragmentManager,
            "Count down dialog"
        )
        // When the countdown finishes with a null or empty item list, nothing is launched and the
        // user stays on this screen.
        dialog.setCountDownFinishedListener {
            mDataList?.let {
                if (!it.isEmpty()) {
                    CjExamProcessActivity.startActivity(
                        this,
                        it,
                        mLevelListData,
                        mLevelId,
                        true
                    )
                    // finishCurrent runs only after the process screen is launched, so this screen
                    // stays open otherwise.
                    finishCurrent()
                }
            }
        }
    }

}
