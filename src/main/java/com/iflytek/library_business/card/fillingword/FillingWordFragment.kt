/*
 * Shows one word-filling question: title, description, topic, a question layout with blanks and an
 * answer layout of word choices. initParams reads the item, contentView inflates the binding, and
 * initView fills and links both layouts. Picking a choice fills or clears a blank, and tapping a
 * filled blank hands its word back to the answer layout. The public getters and reset need the
 * binding, so they only work while the view exists.
 */
package com.iflytek.library_business.card.fillingword

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.databinding.BusFragmentFillingWordQuestionBinding
import com.iflytek.library_business.utils.compatRichText

class FillingWordFragment : BaseQuestionFragment() {

    companion object {
        private const val ITEM = "item"
        fun newInstance(item: CommonWordFillingItemEntity): FillingWordFragment {
            val args = Bundle().apply {
                putParcelable(ITEM,item)
            }
            val fragment = FillingWordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var currentData: CommonWordFillingItemEntity? = null
    private var _binding: BusFragmentFillingWordQuestionBinding? = null
    private var mAnswerClickListener: (() -> Unit)? = null

    private val binding: BusFragmentFillingWordQuestionBinding
        get() = _binding!!

    override fun initParams() {
        arguments?.let {
            currentData = it.getParcelable(ITEM)
        }
    }

    override fun contentView(parent: ViewGroup): View {
        _binding = BusFragmentFillingWordQuestionBinding.inflate(layoutInflater,parent,false)
        return binding.root
    }

    override fun initView() {
        val item = currentData
        // Without an item only the error state shows and neither layout is set up.
        if (item == null){
            showError()
            return
        }

        if (item.page_title != null){
            binding.busPageTitle.isVisible = true
            binding.busPageTitle.text = item.page_title
        }else{
            binding.busPageTitle.isVisible = false
        }

        binding.busFWDescription.text = item.description.compatRichText()
        binding.busFWTopic.text = item.topic.compatRichText()
        binding.busFwQuestionFl.setInitData(getFillingList(item),item.questionString)
        binding.busFwAnswerFl.setInitData(getAnsweringList(item))
        binding.busFwQuestionFl.setOnClickEvent {
            binding.busFwAnswerFl.resume(it)
        }

        // True puts the word into the next empty blank, false takes the matching filled word back
        // out; the outside listener is told first.
        binding.busFwAnswerFl.setOnClickEvent { str, fillingBlank ->
            mAnswerClickListener?.invoke()
            if (fillingBlank){
                binding.busFwQuestionFl.fillingBlank(str)
            }else{
                binding.busFwQuestionFl.clearBlank(str)
            }
        }
    }

    fun getPureContent():String{
        return binding.busFwQuestionFl.getPureText()
    }

    fun getTotalContent():String{
        return binding.busFwQuestionFl.getTotalText()
    }

    fun allFilled():Boolean{
        return binding.busFwQuestionFl.isAllFilled()
    }

    /**
     * Both layouts reset together so blanks and word choices return to their start at once.
     */
    fun reset(){
        binding.busFwQuestionFl.reset()
        binding.busFwAnswerFl.reset()
    }

    private fun getAnsweringList(current: CommonWordFillingItemEntity): List<BlankSortingAnsweringEntity>{
        val list = mutableListOf<BlankSortingAnsweringEntity>()
        current.answer.forEach {
            list.add(BlankSortingAnsweringEntity(it.content))
        }

        return list
    }

    private fun getFillingList(current: CommonWordFillingItemEntity):List<BlankSortingFillingEntity>{
        val list = mutableListOf<BlankSortingFillingEntity>()
        current.question.forEach {
            // toFillingStatus decides from each part's type whether it shows as text or as a
            // blank.
            list.add(BlankSortingFillingEntity(it.content, CommonFillingBlankQuestionEntity.toFillingStatus(it.type)))
        }

        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setAnswerClickListener(event: (() -> Unit)){
        mAnswerClickListener = event
    }
}
