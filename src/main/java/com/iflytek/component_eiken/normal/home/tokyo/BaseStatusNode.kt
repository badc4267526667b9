/*
 * Abstract tree node with audio and record button status integers, default zero, and optional
 * children.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode

abstract class BaseStatusNode (var audioBtnStatus: Int = 0, var recordBtnStatus: Int = 0, override val childNode: MutableList<BaseNode>? = null): BaseNode() {
}
