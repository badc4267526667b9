package com.iflytek.elst.debugging.ui.main.storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.iflytek.elst.debugging.databinding.FragmentStorageSpBinding

class StorageSpFragment : Fragment() {

    private lateinit var mBinding: FragmentStorageSpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot stays false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = FragmentStorageSpBinding.inflate(inflater, container, false)
        return mBinding.root
    }

}
