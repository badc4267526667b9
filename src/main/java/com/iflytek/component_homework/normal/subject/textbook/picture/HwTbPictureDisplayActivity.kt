/*
 * Shows a picture-and-text resource on one screen by hosting HwRwlPicFragment inside the shared
 * container layout. The launch parameters arrive as a serialized HwCommonJumpParams extra and are
 * unpacked into fields in initParams. They then set the title, the fragment and the ViewModel's
 * resource settings. initParams must run before initView and initData, because both read the
 * fields it fills and initData uses the lateinit ViewModel it creates.
 */
package com.iflytek.component_homework.normal.subject.textbook.picture

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.pic.HwRwlPicFragment
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction

/**
 * 图文展示
 */
class HwTbPictureDisplayActivity : BaseActivity() {

    private lateinit var mViewModel: EikenRwlViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0

    private var mTopicId: Int = 0
    private var mTitle: String = ""
    private var mHomeworkId: Int = 0

    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory())
            .get(EikenRwlViewModel::class.java)
        // The safe cast yields null when the extra is absent or of another type, and the fields
        // below then keep their defaults of empty strings and zero.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mParams?.run {
            mResourceId = resourceId
            mTopicId = topicId
            mResourceCode = resourceCode ?: ""
            mTitle = title ?: ""
            mHomeworkId = homeworkId
        }
    }

    override fun initView() {
        // Without parameters, no title, fragment or content view is set up.
        if (null == mParams) return
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.apply {
            supportFragmentManager.inTransaction {
                // The params object itself, not the unpacked fields, is handed to the fragment;
                // `this@apply` refers to mParams.
                replace(R.id.busCommonContainer, HwRwlPicFragment.newInstance(this@apply, 0))
            }

            showContent(mBinding.root)
        } ?: kotlin.run {
            showError()
        }
    }

    override fun initData() {
        // If params were missing, this passes the defaults: topic 0, an empty resource code and
        // resource id 0.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The entity is stored under PARAMS, the same key initParams reads back with
         * getSerializableExtra.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbPictureDisplayActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn(): Boolean = true
}
