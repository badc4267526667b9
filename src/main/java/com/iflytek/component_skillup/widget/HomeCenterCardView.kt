/*
 * A FrameLayout that shows a horizontal row of image cards, with an optional number badge on each
 * card. show rebuilds centreCards from a HomeCentreCardStatus in a fixed order and passes the list
 * to the adapter. A click looks up that card's type by its position in centreCards and calls the
 * matching ClickListener method. setBadgeNumber changes one card's count and redraws that item, so
 * it only has an effect after show has added that card type.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuLayoutHomeCentreCardBinding
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.widget.SpaceHorizontalDecoration

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * 首页横向卡片
 */
class HomeCenterCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * While this is null, card clicks are ignored.
     */
    var clickListener: ClickListener? = null
    private val centreCards: MutableList<HomeCentreCardEntity> = mutableListOf()
    /**
     * Inflating with attachToParent true adds the layout as a child of this view, and the first
     * access in init makes this happen during construction.
     */
    private val binding: SuLayoutHomeCentreCardBinding by lazy {
        SuLayoutHomeCentreCardBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    private val cardAdapter: HomeCentreCardAdapter by lazy {
        HomeCentreCardAdapter()
    }

    init {
        binding.cardRv.adapter = cardAdapter
        binding.cardRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.cardRv.addItemDecoration(
            SpaceHorizontalDecoration(
                itemSpace = dp2pxInt(
                    11f
                ), false, dp2pxInt(
                    15f
                )
            )
        )
        // With no item animator, the notifyItemChanged call in setBadgeNumber redraws the card
        // without the default change animation.
        binding.cardRv.itemAnimator = null
        // The position indexes centreCards, so the adapter's items must stay in the same order as
        // that list. The when covers every subtype of the sealed type, so adding a card type needs
        // a new branch here.
        cardAdapter.setOnItemClickListener { _, _, position ->
            when (centreCards[position].type) {
                is HomeCentreCardType.TypeAICourse -> {
                    clickListener?.onAiCourseClick()
                }

                is HomeCentreCardType.TypeArena -> {
                    clickListener?.onArenaClick()
                }

                is HomeCentreCardType.TypeLive -> {
                    clickListener?.onLiveClick()
                }

                is HomeCentreCardType.TypePoint -> {
                    clickListener?.onPointClick()
                }

                is HomeCentreCardType.TypeRank -> {
                    clickListener?.onRankingClick()
                }

                is HomeCentreCardType.TypeReport -> {
                    clickListener?.onStudyReportClick()
                }

                is HomeCentreCardType.TypeBookReader -> {
                    clickListener?.onBookReaderClick()
                }

                is HomeCentreCardType.TypeWordBattle -> {
                    clickListener?.onWordBattleClick()
                }
            }
        }
    }

    /**
     * Clearing first lets repeated calls replace the cards instead of appending duplicates. Every
     * entity is newly created with badgeNum 0, so earlier badge counts are reset. The order is
     * fixed by the code, not by the config. For example, rank=false and live=false with the rest
     * true gives six cards: WordBattle, Point, BookReader, Report, Arena, AICourse. All flags
     * false gives an empty row.
     */
    fun show(config: HomeCentreCardStatus) {
        // 先清除,后添加
        centreCards.clear()
        if (config.rank) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypeRank,
                    R.drawable.su_home_bg_ranking_new
                )
            )
        }
        if (config.wordBattle) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypeWordBattle, R.drawable.su_home_bg_wordbattle
                )
            )
        }
        if (config.point) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypePoint, R.drawable.su_home_bg_point
                )
            )
        }
        if (config.bookReader) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypeBookReader, R.drawable.su_home_bg_reader
                )
            )
        }
        if (config.report) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypeReport, R.drawable.su_home_bg_studyreport_new
                )
            )
        }
        if (config.arena) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypeArena, R.drawable.su_home_bg_arena_new
                )
            )
        }
        if (config.live) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypeLive, R.drawable.su_home_bg_live_new
                )
            )
        }
        if (config.course) {
            centreCards.add(
                HomeCentreCardEntity(
                    HomeCentreCardType.TypeAICourse, R.drawable.su_home_bg_aicourse_new
                )
            )
        }
        cardAdapter.setList(centreCards)
    }

    /**
     * 设置小红点数量
     */
    fun setBadgeNumber(type: HomeCentreCardType, num: Int) {
        // Before show has run, or after it produced no cards, there is nothing to update.
        if (centreCards.isEmpty()) {
            return
        }
        // Types are singleton data objects, so == matches the one card of that type. If the type
        // is not shown, indexOfFirst returns -1 and getOrNull leaves every entity unchanged.
        val index = centreCards.indexOfFirst { it.type == type }
        centreCards.getOrNull(index)?.let { it.badgeNum = num }
        cardAdapter.notifyItemChanged(index)
    }

    /**
     * badgeNum is read by the adapter on every bind and is changed in place by setBadgeNumber.
     */
    data class HomeCentreCardEntity(var type: HomeCentreCardType, var resId: Int, var badgeNum: Int = 0)

    /**
     * Every flag defaults to true, so a default instance shows all eight cards.
     */
    data class HomeCentreCardStatus(
        var point: Boolean = true,
        var rank: Boolean = true,
        var report: Boolean = true,
        var arena: Boolean = true,
        var live: Boolean = true,
        var course: Boolean = true,
        var bookReader: Boolean = true,
        var wordBattle: Boolean = true
    )

    /**
     * Each subtype is a single object, used both to choose the click callback and to find a card
     * in setBadgeNumber.
     */
    sealed class HomeCentreCardType {
        data object TypeAICourse : HomeCentreCardType()
        data object TypeArena : HomeCentreCardType()
        data object TypeLive : HomeCentreCardType()
        data object TypePoint : HomeCentreCardType()
        data object TypeRank : HomeCentreCardType()
        data object TypeReport : HomeCentreCardType()
        data object TypeBookReader : HomeCentreCardType()
        data object TypeWordBattle : HomeCentreCardType()
    }


    /**
     * One callback for each card type. The callback is picked from the clicked card's type, not
     * from its position.
     */
    interface ClickListener {
        fun onPointClick()
        fun onRankingClick()
        fun onStudyReportClick()
        fun onArenaClick()
        fun onLiveClick()
        fun onAiCourseClick()
        fun onBookReaderClick()
        fun onWordBattleClick()
    }


    class HomeCentreCardAdapter :
        BaseQuickAdapter<HomeCentreCardEntity, HomeCentreCardHolder>(R.layout.su_item_home_centre_card) {
        /**
         * The image and the badge are both set on every bind, so a recycled holder never keeps the
         * previous card's image or count.
         */
        override fun convert(holder: HomeCentreCardHolder, item: HomeCentreCardEntity) {
            holder.getView<ImageView>(R.id.homeCentreIv).setImageResource(item.resId)
            holder.badge.setBadgeNumber(item.badgeNum)
        }
    }

    /**
     * The badge is created once for each holder and attached to the imageRoot frame, then reused
     * every time the holder is recycled.
     */
    class HomeCentreCardHolder(view: View) : BaseViewHolder(view) {
        private val cardView = getView<FrameLayout>(R.id.imageRoot)
        val badge: Badge = QBadgeView(cardView.context).bindTarget(cardView)
            .apply {
                setBadgeTextSize(10f, true)
                setBadgeGravity(Gravity.TOP or Gravity.END)
            }
    }
}
