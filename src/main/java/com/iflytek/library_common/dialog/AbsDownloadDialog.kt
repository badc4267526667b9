/*
 * Base class for download-progress dialogs. Subclasses draw the progress, and callers register a
 * state callback and a cancel callback here. showDialog first removes any fragment already under
 * this class's simple name, so only one copy is shown. dismiss resets progress to 0 and then
 * closes while allowing state loss.
 */
package com.iflytek.library_common.dialog

import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.fragment.SafetyDialogFragment
import kotlin.properties.Delegates

abstract class AbsDownloadDialog: SafetyDialogFragment() {

    internal var mStateChangeListener: ((Int) -> Unit)? = null
    protected var mCancelAction: (() -> Unit)? = null

    /**
     * Status starts at 1 and the observer does nothing, so setStatus only stores the value.
     */
    private var mCurrentStatus by Delegates.observable(1) { _, _, _ ->
    }

    fun setStateChangeListener(action: (Int) -> Unit){
        mStateChangeListener = action
    }

    fun setStatus(status: Int) {
        mCurrentStatus = status
    }

    fun showDialog(fm: FragmentManager) {
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag(this.javaClass.simpleName)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.commitNowAllowingStateLoss()
        show(fm, this.javaClass.simpleName)
    }

    abstract fun setProgress(progress: Int)

    override fun dismiss() {
        setProgress(0)
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    fun setCancelListener(action: () -> Unit) {
        mCancelAction = action
    }
}
