/*
 * Dialog fragment that shows a vertical list of question details, spaced 12 dp apart, over a
 * half-dimmed background with the system bars hidden. The caller passes rows with setData. This
 * may happen before the view exists, because the adapter is created lazily and only attached to
 * the RecyclerView in initView. Tapping either the close icon or the dialog root plays a click
 * sound and dismisses.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.databinding.SuDialogArenaQuestionDetailBinding
import com.iflytek.component_skillup.skillup.pk.entity.PKQuestionDetail
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class PKQuestionDetailDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): PKQuestionDetailDialog = PKQuestionDetailDialog()
    }

    private lateinit var mBinding: SuDialogArenaQuestionDetailBinding

    private val mDataList = mutableListOf<PKQuestionDetail>()

    /**
     * Lazy, so setData can fill the adapter before onViewCreated attaches it.
     */
    private val mAdapter: PKQuestionDetailAdapter by lazy {
        PKQuestionDetailAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SuDialogArenaQuestionDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        setOutSideShadowPercent(0.5f)
        setContentCenter(mBinding.dialogRoot)
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        mBinding.detailRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpaceVerticalDecoration(12f.dp2pxInt()))
        }
        multipleClickEvents(mBinding.closeIv, mBinding.dialogRoot) {
            FeedbackSoundPlayer.clickSound()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Also closes the dialog when its view is torn down; allowing state loss keeps the dismiss
     * from throwing if state was already saved.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissAllowingStateLoss()
    }

    fun setData(dataList: List<PKQuestionDetail>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        // The adapter gets its own copy, so later changes to mDataList do not reach the shown list
        // by themselves.
        mAdapter.setNewInstance(mDataList.toMutableList())
    }
}
