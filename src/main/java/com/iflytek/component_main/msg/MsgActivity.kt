package com.iflytek.component_main.msg

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityMsgBinding
import com.iflytek.component_main.msg.category.HomeworkMsgFragment
import com.iflytek.component_main.msg.category.TeacherMsgFragment
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.TabFragmentPagerAdapter
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.widget.CommonDotTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.properties.Delegates

class MsgActivity : BaseActivity() {
    private lateinit var mBinding: MainActivityMsgBinding
    lateinit var mViewModel: MsgViewModel
    private var mIsRefresh: Boolean = false
    private var mCurTabIndex: Int = 0

    companion object {

        fun startActivity(activity: Activity) {
            val starter = Intent(activity, MsgActivity::class.java)
            activity.startActivity(starter)

        }
    }

    override fun initParams() {
        super.initParams()
        val factory = MainInjectUtils.provideMsgViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[MsgViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        mBinding = MainActivityMsgBinding.inflate(layoutInflater)
        // Loading stays visible until tabInfo delivers a result, which then shows content, empty
        // or error.
        showLoading()
        setTopBarTitle(R.string.main_message)

        setRightTitle(R.string.bus_str_edit)
        setRightTitleClickEvent {
            mIsInEditMode = !mIsInEditMode
        }
    }

    override fun initData() {
        //初始化加载数据
        mViewModel.tabInfo.observe(this) {
            if (it is KResult.Success) {
                // mIsRefresh is true only after onRestart, so only the dots are updated then. The
                // first load and retries build the tabs from scratch.
                if (mIsRefresh) {
                    freshTabData(it.data)
                } else {
                    handleTabData(it.data)
                }
            } else {
                showError()
            }
        }
        //发起加载数据
        mViewModel.loadTrigger()

        mViewModel.showRightTitle.observe(this) {
            showRightTitle(it)
        }

        mViewModel.cancelEditMode.observe(this) {
            //取消编辑模式
            mIsInEditMode = false
        }

        setRetryClick {
            mIsRefresh = false
            mViewModel.loadTrigger()
        }
    }

    private fun handleTabData(data: PushMsgTypeApiEntity) {
        val fragments = arrayListOf<BaseFragment>()
        val tabTitleList = arrayListOf<String>()
        //Tab数据请求成功
        if (data.items.isNotEmpty()) {
            data.items.forEach {
                when {
                    it.tab_id == MsgType.Homework.typeId -> {
                        tabTitleList.add(it.tab_name)
                        fragments.add(HomeworkMsgFragment.newInstance(it.tab_id))
                    }

                    it.tab_id == MsgType.Teacher.typeId -> {
                        tabTitleList.add(it.tab_name)
                        fragments.add(TeacherMsgFragment.newInstance(it.tab_id))
                    }

                    else -> {

                    }
                }
            }
            setTabList(tabTitleList, fragments)
            // Tabs are looked up by position in data.items. getTabAt returns null past the last
            // built tab, so those items are skipped.
            data.items.forEachIndexed { index, bean ->
                val tabAt = mBinding.tabLt.getTabAt(index)
                tabAt?.setCustomView(R.layout.main_layout_msg_tab_layout)
                val customView = tabAt?.customView
                customView?.let {
                    val dotTitleTv = it.findViewById<CommonDotTextView>(R.id.tabDotTitleTv)
                    dotTitleTv?.apply {
                        setContent(bean.tab_name)
                        showDot(bean.has_dot == 1)
                    }
                }
            }
        } else {
            showEmpty()
        }
    }

    //清除当前tab的dot
    fun clearCurTabDot() {
        // mCurTabIndex starts at 0 and is updated by the page change callback.
        val tabAt = mBinding.tabLt.getTabAt(mCurTabIndex)
        val customView = tabAt?.customView
        customView?.let {
            val dotTitleTv = it.findViewById<CommonDotTextView>(R.id.tabDotTitleTv)
            dotTitleTv?.apply {
                showDot(false)
            }
        }
    }

    private fun freshTabData(data: PushMsgTypeApiEntity) {
        data.items.forEachIndexed { index, bean ->
            val tabAt = mBinding.tabLt.getTabAt(index)

            val customView = tabAt?.customView
            customView?.let {
                val dotTitleTv = it.findViewById<CommonDotTextView>(R.id.tabDotTitleTv)
                dotTitleTv?.apply {
                    showDot(bean.has_dot == 1)
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to the screen reloads only the dot state, not the tab layout.
        mIsRefresh = true
        mViewModel.loadTrigger()
    }

    private fun setTabList(tabTitleList: List<String>, fragments: List<BaseFragment>) {
        // Empty when no item matched the Homework or Teacher type.
        if (tabTitleList.isEmpty() || fragments.isEmpty()) {
            showEmpty()
            return
        }
        //tab切换项个数需要等于Fragment数量，不等于直接显示错误
        if (tabTitleList.size != fragments.size) {
            showError()
            return
        }

        //设置adapter显示Fragment
        mBinding.viewpager2.adapter = TabFragmentPagerAdapter(this, fragments)
        // A limit equal to the page count keeps every fragment alive while switching tabs.
        mBinding.viewpager2.offscreenPageLimit = fragments.size
        TabLayoutMediator(mBinding.tabLt, mBinding.viewpager2) { tab, position ->
            tab.text = tabTitleList[position]
        }.attach()
        // Records the page for clearCurTabDot and leaves edit mode on every tab switch.
        mBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurTabIndex = position
                mIsInEditMode = false
            }
        })

        showContent(mBinding.root)
    }

    /**
     * Observable fires on every assignment, even one with the same value, so each set pushes the
     * flag to the ViewModel and resets the right title.
     */
    private var mIsInEditMode: Boolean by Delegates.observable(false) { _, _, newValue ->
        mViewModel.isInEditMode.value = newValue
        setEditMode(newValue)
    }

    fun setEditMode(isInEditMode: Boolean) {
        if (isInEditMode) {
            setRightTitle(R.string.bus_str_cancel)
        } else {
            setRightTitle(R.string.bus_str_edit)
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun onStop() {
        super.onStop()
        // Posts on this key each time the screen stops, notifying any listeners of that key.
        LiveEventBus.get("su_msg_key_fresh_msg_subscript", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }
}
