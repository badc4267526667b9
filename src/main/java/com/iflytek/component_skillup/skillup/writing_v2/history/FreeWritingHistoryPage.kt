/*
 * Shows the user's free-writing history as a Compose screen. The view model's history state is
 * collected with lifecycle awareness, and a fetch is started when the content first composes.
 * StateBox renders that state, and its retry calls the same fetch. Loaded data becomes either an
 * empty layout or a list of titles separated by dividers. Tapping a title opens the writing main
 * page for that entry, and the header's right button opens the older history screen.
 */
package com.iflytek.component_skillup.skillup.writing_v2.history

import android.content.Intent
import android.app.Activity
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryActivity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingHistoryListEntity
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingMainPage
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.DefaultEmptyLayout
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.utils.orZero
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.unit.sp

/**
 * @desc  智能写作-自由写作 历史页面
 */
class FreeWritingHistoryPage : BaseComposePage() {

    /**
     * viewModels() scopes the view model to this activity, so the collected state survives
     * configuration changes instead of being refetched from a new instance.
     */
    private val viewModel: FreeWritingHistoryViewModel by viewModels()

    override fun setContent(): @Composable () -> Unit {
        return {
            val uiState: MultiUiState<FreeWritingHistoryListEntity> by
                viewModel.historyUiState.collectAsStateWithLifecycle()

            // Keyed on Unit, the fetch runs once when this content enters composition, not on
            // every recomposition; later reloads happen only through onRetry.
            LaunchedEffect(Unit) {
                viewModel.fetchFreeWritingHistoryList()
            }

            ElstScaffold(
                title = stringResource(R.string.su_free_writing_history_title),
                rightTitle = stringResource(R.string.su_free_writing_history_old),
                onLeftClick = { finishCurrent() },
                onRightClick = { jumpToOldHistory() }
            ) {
                StateBox(
                    modifier = Modifier.fillMaxSize(),
                    uiState = uiState,
                    onRetry = {
                        viewModel.fetchFreeWritingHistoryList()
                    }
                ) { data ->
                    if (data.items.isNullOrEmpty()) {
                        // isNullOrEmpty sends both a null items list and an empty one to this
                        // layout.
                        DefaultEmptyLayout(emptyTextId = R.string.su_free_writing_history_empty)
                    } else {
                        // 文章列表
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            itemsIndexed(data.items) { index, item ->
                                if (index != 0) {
                                    Divider(
                                        color = colorResource(R.color.bus_color_divider),
                                        modifier = Modifier.padding(horizontal = 16.dp)
                                    )
                                }
                                FreeWritingHistoryItem(item = item,
                                    modifier = Modifier.debounceClickable {
                                        // Because the item is nullable, each field has a fallback.
                                        // A missing title becomes an empty string, log_id goes
                                        // through orZero and is passed as a string guid, and
                                        // resource_id goes through orZero as well.
                                        FreeWritingMainPage.startActivity(
                                            this@FreeWritingHistoryPage, FreeWritingParams(
                                                topTitle = item?.title.orEmpty(),
                                                guid = item?.log_id.orZero().toString(),
                                                resourceId = item?.resource_id.orZero()
                                            )
                                        )
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This page is not finished here, so going back from the old history screen returns to it.
     */
    private fun jumpToOldHistory() {
        FreeWritingHistoryActivity.startActivity(this@FreeWritingHistoryPage)
    }

    companion object {
        fun startActivity(activity: Activity) {
            // The intent carries no extras; the page loads its own data once it composes.
            val intent = Intent(activity, FreeWritingHistoryPage::class.java)
            activity.startActivity(intent)
        }
    }
}

@Composable
fun FreeWritingHistoryItem(
    item: FreeWritingHistoryListEntity.Item? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its click area covers the full width and
    // the 12dp vertical padding. The 16dp horizontal inset applies only to the text inside it, and
    // a null item shows an empty line.
    Text(
        text = item?.title ?: "",
        modifier = modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        fontSize = 14.sp,
        color = colorResource(R.color.common_title),
    )

}
