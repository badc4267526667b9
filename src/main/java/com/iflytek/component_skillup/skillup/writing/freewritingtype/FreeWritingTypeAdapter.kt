/*
 * Adapts the list of free-writing types to rows that show each title on an alternating background.
 * Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. A tap on a row's
 * container reports the item, holder and position to the listener given to setOnItemClickListener.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingtype

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuAdapterFreewritingTypeBinding

class FreeWritingTypeAdapter(private val mList: List<FreeWritingTypeData.ItemsBean>, private val mContext: Context) : RecyclerView.Adapter<FreeWritingTypeAdapter.FreeWritingTypeHolder>() {
    /**
     * This field holds only the binding of the most recently inflated row, which is why binding
     * rebinds each holder's own view instead.
     */
    private lateinit var mBinding: SuAdapterFreewritingTypeBinding
    /**
     * Tapping a row before setOnItemClickListener has run throws, because this field is still
     * uninitialized.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeWritingTypeHolder {
        mBinding = SuAdapterFreewritingTypeBinding.inflate(LayoutInflater.from(mContext), parent, false)
        val view = mBinding.root
        return FreeWritingTypeHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: FreeWritingTypeHolder, position: Int) {
        // bind to the holder's own view, recycled holders don't go through onCreateViewHolder again
        val binding = SuAdapterFreewritingTypeBinding.bind(holder.itemView)
        // Even positions get type0 and odd ones get type1; for example, position 3 gives 3 % 2 =
        // 1, so it gets type1.
        if (position % 2 == 0) {
            binding.consItems.setBackgroundResource(R.drawable.su_bg_free_writing_type0)
        } else {
            binding.consItems.setBackgroundResource(R.drawable.su_bg_free_writing_type1)
        }
        binding.tvTitle.text = mList[position].title
        // The position is captured at bind time, and the item is looked up in mList when the row
        // is tapped.
        binding.consItems.setOnClickListener {
            mOnItemClickListener.onItemClick(mList[position], holder, position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: FreeWritingTypeData.ItemsBean, holder: FreeWritingTypeHolder, position: Int)
    }

    class FreeWritingTypeHolder(view: View) : RecyclerView.ViewHolder(view)

}
