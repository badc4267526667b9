/*
 * Hosts the write-mode arena home screen. It reads the type id from its launch intent into an
 * arena view model, places a preview fragment in the common container, and opens the matching
 * screen when that fragment's callback fires. Arena data is fetched again on every resume, so
 * coming back from another screen refreshes it. Background music follows the lifecycle: started on
 * start, paused on stop and stopped on destroy. Other screens launch it through the companion
 * helper, which sets the extra key that initParams reads.
 */
package com.iflytek.component_skillup.skillup.pk.write

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPkwriteHomeBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.arena.main.PKPreviewFragment
import com.iflytek.component_skillup.skillup.pk.home.PKFullScreenActivity
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.utils.inTransaction

class PKWriteHomeActivity : PKFullScreenActivity() {

    private val mViewModel: ArenaViewModel by viewModels()

    /**
     * Inflated lazily on first access, which happens in initView.
     */
    private val mBinding: SuActivityPkwriteHomeBinding by lazy {
        SuActivityPkwriteHomeBinding.inflate(layoutInflater)
    }

    override fun currentType(): Int = 1


    override fun initParams() {
        super.initParams()
        // Falls back to 0 when the launch intent has no such extra.
        mViewModel.setPkTypeId(intent.getIntExtra("pk_type_id", 0))
    }

    override fun initView() {
        mBinding.apply {
            writeReturn.setOnClickListener {
                FeedbackSoundPlayer.clickSound()
                finishCurrent()
            }
        }
        supportFragmentManager.inTransaction {
            replace(
                R.id.busCommonContainer,
                PKPreviewFragment.newInstance(
                    false
                ) {
                    PKWriteMatchingActivity.startActivity(this@PKWriteHomeActivity)
                },
            )
        }
        showContent(mBinding.root)
    }

    private fun initHomeData() {
        mViewModel.fetchPKArenaAllData()
    }

    override fun onResume() {
        super.onResume()
        initHomeData()
    }

    override fun onStart() {
        super.onStart()
        startBGM()
    }

    override fun onStop() {
        super.onStop()
        pauseBGM()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopBGM()
    }

    companion object {
        fun startActivity(activity: Activity, typeId: Int) {
            activity.startActivity(
                Intent(activity, PKWriteHomeActivity::class.java).apply {
                    // This key must match the one read in initParams.
                    putExtra("pk_type_id", typeId)
                },
            )
        }
    }
}
