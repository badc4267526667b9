/*
 * Shows the user's collected words as an alphabetical list with a side index bar and a coloured
 * total. onResume asks the view model to load, and the collectWords observer set up in lazyInit
 * passes successful data to handleResult. handleResult rebuilds mDataList and feeds it to the
 * decoration, the index bar, the total and the adapter, or it switches to the empty or error
 * state. Tapping a row opens the detail activity for that word.
 */
package com.iflytek.component_skillup.skillup.practicebook.collectwords

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentMyWordPracticeBookBinding
import com.iflytek.component_skillup.skillup.practicebook.SuMyPracticeBookViewModel
import com.iflytek.component_skillup.skillup.practicebook.SuCollectWordApiEntity
import com.iflytek.component_skillup.skillup.practicebook.detail.SuMyPracticeBookDetailActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.widget.TitleItem
import com.iflytek.library_business.widget.TitleItemDecoration
import com.iflytek.library_business.widget.TitleItemEntity
import com.iflytek.library_common.utils.getColorCompat
import java.util.Locale

class SuMyWordPracticeBookFragment : LazyLoadFragment() {

    private val mAdapter = SuMyWordPracticeBookAdapter()
    private val mDataList = mutableListOf<TitleItem>()
    private val mBinding: SuFragmentMyWordPracticeBookBinding by lazy {
        SuFragmentMyWordPracticeBookBinding.inflate(layoutInflater)
    }

    private lateinit var mManager: LinearLayoutManager
    private lateinit var mViewModel: SuMyPracticeBookViewModel
    /**
     * This holds the decoration added by the previous load, so the next load can remove it before
     * adding a new one. Without that, every reload would stack another decoration on the list.
     */
    private var mLastDecoration: TitleItemDecoration? = null

    override fun initArguments() {
        val factory = SuInjectorUtils.provideMyPracticeBookViewModelFactory()
        // mViewModel is lateinit: it is assigned here and read by lazyInit and onResume, so
        // reading it before this runs would throw.
        mViewModel = ViewModelProvider(this, factory).get(SuMyPracticeBookViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        mBinding.apply {
            myWordRv.adapter = mAdapter
            mManager = LinearLayoutManager(requireContext())
            myWordRv.layoutManager = mManager
            indexBarSiv.setLayoutManager(mManager)
            indexBarSiv.setTextHintView(myWordSideBarHint)
            mAdapter.setOnItemClickListener { _, _, position ->
                val item = mDataList.getOrNull(position) as? TitleItemEntity
                item?.let {
                    // wordId holds the string form of word_id, and it is turned back into an Int
                    // here.
                    SuMyPracticeBookDetailActivity.startActivity(
                        requireActivity(), getString(
                            R.string.su_text_word
                        ), 1, it.wordId.toInt()
                    )
                }
            }
        }
    }

    override fun lazyInit() {
        mViewModel.collectWords.observe(viewLifecycleOwner, {
            // A result with a null success shows the error state. The retry click reloads through
            // the view model, and this same observer receives the new result.
            it.success?.let { success -> handleResult(success.list.toMutableList()) } ?: kotlin.run { showError() }
        })
        setRetryClick {
            mViewModel.load()
        }
    }

    private fun handleResult(itemList: MutableList<SuCollectWordApiEntity.Item>) {
        if (itemList.isEmpty()) {
            showEmpty()
        }else {
            // Sorting on the lowercased name makes the order case-insensitive. "apple" comes
            // before "Banana", whereas a plain string compare puts "Banana" first because
            // uppercase letters sort before lowercase.
            val list = itemList.map { t->
                TitleItemEntity(
                    content = t.word_name,
                    content2 = t.word_explanation,
                    wordId = t.word_id.toString()
                )
            }.sortedBy { titleItemEntity ->
                titleItemEntity.content.lowercase(Locale.ROOT)
            }
            mDataList.clear()
            mDataList.addAll(list)
            if (mDataList.isEmpty()) {
                showEmpty()
            } else {
                updateWordTotal()
                mLastDecoration?.let { mBinding.myWordRv.removeItemDecoration(it) }
                val itemDecoration = TitleItemDecoration(requireActivity(), mDataList)
                mBinding.myWordRv.addItemDecoration(itemDecoration)
                mLastDecoration = itemDecoration
                with(mBinding.indexBarSiv) {
                    setNeedRealIndex(true)
                    // The adapter is filled with the list that setSourceData returns, rather than
                    // with mDataList itself.
                    val indexData = setSourceData(mDataList)
                    mAdapter.setList(indexData)
                }
                showContent(mBinding.root)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This loads on every resume, including the first, so each return to the screen fetches
        // again and reruns handleResult.
        mViewModel.load()
    }

    /**
     * 更新单词总数
     */
    private fun updateWordTotal() {
        val totalColonTip = getString(R.string.su_str_total_colon)
        // The count is appended right after the label. For a six-character label and 12 words, the
        // span covers indices 6 to 8.
        val totalHint = SpannableString(totalColonTip + mDataList.size)
        // The color starts after the label and runs to the end: the count alone.
        totalHint.setSpan(
            ForegroundColorSpan(getColorCompat(R.color.base_theme_color)),
            totalColonTip.length, totalHint.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mBinding.myWordTotalTv.text = totalHint
    }
}
