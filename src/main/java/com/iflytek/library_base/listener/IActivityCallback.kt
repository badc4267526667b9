/*
 * Callbacks for passing a right-view visibility value and signalling that the activity finished.
 */
package com.iflytek.library_base.listener

interface IActivityCallback {

    fun onRightViewVisible(visible: Int)

    fun onActivityFinished()

}
