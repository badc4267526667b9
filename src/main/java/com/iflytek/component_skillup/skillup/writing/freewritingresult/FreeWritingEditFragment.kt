/*
 * Hosts the essay editor of the free-writing result screen: it fills a multi-color edit view from
 * data held by the host activity, keeps a word counter in sync, and checks and uploads the edited
 * text. The host activity is captured in onAttach, arguments and the view model are set up in
 * onCreate, the binding is inflated in onCreateView, and listeners are wired in onActivityCreated.
 * Content is loaded by lazyInit and again whenever the fragment is shown through onHiddenChanged.
 * Both read and clear state stored on FreeWritingResultActivity: mEngineJson, mEngineJsonText,
 * isNeedRefreshData, mLaunchType and mGuid.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentFreeWritingEditBinding
import com.iflytek.component_skillup.isPass
import com.iflytek.component_skillup.skillup.writing.CompositionGuideActivity
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.component_skillup.widget.MultiColorEditView
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.utils.InputFilterUtils
import com.iflytek.library_common.net.DataPackaging
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast
import java.util.UUID

/**
 *description： 编辑视图
 */
class FreeWritingEditFragment : LazyLoadFragment() {

    companion object {
        // 创建编辑视图
        @JvmStatic
        fun newInstance(writingType: Int) = FreeWritingEditFragment().apply {
            arguments = Bundle().apply {
                // The same "resource_type" key is read back into mWritingType in onCreate.
                putInt("resource_type", writingType)
            }
        }
    }

    /**
     * viewModel
     */
    private lateinit var mViewModel: FreeWritingViewModel

    /**
     * Assigned only when the attaching context is a FreeWritingResultActivity; under any other
     * host, every later access throws UninitializedPropertyAccessException.
     */
    private lateinit var mFreeWritingResultActivity: FreeWritingResultActivity

    /**
     * viewBinding
     */
    private lateinit var mBinding: SuFragmentFreeWritingEditBinding

    /**
     * 编写类型
     */
    private var mWritingType: Int = 0

    /**
     * 编辑框内容
     */
    private var mContent: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FreeWritingResultActivity) {
            mFreeWritingResultActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mWritingType = it.getInt("resource_type")
        }
        // The view model is scoped to this fragment, so it is created again for each fragment
        // instance.
        mViewModel = SuInjectorUtils.provideFreeWritingViewModelFactory()
            .run { ViewModelProvider(this@FreeWritingEditFragment, this).get(FreeWritingViewModel::class.java) }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's root view is returned, and the inflated binding root is handed to
        // showContent to be placed inside it.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentFreeWritingEditBinding.inflate(inflater, container, false)
        showContent(mBinding.root)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClick()
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("SetTextI18n")
    private fun initClick() {
        // The counter shows 0 until the edit view reports its first change or setWordNum fills in
        // a count.
        mBinding.tvWordNums.text = String.format(
            resources.getString(R.string.su_free_writing_edit_nums),
            0
        )

        // The count shown here is wordNum as computed by MultiColorEditView, not the split used in
        // setWordNum.
        mBinding.etContent.setOnTextChanged(object : MultiColorEditView.OnTextChangedListener {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(wordNum: Int) {
                mBinding.tvWordNums.text = String.format(
                    resources.getString(R.string.su_free_writing_edit_nums),
                    wordNum
                )
            }
        })
        // This array replaces any filters already on the view, leaving the emoji filter as the
        // only one.
        mBinding.etContent.filters = arrayOf(InputFilterUtils.emojiFilter())
        //设置字数
        setWordNum()

        mBinding.ivGuid.setOnClickListener {
            if (isFastClick()) return@setOnClickListener
            CompositionGuideActivity.startActivity(mFreeWritingResultActivity)
        }

    }

    /**
     * 检测是否为空
     */
    fun checkIfEmpty(): Boolean {
        // Before onCreateView has run, the editor counts as empty. Text made only of whitespace
        // also counts as empty because it is trimmed first.
        return if (::mBinding.isInitialized) {
            TextUtils.isEmpty(mBinding.etContent.text!!.trim().toString())
        } else {
            true
        }
    }

    /**
     * 懒加载
     */
    override fun lazyInit() {
        // A non-empty mEngineJson is recognized first. It is cleared after every result, so later
        // calls take the refresh branch instead.
        if (!TextUtils.isEmpty(mFreeWritingResultActivity.mEngineJson)) {
            mViewModel.getPicRecognizeInfoByJson(mFreeWritingResultActivity.mEngineJson)
                .observe(this) {
                    // A null result, or one whose RecTxt is blank, leaves the editor unchanged and
                    // only shows a toast.
                    if (it == null || TextUtils.isEmpty(it.RecTxt) || TextUtils.isEmpty(it.RecTxt.trim())) {
                        toast(R.string.su_free_writing_picture_recognize_empty)
                    } else {
                        mContent = it.RecTxt
                        setEditViewContent()
                    }
                    mFreeWritingResultActivity.mEngineJson = ""
                }
        } else {
            if (mFreeWritingResultActivity.isNeedRefreshData) {
                val mEngineJsonText = mFreeWritingResultActivity.mEngineJsonText
                if (mEngineJsonText != null) {
                    setRichContent(mEngineJsonText)
                } else {
                    showEmptyDataView()
                }
            }
        }
    }

    /**
     * 空白页
     */
    @SuppressLint("SetTextI18n")
    private fun showEmptyDataView() {
        // The view is emptied and the counter is reset to 0 here as well.
        mBinding.etContent.appendContent("")
        mBinding.etContent.clearEditView()
        mBinding.tvWordNums.text = String.format(
            resources.getString(R.string.su_free_writing_edit_nums),
            0
        )
    }

    /**
     * 添加富文本内容
     */
    private fun setRichContent(mEngineJsonText: FreeWritingEngineResultData) {
        // The text is read from the activity's mEngineJsonText, the same object the callers pass
        // in. Content must be appended before the comment list is applied and build is called.
        mContent = mFreeWritingResultActivity.mEngineJsonText!!.text
        mBinding.etContent.setSelection(0)
        //初始化MultiColorEditView
        mBinding.etContent.appendContent(mContent)
        mBinding.etContent.createStringBuilderWithList(mEngineJsonText.comments)
        mBinding.etContent.build()
    }

    /**
     * 设置编辑框内容
     */
    private fun setEditViewContent() {
        mBinding.etContent.setText(mContent)
        setWordNum()
    }

    /**
     * 设置字数
     */
    @SuppressLint("SetTextI18n")
    private fun setWordNum() {
        // Empty content skips the update, so the previous count stays. For example, "  Hello
        // world " trims to "Hello   world" and splits on \s+ into 2 words.
        if (!TextUtils.isEmpty(mContent)) {
            mBinding.tvWordNums.text = String.format(
                resources.getString(R.string.su_free_writing_edit_nums),
                mContent.trim().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
            )
        }
    }

    /**
     * 上传写作日志
     */
    fun uploadWritingTCETLog(): LiveData<DataPackaging<Any>> {
        val liveData = MutableLiveData<DataPackaging<Any>>()
        // An error is posted first, so the early returns below still give observers a failure.
        // postValue delivers it asynchronously.
        liveData.postValue(DataPackaging.error(400, "", ""))
        KeyboardUtils.hideInputMethod(mActivity)
        val newContent = mBinding.etContent.text!!.trim().toString()
        if (TextUtils.isEmpty(newContent)) {
            toast(R.string.su_free_writing_edit_word_count_empty)
            return liveData
        }

        // The untrimmed text is checked. A non-empty result means rejected characters, which
        // createIllegalChar then marks in the editor.
        val handleStr = isPass(java.lang.String.valueOf(mBinding.etContent.text))
        if (handleStr.isNotEmpty()) {
            toast(R.string.su_free_writing_edit_word_error)
            mBinding.etContent.createIllegalChar(handleStr)
            return liveData
        }
        // In task mode (isTask == 1) the existing GUID is kept after checkGUID. Otherwise every
        // upload gets a fresh random UUID, which is stored back on the activity.
        mFreeWritingResultActivity.mGuid = if (mFreeWritingResultActivity.mTaskParamsEntity.isTask == 1) {
            mFreeWritingResultActivity.mGuid.checkGUID()
        } else {
            UUID.randomUUID().toString()
        }

        // The type string comes from the activity's mWritingType, not from this fragment's
        // argument. The LiveData returned is the view model's, not the error-seeded one above.
        return mViewModel.uploadWritingTCELog(
            mFreeWritingResultActivity.mGuid,
            mFreeWritingResultActivity.mResourceId,
            mFreeWritingResultActivity.mEnginePic,
            newContent,
            mFreeWritingResultActivity.mTaskParamsEntity,
            //==1是自由写作
            if (mFreeWritingResultActivity.mWritingType == 1)
                "free"
            else
                "topic"
        )
    }

    /**
     * 清空编辑框内容
     */
    fun clearEditView() {
        mBinding.etContent.setText("")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the fragment collapses the cursor to the start and dismisses the keyboard.
            Selection.setSelection(mBinding.etContent.text as Spannable, 0, 0)
            KeyboardUtils.hideInputMethod(mFreeWritingResultActivity)
        } else {
            // Launch type 101 triggers a full lazyInit only once, because it is reset to -1 first.
            // Otherwise the refresh matches the else branch of lazyInit.
            if (mFreeWritingResultActivity.mLaunchType == 101) {
                mFreeWritingResultActivity.mLaunchType = -1
                lazyInit()
            } else {
                if (mFreeWritingResultActivity.isNeedRefreshData) {
                    val mEngineJsonText = mFreeWritingResultActivity.mEngineJsonText
                    if (mEngineJsonText != null) {
                        setRichContent(mEngineJsonText)
                    } else {
                        showEmptyDataView()
                    }
                }
            }
        }
    }
}
