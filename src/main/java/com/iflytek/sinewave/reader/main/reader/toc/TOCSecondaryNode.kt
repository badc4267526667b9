package com.iflytek.sinewave.reader.main.reader.toc

import org.geometerplus.fbreader.bookmodel.TOCTree

/**
* @Description: 目录 二级节点
*/
data class TOCSecondaryNode(
    override var tocTree: TOCTree?
) : TOCNodes()
