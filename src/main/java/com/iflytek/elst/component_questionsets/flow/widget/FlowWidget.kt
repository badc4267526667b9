/*
 * Flow items implement render to inflate and return their own view.
 */
package com.iflytek.elst.component_questionsets.flow.widget

import android.view.LayoutInflater
import android.view.View

interface FlowWidget {
    fun render(inflater: LayoutInflater): View
}
