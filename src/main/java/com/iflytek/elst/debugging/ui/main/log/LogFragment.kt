/*
 * Lists the files in the kit's "crash" directory, newest first by modification time. Each file is
 * shown as its name followed by its full contents, and the text is rebuilt on every resume.
 */
package com.iflytek.elst.debugging.ui.main.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.iflytek.elst.debugging.output.getInnerDir
import com.iflytek.elst.debugging.databinding.FragmentLogBinding

class LogFragment : Fragment() {

    private lateinit var mBinding: FragmentLogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentLogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /** The logs the kit wrote (crash dumps), newest first. */
    override fun onResume() {
        super.onResume()
        // listFiles returns null when the directory is missing or unreadable, and orEmpty turns
        // that into an empty view. Files are read whole on the main thread, with a blank line
        // between them.
        mBinding.contentTv.text = getInnerDir("crash").listFiles().orEmpty().sortedByDescending { it.lastModified() }
            .joinToString("\n\n") { "${it.name}\n${it.readText()}" }
    }
}
