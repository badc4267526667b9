/*
 * Holds a Size plus its longer and shorter sides, so 1080x1920 gives long 1920 and short 1080.
 */
package com.iflytek.elst.cameratoolbox.camera

import android.util.Size

class SmartSize constructor(width:Int, height:Int) {
    var size:Size = Size(width, height)
    var long = Math.max(size.width, size.height)
    var short = Math.min(size.width, size.height)
    override fun toString() = "SmartSize(${long}x${short})"
}
