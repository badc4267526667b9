/*
 * Shows the bus_checknet_retry string resource as a toast for any KResult.Error, ignoring the
 * error's contents.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast

object RetireAndContinueErrorCallback : (KResult.Error) -> Unit {

    override fun invoke(it: KResult.Error) {
        toast(jp.co.solritor.elst_wordbattle.R.string.bus_checknet_retry)
    }

}
