/*
 * Shows a free-description question. newInstance stores the item in the arguments, and initParams
 * reads it back. contentView inflates the binding, then initView fills in the topic, content and
 * picture, or calls showError when no item was read. Callers reach the answer box through
 * getInputWidget and clearInputWidget, which need contentView to have run first.
 */
package com.iflytek.library_business.card.free_description

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import com.iflytek.library_base.activity.BaseViewModel
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.CommonFreeDescriptionItemEntity
import com.iflytek.library_business.databinding.BusFragmentFreeDescriptionBinding
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.loadImageWithFile
import java.io.File

class FreeDescriptionFragment : BaseQuestionFragment() {

    companion object {
        private const val ITEM = "item"

        fun newInstance(item: CommonFreeDescriptionItemEntity): FreeDescriptionFragment {
            return FreeDescriptionFragment().apply {
                Bundle().apply {
                    putParcelable(ITEM, item)
                }.let {
                    arguments = it
                }
            }
        }
    }

    /**
     * Null when there are no arguments or when they lack the item; initView then shows the error
     * state.
     */
    private var currentData: CommonFreeDescriptionItemEntity? = null

    override fun initParams() {
        arguments?.let {
            currentData = it.getParcelable(ITEM)
        }
    }

    private val baseViewModel: BaseViewModel by activityViewModels()

    /**
     * Assigned only in contentView. initView, getInputWidget and clearInputWidget throw
     * UninitializedPropertyAccessException if they are called before it.
     */
    private lateinit var binding: BusFragmentFreeDescriptionBinding

    override fun contentView(parent: ViewGroup): View {
        binding = BusFragmentFreeDescriptionBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun initView() {
        // also returns the data itself, so showError runs only when currentData is null.
        currentData?.also { data ->
            binding.tvTopic.visibility = if (data.topic.isNotBlank()) View.VISIBLE else View.GONE
            binding.tvContent.visibility = if (data.content.isNotBlank()) View.VISIBLE else View.GONE
            binding.tvTopic.text = data.topic
            binding.tvContent.text = data.content
            binding.pictureIv.visibility = if (data.picture.isNotBlank()) View.VISIBLE else View.GONE
            loadImageWithFile(requireContext(), File(data.picture), binding.pictureIv)
            // Tapping the picture opens a pop-up of the same path through easyPop.
            binding.pictureIv.onClick {
                binding.pictureIv.easyPop(requireContext(), data.picture)
            }
        } ?: showError()
    }

    fun getInputWidget(): AppCompatEditText {
        return binding.busInputRoot
    }

    fun clearInputWidget() {
        binding.busInputRoot.setText("")
    }

}
