/*
 * Shows an RWL picture resource in a gallery page and reports that it was browsed. onCreate reads
 * the jump params and module type from the arguments. lazyInit watches the practice log in the
 * activity-scoped EikenRwlViewModel, fills the gallery with it, then hands over the resource
 * params. uploadBrowseLogs sends a log through the fragment-scoped SubjectViewModel; each
 * successful upload re-subscribes to the picture display result, which is reported by toast.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.pic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.gallery.AbsCommonGalleryFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * RWL 图片资源页
 */
class HwRwlPicFragment : AbsCommonGalleryFragment() {

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its data.
     */
    private lateinit var mViewModel: EikenRwlViewModel
    /**
     * Scoped to this fragment, so its upload result lives and dies with the fragment.
     */
    private lateinit var mUploadViewModel: SubjectViewModel

    /**
     * 教材还是艾肯
     */
    private var mModuleType: Int = MODULE_TEXTBOOK

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mSource = ""
    /**
     * Computed once per fragment instance, so every upload from this fragment sends the same
     * value.
     */
    private var mGuid = "".checkGUID()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideEikenRwlViewModelFactory()
        ).get(EikenRwlViewModel::class.java)
        // 上传数据
        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)
        // A missing bundle or key falls back to MODULE_TEXTBOOK.
        mModuleType = arguments?.getInt(MODULE_TYPE) ?: MODULE_TEXTBOOK
        // The safe cast gives null when the entry is absent or of another type; the fields below
        // then fall back to 0 and "".
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mSource = mParams?.source ?: ""
        removeAllResourceBarFlag()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun lazyInit() {
        // Registered before setResourceParams so the result it produces is caught. The
        // next-chapter button is enabled only while isPracticed is false. On failure the error
        // text, or "" if null, is toasted and the error state shown.
        mViewModel.galleryPracticeLog.observe(viewLifecycleOwner, {
            it.success?.apply {
                // 可用下一题
                enabledNextChapterButton(isPracticed.not())
                setNewInstance(this)
            } ?: run {
                toast(it.error ?: "")
                showError()
            }
        })

        // Starts the load whose result arrives in galleryPracticeLog above.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mModuleType)
    }

    override fun refreshPage() {
        // Posts a parameterless event on this key so subscribers elsewhere can refresh.
        LiveEventBus
            .get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun uploadBrowseLogs() {
        // The outcome arrives in uploadPracticeLogResult, which initData observes.
        mUploadViewModel.uploadPracticeLogWithJson(
            mGuid,
            mResourceId,
            1,
            generateUploadResultData(),
            mTopicId,
            mHomeworkId,
        )
    }

    private fun initData() {
        // Subscribed in onViewCreated so the observer exists before any upload finishes.
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                // 日志上传成功以后去获取图片资源学习结果
                fetchResultAction()
            }
            it.fail {
                toast(R.string.base_str_check_net)
            }
        })
    }

    /**
     * 图片学习结果
     */
    private fun fetchResultAction() {
        // Clearing first keeps repeated successful uploads from stacking observers that would each
        // show the toast.
        mViewModel.fetchPictureDisplayResult.removeObservers(viewLifecycleOwner)
        mViewModel.fetchPictureDisplayResult.observe(viewLifecycleOwner, {
            it.success {
                toast(R.string.hw_picture_result_success)
            }
            it.fail {
                toast(R.string.base_str_check_net)
            }
        })
    }


    /**
     * 伴生类
     */
    companion object {

        /**
         * 教材
         */
        const val MODULE_TEXTBOOK = 0

        /**
         * 艾肯
         */
        const val MODULE_EIKEN = 1

        private const val MODULE_TYPE = "module_type"

        private const val PARAMS = "params"

        /**
         * Fragment构造函数
         */
        fun newInstance(params: HwCommonJumpParams, moduleType: Int): HwRwlPicFragment {
            // Arguments are kept across fragment recreation and read back in onCreate.
            return HwRwlPicFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                    putInt(MODULE_TYPE, moduleType)
                }
            }
        }
    }
}
