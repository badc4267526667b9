/*
 * Shows FreeWritingTeacherCommentEntity items as numbered rows, with the entity's text as the
 * title and its comments as the body. The ArrayList is private and kept by reference, so the row
 * count follows its current size. Changes to it appear on screen only once the adapter is
 * notified.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R

class FreeWritingResultTeacherCommentAdapter(var mActivity: FreeWritingResultActivity,
                                             private var mList: ArrayList<FreeWritingTeacherCommentEntity>)
    : RecyclerView.Adapter<FreeWritingResultTeacherCommentAdapter.FreeWritingResultViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeWritingResultViewHolder {
        return FreeWritingResultViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.su_adapter_freewriting_result_teacher_comment, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: FreeWritingResultViewHolder, position: Int) {
        // The zero-based position is shifted by one, so the first comment is numbered "1".
        holder.tvNumber.text = "${position + 1}"
        holder.tvTitle.text = mList[position].text
        // Each of the three fields is set on every bind, so a recycled holder never keeps another
        // item's text.
        holder.tvContent.text = mList[position].comments
    }

    class FreeWritingResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumber = itemView.findViewById<TextView>(R.id.tvNum)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)
    }
}
