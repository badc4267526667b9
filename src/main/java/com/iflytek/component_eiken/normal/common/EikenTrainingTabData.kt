/*
 * Emits the repository's Eiken training tab result unchanged, with no mapping or error handling of
 * its own.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingTabEntity
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<EikenTrainingTabEntity>>.eikenTrainingTabData(model: EikenCommonViewModel) {
    emit(
        model.repository.fetchEikenTrainingTabData()
    )
}
