/*
 * Shows the requests held by HttpStore as text in a single view, rebuilding that text on every
 * resume so entries captured while the tab was hidden appear on return.
 */
package com.iflytek.elst.debugging.ui.main.capture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.iflytek.elst.debugging.http.HttpStore
import com.iflytek.elst.debugging.databinding.FragmentCaptureBinding

class CaptureFragment : Fragment() {

    private lateinit var mBinding: FragmentCaptureBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentCaptureBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /** The captured requests, newest first; refreshed whenever the tab shows. */
    override fun onResume() {
        super.onResume()
        // reversed() puts the last stored model first, and each model is rendered by its own
        // toString, one per line. An empty store leaves the view blank.
        mBinding.contentTv.text = HttpStore.getModels().reversed().joinToString("\n") { it.toString() }
    }
}
