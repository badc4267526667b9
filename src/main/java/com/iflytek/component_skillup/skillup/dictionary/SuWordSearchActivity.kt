/*
 * Word lookup screen: it wires a search bar, a recent-search list and a clear-history action, and
 * sends every lookup to the detail screen. initParams must run before initView and initData,
 * because both read mViewModel and initView reads searchContent. The search log is fetched again
 * in onResume and after clearing. The observer set up in initData then redraws the list and
 * switches the empty hint and the delete button on or off.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PathUtils
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.component_skillup.databinding.SuActivityWordSearchBinding
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.string
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.component_skillup.widget.wordsearch.WordSearchBarView

/**
 * 单词搜索
 */
class SuWordSearchActivity : BaseActivity() {

    companion object {
        private const val AUDIO_PATH = "/search_word/"
        private const val RECORD_PATH = "/search_word/record/"
        private const val SEARCH_CONTENT = "search_content"

        /**
         * The getter is evaluated on every read, so the path follows the current internal cache
         * directory and is not fixed once.
         */
        val audioPath: String
            get() = PathUtils.getInternalAppCachePath() + AUDIO_PATH

        val recordPath: String
            get() = PathUtils.getInternalAppCachePath() + RECORD_PATH

        /**
         * searchContent defaults to an empty string, which opens the screen without starting a
         * search; any non-blank text is searched as soon as initView runs.
         */
        fun startSuWordSearchActivity(
            activity: Activity,
            searchContent: String = ""
        ) {
            val intent = Intent(activity, SuWordSearchActivity::class.java)
            intent.putExtra(SEARCH_CONTENT, searchContent)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in initParams; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: SuWordSearchViewModel
    private val mLoadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }
    private var searchContent = ""

    val mBinding: SuActivityWordSearchBinding by lazy {
        SuActivityWordSearchBinding.inflate(layoutInflater)
    }
    /**
     * Tapping a recent entry opens the detail screen directly with that entry's stored name and
     * type, skipping the search bar.
     */
    val mRecentAdapter = SuRecentSearchLogAdapter().apply {
        setOnItemClickListener { _, _, i ->
            this.getItem(i).let {
                jumpToSearchDetail(it.name, it.type)
            }

        }

    }

    override fun initParams() {
        mViewModel = ViewModelProvider(this, SuInjectorUtils.providerWordSearchViewModelFactory())
            .get(SuWordSearchViewModel::class.java)
        // A missing extra becomes an empty string, so the blank check in initView needs no null
        // handling.
        searchContent = intent.getStringExtra(SEARCH_CONTENT) ?: ""
    }

    override fun initView() {
        setTopBarTitle(getString(R.string.su_word_search))

        showRightTitle(true)
        setRightTitle(getToStringCompat(R.string.su_dictionary_desc))
        setRightTitleClickEvent {
            SuWordDictionaryDescActivity.startActivity(this)
        }

        // A value of 0 picks the English hint, and any other value, for example 1, picks the
        // Japanese hint.
        mBinding.searchBar.languageModelChange = {
            if (it == 0) {
                mBinding.emptyWordsTips.text = R.string.su_word_search_english_hint.string
            } else {
                mBinding.emptyWordsTips.text = R.string.su_word_search_japanese_hint.string
            }
        }
        mBinding.searchBar.showChangeLanguageBtn(SharedPreferenceStorage.wordSearchType.orTrue())

        mBinding.searchBar.setSearchAction {
            // Whitespace-only input counts as blank and is dropped, so the detail screen never
            // opens with an empty word; the bar's callback argument becomes searchType.
            if (mBinding.searchBar.searchContent().isBlank()) {
                return@setSearchAction
            }
            jumpToSearchDetail(mBinding.searchBar.searchContent(), it)
        }

        mBinding.recentRv.apply {
            adapter = mRecentAdapter
            layoutManager = LinearLayoutManager(this@SuWordSearchActivity)
        }

        mBinding.deleteLog.onClick {
            DialogUtils.showMaterialDialog(this,
                R.string.su_delete_recent_log_dialog,
                null,
                R.string.bus_str_confirm,
                R.string.bus_str_cancel,
                {
                    // A new LiveData is observed on each confirm; on success the log is fetched
                    // again so the cleared list shows at once, and on failure the server's
                    // errorMsg is toasted.
                    mViewModel.delDictionarySearchWord().observe(this) { r ->
                        r.success {
                            toast(R.string.su_search_history_cleared)
                            mViewModel.fetchSearchLog()
                        }
                        r.fail {
                            toast(it.errorMsg)
                        }
                    }
                })
        }
        showContent(mBinding.root)

        // This comes after setSearchAction, so the callback is already in place when search() is
        // called for pre-filled text.
        if (searchContent.isNotBlank()) {
            mBinding.searchBar.setSearchContent(searchContent)
            mBinding.searchBar.search()
        }
    }

    override fun initData() {
        // Only success updates the UI, so a failed fetch leaves the current list showing; with
        // zero items the list and delete button are hidden and the empty hint appears.
        mViewModel.searchLog.observe(this) { r ->
            r.success { data ->
                mBinding.recentRv.visibility = if (data.items.isEmpty()) View.GONE
                else View.VISIBLE
                mBinding.emptyLog.visibility = if (data.items.isEmpty()) View.VISIBLE
                else View.GONE
                mBinding.deleteLog.visibility = if (data.items.isNotEmpty()) View.VISIBLE
                else View.GONE
                mRecentAdapter.setList(data.items)
            }
        }
    }

    fun jumpToSearchDetail(word: String, searchType: Int) {
        SuWordSearchDetailActivity.startActivity(this, word, searchType)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the log whenever the screen returns to the foreground,
        // such as after the detail screen closes.
        mViewModel.fetchSearchLog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the dialog is lazy, this access creates it if it was never shown before
        // dismissing it.
        mLoadingDialog.dismiss()
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

}
