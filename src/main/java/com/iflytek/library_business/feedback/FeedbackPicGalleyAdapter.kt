/*
 * Shows feedback pictures in a RecyclerView. The list may end with an add-picture entry of type 1.
 * Tapping that entry calls the callback's addPic, and the chosen picture is then passed to
 * addPicAndNotify. Removing a picture deletes its row, restores the add entry if it is missing,
 * and redraws every row.
 */
package com.iflytek.library_business.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.loadImageWithRes
import java.io.File

/**
 * 反馈图片列表适配器，末尾为添加图片项，最多 9 项
 */
class FeedbackPicGalleyAdapter(
    private val mContext: Context,
    private var mPicList: MutableList<FeedbackPicInfoData>,
    private val mCallback: FeedbackClickCallback
) :
    RecyclerView.Adapter<FeedbackPicGalleyAdapter.FeedbackPicGalleyViewHolder>() {

    class FeedbackPicGalleyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picContentIv: ImageView = view.findViewById(R.id.picContentIv)
        val removeIv: ImageView = view.findViewById(R.id.closeIv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackPicGalleyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.bus_item_feedback_pic_gralley, parent, false)
        return FeedbackPicGalleyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mPicList.size
    }

    override fun onBindViewHolder(holder: FeedbackPicGalleyViewHolder, position: Int) {
        val type = mPicList[position].type
        val picUri = mPicList[position].picUri

        //标记的图片
        if (type == 1) {
            // INVISIBLE rather than GONE keeps the close icon's space, so every row has the same
            // layout.
            holder.removeIv.visibility = View.INVISIBLE
            loadImageWithRes(mContext, R.drawable.bus_bg_fb_addpic_mark, holder.picContentIv)
        } else {
            holder.removeIv.visibility = View.VISIBLE
            val file = File(picUri)
            loadImageWithFile(mContext, file, holder.picContentIv)
        }

        // Every row gets a listener because views are recycled, but only the add entry acts on a
        // tap.
        holder.picContentIv.setOnClickListener {
            if (type == 1) {
                mCallback.addPic()
            }
        }

        // Uses the position captured at bind time; notifyDataSetChanged rebinds all rows after
        // each change, so this stays current.
        holder.removeIv.setOnClickListener {
            //特殊处理，最后一项不是添加标记时补上标记
            mPicList.removeAt(position)
            // With nine pictures and no add entry, removing one leaves eight, so the add entry is
            // appended.
            if (mPicList[mPicList.size - 1].type != 1) {
                mPicList.add(addMarkItem())
            }
            // Passes the same list object, so this only redraws all rows.
            addPicsAndNotify(mPicList)
        }
    }

    fun addPicAndNotify(picInfo: FeedbackPicInfoData) {
        // Expects the last entry to be the add entry, since it is dropped without checking.
        mPicList.removeAt(mPicList.size - 1)
        mPicList.add(picInfo)
        // With seven pictures plus the add entry, adding gives eight pictures plus the add entry.
        // Adding a ninth picture leaves no add entry.
        if (mPicList.size < 9) {
            mPicList.add(addMarkItem())
        }

        notifyDataSetChanged()
    }

    private fun addMarkItem(): FeedbackPicInfoData {
        return FeedbackPicInfoData("", 1)
    }

    private fun addPicsAndNotify(newPicList: MutableList<FeedbackPicInfoData>) {
        mPicList = newPicList
        notifyDataSetChanged()
    }

    /**
     * Returns the list the adapter edits, not a copy, including the add entry when present.
     */
    fun getCurrentGalleyItems(): MutableList<FeedbackPicInfoData> {
        return mPicList
    }

}
