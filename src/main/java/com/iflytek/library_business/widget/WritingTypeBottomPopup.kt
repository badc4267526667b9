/*
 * Bottom popup offering two ways to start writing. Tapping either option dismisses the popup and
 * only afterwards runs the matching listener stored by setClickListener; if no listener was set,
 * the tap just closes the popup.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.view.View

import com.iflytek.library_business.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 作文类型弹框
 *
 */
class WritingTypeBottomPopup(
    context: Context
) : BottomPopupView(context) {
    private var mTakePhotoListener: (() -> Unit)? = null
    private var mKeyboardInputListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.bus_layout_writing_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.takePhotoRoot).setOnClickListener {
            // dismissWith defers the callback until the dismiss has finished.
            dismissWith { mTakePhotoListener?.invoke() }
        }
        findViewById<View>(R.id.keyboardInputRoot).setOnClickListener {
            dismissWith { mKeyboardInputListener?.invoke() }
        }
    }

    /**
     * The listeners are read when a tap happens, so they may be set before or after the popup is
     * shown.
     */
    fun setClickListener(takePhoto: () -> Unit, keyboardInput: () -> Unit) {
        mTakePhotoListener = takePhoto
        mKeyboardInputListener = keyboardInput
    }
}
