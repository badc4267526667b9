/*
 * Shows each sample answer of a topic-writing subject as one RecyclerView row. Each row is
 * inflated from su_adapter_result_sample, and its tvSample view gets the sample's en_answer after
 * parseStrHtmlOrNormal.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class TopicWritingResultSampleAdapter(private val mContext: Context, private val mList: List<TopicWritingSubjectData.SampleBean>):
        RecyclerView.Adapter<TopicWritingResultSampleAdapter.TopicWritingResultSampleHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicWritingResultSampleHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return TopicWritingResultSampleHolder(LayoutInflater.from(mContext).inflate(R.layout.su_adapter_result_sample, parent, false))
    }

    override fun getItemCount(): Int {
       // One row per sample in the list passed to the constructor; an empty list shows no rows.
       return mList.size
    }

    override fun onBindViewHolder(holder: TopicWritingResultSampleHolder, position: Int) {
        // Only en_answer is shown; jp_answer is never read in this adapter.
        holder.tvSample.text = mList[position].en_answer.parseStrHtmlOrNormal()
    }

    class TopicWritingResultSampleHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder, so each rebind reuses it instead of searching the
         * layout again.
         */
        val tvSample: TextView = view.findViewById(R.id.tvSample)
    }
}
