/*
 * Shows a non-cancelable dialog whose title is chosen by a type passed in the fragment arguments,
 * and which offers two actions. A caller builds the dialog with newInstance, which stores the plan
 * id, plan name and type in a Bundle. onCreate reads them back, and onCreateView uses the type to
 * pick the title text. Each button forwards its click to a callback that the caller registers
 * through the two setters.
 */
package com.iflytek.component_skillup.skillup.wordstudy.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuDialogWordstudyFinishedActionBinding
import com.iflytek.library_base.fragment.SafetyDialogFragment
import com.iflytek.library_common.utils.toStringCompat

class SuWordStudyFinishedActionDialog : SafetyDialogFragment() {

    companion object{
        private const val PLAN_ID = "plan_id"
        private const val PLAN_NAME = "plan_name"
        private const val TYPE = "type"

        /**
         * Passes the values through arguments instead of constructor fields, so they are available
         * again when onCreate reads them.
         */
        fun newInstance(planId: Int, planName: String, type: Int): SuWordStudyFinishedActionDialog {
            return  SuWordStudyFinishedActionDialog().also {
                it.arguments = Bundle().apply {
                    putInt(PLAN_ID, planId)
                    putString(PLAN_NAME, planName)
                    putInt(TYPE, type)
                }
            }
        }
    }

    private var mPlanId: Int = 0
    private var mPlanName: String = ""
    private var mType: Int = 1

    /**
     * Callbacks are held only in this instance and are not part of the arguments, so each instance
     * must be given them by its caller; a click with no callback set does nothing.
     */
    private var mGoTestingListener: (() -> Unit)? = null
    private var mOnceAgainListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)

        mPlanId = arguments?.getInt(PLAN_ID, 0) ?: 0
        mPlanName = arguments?.getString(PLAN_NAME, "") ?: ""
        // Without a TYPE key, getInt returns 0 rather than the field's default of 1, so the second
        // title is shown; the 1 is used only when arguments is null.
        mType = arguments?.getInt(TYPE) ?: 1

    }

    private lateinit var mBinding: SuDialogWordstudyFinishedActionBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = SuDialogWordstudyFinishedActionBinding.inflate(inflater, container, false)
        // Only type 1 selects the first title text; any other value, such as 0 or 2, selects the
        // second.
        mBinding.title.text = if (mType == 1) {
            R.string.su_wordstudy_exercise_finishwindow_text.toStringCompat
        } else {
            R.string.su_wordstudy_exercise_finishwindow_text2.toStringCompat
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the view exists, so back presses and outside touches cannot close the dialog
        // and the user must pick one of the two buttons.
        this.isCancelable = false

        mBinding.btnExam.setOnClickListener {
            mGoTestingListener?.invoke()
        }

        mBinding.onceAgain.setOnClickListener {
            mOnceAgainListener?.invoke()
        }

    }

    fun setGoTestingListener(block: () -> Unit) {
        mGoTestingListener = block
    }

    fun setOnceAgainListener(block: () -> Unit) {
        mOnceAgainListener = block
    }
}
