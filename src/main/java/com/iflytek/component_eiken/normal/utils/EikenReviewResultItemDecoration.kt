/*
 * Empty RecyclerView decoration that keeps every default offset and draw behavior.
 */
package com.iflytek.component_eiken.normal.utils

import androidx.recyclerview.widget.RecyclerView

class EikenReviewResultItemDecoration : RecyclerView.ItemDecoration()
