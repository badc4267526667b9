/*
 * Shows a word-list introduction screen: a cover image, a name, a source and a scrolling list of
 * introduction paragraphs. A view model built from a factory fetches the details, and the activity
 * observes the result to fill the bound views and the adapter. The layout and the RecyclerView are
 * set up in initView, while data arrives later through the observer in initData.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordDictionaryDescBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.toast

/**
 * @Description 词表介绍
 */
class SuWordDictionaryDescActivity : BaseActivity() {

    /**
     * This is lateinit, so it must be assigned in initParams before initData reads it, or the read
     * throws.
     */
    private lateinit var mViewModel: SuWordSearchViewModel
    /**
     * The layout is inflated lazily, on its first use in initView.
     */
    private val mBinding by lazy {
        SuActivityWordDictionaryDescBinding.inflate(layoutInflater)
    }
    private val mIntroAdapter = SuDictionaryIntroduceAdapter()

    override fun initParams() {
        val factory = SuInjectorUtils.providerWordSearchViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)
            .get(SuWordSearchViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(getToStringCompat(R.string.su_dictionary_desc))
        mBinding.dicIntroRv.apply {
            adapter = mIntroAdapter
            layoutManager = LinearLayoutManager(this@SuWordDictionaryDescActivity)
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        mViewModel.fetchDictionaryDetail().observe(this, Observer { kResult ->
            kResult.success {
                loadImageWithUrl(this, it.dic_cover, mBinding.dicIv)
                mBinding.dicName.text = it.dic_release
                mBinding.dicSource.text = it.dic_source

                // The rows keep the order of the two sources, all of dic_intro1 first and then
                // dic_intro2; two and three strings give five rows.
                val arrayList = ArrayList<String>()
                arrayList.addAll(it.dic_intro1)
                arrayList.addAll(it.dic_intro2)
                mIntroAdapter.setList(arrayList)
            }
            // On failure only a toast appears, and the views keep whatever they showed before.
            kResult.fail {
                toast(R.string.base_str_check_net)
            }
        })
    }

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = true

    companion object {
        /**
         * The intent carries no extras because the screen fetches its own data.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SuWordDictionaryDescActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
