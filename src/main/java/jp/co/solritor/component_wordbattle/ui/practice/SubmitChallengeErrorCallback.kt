/*
 * Shows the bus_checknet_retry string as a toast whenever challenge submission yields a
 * KResult.Error.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast

object SubmitChallengeErrorCallback : (KResult.Error) -> Unit {

    override fun invoke(it: KResult.Error) {
        toast(jp.co.solritor.elst_wordbattle.R.string.bus_checknet_retry)
    }

}
