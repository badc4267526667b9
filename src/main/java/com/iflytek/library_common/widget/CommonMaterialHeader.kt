/*
 * Material pull-to-refresh header from SmartRefreshLayout whose progress colours are set to the
 * library's two gradient colours at construction.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.util.AttributeSet

import com.iflytek.library_common.R
import com.scwang.smart.refresh.header.MaterialHeader

class CommonMaterialHeader : MaterialHeader {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setColorSchemeResources(R.color.common_gradient_start, R.color.common_gradient_end)
    }
}
