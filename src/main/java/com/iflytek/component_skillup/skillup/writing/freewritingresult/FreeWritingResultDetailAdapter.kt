/*
 * Shows a list of CommentsBean entries as numbered rows, each with a nested list inside it.
 * onCreateViewHolder inflates the row layout, and the holder looks up its three views once.
 * onBindViewHolder fills in the number and the sent_content title. It then hands that entry's
 * sent_comments to a new FreeWritingResultDetailContentAdapter, which the inner RecyclerView
 * displays.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R

class FreeWritingResultDetailAdapter(var mActivity: FreeWritingResultActivity, var mList: List<FreeWritingEngineResultData.CommentsBean>) : RecyclerView.Adapter<FreeWritingResultDetailAdapter.FreeWritingResultViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeWritingResultViewHolder {
        return FreeWritingResultViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.su_adapter_freewriting_result_detail, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: FreeWritingResultViewHolder, position: Int) {
        // Positions start at zero, so the first row shows "1" and the fifth shows "5".
        holder.tvNumber.text = "${position + 1}"
        holder.tvTitle.text = mList[position].sent_content
        // A recycled holder may still hold an earlier entry's inner list, so the adapter and
        // layout manager are set again on every bind to show this entry's comments.
        holder.rvContent.apply {
            adapter = FreeWritingResultDetailContentAdapter(mActivity, mList[position].sent_comments)
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
            // With nested scrolling off, the inner list does not scroll by itself, and the outer
            // list handles scroll gestures.
            isNestedScrollingEnabled = false
        }
    }

    class FreeWritingResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumber = itemView.findViewById<TextView>(R.id.tvNum)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val rvContent = itemView.findViewById<RecyclerView>(R.id.rvContent)
    }
}
