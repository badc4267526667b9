/*
 * Lists WritingHistoryData items by title in a RecyclerView. A tap on a row passes that holder and
 * item to the registered OnItemClickListener. reFreshData appends each new batch to the caller's
 * own ArrayList, so pages pile up instead of replacing one another.
 */
package com.iflytek.component_skillup.skillup.writing.freewritinghistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R

class FreeWritingHistoryDetailAdapter(
    private val mContext: Context,
    private val mList: ArrayList<WritingHistoryData>
) :
    RecyclerView.Adapter<FreeWritingHistoryDetailAdapter.FreeWritingHistoryDetailViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(holder: FreeWritingHistoryDetailViewHolder, data: WritingHistoryData)
    }

    /**
     * This is lateinit, so setOnItemClickListener must be called before any row is tapped, or the
     * click throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FreeWritingHistoryDetailViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(
            R.layout.su_adapter_freewriting_history_detail,
            parent,
            false
        )
        return FreeWritingHistoryDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: FreeWritingHistoryDetailViewHolder, position: Int) {
        holder.tvContent.text = mList[position].title
        // The click uses the position from bind time, which is correct while the list only grows
        // and the rows are rebound afterwards.
        holder.llItems.setOnClickListener {
            onItemClickListener.onItemClick(
                holder, mList[position]
            )
        }
    }

    /**
     * Adds to the list and never clears it, then redraws every row. To start over, the caller must
     * clear the list it passed in.
     */
    fun reFreshData(list: List<WritingHistoryData>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    class FreeWritingHistoryDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val llItems: LinearLayout = view.findViewById(R.id.llItem)
    }

}
