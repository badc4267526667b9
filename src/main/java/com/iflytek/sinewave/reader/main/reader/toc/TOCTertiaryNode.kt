package com.iflytek.sinewave.reader.main.reader.toc

import org.geometerplus.fbreader.bookmodel.TOCTree

/**
* @Description: 目录 三级节点
*/
data class TOCTertiaryNode(
    override var tocTree: TOCTree?
) : TOCNodes()
