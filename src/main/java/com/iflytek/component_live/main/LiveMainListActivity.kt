/*
 * Shows either the full live class list for a message id or a single class when a class id arrives
 * in the intent, and opens the chosen class's live page in a Custom Tab. initParams reads the view
 * model and both ids, initView builds the list and its click handling, and initData observes the
 * matching view model stream before handing the ids over with setParams. Each delivered list is
 * copied into mDataList so a click position maps back to its entity, and a join tap passes through
 * an optional tips dialog before fetchLivingAddress.
 */
package com.iflytek.component_live.main

import android.content.ActivityNotFoundException
import android.net.Uri
import android.widget.CheckBox
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.iflytek.component_live.R
import com.iflytek.component_live.databinding.LiveActivityMainListBinding
import com.iflytek.component_live.utils.LiveInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.TimeLineItemDecoration

class LiveMainListActivity : BaseActivity() {

    companion object{
        const val CLASS_ID = "class_id"
        const val MSG_ID = "msg_id"
    }

    private lateinit var mBinding:LiveActivityMainListBinding
    private val mAdapter = LiveMainAdapter()
    /**
     * Holds the same items the adapter shows, in the same order, so the child-click position
     * indexes straight into it.
     */
    private val mDataList:MutableList<VideoListEntity> = ArrayList()
    /**
     * Zero, the intent default, means list mode; a positive id switches initData to the
     * single-class detail stream.
     */
    private var mClassId:Int = 0
    private var mMessageId = 0
    private lateinit var mViewModel:LiveMainViewModel
    private val mCommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }
    //设置是否保持屏幕常亮
    override fun keepScreenOn()= false
    //显示顶部栏
    override fun showTopBar() = true

    override fun initParams() {
        //设置ViewModel
        mViewModel = ViewModelProvider(this, LiveInjectUtils.provideLiveMainViewModelFactory())
            .get(LiveMainViewModel::class.java)

        mClassId = intent.getIntExtra(CLASS_ID, 0)
        mMessageId = intent.getIntExtra(MSG_ID, 0)
    }

    override fun initView() {
        //设置标题
        setTopBarTitle(R.string.bus_delivery_class)

        //设置Recycler
        mBinding = LiveActivityMainListBinding.inflate(layoutInflater).apply {
            liveContentRv.adapter = mAdapter
            liveContentRv.layoutManager = LinearLayoutManager(this@LiveMainListActivity, RecyclerView.VERTICAL, false)
            liveContentRv.setHasFixedSize(true)
            // Reads mClassId, so initParams must have run first; the timeline decoration is added
            // only in list mode.
            if(mClassId == 0) liveContentRv.addItemDecoration(TimeLineItemDecoration())
        }

        showLoading()


        mAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.jumpActionBtn -> {
                    val entity = mDataList[position]
                    // Example: a row with liveStatus 3 returns here silently, while a row with
                    // isDeleted 1 gets a toast; both stop before any dialog or address request.
                    if (entity.liveStatus == TYPE_LIVE_STATUS_EXPIRED) return@setOnItemChildClickListener
                    if (entity.isDeleted == 1) {
                        toast(R.string.live_list_deleted)

                        return@setOnItemChildClickListener
                    }
                    // Once the user has ticked the checkbox and confirmed, the stored flag skips
                    // this dialog on every later tap and the address is fetched directly.
                    if (!SharedPreferenceStorage.liveTipsDialogClose) {

                        val mDialog = MaterialDialog(this@LiveMainListActivity)
                        mDialog.apply {
                            customView(R.layout.live_dialog_living_tips)
                            lifecycleOwner(this@LiveMainListActivity)
                            // With outside touches ignored, the dialog's button is the way
                            // through; it saves the flag only when the box is checked, dismisses,
                            // then fetches.
                            cancelOnTouchOutside(false)
                            val customView = getCustomView()
                            val checkbox = customView.findViewById<CheckBox>(R.id.viewLiveListCheck)
                            val mBtnTick = customView.findViewById<TextView>(R.id.btnLiveList)
                            mBtnTick.setOnClickListener {
                                if(checkbox.isChecked){
                                    SharedPreferenceStorage.liveTipsDialogClose = true
                                }
                                mDialog.dismiss()
                                fetchLivingAddress(entity.classId)
                            }
                        }
                        mDialog.show()
                    }else {
                        fetchLivingAddress(entity.classId)
                    }
                }
            }
        }
    }

    private fun fetchLivingAddress(classId:Int){
        mCommonLoadingDialog.showDialog(supportFragmentManager)
        // Each call observes a fresh result for this class id, and the loading dialog is hidden on
        // any result before it is handled.
        mViewModel.fetchLiveAddress(classId).observe(this){
            mCommonLoadingDialog.hideDialog()
            when(it){
                is KResult.Success ->{
                    try{
                        val customTabsIntent = CustomTabsIntent.Builder()
                            .setShowTitle(false)
                            .enableUrlBarHiding()
                            .setToolbarColor(getColorCompat(R.color.common_theme))
                            .build().apply {
                                // Hides the title and lets the url bar scroll away, tinted with
                                // the theme colour; a device with no handler for the url throws
                                // ActivityNotFoundException, caught below.
                                launchUrl(this@LiveMainListActivity, Uri.parse(it.data!!.live_url))
                            }
                    }catch (e:ActivityNotFoundException){
                        toast("You don't have any browser to open living page.")
                    }
                }

                is KResult.Error ->{
                    // Errors whose errorType is 2 close the loading dialog without a toast; every
                    // other error shows the network failure message.
                    if (it.errorType != 2) toast(R.string.bus_fail_net_text)
                }
            }
        }
    }

    override fun initData() {
        // Both branches handle the result the same way: a null success list shows the error page,
        // an empty one the empty page, and anything else replaces mDataList and the adapter
        // contents and reveals the bound layout.
        if(mClassId > 0){
            mViewModel.liveDetail.observe(this){
                it.success?.let { data ->
                    if(data.isEmpty()){
                        //显示“直播列表没有内容”的提示页面
                        showEmptyLive()
                    }else{
                        mDataList.clear()
                        mDataList.addAll(data)
                        mAdapter.setNewInstance(data as MutableList<VideoListEntity>)
                        showContent(mBinding.root)
                    }

                } ?: showError()

            }

        }else{
            mViewModel.liveClassList.observe(this){
                it.success?.let { data ->
                    if(data.isEmpty()){
                        //显示“直播列表没有内容”的提示页面
                        showEmptyLive()
                    }else{
                        mDataList.clear()
                        mDataList.addAll(data)
                        mAdapter.setNewInstance(data as MutableList<VideoListEntity>)
                        showContent(mBinding.root)
                    }
                } ?: showError()
            }
        }

        // The ids are passed only after the observer above is attached, whichever branch was
        // taken.
        mViewModel.setParams(mMessageId, mClassId)
    }

    private fun showEmptyLive(){
        showCustom(R.layout.live_layout_empty_live_video)
    }

}
