/*
 * Binds each VideoListEntity row of the live list. liveStatus picks the header badge style, the
 * animated gif, and the look and text of the join button, while the remaining text fields are
 * copied straight from the entity. The adapter only styles the button, and the tap itself reaches
 * the hosting activity through BaseQuickAdapter's child-click listener.
 */
package com.iflytek.component_live.main

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_live.R
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_common.utils.getColorCompat
import pl.droidsonroids.gif.GifImageView

/**
 * Desc: [LiveMainListActivity] Recycler视图适配器
 */
internal class LiveMainAdapter : BaseQuickAdapter<VideoListEntity, BaseViewHolder>(R.layout.live_item_main_list){

    init {
        // Registering jumpActionBtn as a child click view lets the activity's
        // setOnItemChildClickListener receive taps on it; without it that listener never fires for
        // the button.
        addChildClickViewIds(R.id.jumpActionBtn)
    }

    override fun convert(holder: BaseViewHolder, item: VideoListEntity) {
        holder.setText(R.id.time, item.timestamp)
        val headerMarkRoot = holder.getView<ConstraintLayout>(R.id.headerMarkRoot)
        val ivGif = holder.getView<GifImageView>(R.id.ivGif)
        val headerLivingStatusTv = holder.getView<TextView>(R.id.headerLivingStatusTv)
        val jumpActionBtn = holder.getView<TextView>(R.id.jumpActionBtn)

        headerLivingStatusTv.text = item.liveStatusText

        /*Set up headerMarkRoot according to "live_status" value of [VideoListEntity]*/
        when(item.liveStatus){
            // Status 1 keeps the header visible without the gif and gives the button the
            // non-clickable background with subtitle colour.
            TYPE_LIVE_STATUS_UNPLAY -> {    //直播未开始
                headerMarkRoot.visibility = View.VISIBLE
                headerMarkRoot.setBackgroundResource(R.drawable.live_bg_live_list_status_unplay)
                ivGif.visibility = View.GONE
                headerLivingStatusTv.setTextColor(getColorCompat(R.color.live_status_text_unplay))

                jumpActionBtn.setBackgroundResource(R.drawable.live_bg_living_list_go_canntclick)
                jumpActionBtn.text = jumpActionBtn.context.getText(R.string.bus_participate)
                jumpActionBtn.setTextColor(getColorCompat(R.color.common_subtitle))
            }

            TYPE_LIVE_STATUS_PLAYING -> {    //直播中
                headerMarkRoot.visibility = View.VISIBLE
                headerMarkRoot.setBackgroundResource(R.drawable.live_bg_live_list_status_playing)
                ivGif.visibility = View.VISIBLE
                headerLivingStatusTv.setTextColor(getColorCompat(R.color.live_status_text_playing))
                // The gif is loaded only in the playing branch; finished rows drop the whole
                // header instead.
                showGif(context, R.drawable.live_gif_living, ivGif)

                jumpActionBtn.setBackgroundResource(R.drawable.live_bg_living_list_go_canclick)
                jumpActionBtn.text = jumpActionBtn.context.getText(R.string.bus_participate)
                jumpActionBtn.setTextColor(getColorCompat(R.color.common_white))
            }

            TYPE_LIVE_STATUS_EXPIRED ->{   //直播已结束
                headerMarkRoot.visibility = View.GONE

                jumpActionBtn.setBackgroundResource(R.drawable.live_bg_living_list_go_canntclick)
                jumpActionBtn.text = jumpActionBtn.context.getText(R.string.bus_expired)
                jumpActionBtn.setTextColor(getColorCompat(R.color.common_subtitle))
            }
        }

        /*Set up other views*/
        holder.setText(R.id.title, item.title)
        // These fields are set for every row whatever its status; a liveStatus outside 1 to 3
        // matches no branch above, so that row keeps the header and button styling its recycled
        // holder last had.
        holder.setText(R.id.tvLiveType, item.liveTypeName)
        holder.setText(R.id.source, item.source)
        holder.setText(R.id.teacherName, item.teacherName)
    }

}
