/*
 * Task callback that ignores the bundle it receives and simply calls the activity's jump method.
 */
package com.iflytek.component_homework.normal.home.detail

import android.os.Bundle

class JumpFromKawaiTaskCallback(
    private val activity: HwPreviewDetailActivity
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        activity.jump()
    }
}
