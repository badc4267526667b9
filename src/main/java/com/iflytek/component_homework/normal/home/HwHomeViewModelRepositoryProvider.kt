/*
 * Calls HwHomeRepository.getInstance() only when the lambda is invoked, not when this value is
 * initialized.
 */
package com.iflytek.component_homework.normal.home

internal val repositoryProvider: () -> HwHomeRepository = {
    HwHomeRepository.getInstance()
}
