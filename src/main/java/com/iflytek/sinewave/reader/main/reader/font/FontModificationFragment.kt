/*
 * Builds the font-size panel. Each click reads the reader's font size, shifts it by one step
 * scaled to display DPI, sets the first-line indent to twice the new size, then refreshes the
 * label and button states. The binding made in onCreateView is kept in mBinding and later handed
 * to showContent in onViewCreated, so onCreateView must run first.
 */
package com.iflytek.sinewave.reader.main.reader.font

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvovel.common.FBReaderHelper
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.sinewave.reader.databinding.ReaderFragmentFontBinding
import org.geometerplus.zlibrary.core.library.ZLibrary

/**
 * 文件：FontModificationFragment
 * 描述: 字体设置
 */
class FontModificationFragment : LazyLoadFragment() {
    private lateinit var mBinding: ReaderFragmentFontBinding
    private val readerHelper by lazy { FBReaderHelper(activity) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val binding = ReaderFragmentFontBinding.inflate(
            inflater,
            container,
            false
        )

        // 设置文字显示
        setSizeText(binding)

        binding.fontSizeIncrease.onClick {
            // 字号调大
            val size = readerHelper.getFontSize()
            // The step is DPI / 160, e.g. 3 at 480 DPI, so one click moves the shown value by one.
            var dpi = size + ZLibrary.Instance().getDisplayDPI() / 160
            readerHelper.setFontSize(dpi)
            readerHelper.setTextFirstLineIndent(dpi * 2)

            setSizeText(binding)
        }
        binding.fontSizeDecrease.onClick {
            // 字号调小
            val size = readerHelper.getFontSize()
            var dpi = size - ZLibrary.Instance().getDisplayDPI() / 160
            readerHelper.setFontSize(dpi)
            readerHelper.setTextFirstLineIndent(dpi * 2)
            setSizeText(binding)
        }
        mBinding = binding
        transparentBg()
        return root
    }

    private fun setSizeText(binding: ReaderFragmentFontBinding) {
        val size = readerHelper.getFontSize()
        // Converts the size back to the shown unit, e.g. size 54 at 480 DPI shows 18.
        val dpi = size * 160 / ZLibrary.Instance().getDisplayDPI()

        binding.fontSize.setText(dpi.toString())

        // Increase works only while the shown value is below 40 and decrease only while it is
        // above 16, which keeps clicks within that range.
        binding.fontSizeIncrease.isEnabled = dpi < 40
        binding.fontSizeDecrease.isEnabled = dpi > 16
    }

    companion object {
        fun newInstance(): FontModificationFragment = FontModificationFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showContent(mBinding.root)
    }
}
