/*
 * Binds two views as the previous and next buttons. init stores them, starts both disabled and
 * sends their clicks to handlers that do nothing by default.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.view.View
import com.iflytek.library_base.exts.onClick

class Stepper : IFlowController {
    private var previous: View? = null
    private var next: View? = null
    private var previousClick = {}
    /**
     * Clicks call whichever handler is current, so these may be set before or after init.
     */
    private var nextClick = {}
    fun init(previous: View, next: View) {
        this.previous = previous
        this.next = next
        setStatus(false, false)
        this.previous?.onClick {
            previousClick()
        }
        this.next?.onClick {
            nextClick()
        }
    }

    /**
     * Before init both views are null, so this call has no effect.
     */
    fun setStatus(previousStatus: Boolean, nextStatus: Boolean) {
        previous?.isEnabled = previousStatus
        next?.isEnabled = nextStatus
    }

    fun setNextClick(nextClick: () -> Unit) {
        this.nextClick = nextClick
    }

    fun setPreviousClick(previousClick: () -> Unit) {
        this.previousClick = previousClick
    }

}
