/*
 * Shows the SentCommentsBean items of one entry as single text rows, and serves as the inner list
 * created by FreeWritingResultDetailAdapter. Each row is the item's comments text after a 1-based
 * index and a closing parenthesis. The row count always equals mList.size.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R

class FreeWritingResultDetailContentAdapter(private var mContext: Context, var mList: List<FreeWritingEngineResultData.CommentsBean.SentCommentsBean>)
    : RecyclerView.Adapter<FreeWritingResultDetailContentAdapter.FreeWritingResultDetailContentHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeWritingResultDetailContentHolder {
        return FreeWritingResultDetailContentHolder(LayoutInflater.from(mContext).inflate(R.layout.su_adapter_result_detail_content, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: FreeWritingResultDetailContentHolder, position: Int) {
        // For example, position 2 with comments "too long" shows "3) too long".
        holder.tvContent.text = ("${position + 1}) " + mList[position].comments)
    }

    class FreeWritingResultDetailContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)
    }
}
