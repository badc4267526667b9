/*
 * Builds the word-selection result screen in initContentView. It puts a score header into the page
 * layout, then sets up a vertical list with 10dp gaps using the row adapter. It fills the list
 * from the entity's answer list and finally passes the layout root to showContent.
 */
package com.iflytek.library_business.widget.result.wordselect

import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.widget.SpaceVerticalDecoration

abstract class CommonWordSelectResultPage : CommonResultPage<CommonWordSelectResultEntity>() {

    /**
     * Lazy, because layoutInflater is not usable until the activity is attached, which happens
     * after field initialisers run.
     */
    private val mBinding by lazy {
        BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater)
    }

    private val mAdapter = CommonWordSelectAdapter()

    override fun initContentView(data: CommonWordSelectResultEntity) {
        super.initContentView(data)
        // The header receives the total score, the dynamic-page flag and the number of answers.
        BusCommonResultHeader3Binding.inflate(layoutInflater, mBinding.headerContainer, true).bindView(
            data.totalScore,
            true,
            mShowDynamicPage,
            data.answerList.size
        )

        mBinding.itemRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@CommonWordSelectResultPage, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
        }

        mAdapter.setNewInstance(data.answerList)

        showContent(mBinding.root)
    }
}
