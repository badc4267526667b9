/*
 * Shows a centered popup card with a ranked user's grade, avatar, two titles and study statistics,
 * and a tab that switches the statistics between monthly and total figures. The companion's
 * showDialog creates the view, stores the data, optionally turns on the edit button, then hands
 * the view to XPopup, which inflates the layout and calls onCreate. onCreate binds the layout and
 * wires click handlers in initView, and setInfoTabStatus fills the tab-dependent texts from
 * infoTabFlag. The data and the edit flag must be set before show, because initView reads both.
 */
package com.iflytek.library_business.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.BaseWebViewActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusDialogRankingUserCardBinding
import com.iflytek.library_business.entity.UserCardStudentFullInfo
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToDrawableCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.routeTo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 排行榜用户名片
 */
class RankingUserCardDialog(context: Context) : CenterPopupView(context) {

    companion object {
        /**
         * The data and edit flag are set before show() because initView reads them only later,
         * from onCreate; isDestroyOnDismiss means each call builds a fresh instance.
         */
        fun showDialog(context: Context, data: UserCardStudentFullInfo, showEditBtn: Boolean = false) {
            val userCardDialog = RankingUserCardDialog(context)
            userCardDialog.setUserCardFullData(data)
            if (showEditBtn) userCardDialog.showEditBtn()
            XPopup.Builder(context).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
                .asCustom(userCardDialog).show()
        }
    }


    private lateinit var mBinding: BusDialogRankingUserCardBinding

    /**
     * False selects the monthly tab and true selects the total tab, so the card opens showing
     * monthly figures.
     */
    private var infoTabFlag = false

    override fun getImplLayoutId(): Int {
        return R.layout.bus_dialog_ranking_user_card
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * MATCH_PARENT lets the card span the full available width instead of being held to a smaller
     * maximum width.
     */
    override fun getMaxWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Must be assigned through setUserCardFullData before onCreate runs, or the first read in
     * initView throws.
     */
    private lateinit var mUserFullInfo: UserCardStudentFullInfo

    fun setUserCardFullData(data: UserCardStudentFullInfo) {
        mUserFullInfo = data
    }

    private var showEditBtn = false

    fun showEditBtn() {
        showEditBtn = true
    }

    private fun initView() {
        mBinding = BusDialogRankingUserCardBinding.bind(popupImplView)
        mBinding.apply {
            // Removes every hyphen, so "A-1" becomes "A1"; a null grade becomes an empty string,
            // which then hides the grade title.
            userGradeTv.text = mUserFullInfo.grade?.replace("-", "") ?: ""
            // The grade label is hidden when the grade text is empty or only whitespace.
            userGradeTitleTv.isVisible = userGradeTv.text.isNotBlank()
            loadImageWithUrl(context, mUserFullInfo.photo, rankAvatarCiv)
            titleFirstTv.text = mUserFullInfo.title1
            titleSecondTv.text = mUserFullInfo.title2
            rankAvatarCiv.onClick {
                (it as ImageView).easyPop(context, mUserFullInfo.photo)
            }
            userGradeClickView.onClick {
                BaseWebViewActivity.startWebViewAct(activity, "月間ランクについて", mUserFullInfo.helpTip)
            }
            // A tap anywhere on the tab root flips the selection, regardless of which button was
            // touched.
            infoTabRoot.setOnClickListener {
                infoTabFlag = !infoTabFlag
                setInfoTabStatus()
            }
            userCardEditTv.isVisible = showEditBtn
            userCardEditTv.onClick {
                // Navigation runs in the dismiss callback, so the popup closes before the route
                // opens.
                dismissWith {
                    routeTo("/main_a/user_card_overview")
                }
            }
        }
        // Draws the initial monthly state, since the listener above runs only on taps.
        setInfoTabStatus()
    }

    /**
     * Picks colors, backgrounds and figures from infoTabFlag; for example, with the flag false the
     * month button gets white text and the left background, the total button gets subtitle-colored
     * text and no background, and every statistic shows its month field.
     */
    private fun setInfoTabStatus() {
        val startFontColor = if (infoTabFlag) R.color.common_subtitle else R.color.common_white
        val endFontColor = if (infoTabFlag) R.color.common_white else R.color.common_subtitle
        val startBackground =
            if (infoTabFlag) null else R.drawable.bus_bg_user_card_tab_left
        val endBackground =
            if (infoTabFlag) R.drawable.bus_bg_user_card_tab_right else null

        mBinding.apply {
            monthInfoBtn.apply {
                setTextColor(
                    getColorCompat(startFontColor)
                )
                // A null drawable id clears the background, so only the selected button shows the
                // highlight.
                this.background = startBackground?.run { getToDrawableCompat(this) }
            }
            totalInfoBtn.apply {
                setTextColor(
                    getColorCompat(endFontColor)
                )
                this.background = endBackground?.run { getToDrawableCompat(this) }

            }
            // Only the days text switches format strings between tabs; the three statistics below
            // keep one format string and swap just the value.
            continuousLearningDayTv.text = String.format(
                getToStringCompat(
                    if (infoTabFlag) R.string.bus_user_card_continue_learning_day_total
                    else R.string.bus_user_card_continue_learning_day_month
                ),
                if (infoTabFlag) mUserFullInfo.totalKeepStudyDays
                else mUserFullInfo.monthKeepStudyDays
            )
            answeredCountTv.text =
                String.format(
                    getToStringCompat(R.string.bus_user_card_answered_count_str),
                    if (infoTabFlag) mUserFullInfo.totalExerciseCount
                    else mUserFullInfo.monthExerciseCount
                )
            recordDurationTv.text =
                String.format(
                    getToStringCompat(R.string.bus_user_card_record_duration_str),
                    if (infoTabFlag) mUserFullInfo.totalRecordDuration
                    else mUserFullInfo.monthRecordDuration
                )
            pointCountTv.text = String.format(
                getToStringCompat(R.string.bus_user_card_point_count_str),
                if (infoTabFlag) mUserFullInfo.totalIntegralNum
                else mUserFullInfo.monthIntegralNum
            )
        }

    }
}
