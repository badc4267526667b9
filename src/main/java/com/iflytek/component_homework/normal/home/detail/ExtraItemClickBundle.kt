/*
 * Writes the jump parameters into a navigation bundle as a Serializable under the key "params".
 */
package com.iflytek.component_homework.normal.home.detail

import android.os.Bundle
import com.iflytek.library_business.entity.HwCommonJumpParams

class ExtraItemClickBundle(private val entity: HwCommonJumpParams) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("params", entity)
    }
}
