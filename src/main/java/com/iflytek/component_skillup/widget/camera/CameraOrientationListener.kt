/*
 * Tracks device rotation from the orientation sensor and snaps each reading to the nearest quarter
 * turn. onOrientationChanged keeps the latest snapped value, and getRememberedNormalOrientation
 * copies it into the remembered value before returning it.
 */
package com.iflytek.component_skillup.widget.camera

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener

/**
 * 屏幕方向变化的监听
 *
 * @param context  上下文
 * @constructor 构造函数
 */
class CameraOrientationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
    private var mRememberedNormalOrientation = 0

    private var mCurrentNormalizedOrientation = 0


    override fun onOrientationChanged(orientation: Int) {
        // Unknown readings, such as when the device lies flat, are skipped so the last known
        // quadrant stays.
        if (orientation != ORIENTATION_UNKNOWN) {
            mCurrentNormalizedOrientation = normalize(orientation)
        }
    }

    /**
     * Takes a fresh snapshot first, so the result is always the latest snapped reading, not an
     * older remembered one.
     */
    fun getRememberedNormalOrientation(): Int {
        rememberOrientation()
        return mRememberedNormalOrientation
    }

    private fun normalize(degrees: Int): Int {
        // Example: 350 and 45 map to 0, 100 maps to 90, 200 maps to 180, and 315 maps to 270. Each
        // upper boundary belongs to the lower quadrant.
        if (degrees > 315 || degrees <= 45) {
            return 0
        }
        if (degrees <= 135) {
            return 90
        }
        return if (degrees <= 225) {
            180
        } else 270
    }

    /**
     * Remember the current orientation.
     */
    fun rememberOrientation() {
        mRememberedNormalOrientation = mCurrentNormalizedOrientation
    }
}
