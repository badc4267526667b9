/*
 * Holds a lazily created, file-private ResourceFileParser instance.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.utils.ResourceFileParser

private val resourceParser by lazy { ResourceFileParser() }
