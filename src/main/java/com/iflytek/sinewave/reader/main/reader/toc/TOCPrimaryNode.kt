package com.iflytek.sinewave.reader.main.reader.toc

import org.geometerplus.fbreader.bookmodel.TOCTree

/**
* @Description: 目录 一级节点
*/
data class TOCPrimaryNode(
    override var tocTree: TOCTree?
) : TOCNodes()
