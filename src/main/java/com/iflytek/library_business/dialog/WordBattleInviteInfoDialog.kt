/*
 * Shows a centred invite dialog with an inviter's avatar and nickname, and runs a caller-supplied
 * action when the user confirms. showDialog builds the instance, stores the inviter info and the
 * confirm callback through the two setters, then shows it. onViewCreated reads those stored fields
 * once, to fill the views and wire the buttons. So the setters must run before the view is
 * created; later calls do not refresh what is shown.
 */
package com.iflytek.library_business.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.databinding.BusFragmentWordBattleInviteDialogBinding
import com.iflytek.library_common.utils.loadImageWithUrl

class WordBattleInviteInfoDialog: BaseDialogFragment() {
    private lateinit var mBinding: BusFragmentWordBattleInviteDialogBinding //布局view
    private var inviterAvatar = "" //邀请人头像
    private var inviterName = "" //邀请人昵称
    /**
     * Stays null unless setConfirmAction is called; the confirm button then only dismisses.
     */
    private var confirmAction: (() -> Unit)? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container, and mBinding must be set
        // here before onViewCreated reads it.
        mBinding = BusFragmentWordBattleInviteDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOutSideShadowPercent(0.5f) //设置外部阴影透明度
        setContentCenter(mBinding.contentRoot) //设置居中显示
        //加载邀请人头像
        loadImageWithUrl(requireContext(), inviterAvatar, mBinding.inviterAvatarIv)
        //加载邀请人昵称
        mBinding.inviterNameTv.text = inviterName
        //点击确定
        mBinding.confirmBtn.onClick {
            // The callback runs before dismiss(), while the dialog is still attached.
            confirmAction?.invoke()
            dismiss()
        }
        //点击取消
        mBinding.cancelBtn.onClick {
            dismiss()
        }
        //关闭弹窗-点击关闭按钮
        mBinding.closeIv.onClick {
            dismiss()
        }
    }

    companion object{
        /**
         * 显示词汇大战头像邀请弹窗
         * @param fragmentManager 必须
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            inviterAvatar: String?,
            inviterName: String?,
            confirmAction:() -> Unit
        ): WordBattleInviteInfoDialog {
            // The setters are called before show() so that onViewCreated finds the inviter info
            // and the action already in place.
            val filterDialog = WordBattleInviteInfoDialog()
            filterDialog.setInviterInfo(inviterAvatar,inviterName)
            filterDialog.setConfirmAction(confirmAction)
            filterDialog.show(fragmentManager)
            return filterDialog
        }
    }

    /**
     * 设置邀请人信息
     */
    fun setInviterInfo(inviterAvatar: String?,inviterName: String?){
        // A null argument becomes an empty string, so the image loader and the name text view
        // never receive null.
        this.inviterAvatar = inviterAvatar ?: ""
        this.inviterName = inviterName ?: ""
    }

    /**
     * 设置确定点击事件
     */
    fun setConfirmAction(confirmAction: () -> Unit){
        this.confirmAction = confirmAction
    }
}
