/*
 * Wraps bookmarks in a list, so equality compares the items in order.
 */
package com.iflytek.sinewave.reader

data class Bookmarks(val items:List<BookmarkItem>)
