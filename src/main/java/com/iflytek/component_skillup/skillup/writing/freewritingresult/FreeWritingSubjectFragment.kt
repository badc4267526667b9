/*
 * Shows the writing prompt on a free-writing result screen, with a floating button that opens a
 * bottom sheet offering two choices: photograph a composition or type it. Most inputs come from
 * the host FreeWritingResultActivity, which is captured in onAttach, so the fragment must be
 * hosted by that activity. onCreate reads the writing type. onActivityCreated builds the sheet,
 * then wires the clicks, then hides the button if needed. lazyInit then fills the prompt, either
 * from the view model (type 2) or from fields on the host.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentFreeWritingSubjectBinding
import com.iflytek.component_skillup.skillup.writing.CompositionCameraActivity
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.base.BaseExercisesFragment
import com.iflytek.library_common.utils.LogFactory
import java.util.ArrayList
import java.util.UUID

class FreeWritingSubjectFragment : BaseExercisesFragment<CommonTopicWritingSubjectDataWrapper, TopicWritingSubjectData>() {

    /**
     * Set only when the attaching activity is a FreeWritingResultActivity; showUI, the click
     * handlers, lazyInit and initBinding all read it.
     */
    private lateinit var mFreeWritingResultActivity : FreeWritingResultActivity

    private var listener: OnFragmentInteractionListener? = null

    private lateinit var mBottomDialog: BottomSheetDialog
    private var mTakePhotoRoot: LinearLayout? = null
    private var mEditRoot: LinearLayout? = null
    private var mLinearLayout: LinearLayout? = null

    private lateinit var mBinding: SuFragmentFreeWritingSubjectBinding

    private lateinit var mViewModel: FreeWritingViewModel

    override lateinit var mDataWrapper: CommonTopicWritingSubjectDataWrapper
    override lateinit var mCurrentData: TopicWritingSubjectData
    /**
     * Filled from the "resource_type" argument; a value of 2 selects the remote prompt load in
     * lazyInit, and any other value builds the prompt locally.
     */
    private var mWritingType: Int = 0

    companion object {

        /**
         * Stores the type under the same "resource_type" key that onCreate reads back, so the
         * value survives fragment recreation.
         */
        @JvmStatic
        fun newInstance(writingType: Int) =
                FreeWritingSubjectFragment().apply {
                    arguments = Bundle().apply {
                        putInt("resource_type", writingType)
                    }
                }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if(activity is FreeWritingResultActivity)
            mFreeWritingResultActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mWritingType = it.getInt("resource_type", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated unattached and the base view is returned; lazyInit later hands
        // mBinding.root to showContent to display it.
        mBinding = SuFragmentFreeWritingSubjectBinding.inflate(inflater, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initDialog must run first, because initClick attaches listeners to views found in the
        // dialog layout; otherwise those fields stay null and the safe calls silently skip the
        // listeners.
        initDialog()
        initClick()
        showUI()
    }

    private fun showUI(){
        // When the host's last fragment was the edit fragment, the floating button starts hidden.
        if(mFreeWritingResultActivity.mLastFragment is FreeWritingEditFragment){
            dismissFloatBar()
        }
    }

    private fun initClick(){
        mBinding.actionFab.setOnClickListener {
            mBottomDialog.show()

            // 设置 peek height
            mLinearLayout?.measure(0, 0)
            val peekHeight = mLinearLayout?.measuredHeight ?: 300
            val bottomSheetBehavior = BottomSheetBehavior.from<View>(
                    mBottomDialog.window!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
            bottomSheetBehavior.peekHeight = peekHeight

        }

        mTakePhotoRoot?.setOnClickListener {
            mBottomDialog.dismiss()
            LogFactory.i("FreeWritingSubjectFragment", " start camera")
            // Each press passes a fresh random UUID, along with fixed zeros, an empty string and
            // false, plus the host's resource and task fields.
            CompositionCameraActivity.startCompositionCameraActivityForResult(mActivity, mFreeWritingResultActivity.mResourceId,
                    mFreeWritingResultActivity.mResourceCode, 0,
                    0, 0, "", false, UUID.randomUUID().toString(),
                    mFreeWritingResultActivity.mWritingType,
                    mFreeWritingResultActivity.mTaskParamsEntity)
        }

        // Typing is not handled here; the host decides what to show through the listener.
        mEditRoot?.setOnClickListener {
            mBottomDialog.dismiss()
            onButtonPressed()
        }
    }

    fun dismissFloatBar(){
        // The guard lets the host call this before onCreateView has inflated the binding; such a
        // call is simply ignored.
        if (::mBinding.isInitialized) {
            mBinding.actionFab.hide()
        }
    }

    fun showFloatBar(){
        if (::mBinding.isInitialized) {
            mBinding.actionFab.show()
        }
    }

    override fun lazyInit() {
        val factory = SuInjectorUtils.provideFreeWritingViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(FreeWritingViewModel::class.java)

        // For type 2, a null result from the view model shows the error state instead of content.
        if(mWritingType == 2){
            mViewModel.getTopicWritingSubjectInfo(mFreeWritingResultActivity.mResourceCode).observe(this, Observer {
                if(it != null){
                    mDataWrapper = CommonTopicWritingSubjectDataWrapper(resourceCode = mFreeWritingResultActivity.mResourceCode,
                            entitie = it)
                    mCurrentData = it
                    initBinding(it)
                    showContent(mBinding.root)
                }else{
                    showError()
                }
            })
        }else {
            //其他类型需要去除bar
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
            var topic = ""
            var content = ""
            // In task mode, each of topic and intro gets a label prefix only when it is non-empty,
            // so an empty topic stays "". Outside task mode, the topic is left empty and the intro
            // is used as is.
            if(mFreeWritingResultActivity.mTaskParamsEntity.isTask == 1){
                if (!TextUtils.isEmpty(mFreeWritingResultActivity.mTopic)) {
                    topic = "${mActivity.resources.getString(R.string.su_free_writing_task_topic)}${mFreeWritingResultActivity.mTopic}"
                }
                if (!TextUtils.isEmpty(mFreeWritingResultActivity.mIntro)) {
                    content = "${mActivity.resources.getString(R.string.su_free_writing_task_content)}${mFreeWritingResultActivity.mIntro}"
                }
            }else{
                content = mFreeWritingResultActivity.mIntro
            }
            mCurrentData = TopicWritingSubjectData(
                topic,
                "",
                content,
                "",
                2000,
                ArrayList())
            initBinding(mCurrentData)
            showContent(mBinding.root)
        }
    }

    private fun initBinding(data: TopicWritingSubjectData){
        // Task mode always shows the pre-content line; otherwise it is hidden only for writing
        // type 1. For example, isTask 0 with type 2 gives VISIBLE, and isTask 0 with type 1 gives
        // GONE.
        mBinding.tvPreContent.visibility = if(mFreeWritingResultActivity.mTaskParamsEntity.isTask == 1) View.VISIBLE else if(mFreeWritingResultActivity.mWritingType == 1) View.GONE else View.VISIBLE
        mBinding.tvPreContent.text = data.topic
        mBinding.ivTopic.visibility = if(mFreeWritingResultActivity.mWritingType == 1) View.GONE else View.VISIBLE
        mBinding.tvContent.text = data.content
    }

    private fun onButtonPressed() {
        listener?.onFragmentInteraction()
    }

    /**
     * The listener is taken from the Context overload, and onDetach clears it, so no press reaches
     * a host that has left.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    private fun initDialog(){
        mBottomDialog = BottomSheetDialog(mActivity)

        // The layout is inflated without a parent because setContentView below places it inside
        // the sheet.
        val dialogView = layoutInflater.inflate(R.layout.su_layout_popup_free_writing_edit, null)
        mTakePhotoRoot = dialogView.findViewById(R.id.take_photo_ll)
        mEditRoot = dialogView.findViewById(R.id.keyboard_input_ll)
        mLinearLayout = dialogView.findViewById<LinearLayout>(R.id.comp_edit_root_ll)

        mBottomDialog.setContentView(dialogView)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the host to react when the keyboard-input option is chosen.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction()
    }
}
