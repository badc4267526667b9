/*
 * Stores the free-writing parameters as a Serializable under "jump_params", so they travel in the
 * navigation bundle to the target screen.
 */
package com.iflytek.component_homework.normal.home.detail

import android.os.Bundle
import com.iflytek.library_business.entity.FreeWritingParams

class JumpFreeWritingBundle(
    private val freeWritingParams: FreeWritingParams
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable(
            "jump_params",
            freeWritingParams
        )
    }
}
