/*
 * Wraps the base folder string that splice joins file names onto.
 */
package com.iflytek.elst.library_compose.questionsets.resource

@JvmInline
value class ResourcePath(val path: String)
