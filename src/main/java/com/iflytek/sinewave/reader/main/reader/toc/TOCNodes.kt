/*
 * Base class for the three TOC node types. Each holds its TOCTree entry and a mutable child list
 * that the fragment fills. It also carries an isCurrent flag that the providers use for
 * highlighting.
 */
package com.iflytek.sinewave.reader.main.reader.toc

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import org.geometerplus.fbreader.bookmodel.TOCTree

abstract class TOCNodes(override val childNode: MutableList<BaseNode> = arrayListOf()) : BaseExpandNode() {

    open var tocTree: TOCTree? = null

    var isCurrent = false
}
