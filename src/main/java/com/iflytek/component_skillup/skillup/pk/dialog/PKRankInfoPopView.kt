/*
 * Shows a centered score-and-rank dialog whose text is built from a localized format string.
 * setContentText can run before or after the view exists: it stores the text in content, and
 * initView applies the stored text once the view is created. While the dialog shows, the
 * ImmersionBar call hides the system bars. A tap on the backdrop or on the close icon dismisses
 * the dialog.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuDialogPkRankInfoBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class PKRankInfoPopView : BaseDialogFragment() {
    private lateinit var mBinding: SuDialogPkRankInfoBinding
    /**
     * Holds the formatted text until the view exists. It stays empty if setContentText is never
     * called, so the message area then shows nothing.
     */
    private var content: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SuDialogPkRankInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        this.setOutSideShadowPercent(0.5f)
        setContentCenter(mBinding.dialogRoot)
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        // Applies any text that setContentText stored before onViewCreated ran.
        mBinding.contentTv.text = content.parseStrHtmlOrNormal()

        // A tap anywhere on the root closes the dialog, so the close icon is only a second way
        // out.
        mBinding.dialogRoot.onClick {
            dismiss()
        }

        mBinding.closeIv.onClick {
            dismiss()
        }
    }

    fun setContentText(totalScore: Int,levelUpScore:Int, rank: Int, totalRank: Int) {
        // A zero rank or total shows as "-". For example, rank 0 with total 120 displays "-" and
        // "120".
        val rankStr = if (rank == 0) "-" else rank.toString()
        val totalRankStr = if (totalRank == 0) "-" else totalRank.toString()
        // The arguments must match the order of the resource's placeholders: total score, level-up
        // score, rank, then total rank.
        content = String.format(
            getToStringCompat(R.string.su_str_total_score_and_rank_info),
            totalScore,
            levelUpScore,
            rankStr,
            totalRankStr
        )
        // The view may not be created yet; the text is applied in initView then
        if (::mBinding.isInitialized) {
            mBinding.contentTv.text = content.parseStrHtmlOrNormal()
        }
    }


    companion object {
        fun initDialog(): PKRankInfoPopView {
            return PKRankInfoPopView()
        }
    }
}
