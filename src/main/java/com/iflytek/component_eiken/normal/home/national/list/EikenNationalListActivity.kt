/*
 * Shows a tabbed list for the national exam module, plus a dialog for picking a region. initData
 * registers three observers and then calls load. The region list result fills mRegionList and
 * mCurRegionId. The tab list result either builds the tabs or, after a restart that finds tabs
 * already shown, passes fresh items through rwlLevelRefreshResult. A successful region upload
 * reloads the tabs. When the tab list is empty, the region dialog opens, and closing it with no
 * region set ends the screen.
 */
package com.iflytek.component_eiken.normal.home.national.list

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenRWLListApiEntity
import com.iflytek.component_eiken.normal.api.RegionItem
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.rwl.list.EikenRWLListFragment
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast

class EikenNationalListActivity : CommonTabActivity() {
    companion object {
        private val currentModule = Module.Exam.NationalHighSchoolEntranceExam
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, EikenNationalListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val mFragments = arrayListOf<EikenRWLListFragment>()
    /**
     * mType is passed unchanged to every tab fragment and is never reassigned in this class.
     */
    private var mType: Int = 10
    private val mViewModel by viewModels<EikenCommonViewModel>()

    // 地区列表
    private val mRegionList = ArrayList<RegionItem>()

    // 当前地区id
    private var mCurRegionId: Int = 0

    //是否重置
    private var mIsRefresh: Boolean = false

    // 地区选择弹窗
    private val regionDialog: MaterialDialog by lazy {
        // The dialog is built only once, on first use. Its radio buttons are refilled each time
        // the toolbar icon is clicked, so the group starts empty here.
        MaterialDialog(this).apply {
            lifecycleOwner(this@EikenNationalListActivity)
            customView(R.layout.eiken_national_region_dialog, scrollable = false, noVerticalPadding = true)
            getCustomView()
            val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
            val cancelBtn = findViewById<Button>(R.id.cancelBtn)
            val okBtn = findViewById<Button>(R.id.okBtn)
            cancelBtn.setOnClickListener(
                ClickProxy({
                    dismiss()
                    //未设置地区时点叉号关闭界面
                    if (mCurRegionId <= 0) finishCurrent()

                })
            )
            okBtn.setOnClickListener(
                ClickProxy({
                    // Each button id is set to its region_id in setRadioButtonAttr, so the checked
                    // id is the region id that gets uploaded. If nothing is checked, RadioGroup
                    // reports -1.
                    mViewModel.uploadNationalCheckedRegion(radioGroup.checkedRadioButtonId)

                })
            )

            //设置dialog 不自动隐藏
            cancelOnTouchOutside(false)
        }
    }

    override fun initView() {
        super.initView()

        // After a load error, retry repeats the same load that initData starts.
        setRetryClick { mViewModel.load() }
    }


    override fun initData() {
        setTopBarTitle(R.string.eiken_kawai_home_nation)

        useRightIconToolbar(R.drawable.bus_ic_region) {
            regionDialog.apply {
                getCustomView()
                val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
                // Old buttons are removed first, so repeated opens don't stack duplicates. If the
                // region list hasn't arrived yet, the group stays empty.
                radioGroup.removeAllViews()
                for (i in mRegionList.indices) {
                    val region: RegionItem = mRegionList[i]
                    val radioButton = RadioButton(this@EikenNationalListActivity)
                    // A button starts checked only when its region_id equals mCurRegionId. With
                    // mCurRegionId at 0, none is checked unless a region has id 0.
                    setRadioButtonAttr(radioButton, region, region.region_id == mCurRegionId)
                    radioGroup.addView(radioButton)
                }

                show()
            }
        }

        mViewModel.nationRegionList.observe(this) { result ->
            if (result is KResult.Success) {
                mRegionList.clear()
                mRegionList.addAll(result.data.items)
                // Only a success result replaces the list and current id; failures keep the
                // previous values.
                mCurRegionId = result.data.current_region_id
            }
        }

        mViewModel.nationTabList.observe(this) {
            when (it) {
                is KResult.Success -> {
                    // mIsRefresh is true only after onRestart finds existing fragments. In that
                    // case the tabs are not rebuilt, and the new items go out through
                    // rwlLevelRefreshResult.
                    if (mIsRefresh) {
                        mViewModel.rwlLevelRefreshResult.setValue(it.data.items)
                    } else {
                        handleResult(it.data)
                    }
                }
                else -> {
                    // Any result that is not a success shows the error state, and the retry
                    // handler reloads.
                    showError()
                }
            }
        }

        mViewModel.getNationalRegionList().observe(this) {
            when (it) {
                is KResult.Success -> {
                    // Status 1 clears mIsRefresh, so the load that follows rebuilds the tabs for
                    // the new region. Any other status, or a failure, only shows a toast and
                    // leaves the dialog open.
                    if (it.data.set_region_status == 1) {
                        mIsRefresh = false
                        mViewModel.load()
                        regionDialog.dismiss()
                    } else {
                        R.string.base_str_check_net.toast()
                    }
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }
        mViewModel.load()

        mViewModel.commonFavoriteAction(this, currentModule)
    }

    private fun handleResult(data: EikenRWLListApiEntity) {
        // performRightIconClick runs the toolbar handler from initData, which fills and shows the
        // region dialog.
        if (data.items.isEmpty()) {
            //无数据，跳到选择地区的弹窗
            performRightIconClick()
            return
        } else {

            mFragments.clear()
            val mItems = ArrayList<String>()
            // Builds one tab per item, titled by eiken_title. For example, 3 items give 3
            // fragments with indices 0, 1 and 2.
            data.items.forEachIndexed { index, bean ->
                mItems.add(bean.eiken_title)
                mFragments.add(EikenRWLListFragment.newInstance(index, mType))
            }
            setTabList(mItems, mFragments)
            //清空
            mViewModel.rwlLevelRefreshResult.setValue(null)
            mViewModel.rwlLevelResult.value = data.items
        }
    }

    override fun onRestart() {
        super.onRestart()
        //重新加载数据
        mIsRefresh = mFragments.isNotEmpty()
        mViewModel.load()
    }

    private fun setRadioButtonAttr(radioButton: RadioButton, regionItem: RegionItem, check: Boolean) {
        // The id doubles as the region id that the OK button reads from the group.
        radioButton.id = regionItem.region_id
        radioButton.height = dp2pxInt(44f)
        radioButton.setPadding(dp2pxInt(15f), 0, 0, 0)
        radioButton.isChecked = check
        radioButton.gravity = Gravity.CENTER_VERTICAL
        radioButton.text = regionItem.region_name
        radioButton.setTextColor(radioButton.resources.getColorStateList(R.color.bus_feedback_option_tv_sel))
        radioButton.textSize = 15f
    }
}
