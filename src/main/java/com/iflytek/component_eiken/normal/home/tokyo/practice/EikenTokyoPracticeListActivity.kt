/*
 * Shows the practice resources of one unit and opens a single practice when an entry is tapped.
 * The caller passes the unit id and title as intent extras through startActivity, and initParams
 * copies the id into the view model and the title into mTitle. The view model's
 * tokyoPracticeListData drives the screen. A success result fills the adapter and shows the
 * content, while any other result shows the error state, whose retry calls load again. A tapped
 * item goes through EikenRWLResourceTask first, and only that task's completion callback opens
 * EikenSinglePracticeActivity.
 */
package com.iflytek.component_eiken.normal.home.tokyo.practice

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_eiken.databinding.EikenActivityTokyoPracticeListBinding
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.home.tokyo.EikenRWLResourceTask
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.isPad
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.utils.FuncUtils
import com.iflytek.library_business.widget.SmoothScrollTopLayoutManager
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class EikenTokyoPracticeListActivity : BaseActivity() {

    companion object {
        /**
         * These extra keys are shared by startActivity and initParams. If the two do not match,
         * the id falls back to 0 and the title to the default.
         */
        private const val ID = "unit_id"
        private const val TITLE = "unit_title"

        fun startActivity(activity: Activity, id: Int, title: String) {
            val intent = Intent(activity, EikenTokyoPracticeListActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(TITLE, title)
            activity.startActivity(intent)
        }
    }


    private val mBinding by lazy { EikenActivityTokyoPracticeListBinding.inflate(layoutInflater) }
    private val mViewModel by viewModels<EikenTokyoPracticeListViewModel>()

    private val mAdapter = EikenTokyoPracticeListAdapter()
    /**
     * This default top bar title is kept when the launching intent has no title extra.
     */
    private var mTitle = "Practice"

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initParams() {
        // A missing extra gives 0, and the view model then requests the list for id 0.
        mViewModel.mId = intent.getIntExtra(ID, 0)
        mTitle = intent.getStringExtra(TITLE) ?: mTitle
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initView() {
        setTopBarTitle(mTitle)

        mBinding.contentRv.apply {
            adapter = mAdapter
            // Tablets get a two-column grid with 18dp spacing, and phones get a single vertical
            // list with 10dp gaps.
            if (isPad()) {
                layoutManager = GridLayoutManager(context, 2)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        2, (18f).dp2pxInt(), false
                    )
                )
            } else {
                layoutManager = SmoothScrollTopLayoutManager(this@EikenTokyoPracticeListActivity)
                addItemDecoration(SpaceVerticalDecoration(10f.dp2pxInt()))
            }
            setHasFixedSize(true)
            // With no item animator, rows refresh after setList without change animations.
            itemAnimator = null
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (FuncUtils.isFastClick()) return@setOnItemClickListener
            val item = mAdapter.getItem(position)
            // The task gets a one-element list. The practice screen opens only from its completion
            // callback, using the item's id, code, type and title.
            EikenRWLResourceTask(this).start(arrayListOf(item)) {
                EikenSinglePracticeActivity.startActivity(
                    this, CommonJumpParams(
                        item.res_id, item.res_code, item.res_type,
                        type = 6, title = item.res_title

                    )
                )
            }

        }
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun initData() {
        mViewModel.tokyoPracticeListData.observe(this) { result ->
            when (result) {
                is KResult.Success -> {
                    mAdapter.setList(result.data.items)
                    showContent(mBinding.root)
                }

                else -> {
                    showError()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // load is called on every resume, including the first, not only when the screen is
        // created.
        mViewModel.load()
    }
}
