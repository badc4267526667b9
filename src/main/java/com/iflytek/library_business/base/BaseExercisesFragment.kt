/*
 * Wraps a subclass's exercise view in a layout with a resource bar of toggle checkboxes and a
 * feedback button. The bitmask resourceFlags picks which bar views are visible. Every change to it
 * reruns initResourceBar, which walks a map from flag bit to view. Checkbox toggles are routed
 * through onCheckedChanged to open hooks that subclasses override. The data wrapper lives in a
 * ViewModel owned by this fragment. A status helper scoped to the activity disables feedback while
 * recording or evaluating.
 */
package com.iflytek.library_business.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_business.databinding.BusBaseExercisesFragmentBinding
import com.iflytek.library_business.dialog.CommonPracticeErrorDialog
import com.iflytek.library_business.feedback.FeedbackResourceActivity
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.utils.BusInjectUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.widget.CommonLoadingDialog

/**
 * W is the wrapper type held in the view model, and T is the item type that subclasses expose
 * through mCurrentData.
 */
abstract class BaseExercisesFragment<W : CommonBaseResourceWrapper, T> : LazyLoadFragment(), CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val TAG = "BaseExercisesFragment"

        /**
         * 资源栏隐藏
         */
        const val RESOURCE_BAR_GONE = 0

        /**
         * 资源栏可见
         */
        const val RESOURCE_BAR_VISIBLE = 1 shl 0

        /**
         * 资源栏有[收藏项]
         */
        const val RESOURCE_BAR_WITH_FAVOURITE = 1 shl 1

        /**
         * 资源栏有[翻译项]
         */
        const val RESOURCE_BAR_WITH_TRANSLATE = 1 shl 2

        /**
         * 资源栏有[英语项]
         */
        const val RESOURCE_BAR_WITH_ENGLISH = 1 shl 3

        /**
         * 资源栏有[日语项]
         */
        const val RESOURCE_BAR_WITH_JAPANESE = 1 shl 4

        /**
         * 资源栏有[字幕项]
         */
        const val RESOURCE_BAR_WITH_SUBTITLE = 1 shl 5

        /**
         * 资源栏有[答案项]
         */
        const val RESOURCE_BAR_WITH_ANSWER = 1 shl 6

        /**
         * 资源栏有[技巧项]
         */
        const val RESOURCE_BAR_WITH_TIPS = 1 shl 7

        /**
         * 资源栏有[反馈项]
         */
        const val RESOURCE_BAR_WITH_FEEDBACK = 1 shl 8
    }

    /**
     * Inflated on first access with the fragment's inflater and kept for the fragment's life, so
     * showContent always reuses the same root and container.
     */
    private val mBinding by lazy { BusBaseExercisesFragmentBinding.inflate(layoutInflater) }

    lateinit var mStatusHelper: FragmentStateManagementHelper
        protected set

    /**
     * Keys are the flag constants, so initResourceBar can pass each key straight to hasFlags to
     * decide that view's visibility.
     */
    private val flags = SparseArray<View>()

    /**
     * The default shows the bar with only feedback. Subclasses change it through the add and
     * remove methods, and each assignment refreshes the views.
     */
    protected var resourceFlags = RESOURCE_BAR_VISIBLE or RESOURCE_BAR_WITH_FEEDBACK
        private set(value) {
            field = value
            initResourceBar()
        }

    protected val mLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    // 每个Fragment持有各自的 ViewModel 实例
    protected val exercisesViewModel: ExercisesViewModel<W, T> by viewModels()

    /**
     * Reads and writes go straight to the view model, so the wrapper is kept across configuration
     * changes for as long as that ViewModel is.
     */
    open var mDataWrapper: W
        get() = exercisesViewModel.dataWrapper
        set(value) {
            exercisesViewModel.dataWrapper = value
        }

    /**
     * Supplied by subclasses as the item currently shown, and may be null.
     */
    abstract val mCurrentData: T?

    private fun hasFlags(mask: Int) = (resourceFlags and mask) == mask

    /**
     * Example: after removeAll, flags are 0; adding RESOURCE_BAR_WITH_ANSWER (64) gives 64 or 0 or
     * 1 = 65, showing the bar and the answer box.
     */
    fun addResourceBarFlag(flag: Int) {
        // 添加任意项时同时使资源栏可见
        resourceFlags = if (!hasFlags(RESOURCE_BAR_VISIBLE)) {
            flag or resourceFlags or RESOURCE_BAR_VISIBLE
        } else {
            flag or resourceFlags
        }
    }

    fun removeResourceBarFlag(flag: Int) {
        // Clears only the given bits. Removing RESOURCE_BAR_VISIBLE hides the bar but keeps item
        // bits, so a later add restores them; for example, 257 minus 256 leaves 1.
        resourceFlags = flag.inv() and resourceFlags
    }

    fun removeAllResourceBarFlag() {
        // Hides the bar and every item; a later add turns the bar back on.
        resourceFlags = RESOURCE_BAR_GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The map is filled here, before the initResourceBar call at the end of onCreate. Flag
        // changes made earlier only update the field and take effect at that call.
        flags.put(RESOURCE_BAR_VISIBLE, mBinding.resourceBar)
        flags.put(RESOURCE_BAR_WITH_FAVOURITE, mBinding.checkFavourite)
        flags.put(RESOURCE_BAR_WITH_TRANSLATE, mBinding.checkTranslate)
        flags.put(RESOURCE_BAR_WITH_ENGLISH, mBinding.checkEnglish)
        flags.put(RESOURCE_BAR_WITH_JAPANESE, mBinding.checkJapanese)
        flags.put(RESOURCE_BAR_WITH_SUBTITLE, mBinding.checkSubtitle)
        flags.put(RESOURCE_BAR_WITH_ANSWER, mBinding.checkAnswer)
        flags.put(RESOURCE_BAR_WITH_TIPS, mBinding.checkTips)
        flags.put(RESOURCE_BAR_WITH_FEEDBACK, mBinding.resourceFeedback)

        mBinding.resourceFeedback.onClick { onFeedbackClick() }
        // Obtained at activity scope, so fragments in the same activity share one status.
        mStatusHelper = ViewModelProvider(requireActivity(), BusInjectUtils.provideFragmentStateManagementViewModelFactory()).get(FragmentStateManagementHelper::class.java)
        // Observed with this fragment as lifecycle owner; any other status value enables the
        // button.
        mStatusHelper.currentStatus.observe(this) {
            // 管理反馈按钮的可点击状态：状态为 100 或 101 时禁用
            mBinding.resourceFeedback.isEnabled = it != FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING && it != FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }

        initResourceBar()
    }

    private fun initResourceBar() {
        // Each pass reattaches the listener to the checkboxes and sets every mapped view's
        // visibility from the current flags.
        for (index in 0 until flags.size()) {
            val key = flags.keyAt(index)
            val value = flags.valueAt(index)

            if (value is CheckBox) {
                value.setOnCheckedChangeListener(this)
            }

            value.isVisible = hasFlags(key)
        }
    }

    override fun showContent(view: View) {
        // Replaces any earlier content with the new view, then hands the wrapper root to the
        // superclass so the bar stays around the content.
        mBinding.container.removeAllViews()
        mBinding.container.addView(view)
        super.showContent(mBinding.root)
    }

    /**
     * Dispatches by identity against the bound checkboxes; any other button is only logged.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when {
            buttonView == mBinding.checkFavourite -> onFavouriteCheck(isChecked)
            buttonView == mBinding.checkTranslate -> onTranslateCheck(isChecked)
            buttonView == mBinding.checkEnglish -> onEnglishCheck(isChecked)
            buttonView == mBinding.checkJapanese -> onJapaneseCheck(isChecked)
            buttonView == mBinding.checkSubtitle -> onSubtitleCheck(isChecked)
            buttonView == mBinding.checkAnswer -> onAnswerCheck(isChecked)
            buttonView == mBinding.checkTips -> onTipsCheck(isChecked)
            else -> {
                // 理论不需要处理
                LogFactory.e(TAG, "ERROR Unknown CheckBox $buttonView")
            }
        }
    }

    protected open fun onFavouriteCheck(isChecked: Boolean) {
        // 具体的业务修改收藏状态操作
    }

    protected open fun onTranslateCheck(isChecked: Boolean) {
        // 具体的业务修改翻译显示状态操作
    }

    protected open fun onEnglishCheck(isChecked: Boolean) {
        // 具体的业务修改英语显示状态操作
    }

    protected open fun onJapaneseCheck(isChecked: Boolean) {
        // 具体的业务修改日语显示状态操作
    }

    protected open fun onSubtitleCheck(isChecked: Boolean) {
        // 具体的业务修改字幕显示状态操作
    }

    protected open fun onAnswerCheck(isChecked: Boolean) {
        // 具体的业务修改答案显示状态操作
    }

    protected open fun onTipsCheck(isChecked: Boolean) {
        // 具体的业务修改技巧显示状态操作
    }

    protected open fun onFeedbackClick() {
        // Opens feedback only when a resource code is present; otherwise the click does nothing.
        mDataWrapper?.resourceCode?.let {
            // 具体的业务反馈点击操作
            FeedbackResourceActivity.startActivity(mActivity, it)
        }
    }

    protected fun isFavouriteChecked() = mBinding.checkFavourite.isChecked

    /**
     * Setting isChecked notifies the listener when the state actually changes, so a programmatic
     * change also runs onFavouriteCheck; the same holds for the other check methods.
     */
    fun checkFavourite(isChecked: Boolean) {
        mBinding.checkFavourite.isChecked = isChecked
    }

    protected fun isTranslateChecked() = mBinding.checkTranslate.isChecked

    fun checkTranslate(isChecked: Boolean) {
        mBinding.checkTranslate.isChecked = isChecked
    }

    protected fun isEnglishChecked() = mBinding.checkEnglish.isChecked

    fun checkEnglish(isChecked: Boolean) {
        mBinding.checkEnglish.isChecked = isChecked
    }

    /**
     * Lets subclasses restyle the English box; the params must be LinearLayout ones to fit its
     * parent row.
     */
    protected fun setEnglishCustom(layoutParams: LinearLayout.LayoutParams, background: Drawable) {
        mBinding.checkEnglish.layoutParams = layoutParams
        mBinding.checkEnglish.background = background
    }

    protected fun isJapaneseChecked() = mBinding.checkJapanese.isChecked

    protected fun checkJapanese(isChecked: Boolean) {
        mBinding.checkJapanese.isChecked = isChecked
    }

    protected fun setJapaneseCustom(layoutParams: LinearLayout.LayoutParams, background: Drawable) {
        mBinding.checkJapanese.layoutParams = layoutParams
        mBinding.checkJapanese.background = background
    }

    protected fun isSubtitleChecked() = mBinding.checkSubtitle.isChecked

    fun checkSubtitle(isChecked: Boolean) {
        mBinding.checkSubtitle.isChecked = isChecked
    }

    protected fun isAnswerChecked() = mBinding.checkAnswer.isChecked

    fun checkAnswer(isChecked: Boolean) {
        mBinding.checkAnswer.isChecked = isChecked
    }

    protected fun isTipsChecked() = mBinding.checkTips.isChecked

    fun checkTips(isChecked: Boolean) {
        mBinding.checkTips.isChecked = isChecked
    }

    protected open fun getStateHelper() = mStatusHelper

    /**
     * The loading dialog is hidden first so it does not stay over the error dialog. If no cancel
     * action is given, cancelling finishes the activity.
     */
    protected open fun showNetErrorDialog(retry: () -> Unit, cancel: () -> Unit = { finishCurrentActivity() }) {
        // 显示错误对话框前先隐藏加载对话框
        mLoadingDialog.hideDialog()

        CommonPracticeErrorDialog.show(requireContext(), retryBlock = retry, cancelBlock = cancel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the map releases the bar views, so any later flag change updates only the
        // field.
        flags.clear()
    }
}
