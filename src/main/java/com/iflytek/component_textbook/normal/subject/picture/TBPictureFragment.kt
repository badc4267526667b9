/*
 * Shows a gallery of pictures for one resource, using the shared gallery base fragment. Params
 * arrive through fragment arguments. onCreate copies them into fields and hides the resource bar.
 * lazyInit subscribes to the picture view model and then asks it to load the practice log. A
 * successful result fills the gallery and sets the next-chapter button. A failure shows a toast
 * and the error state. Browse logs are uploaded through an activity-scoped common view model, and
 * stopping the fragment posts a refresh event for the multi-level list.
 */
package com.iflytek.component_textbook.normal.subject.picture

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.library_business.card.gallery.AbsCommonGalleryFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBPictureFragment : AbsCommonGalleryFragment() {

    // 参数
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""

    private val mViewModel by viewModels<TBPictureViewModel>()
    /**
     * The view model is scoped to the host activity, so other fragments in that activity share the
     * same instance.
     */
    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            // Before API 33 an argument of the wrong type is turned into null by the safe cast,
            // and the fields fall back to 0 and "".
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 显示 下一章 按钮
        showNextChapterButton(true)
    }

    override fun lazyInit() {
        // The observer is registered before the load is started so the result is not missed. Tying
        // it to viewLifecycleOwner stops delivery once the view is destroyed.
        mViewModel.galleryPracticeLog.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                // The button is enabled only when the resource has not yet been practiced.
                enabledNextChapterButton(!data.isPracticed)
                setNewInstance(data)
            } else {
                // If the error has no message, an empty toast is shown.
                toast(it.error ?: "")
                showError()
            }
        }

        mViewModel.setResourceData(mResourceId, mResourceCode)
    }

    override fun onStop() {
        super.onStop()
        // 通知多级目录刷新列表
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun uploadBrowseLogs() {
        // The result data built by the base class is uploaded against the resource id.
        mCommonViewModel.uploadNoSpeakingPracticeLogWithJson(
            mResourceId, ("").checkGUID(), generateUploadResultData()
        )
    }

    override fun loadNextChapterData() {
        // The id is 0 when no params arrived.
        TextbookNextChapterHelper.go(mActivity, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: TBCommonJumpParams): TBPictureFragment {
            return TBPictureFragment()
                .apply {
                    val args = Bundle()
                    // Storing the params in the arguments Bundle lets onCreate read them again
                    // after the system recreates the fragment.
                    args.putSerializable(PARAMS, params)
                    arguments = args
                }
        }
    }
}
