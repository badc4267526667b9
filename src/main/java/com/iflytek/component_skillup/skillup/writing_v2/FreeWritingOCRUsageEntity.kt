/*
 * Holds the remaining OCR usage count, which may be null.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingOCRUsageEntity(
    val ocr_usage_remaining: Int?
)
