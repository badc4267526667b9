/*
 * Shows one category of a looked-up word: its inflected forms, its numbered senses with nested
 * example sentences, and a separate list of example expressions, and lets the user play audio for
 * any sentence. It reads the word from a view model scoped to the activity, picks its content by
 * the tab and category indexes passed through newInstance, and rebuilds the views every time
 * wordInfo emits. A tap on a speaker goes through findAudio, which records the id and text in the
 * view model and either plays a cached mp3 through the parent fragment or requests new audio. The
 * adapters hold the id of the tapped sentence and animate the speaker on the row whose id or
 * base64 matches it; currentStatus updates set or clear that id.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentDisplayWordExplanationBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.component_skillup.widget.DashedLineDecoration
import com.iflytek.component_skillup.widget.wordpicker.WordPickerManager
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchDataWrapper
import com.iflytek.component_skillup.widget.wordsearch.data.WordSense
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.utils.base64Encode255Char
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showStaticGif
import pl.droidsonroids.gif.GifImageView

/**
 * describe: 显示单词内容
 *
 */
class SuSearchWordExplanationFragment : BaseFragment() {
    companion object {
        private const val TAB_INDEX = "tab_index"
        private const val CATEGORY_INDEX = "category_index"

        /**
         * The indexes travel in the arguments bundle so they can be read in onCreate.
         */
        fun newInstance(
            tabIndex: Int,
            categoryIndex: Int
        ): SuSearchWordExplanationFragment {
            val fragment = SuSearchWordExplanationFragment()
            val argument = Bundle()
            argument.putInt(TAB_INDEX, tabIndex)
            argument.putInt(CATEGORY_INDEX, categoryIndex)
            fragment.arguments = argument
            return fragment
        }
    }

    /**
     * Inflated lazily from the fragment's layoutInflater, so the same binding is reused by every
     * initView call.
     */
    private val binding by lazy {
        SuFragmentDisplayWordExplanationBinding.inflate(layoutInflater)
    }

    private val explanationAdapter by lazy { SuWordExplanationAdapter() }
    private val exampleAdapter by lazy { SuWordExampleAdapter() }
    /**
     * Null when the parent is not a SuSearchWordDefinitionFragment; the audio calls below then do
     * nothing.
     */
    private var definitionFragment: SuSearchWordDefinitionFragment? = null
    private var tabIndex = 0
    private var categoryIndex = 0
    private lateinit var viewModel: SuWordSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SuInjectorUtils.providerWordSearchViewModelFactory()
        // Scoped to the activity, so the other fragments under that activity share wordInfo,
        // currentStatus and clickItemId with this one.
        viewModel =
            ViewModelProvider(requireActivity(), factory)
                .get(SuWordSearchViewModel::class.java)
        tabIndex = arguments?.getInt(TAB_INDEX) ?: 0
        categoryIndex = arguments?.getInt(CATEGORY_INDEX) ?: 0
        // Looked up here rather than at each call, so this fragment must be created as a child of
        // the definition fragment for audio to play.
        definitionFragment = parentFragment as? SuSearchWordDefinitionFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null word shows the error state; each non-null value re-runs initView on the same
        // views.
        viewModel.wordInfo.observe(this.viewLifecycleOwner, {
            if (it != null) {
                initView(it)
            } else
                showError()
        })
        viewModel.currentStatus.observe(this.viewLifecycleOwner, { status ->
            when (status) {
                // On status 17 the id last stored in clickItemId is pushed to both adapters, which
                // then animate the speaker on the matching row.
                17 -> {
                    viewModel.clickItemId.value?.let { id ->
                        explanationAdapter.setClickItemPos(id)
                        exampleAdapter.setClickItemId(id)
                    }

                }
                // Status 0 resets both adapters to their "null" default, so no row matches and
                // every speaker shows as static.
                0 -> {
                    explanationAdapter.setClickItemPos()
                    exampleAdapter.setClickItemId()
                }
            }
        })
    }

    private fun initView(wordInfo: WordSearchDataWrapper.Info) {
        // If the tab or category index is out of range, nothing is rebound and the view keeps its
        // earlier state.
        val content = wordInfo.contents.getOrNull(tabIndex) ?: return
        val category = content.meaning.getOrNull(categoryIndex) ?: return
        // 形态
        val wordFormSb = StringBuilder()
        category.variation_word_lst?.forEach {
            var phonogram = ""
            // Phonograms are joined with a leading comma, then wrapped: ["a","b"] becomes ",a,b"
            // and then "[a,b]". An empty list leaves "" with no brackets.
            it.variation_phonogram.forEach { str ->
                phonogram += ",$str"
            }
            if (phonogram.isNotEmpty())
                phonogram = "[" + phonogram.substring(1) + "]"

            // Each form starts with a newline and a colon only follows a non-blank type, so type
            // "past" with word "went" gives "\npast: went " plus the phonogram.
            wordFormSb.append("\n${it.variation_type}${if (it.variation_type.isNotBlank()) ":" else ""}")
                .append(" ")
                .append("${it.variation_word} ")
                .append(phonogram)
        }
        // Drops the newline that comes before the first form.
        val wordForm = if (wordFormSb.isNotEmpty()) wordFormSb.substring(1) else ""
        binding.wordFormTv.apply {
            text = wordForm
            isGone = wordForm.isBlank()
        }
        // 单词释义
        binding.wordExplanationRv.apply {
            adapter = explanationAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // initView runs on every wordInfo emission, and without this check a dashed divider
            // would be added again each time.
            if (itemDecorationCount == 0) addItemDecoration(DashedLineDecoration())
            // The adapter stores the tapped sentence's id and text before it calls this action.
            explanationAdapter.setItemClickAction {
                // 单词释义音频点击
                findAudio(explanationAdapter.clickItemId, explanationAdapter.clickItemText)
            }
            explanationAdapter.setList(category.items)
        }
        // 单词例句
        binding.wordExampleRv.apply {
            adapter = exampleAdapter
            layoutManager = LinearLayoutManager(requireContext())
            exampleAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.audioPlayIv -> {
                        exampleAdapter.getItem(position).let {
                            var audioId = it.id
                            // An expression without an id is keyed by the base64 of its English
                            // text. The key is stored on the item so convert can match it against
                            // clickItemId.
                            if (audioId.isBlank()) {
                                it.base64 = it.en.base64Encode255Char()
                                audioId = it.base64 ?: ""
                            }
                            findAudio(audioId, it.en)
                        }
                    }
                }
            }
            exampleAdapter.setList(category.expressions)
        }
        // 例句是否为null
        val isNullExample = category.expressions.isNullOrEmpty()
        binding.dashLine.isGone = isNullExample
        binding.leftMark.isGone = isNullExample
        binding.wordExampleTagTv.isGone = isNullExample

        WordPickerManager.addRoot(binding.root)
        showContent(binding.root)
    }

    /**
     * The audio file name is the id plus ".mp3" inside the activity's audio folder. With no cached
     * file, a web socket URL is requested, any audio still playing is stopped and the status is
     * set to 32, while the save path and TTS text are already in the view model.
     */
    private fun findAudio(audioId: String, audioText: String) {
        viewModel.clickItemId.value = audioId
        viewModel.ttsText.value = audioText
        val audioPath = SuWordSearchActivity.audioPath + "$audioId.mp3"
        viewModel.audioSavePath.value = audioPath
        if (FileUtils.isFileExists(audioPath)) {
            startAudio(audioPath)
        } else {
            viewModel.getWebSocketUrl()
            stopPreviousAudio()
            viewModel.currentStatus.value = 32
        }
    }

    private fun startAudio(audioPath: String) {
        definitionFragment?.startAudio(audioPath)
    }

    /**
     * Also resets both highlights, so no speaker stays animated once playback stops.
     */
    private fun stopAudio() {
        this.definitionFragment?.stopAudio()
        explanationAdapter.setClickItemPos()
        exampleAdapter.setClickItemId()
    }

    private fun stopPreviousAudio() {
        this.definitionFragment?.stopPreviousAudio()
    }

    override fun onPause() {
        super.onPause()
        // 停止音频播放
        stopAudio()
    }

    inner class SuWordExplanationAdapter :
        BaseQuickAdapter<WordSense.Meaning.Item, BaseViewHolder>(R.layout.su_item_word_meaning) {
        /**
         * The string "null" is the default meaning no row is selected, and the nested adapters
         * compare against it as an ordinary id.
         */
        var clickItemId = "null"
        var clickItemText = ""
        private var itemClickAction: (() -> Unit)? = null

        /**
         * Every bind makes a new nested adapter seeded with the current clickItemId, so
         * notifyDataSetChanged on this adapter also refreshes the highlight in the nested lists.
         */
        override fun convert(holder: BaseViewHolder, item: WordSense.Meaning.Item) {
            WordPickerManager.addRoot(holder.itemView)
            // The sense number is hidden when the category has only one sense.
            holder.setGone(R.id.wordNumTv, itemCount == 1)
            // 编号
            holder.setText(R.id.wordNumTv, "${holder.adapterPosition + 1}.")
            // 词性
            var posLiteral = ""
            // Secondary parts of speech are joined with commas inside full-width brackets ahead of
            // the meaning, so ["a","b"] with meaning "m" gives "【a,b】m".
            item.pos_secondary?.forEach { posLiteral += ",$it" }
            if (posLiteral.isNotEmpty())
                posLiteral = "\u3010" + posLiteral.substring(1) + "\u3011"
            posLiteral += item.meaning
            // 释义
            holder.setText(R.id.wordExplanationTv, posLiteral)

            val mAdapter = SuWordMeanAdapter().apply {
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.audioPlayIv -> {
                            getItem(position).let {
                                // A blank id falls back to the base64 of example_en, which is also
                                // stored on the item so the nested convert can match it.
                                val audioId = if (!it.id.isNullOrBlank()) {
                                    it.id.orEmpty()
                                } else {
                                    it.base64 = it.example_en.base64Encode255Char()
                                    it.base64 ?: ""
                                }
                                this@SuWordExplanationAdapter.clickItemId = audioId
                                this@SuWordExplanationAdapter.clickItemText = it.example_en
                                // The id and text are stored on the outer adapter first, because
                                // the fragment's action reads them back from there.
                                itemClickAction?.invoke()
                            }
                        }
                    }
                }
            }
            mAdapter.setClickItemId(clickItemId)
            mAdapter.setList(item.example_lst)
            holder.getView<RecyclerView>(R.id.wordExplanationRv).apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = false
            }
        }

        /**
         * Setting the id rebinds every sense row, and that rebuilds its nested example list.
         */
        fun setClickItemPos(clickItemId: String = "null") {
            this.clickItemId = clickItemId
            notifyDataSetChanged()
        }

        fun setItemClickAction(action: () -> Unit) {
            this.itemClickAction = action
        }
    }

    inner class SuWordMeanAdapter :
        BaseQuickAdapter<WordSense.Meaning.Item.ExampleLst, BaseViewHolder>(R.layout.su_item_word_meaning_example) {
        private var clickItemId = "null"

        /**
         * Registering the speaker view is what makes setOnItemChildClickListener fire for it.
         */
        init {
            addChildClickViewIds(R.id.audioPlayIv)
        }

        override fun convert(holder: BaseViewHolder, item: WordSense.Meaning.Item.ExampleLst) {
            WordPickerManager.addRoot(holder.itemView)
            // 例句
            holder.setText(R.id.englishTv, item.example_en)
            // 例句
            holder.setText(R.id.japaneseTv, item.example_jp)
            // 音频
            val audioGifImage = holder.getView<GifImageView>(R.id.audioPlayIv)
            // A row is highlighted when the selected key equals either its server id or its base64
            // fallback key.
            if (clickItemId == item.id || clickItemId == item.base64) {
                showGif(this.context,
                    R.drawable.bus_bg_common_result_error_words_speaker_gif,
                    audioGifImage
                )
            } else {
                showStaticGif(this.context,
                    R.drawable.bus_bg_common_result_error_words_speaker,
                    audioGifImage
                )
            }
        }

        /**
         * Like the adapter for senses, any change redraws all rows, and calling it with no
         * argument clears the highlight.
         */
        fun setClickItemId(clickItemId: String = "null") {
            this.clickItemId = clickItemId
            notifyDataSetChanged()
        }
    }

    inner class SuWordExampleAdapter :
        BaseQuickAdapter<WordSense.Meaning.Expression, BaseViewHolder>(R.layout.su_item_word_meaning_example) {
        private var clickItemId = "null"

        /**
         * Needed so the fragment's child click listener gets taps on the speaker icon.
         */
        init {
            addChildClickViewIds(R.id.audioPlayIv)
        }

        override fun convert(holder: BaseViewHolder, item: WordSense.Meaning.Expression) {
            WordPickerManager.addRoot(holder.itemView)
            // 例句
            holder.setText(R.id.englishTv, item.en)
            // 例句
            holder.setText(R.id.japaneseTv, item.jp)
            // 音频
            val audioGifImage = holder.getView<GifImageView>(R.id.audioPlayIv)
            // Same matching as the nested example adapter: the server id or the base64 key set in
            // the fragment's click handler.
            if (clickItemId == item.id || clickItemId == item.base64) {
                showGif(this.context,
                    R.drawable.bus_bg_common_result_error_words_speaker_gif,
                    audioGifImage
                )
            } else {
                showStaticGif(this.context,
                    R.drawable.bus_bg_common_result_error_words_speaker,
                    audioGifImage
                )
            }
        }

        /**
         * Called with no argument it restores the "null" sentinel, so no row matches.
         */
        fun setClickItemId(clickItemId: String = "null") {
            this.clickItemId = clickItemId
            notifyDataSetChanged()
        }
    }
}
