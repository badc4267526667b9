package com.iflytek.elst.debugging.ui.main.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.iflytek.elst.debugging.databinding.FragmentConfigBinding

class ConfigFragment : Fragment() {

    private lateinit var mBinding: FragmentConfigBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = FragmentConfigBinding.inflate(inflater, container, false)
        return mBinding.root
    }

}
