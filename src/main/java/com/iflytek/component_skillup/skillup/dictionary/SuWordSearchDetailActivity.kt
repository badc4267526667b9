/*
 * Shows the detail screen for one dictionary lookup: the word and search type arrive as Intent
 * extras, are handed to the shared view model, and start a search at once if the word isn't blank.
 * The search bar runs each lookup, shows a loading dialog while it works, and posts the outcome as
 * WordSearchStatusData to wordSearchResult. The observer set up in initData turns that into
 * wordInfo for the hosted fragment, or into an error view. mViewModel is lateinit, so initParams
 * must assign it before the search bar's result callback or the observer use it.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.aitoolbox.recognizer.SWRecognizer
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordSearchDetailBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.widget.CommonLoadingDialog

class SuWordSearchDetailActivity : BaseActivity() {

    /**
     * Falls back to 0 when the Intent has no type extra; the same value goes to the view model and
     * the search bar.
     */
    private var searchType = 0

    /**
     * Built on first access, with wssEasyInit run once at that point, and released in onDestroy.
     */
    private val mRecognizer by lazy { SWRecognizer().apply { wssEasyInit() } }

    private var searchContent = ""

    private val mLoadingDialog by lazy { CommonLoadingDialog() }

    private val mBinding by lazy { SuActivityWordSearchDetailBinding.inflate(layoutInflater) }

    private lateinit var mViewModel: SuWordSearchViewModel

    companion object{

        /**
         * initData compares the error text against this value to pick an empty result over the
         * error view.
         */
        const val SEARCH_NOT_FOUND = "Not found"

        const val SEARCH_NET_ERROR = "Net error"

        private const val SEARCH_TYPE = "search_type"

        private const val SEARCH_CONTENT = "search_content"

        /**
         * @param activity 上下文
         * @param searchContent 搜索的词语
         * @param searchType 搜索类型
         */
        fun startActivity(activity: Activity, searchContent: String, searchType: Int) {
            val intent = Intent(activity, SuWordSearchDetailActivity::class.java)
            intent.putExtra(SEARCH_CONTENT, searchContent)
            intent.putExtra(SEARCH_TYPE, searchType)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn() = true

    override fun showTopBar() = true

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this, SuInjectorUtils.providerWordSearchViewModelFactory()
        ).get(SuWordSearchViewModel::class.java)

        searchType = intent.getIntExtra(SEARCH_TYPE, 0)

        // A missing extra becomes an empty string, which skips the automatic search in initView.
        searchContent = intent.getStringExtra(SEARCH_CONTENT) ?: ""

        mViewModel.setSearchContent(searchContent, searchType)
    }

    override fun initView() {
        setTopBarTitle(getString(R.string.su_word_search))
        showRightTitle(true)
        setRightTitle(getToStringCompat(R.string.bus_return_back))
        setRightTitleClickEvent {
            ActivityController.finishActivityByName(javaClass.simpleName)
        }

        supportFragmentManager.inTransaction {
            //替换词语讲解Fragment
            replace(R.id.wordSearchContainer, SuSearchWordFragment())
        }

        mBinding.searchBar.run {
            setSearchType(searchType)

            showChangeLanguageBtn(SharedPreferenceStorage.wordSearchType.orTrue())

            // The callback gets the currently selected type as it; blank input is ignored, and
            // anything else opens a new screen instead of searching here.
            setSearchAction(action = {
                if (!searchContent().isBlank()) {
                    startActivity(this@SuWordSearchDetailActivity, searchContent(), it)
                }
            })

            setSearchListener(
                searching = {
                    KeyboardUtils.hideInputMethod(this@SuWordSearchDetailActivity)
                    mLoadingDialog.show(supportFragmentManager, "Loading dialog")
                },
                result = {
                    mViewModel.wordSearchResult.postValue(
                        if (it.isFound) WordSearchStatusData(it)
                        else WordSearchStatusData(error = it.errorMsg)
                    )
                    mLoadingDialog.dismiss()
                })
        }

        showContent(mBinding.root)

        //有搜索内容，进行搜索
        if (!searchContent.isBlank()) {
            mBinding.searchBar.run {
                setSearchContent(searchContent)
                search()
            }
        }
    }

    override fun initData() {
        mViewModel.wordSearchResult.observe(this) {
            if (it.success?.isFound == true) {
                // A found result whose info is null is dropped without updating wordInfo.
                val info = it.success?.info ?: return@observe
                mViewModel.wordInfo.postValue(info)
            } else {
                // SEARCH_NOT_FOUND sets wordInfo to null; any other error, including
                // SEARCH_NET_ERROR or a null error, shows the error view.
                when (it.error) {
                    SEARCH_NOT_FOUND -> {
                        mViewModel.wordInfo.postValue(null)
                    }
                    else -> {
                        //显示错误
                        showError()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if the screen is destroyed while a search is still running.
        mLoadingDialog.dismiss()
        mRecognizer.releaseRecognizer()
    }

}
