/*
 * Creates a fresh HwPreviewDetailAdapter on each call, so every caller gets its own instance.
 */
package com.iflytek.component_homework.normal.home.detail

val HwPreviewDetailAdapterFactory: () -> HwPreviewDetailAdapter = {
    HwPreviewDetailAdapter()
}
