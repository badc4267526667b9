/*
 * Lets the user create a word study plan or change the daily word count of an existing one, with
 * the mode read from the launching intent. In add mode, the plan types loaded by the view model
 * become tabs and each type's levels become radio buttons. In edit mode, the type picker is hidden
 * and only the word-count wheel is shown, starting at the stored count. The confirm button sends
 * an add or edit request and the delete button sends a delete request after a dialog. Three
 * LiveData observers close the loading dialog, post a plan-list refresh event on success and
 * finish the screen.
 */
package com.iflytek.component_skillup.skillup.wordstudy.plan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.google.android.material.tabs.TabLayout
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordstudyAddPlanBinding
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyAddPlanParamsEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus

class SuWordStudyPlanActivity : BaseActivity() {

    companion object {
        const val TYPE_ADD_PLAN: Int = 1// 添加
        const val TYPE_EDIT_PLAN: Int = 2// 编辑
        private const val TYPE = "type"
        private const val PLAN_NAME = "plan_name"
        private const val PLAN_ID = "plan_id"
        private const val WORD_COUNT = "word_count"

        /**
         * type：1 新增学习计划    2 编辑学习计划
         */
        fun startActivity(
            activity: Activity,
            type : Int,
            planName: String,
            planId: Int,
            dailyPlanWordCount : Int
        ) {
            // Every extra is always written, so in add mode the callers still pass a plan name, id
            // and count, which only the edit path reads.
            val intent = Intent(activity, SuWordStudyPlanActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(PLAN_NAME,planName)
            intent.putExtra(PLAN_ID,planId)
            intent.putExtra(WORD_COUNT,dailyPlanWordCount)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: SuActivityWordstudyAddPlanBinding
    private lateinit var mViewModel: SuWordStudyViewModel
    /**
     * Holds the view id of the checked level button, and the confirm handler looks the button up
     * by this id to read its text.
     */
    private var mCurrentTagId =  0// 当前选中的按钮id
    private val mTypeList = mutableListOf<SuWordStudyAddPlanParamsEntity.Type>()
    /**
     * Wheel index i stands for (i + 1) * 5 words, so index 0 is "5" and index 9 is "50", and the
     * chosen entry is parsed back to an Int on submit.
     */
    private val mWheelCount = listOf("5","10","15","20","25","30","35","40","45","50")
    private val mLoadingDialog by lazy{ CommonLoadingDialog() }
    private var mType: Int = TYPE_ADD_PLAN// 1:add 2:edit

    private var mPlanName = ""
    private var mPlanId = 0
    private var mDailyPlanWordCount = 0
    private var mCurrentSelectedTabIndex = 0
    private var mCurrentSelectedWheelIndex = 0

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initParams() {
        val factory = SuInjectorUtils.provideWordStudyViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)
                .get(SuWordStudyViewModel::class.java)
        // If the type extra is missing, the screen opens in add mode, and the other extras fall
        // back to an empty name, id 0 and count 0.
        mType = intent.getIntExtra(TYPE, TYPE_ADD_PLAN)
        mPlanName = intent.getStringExtra(PLAN_NAME) ?: ""
        mPlanId = intent.getIntExtra(PLAN_ID, 0)
        mDailyPlanWordCount = intent.getIntExtra(WORD_COUNT,0)
    }

    override fun initView() {
        // The loading state stays up in add mode until the type data arrives, while edit mode
        // replaces it with the content right away.
        showLoading()
        mBinding = SuActivityWordstudyAddPlanBinding.inflate(layoutInflater)

        initWheelView()
        val title : String
        // Only the literal 1 selects add mode, so any other type value, not just TYPE_EDIT_PLAN,
        // takes the edit branch.
        if (mType == 1){
            mBinding.deleteBtn.visibility = View.GONE
            title = getString(R.string.su_wordstudy_newtask)
            initAddPlanData()
        }else{
            mBinding.wsAddPlanGroup.visibility = View.GONE
            title = getString(R.string.su_wordstudy_taskedit)
            setInitWheelPos(mDailyPlanWordCount)
            showContent(mBinding.root)
        }

        setTopBarTitle(title)

         // 初始化点击事件
        initClickEvent()

        // The view model is loaded in both modes, but only add mode observes addPlanParams, so
        // edit mode ignores the loaded data.
        mViewModel.load()

        mViewModel.getAddPlanResult().observe(this){
            mLoadingDialog.hideDialog()
            when(it){
                is KResult.Success ->{
                    debugToast("addPlanResult success")
                    LiveEventBus.get("su_msg_key_fresh_plan_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
                    finishCurrent()
                }
                is KResult.Error ->{
                    // Only errors of type 1 show a failure toast, and other error types just close
                    // the loading dialog and leave the screen open.
                    if (it.errorType == 1){
                        debugToast(it.errorMsg)
                        toast(R.string.su_wordstudy_taskedit_fail)
                    }
                }
                else ->{
                }
            }
        }

        mViewModel.getEditPlanResult().observe(this){
            mLoadingDialog.hideDialog()
            when(it){
                is KResult.Success ->{
                    debugToast("editPlanResult success")
                    LiveEventBus.get("su_msg_key_fresh_plan_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
                    finishCurrent()
                }
                is KResult.Error ->{
                    if (it.errorType == 1){
                        debugToast(it.errorMsg)
                        toast(R.string.su_wordstudy_taskedit_fail)
                    }
                }
                else ->{
                }
            }
        }

        mViewModel.getDeletePlanResult().observe(this){
            mLoadingDialog.hideDialog()
            when(it){
                is KResult.Success ->{
                    toast(R.string.su_wordstudy_taskdelete_success)
                    // A successful delete also closes the plan preview screen by its simple class
                    // name, so the user does not land back on a plan that is gone.
                    ActivityController.finishActivityByName(SuWordStudyPlanPreviewActivity::class.java.simpleName)
                    LiveEventBus.get("su_msg_key_fresh_plan_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
                    finishCurrent()
                }
                is KResult.Error ->{
                    debugToast(it.errorMsg)
                    toast(R.string.su_wordstudy_taskdelete_fail)
                }
                else ->{}
            }
        }

        setRetryClick {
            mViewModel.load()
        }

    }

    private fun initWheelView() {
        mBinding.wheelView.apply {
            textSize = 20f
            lineSpacingMultiplier = 2.0f
            dividerType = WheelView.DividerType.FILL
            isCyclic = false
            adapter = ArrayWheelAdapter(mWheelCount)
            // This listener tracks scrolling, but the confirm handler reads currentItem directly,
            // so that value decides the submitted count.
            setOnItemSelectedListener {
                mCurrentSelectedWheelIndex = it
            }
        }
    }

    /**
     * Passing -1 selects index 4 ("25") as the default for new plans. Otherwise the stored count
     * is matched as text, so a stored 20 gives index 3.
     */
    private fun setInitWheelPos(dailyPlanWordCount: Int){
        val itemPosition = if (dailyPlanWordCount != -1){
            mWheelCount.indexOfFirst {
                it == dailyPlanWordCount.toString()
            }
        }else{
            4
        }

        mBinding.wheelView.currentItem = itemPosition
    }

    private fun initClickEvent() {
        mBinding.sureBtn.setOnClickListener {
            // The dialog is shown before the level lookup, and it is hidden only by one of the
            // result observers.
            mLoadingDialog.showDialog(supportFragmentManager)
            mCurrentSelectedWheelIndex = mBinding.wheelView.currentItem
            if (mType == 1){
                // Looks up the checked level button in the tag group by its stored id, then
                // matches its text against the current type's level names.
                val selectTagButton = mBinding.wsTagRoot.findViewById<RadioButton>(mCurrentTagId)
                val targetLevel = mTypeList[mCurrentSelectedTabIndex].levels.firstOrNull {
                    it.name == selectTagButton.text.toString()
                }

                // If no level of the current type has that name, no request is sent.
                if (targetLevel != null){
                    val type = mTypeList[mCurrentSelectedTabIndex].type
                    val bookSeriesId = targetLevel.id
                    // Builds the plan's display name from the type text and the level text. "cefr"
                    // puts a space between them, so type text "T" and level "L1" give "T L1",
                    // while "eiken" and every other type give "TL1".
                    val bookSeriesName = when(type){
                        "eiken" -> mTypeList[mCurrentSelectedTabIndex].text + selectTagButton.text
                        "cefr" -> mTypeList[mCurrentSelectedTabIndex].text +" " + selectTagButton.text
                        else -> mTypeList[mCurrentSelectedTabIndex].text + selectTagButton.text
                    }
                    val dailyPlanWordCount = mWheelCount[mCurrentSelectedWheelIndex].toInt()
                    mViewModel.addPlan(type, bookSeriesId, bookSeriesName, dailyPlanWordCount)
                }
            }else{
                // In edit mode, only the daily count comes from the UI. The plan id and name are
                // sent back unchanged from the intent.
                mViewModel.editPlan(mPlanId, mPlanName, mWheelCount[mCurrentSelectedWheelIndex].toInt())
            }
        }

        mBinding.deleteBtn.setOnClickListener {
            // The delete request starts only from the dialog's positive action, and it reuses the
            // same loading dialog as submit.
            DialogUtils.showMaterialDialog(this, R.string.su_study_plan_delete_tip,
                    positiveAction = {
                        mLoadingDialog.showDialog(supportFragmentManager)
                        mViewModel.deletePlan(mPlanId)
                    })
        }
    }

    private fun initAddPlanData() {
        // When a success value arrives, it builds the tabs and tags. Without one, it shows the
        // error state, and the retry click can then call load again.
        mViewModel.addPlanParams.observe(this) {
            val successResult = it.success
            if (successResult != null) {
                initTabTag(successResult)
            } else {
                if (it.error != null) {
                    debugToast(it.error.orEmpty())
                }
                showError()
            }
        }
    }

    private fun initTabTag(data: SuWordStudyAddPlanParamsEntity) {
        // The tab index is used directly as an index into this list, so tabs have to be added in
        // the same order as these types.
        mTypeList.addAll(data.types)

        setInitWheelPos(-1)
        data.types.forEach {
            mBinding.bookTypeTab.addTab(mBinding.bookTypeTab.newTab().setText(it.text))
        }
        // The listener is attached after the tabs are added, so selecting the first tab
        // automatically does not reach it, and initTag(0) below covers that case.
        mBinding.bookTypeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clears the previous type's level buttons before adding the new ones. The index
                // is updated after initTag, so the confirm handler never sees a tab whose buttons
                // were not built.
                mBinding.wsTagRoot.removeAllViews()
                initTag(tab.position)
                mCurrentSelectedTabIndex = tab.position
            }
        })

        // Each time a level is checked, every button is reset to the normal style and then only
        // the checked button gets the selected colours, so just one button looks highlighted.
        mBinding.wsTagRoot.setOnCheckedChangeListener { group, id ->
            mCurrentTagId = id
            for (i in 0 until group.childCount) {
                val radioButton = group.getChildAt(i) as RadioButton
                radioButton.setTextColor(getColorCompat(R.color.base_theme_color))
                radioButton.setBackgroundResource(R.drawable.su_bg_wordstudy_tag_normal)
            }

            val currentRadioButton = group.findViewById<Button>(id)
            currentRadioButton.setTextColor(getColorCompat(R.color.common_white))
            currentRadioButton.setBackgroundResource(R.drawable.su_bg_wordstudy_tag_selected)
        }
        // This runs after the checked-change listener is registered, so the check made for the
        // first level also goes through that listener.
        initTag(0)

        showContent(mBinding.root)
    }

    private fun initTag(pos: Int) {
        // Creates one styled radio button per level of the given type, with no radio circle, so
        // each button appears as a tag chip.
        mTypeList[pos].levels.forEachIndexed { index, bookLevel ->
            val radioButton = RadioButton(this)
            radioButton.text = bookLevel.name
            radioButton.textSize = 14f
            radioButton.setTextColor(getColorCompat(R.color.base_theme_color))
            radioButton.buttonDrawable = null
            radioButton.setBackgroundResource(R.drawable.su_bg_wordstudy_tag_normal)
            // The padding and margins are raw pixel values, so the tag spacing changes with screen
            // density.
            radioButton.setPadding(25, 5, 25, 5)
            val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = 25
            layoutParams.setMargins(margin, 5, margin + 10, 0)
            radioButton.layoutParams = layoutParams
            // Adding the button to the RadioGroup gives it a generated view id, which is why the
            // id is read only after this call.
            mBinding.wsTagRoot.addView(radioButton)

            // 判断当前索引是否为0，如果是则设置当前的RadioButton为选中状态
            if (index == 0) {
                // The styling is set here directly as well as through the group's listener, so the
                // first tag is highlighted even when the check does not change the selection.
                mCurrentTagId = radioButton.id
                mBinding.wsTagRoot.check(mCurrentTagId)
                radioButton.setTextColor(getColorCompat(R.color.common_white))
                radioButton.setBackgroundResource(R.drawable.su_bg_wordstudy_tag_selected)
            }
        }
    }

}
