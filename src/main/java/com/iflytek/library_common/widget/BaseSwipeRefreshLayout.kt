/*
 * A SwipeRefreshLayout whose progress spinner cycles through the two common gradient colors from
 * the app's resources, set once at construction.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.iflytek.library_common.R

class BaseSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeColors(
            resources.getColor(R.color.common_gradient_start),
            resources.getColor(R.color.common_gradient_end)
        )
    }
}
