/*
 * Shows dictation questions, each row holding a description, an optional picture loaded from a
 * local file, and a nested flow-laid list of fill-in fragments. Every outer view holder owns one
 * ContentAdapter; convert records it in innerAdapters under the holder's layout position and fills
 * it with the row's contentEntities. Taps on inner fragments are passed to the host fragment,
 * which holds the keyboard state and the selected inner position; the adapter only reads and
 * writes mInnerAdapterPos and calls showKB or dismissKB. The inner convert sizes and styles each
 * fragment by type: 0 is an empty blank, 1 is a filled blank, and 2 is plain text that cannot be
 * tapped.
 */
package com.iflytek.library_business.card.adapter

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.sp2px
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_business.widget.FlowLayoutManager
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getTextWidth
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

import java.io.File

import kotlin.math.roundToInt

/**
 * 听写题列表 adapter
 * 每个条目内含填空内容子列表
 */
class DictationAdapter(
    private val mContext: AbsCommonDictationFragment,
) : BaseQuickAdapter<CommonDictationItemEntity, DictationAdapter.MyViewHolder>(R.layout.bus_item_dictation) {
    // 按条目位置保存对应 viewHolder 的内部 ContentAdapter
    private val innerAdapters = SparseArray<ContentAdapter>()
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Picture taps are reported through this adapter's child-click callback rather than
        // handled here.
        addChildClickViewIds(R.id.busLFPicIv)
    }

    override fun convert(holder: MyViewHolder, item: CommonDictationItemEntity) {
        // An entry is overwritten only when a holder binds at that position again, so a key can
        // still point to an adapter whose holder has since been rebound to another row.
        innerAdapters.put(holder.layoutPosition, holder.cAdapter)
        holder.desc.text = item.description.parseStrHtmlOrNormal()
        // The picture view is shown only for a non-blank path, and that path is read as a local
        // File.
        holder.pic.isVisible = item.picture.isNotBlank()
        if (item.picture.isNotBlank()) loadImageWithFile(context, File(item.picture), holder.pic)
        // setList replaces the inner data on every bind, so a reused holder never keeps the
        // fragments of its previous row.
        holder.cAdapter.setList(item.contentEntities)

    }

    override fun createBaseViewHolder(view: View): MyViewHolder = MyViewHolder(view)

    inner class MyViewHolder(view: View) : BaseViewHolder(view) {
        val rv: RecyclerView = view.findViewById(R.id.busLFContentRv)
        val desc: TextView = view.findViewById(R.id.busLFDescription)
        val pic: ImageView = view.findViewById(R.id.busLFPicIv)
        val cAdapter = ContentAdapter()

        init {
            rv.layoutManager = FlowLayoutManager()
            rv.adapter = cAdapter
            // Removing the item animator makes fragment updates redraw in place, and turning off
            // nested scrolling lets the outer list take the scroll.
            rv.itemAnimator = null
            rv.isNestedScrollingEnabled = false
        }
    }

    inner class ContentAdapter : BaseQuickAdapter<CommonFillingBlankQuestionEntity, BaseViewHolder>(R.layout.bus_item_dictation_inner_content) {
        init {
            setOnItemClickListener { _, _, position ->
                if (!mContext.isCurrentViewEnable()) return@setOnItemClickListener
                if (getItem(position).type == 2) return@setOnItemClickListener

                LogFactory.i("xyz", "position=>${position}")
                // mInnerAdapterPos is an inner index only, so the same index in another row counts
                // as the same fragment. When the keyboard is shown, tapping a different fragment
                // only dismisses it and keeps the old position; a second tap is needed to select
                // and open.
                if (mContext.mInnerAdapterPos == position) {
                    if (mContext.keyboardShown) mContext.dismissKB()
                    else mContext.showKB()
                } else {
                    if (mContext.keyboardShown) mContext.dismissKB()
                    else {
                        mContext.mInnerAdapterPos = position
                        mContext.showKB()
                    }
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: CommonFillingBlankQuestionEntity) {
            val tv = holder.getView<TextView>(R.id.innerContentTv)
            val lp = tv.layoutParams


            // Only Flexbox layout params get the wrap flag; a fragment that contains a newline
            // then starts a new line.
            if (lp is FlexboxLayoutManager.LayoutParams)
                lp.isWrapBefore = item.content.contains("\n")

            when (item.type) {
                0 -> {  // type=0 待填空
                    lp.width = dp2pxInt(60f)
                    if (item.isSelected) tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder_selected)
                    else tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder)

                    // The top margin is in dp, but the start and end margins of 20 are raw pixels.
                    val params = lp as ViewGroup.MarginLayoutParams
                    params.setMargins(0, dp2pxInt(10f), 0, 0)
                    params.marginStart = 20
                    params.marginEnd = 20

                    // The text is cleared because a recycled view may still hold a filled
                    // fragment's content.
                    tv.text = ""
                }
                1 -> {  // type=1 已填空
                    val content = item.content
                    tv.text = content
                    if (item.isSelected) tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder_selected)
                    else tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder)

                    // 文字宽度 + padding 小于60，补到60
                    val tWidth = (content.getTextWidth(sp2px(16f)) * 1.2f + tv.paddingLeft + tv.paddingRight) + 5
                    val fixedWidth = dp2px(60F)
                    if (tWidth < fixedWidth) lp.width = fixedWidth.roundToInt()
                    else lp.width = ViewGroup.LayoutParams.WRAP_CONTENT

                    val params = lp as ViewGroup.MarginLayoutParams
                    params.setMargins(0, dp2pxInt(10f), 0, 0)
                    params.marginStart = 20
                    params.marginEnd = 20
                    tv.setTextColor(getColorCompat(R.color.common_theme))
                }
                2 -> {
                    var content = item.content
                    // Newlines become <br/> because HTML parsing would otherwise collapse them
                    // into spaces.
                    if (content.contains("\n")) content = content.replace("\n", "<br/>")
                    tv.text = content.parseHtml()

                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    val params = lp as ViewGroup.MarginLayoutParams
                    params.setMargins(0, dp2pxInt(10f), 0, 0)
                    params.marginStart = 0
                    params.marginEnd = 0

                    // 非空时设置 padding
                    if (content.isBlank()) tv.setPaddingRelative(dp2pxInt(0f), dp2pxInt(0f), dp2pxInt(0f), dp2pxInt(0f))
                    else tv.setPaddingRelative(dp2pxInt(4f), dp2pxInt(4f), dp2pxInt(4f), dp2pxInt(4f))

                    // Clearing the background removes the blank placeholder left on a view
                    // recycled from type 0 or 1.
                    tv.setBackgroundResource(0)

                    tv.setTextColor(getColorCompat(R.color.common_title))
                }
            }
        }
    }

}
