/*
 * On a failure to load user info, switches MainActivity to its error display; the error details
 * are not used.
 */
package com.iflytek.component_main.main

import com.iflytek.library_common.net.KResult

internal class UserInfoErrorHandler(private val activity: MainActivity) : Function1<KResult.Error, Unit> {
    override fun invoke(error: KResult.Error) {
        activity.showError()
    }
}
