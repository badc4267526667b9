/*
 * Composable extensions that run their block only when the config is the matching Success, Loading
 * or Fail case; Success also passes its config to the block.
 */
package com.iflytek.elst.library_compose.questionsets.result.page

import androidx.compose.runtime.Composable

@Composable
fun ResultPageConfig.success(
    block: @Composable (ResultPageSuccessConfig) -> Unit,
) {
    if (this is ResultPageConfig.Success) {
        // The smart cast lets the block receive the success config.
        block(this.config)
    }
}

@Composable
fun ResultPageConfig.loading(
    block: @Composable () -> Unit,
) {
    if (this is ResultPageConfig.Loading) {
        block()
    }
}

@Composable
fun ResultPageConfig.fail(
    block: @Composable () -> Unit,
) {
    if (this is ResultPageConfig.Fail) {
        block()
    }
}
