/*
 * Shows one teacher message chosen by id. The id comes from the launching intent and is written
 * into the view model's teacherMsgId. The observed teacherMsgDetail result then either fills the
 * bound layout or shows the error state, and retry writes the same id again. Message pictures fill
 * a three-column grid, and tapping one opens a full-screen viewer. A viewer callback stores that
 * picture's URI and opens a bottom sheet whose save button copies the Glide download into the
 * cache directory on a background thread. Links in the HTML content get extra clickable spans, so
 * taps on them reach the content view.
 */
package com.iflytek.component_main.msg.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityTeacherMsgDetailBinding
import com.iflytek.component_main.msg.MsgViewModel
import com.iflytek.component_main.msg.TeacherDetailMsgApiEntity
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.CompatSmartGlideImageLoader
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.util.FileUtils
import java.io.File

class TeacherMsgDetailActivity : BaseActivity() {

    /**
     * Stays empty when the intent has no id or an empty one; an empty id is still sent to the view
     * model.
     */
    private var mMsgId = ""

    private lateinit var mViewModel : MsgViewModel
    lateinit var mBinding: MainActivityTeacherMsgDetailBinding
    /**
     * Entries are typed as Any so one list can feed both the adapter and the image viewer; every
     * reader casts them to String.
     */
    private val mPicList = mutableListOf<Any>()
    private val mAdapter = TeacherMsgDetailAdapter()
    private var mBottomDialog: BottomSheetDialog? = null
    /**
     * Set on the main thread by the viewer callback and read later by saveImage on a worker
     * thread.
     */
    private var mCurrentUri: Uri? = null

    companion object{
        const val MSG_ID = "msg_id"
        fun start(activity : Activity,msgId : String){
            val intent = Intent(activity,TeacherMsgDetailActivity::class.java)
            intent.putExtra(MSG_ID,msgId)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        val id = intent?.getStringExtra(MSG_ID)
        if (id.isNullOrEmpty()){
            mMsgId = ""
        }else{
            mMsgId = id
        }

        mViewModel = ViewModelProvider(this,MainInjectUtils.provideMsgViewModelFactory()).get(MsgViewModel::class.java)
    }

    override fun initView() {
        showLoading()
        setTopBarTitle(R.string.main_msg_detail)
        // The binding is only handed to showContent in handleResult, so the loading state stays up
        // until a successful result arrives.
        mBinding = MainActivityTeacherMsgDetailBinding.inflate(layoutInflater)

        // position indexes mPicList, because the adapter was given that same list instance.
        mAdapter.setOnItemClickListener { _, view, position ->
            XPopup.Builder(this)
                .asImageViewer(view as ImageView,position,mPicList, false, true, -1, -1, -1, false, Color.BLACK, {
                        popupView,_ ->
                    popupView.updateSrcView(view as ImageView)
                }, CompatSmartGlideImageLoader(true, R.string.base_str_net_error),
                { _,position1 ->
                    val s = mPicList.getOrNull(position1)
                    if (s != null){
                        mCurrentUri = Uri.parse(s as String)
                        showBottomDialog()
                    }
                }).show()
        }

        initBottomDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val id = intent.getStringExtra(MSG_ID)
        if (id.isNullOrEmpty()){
            mMsgId = ""
        }else{
            mMsgId = id
        }
        // Writing teacherMsgId is how this screen requests a load. It needs mViewModel, which is
        // set in initParams.
        mViewModel.teacherMsgId.value = mMsgId
    }

    override fun initData() {
        mViewModel.teacherMsgDetail.observe(this, {
            // Any result other than Success shows the error view.
            if (it is KResult.Success) {
                handleResult(it.data)
            } else {
                showError()
            }
        })

        mViewModel.teacherMsgId.value = mMsgId
        setRetryClick{
            mViewModel.teacherMsgId.value = mMsgId
        }
    }

    private fun handleResult(data: TeacherDetailMsgApiEntity) {
        val sendSource = "${getText(R.string.main_sender_source)}：${data.sender_name}"
        val receiveSource = "${getText(R.string.main_receivesource)}：${data.receiver_name}"
        val publishTime = "${getText(R.string.main_daily_payment)}：${data.publish_at}"

        mBinding.title.text = data.title
        mBinding.publishTimeTv.text = receiveSource
        mBinding.closeTimeTv.text = publishTime
        mBinding.sendSourceTv.text = sendSource
        mBinding.content.text = setHtmlTagClickable(data.content)
        // Without LinkMovementMethod, the ClickableSpans from setHtmlTagClickable would not
        // receive taps.
        mBinding.content.movementMethod = LinkMovementMethod.getInstance()

        // Null pics counts as empty; the grid is hidden and mPicList keeps its previous entries.
        val list = data.pics ?: emptyList()
        mBinding.recyclerView.isVisible = list.isNotEmpty()
        if (list.isNotEmpty()){
            mPicList.clear()
            mPicList.addAll(list)
            if (list.isNotEmpty()){
                with(mBinding.recyclerView){
                    adapter = mAdapter
                    layoutManager = GridLayoutManager(this@TeacherMsgDetailActivity,3)
                    // The decoration is added only once, so later results do not stack extra
                    // spacing.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(GridSpacingItemDecoration(3, dp2pxInt(5f),true))
                    }
                    // The adapter receives mPicList itself, so the grid and the viewer index the
                    // same list.
                    mAdapter.setNewInstance(mPicList)
                }
            }
        }

        showContent(mBinding.root)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    private fun initBottomDialog(){
        // Built once from initView and reused for every picture that is chosen.
        mBottomDialog = BottomSheetDialog(this)
        val dialogView = layoutInflater.inflate(R.layout.main_layout_popup_save, null)
        val saveButton = dialogView.findViewById<TextView>(R.id.saveTv)
        val cancelTv = dialogView.findViewById<TextView>(R.id.cancelTv)
        saveButton.setOnClickListener {
            saveCurrentSelectPic()
        }
        cancelTv.setOnClickListener {
            dismissBottomDialog()
        }
        mBottomDialog!!.setContentView(dialogView)
    }

    private fun saveCurrentSelectPic() {
        // With no chosen URI, the save button does nothing and the sheet stays open.
        if (mCurrentUri != null) {
            dismissBottomDialog()
            saveImage()


        }
    }

    private fun saveImage(){
        Thread{
            try {
                // get() blocks until the download finishes, which is why this work runs on its own
                // Thread.
                val future = Glide.with(this)
                    .load(mCurrentUri)
                    .downloadOnly(500, 500).get()
                val picSuffix = getPicSuffix(mCurrentUri)
                val time = System.currentTimeMillis().toString()
                // The name is the current millis plus the suffix, for example 12345.png, so
                // successive saves get distinct files.
                val path = BasePathUtils().CACHE_BASE_PATH + "/$time.$picSuffix"
                var file = File(path)
                if (file.parentFile == null || !file.parentFile!!.exists() ){
                    file.parentFile?.mkdirs()
                }
                if (!file.exists() ){
                    file.createNewFile()
                }
                // Any exception from the download, the directory or file creation, or the copy
                // leads to the failure toast. Toasts are posted back to the UI thread.
                FileUtils.copyFile(future.absolutePath, file.absolutePath)
                runOnUiThread {
                    toast("${getString(R.string.main_save_success)},path:${file.absolutePath}")
                }
            }catch (e : Exception){
                runOnUiThread {
                    toast(getString(R.string.main_save_image_fail))
                }
            }

        }.start()
    }

    /**
     * Uses the text after the last dot of the URI path; anything other than png or jpg becomes
     * jpg. For example, /a/b.png gives png and /a/b.webp gives jpg. /a/b has no dot, so its single
     * split part /a/b also falls back to jpg. A null URI or path gives jpg.
     */
    private fun getPicSuffix(uri: Uri?): String {
        var suffix = "jpg"
        val split = uri?.path?.split(".")
        if (split != null) {
            suffix = split[split.size - 1]
            if ("png" != suffix && "jpg" != suffix) {
                suffix = "jpg"
            }
        }
        return suffix
    }

    private fun showBottomDialog(){
        // Checking isShowing keeps show from being called on a sheet that is already visible.
        if (mBottomDialog != null && !mBottomDialog!!.isShowing){
            mBottomDialog!!.show()
        }
    }
    private fun dismissBottomDialog(){
        if (mBottomDialog != null && mBottomDialog!!.isShowing){
            mBottomDialog!!.dismiss()
        }
    }

    private fun setHtmlTagClickable(html: String): CharSequence {
        val spanned = html.parseHtml()
        val spannableStringBuilder = SpannableStringBuilder(spanned)
        // The parsed text and the builder have the same length, so this covers every URLSpan in
        // the content.
        val urlSpans = spannableStringBuilder.getSpans(0,spanned.length,URLSpan::class.java)

        for (span in urlSpans) {
            // Each URLSpan gets a ClickableSpan over the same range with the same flags. Its click
            // forwards to the URLSpan, using the content view as the widget.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    span.onClick(mBinding.content)
                }
            }
            spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), spannableStringBuilder.getSpanFlags(span))
        }
        return spannableStringBuilder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the sheet if it is still open when the activity is destroyed.
        dismissBottomDialog()
    }


}
