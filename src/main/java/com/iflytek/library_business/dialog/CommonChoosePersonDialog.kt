/*
 * Shows a dialog listing speakers and reports which one the user picks by position. Callers fill
 * the list with setData and register callbacks with choosePerson and closeListener. onCreateView
 * hands the shared mSpeakers list to a CommonChoosePersonAdapter. setData edits mSpeakers without
 * notifying the adapter, so the rows reflect the list as it stands when the view is bound. Picking
 * a row or pressing close dismisses the dialog first and then invokes the matching callback.
 */
package com.iflytek.library_business.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.SafetyDialogFragment
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.databinding.BusCommonDialogChoosePersonBinding
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class CommonChoosePersonDialog : SafetyDialogFragment() {
    private var mChooseListener : ((Int)->Unit)? = null
    private var mCloseListener : (()->Unit)? =null
    private lateinit var mBinding: BusCommonDialogChoosePersonBinding
    private lateinit var mAdapter : CommonChoosePersonAdapter
    private val mSpeakers = mutableListOf<CommonDialogSpeaker>()
    override fun onStart() {
        super.onStart()
        // With both flags off, taps outside and the back key do nothing, leaving the close button
        // and a row tap as the ways to leave.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = BusCommonDialogChoosePersonBinding.inflate(layoutInflater, container,false)
        mAdapter = CommonChoosePersonAdapter()
        mBinding.close.setOnClickListener {
            dismiss()
            mCloseListener?.invoke()
        }
        mBinding.personRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
            addItemDecoration(SpaceVerticalDecoration(dp2px(8f).toInt()))
        }
        // The adapter is given mSpeakers itself as its data, so it reads the same list that
        // setData clears and refills.
        mAdapter.setNewInstance(mSpeakers)
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!isFastClick()) {
                dismiss()
                mChooseListener?.invoke(position)
            }
        }
        return mBinding.root
    }
    fun setData(speaker : List<CommonDialogSpeaker>){
        mSpeakers.clear()
        mSpeakers.addAll(speaker)
    }
    fun choosePerson(block : (Int)->Unit){
        mChooseListener = block
    }
    fun closeListener(block : ()->Unit){
        mCloseListener = block
    }
}
