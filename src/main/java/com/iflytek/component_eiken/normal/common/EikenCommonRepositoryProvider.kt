/*
 * Function object that returns EikenCommonRepository.getInstance() each time it is invoked.
 */
package com.iflytek.component_eiken.normal.common

internal object EikenCommonRepositoryProvider : () -> EikenCommonRepository {
    override fun invoke(): EikenCommonRepository {
        return EikenCommonRepository.getInstance()
    }
}
