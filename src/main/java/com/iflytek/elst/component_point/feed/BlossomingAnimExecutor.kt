/*
 * Implements IAnimExecutor by showing a PointBlossomingAnimDialog with the given count through the
 * activity's fragment manager. It observes the owner's lifecycle so that the shown dialog is
 * dismissed when the owner pauses. Only the most recent dialog is tracked, and only through a weak
 * reference.
 */
package com.iflytek.elst.component_point.feed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.iflytek.elst.component_point.dialog.PointBlossomingAnimDialog
import java.lang.ref.WeakReference

class BlossomingAnimExecutor constructor(
    owner: LifecycleOwner,
    private val context: FragmentActivity
) : IAnimExecutor, DefaultLifecycleObserver {
    private var dialogWrf: WeakReference<PointBlossomingAnimDialog>? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun execute(count: Int) {
        // The local strong reference keeps the dialog reachable until show is called.
        val dialog = PointBlossomingAnimDialog(count)
        val wrf = WeakReference(dialog)
        wrf.get()?.show(context.supportFragmentManager)
        dialogWrf = wrf
    }

    override fun dismiss() {
        dialogWrf?.get()?.dismissAllowingStateLoss()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        dismiss()
    }
}
