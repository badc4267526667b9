/*
 * Shows both players' written answers from a writing PK side by side and tints each player's panel
 * by the match outcome. initView sets up the answer list and back button. initData then observes
 * the view model's result and passes a success to handleResult. handleResult pairs the two answer
 * lists into rows and hands them to PKWriteResultDetailAdapter. The loading state shown first is
 * replaced either by showContent at the end of handleResult or by showError on failure.
 */
package com.iflytek.component_skillup.skillup.pk.write

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.databinding.SuActivityPkwriteResultDetailBinding
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultDetailEntity
import com.iflytek.component_skillup.skillup.pk.home.PKFullScreenActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import kotlin.math.max

class PKWriteResultDetailActivity: PKFullScreenActivity() {
    companion object{
        /**
         * No extras are passed; everything the screen shows comes from the view model fetch in
         * initData.
         */
        fun startActivity(activity: Activity){
            val intent = Intent(activity, PKWriteResultDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun currentType() = 0

    override fun useStaticOrientation() =true

    private val mItemList = mutableListOf<PKWriteResultDetailEntity>()
    private val mAdapter  by lazy { PKWriteResultDetailAdapter() }
    private val mBinding by lazy { SuActivityPkwriteResultDetailBinding.inflate(layoutInflater) }

    private val mViewModel by viewModels<PKWriteViewModel>()


    override fun initView() {
        // Loading stays visible until handleResult calls showContent or the fetch fails.
        showLoading()
        mBinding.answerRv.adapter  = mAdapter
        mBinding.answerRv.layoutManager = LinearLayoutManager(this)
        mBinding.answerRv.addItemDecoration(SpaceVerticalDecoration(dp2pxInt(5f)))
        mBinding.writeReturn.onClick {
            FeedbackSoundPlayer.clickSound()
            // The click sound plays first, then the screen closes.
            finishCurrent()
        }
    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle, so success and fail run only while it
        // is active.
        mViewModel.fetWriteResultData()
            .observe(this) { result ->
                result.success { data: PKWriteResultApiEntity ->
                     handleResult(data)
                }
                result.fail {
                    showError()
                }
            }
    }

    private fun handleResult(data: PKWriteResultApiEntity){
        // Clearing first makes a repeated emission replace the rows instead of appending to them.
        mItemList.clear()
        val userList = data.my_writing_results
        val opponentList = data.rival_writing_results
        // Pair both players' answers row by row; a missing answer shows as empty with state -1
        val count = max(userList.size, opponentList.size)
        for(i in 0 until  count){
            val userItem = userList.getOrNull(i)
            val opponentItem = opponentList.getOrNull(i)
            mItemList.add(PKWriteResultDetailEntity(userItem?.word?:"",userItem?.right?:-1,opponentItem?.word?:"",opponentItem?.right?:-1))
        }
        mAdapter.setNewInstance(mItemList)
        // Results -1 and 1 use the same two colors with the sides swapped, and 0 gives both panels
        // one shared color. Any other value leaves the backgrounds as they were.
        when (data.result) {
            -1 -> {
                mBinding.userAnswerBg.setBackgroundColor(Color.parseColor("#E6EC7C83"))
                mBinding.opponentAnswerBg.setBackgroundColor(Color.parseColor("#E621BD98"))
            }
            0 -> {
                mBinding.userAnswerBg.setBackgroundColor(Color.parseColor("#CDF2CB88"))
                mBinding.opponentAnswerBg.setBackgroundColor(Color.parseColor("#CDF2CB88"))
            }
            1 -> {
                mBinding.userAnswerBg.setBackgroundColor(Color.parseColor("#E621BD98"))
                mBinding.opponentAnswerBg.setBackgroundColor(Color.parseColor("#E6EC7C83"))
            }
        }
        showContent(mBinding.root)
    }


}
