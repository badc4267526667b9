/*
 * Holds one comment string paired with a start and end position, as a mutable data class.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

data class FreeWritingHitWordDataItem(var comments: String,
                                      var startPos: Int,
                                      var endPos: Int)
