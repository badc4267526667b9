/*
 * Shows the book's table of contents inside a lazily loaded fragment. refreshPage rebuilds the
 * node tree from the helper's TOC tree on first lazy init and each time the fragment is shown
 * again. It marks the current chapter, expands the branch that holds it, hands the list to the
 * adapter and scrolls to that entry. Tapping the empty area runs the HIDE_MENU action.
 */
package com.iflytek.sinewave.reader.main.reader.toc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zenvovel.common.FBReaderHelper
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.sinewave.reader.databinding.ReaderFragmentTocBinding
import org.geometerplus.zlibrary.core.application.ZLApplication

class TOCFragment : LazyLoadFragment() {
    companion object {
        fun newInstance(): TOCFragment = TOCFragment()
    }

    private lateinit var mBinding: ReaderFragmentTocBinding

    private val readerHelper by lazy { FBReaderHelper(activity) }

    private val mAdapter by lazy { TOCAdapter(readerHelper) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view from super is what gets returned. The binding is inflated on its own and handed
        // to showContent in onViewCreated, so mBinding must be set here first.
        val bind = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = ReaderFragmentTocBinding.inflate(inflater, container, false)
        with(mBinding){
            emptyLayout.onClick {
                ZLApplication.Instance().runAction("HIDE_MENU")
            }

            tocRv.layoutManager = LinearLayoutManager(activity)
            tocRv.adapter = mAdapter
        }
        transparentBg()
        return bind
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showContent(mBinding.root)
    }

    override fun lazyInit() {
        super.lazyInit()
        refreshPage()
    }

    /**
     * Rebuilding on show picks up the latest curTOCTree, so the highlight and scroll position
     * follow the reader.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            refreshPage()
        }
    }

    override fun refreshPage() {
        val tocData = arrayListOf<BaseNode>()
        val tocTree = readerHelper.bookTOCTree
        val primaryTrees = tocTree.subtrees()
        val curTOCTree = readerHelper.curTOCTree
        var scrollNode: BaseNode? = null

        primaryTrees.forEach { primaryTree ->
            val primaryNode = TOCPrimaryNode(primaryTree).also {
                // This expands the primary entry if the current tree is the entry itself, its
                // child or its grandchild. For example, if the current tree is a tertiary entry T
                // under secondary S under primary P, then T.Parent.Parent == P and P opens. When
                // curTOCTree is null, no entry expands.
                it.isExpanded = curTOCTree == primaryTree || curTOCTree?.Parent == primaryTree || curTOCTree?.Parent?.Parent == primaryTree
                if (curTOCTree == primaryTree) {
                    it.isCurrent = true
                    // scrollNode is reassigned on every match, so the last match wins. A match
                    // needs equality with the one current tree.
                    scrollNode = it
                }
            }

            // Only three levels are read, and any deeper subtrees are left out. Secondary nodes
            // are always expanded, so their tertiary children show as soon as the parent primary
            // entry opens.
            primaryTree.subtrees().forEach { secondaryTree ->
                val secondaryNode = TOCSecondaryNode(secondaryTree).also {
                    if (curTOCTree == secondaryTree) {
                        it.isCurrent = true
                        scrollNode = it
                    }
                }.apply { this.isExpanded = true }

                secondaryTree.subtrees().forEach { tertiaryTree ->
                    TOCTertiaryNode(tertiaryTree).also {
                        if (curTOCTree == tertiaryTree) {
                            it.isCurrent = true
                            scrollNode = it
                        }
                    }.run {
                        secondaryNode.childNode.add(this)
                    }
                }
                primaryNode.childNode.add(secondaryNode)
            }
            tocData.add(primaryNode)
        }
        // setList replaces the whole list on every refresh.
        mAdapter.setList(tocData)
        mBinding.tocRv.apply {
            // The post waits until the new list has been laid out. If no node matched, the
            // position comes back negative and is clamped to 0, which scrolls to the top.
            post {
                smoothScrollToPosition(
                    maxOf(
                        mAdapter.getItemPosition(scrollNode),
                        0
                    )
                )
            }
        }
    }
}
