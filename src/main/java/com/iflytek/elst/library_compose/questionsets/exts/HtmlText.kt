/*
 * Tags a String as HTML markup so extension functions can target it.
 */
package com.iflytek.elst.library_compose.questionsets.exts

@JvmInline
value class HtmlText(val text: String)
