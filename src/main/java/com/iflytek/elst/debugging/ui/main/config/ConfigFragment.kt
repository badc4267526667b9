/*
 * Builds a column of checkboxes, one per boolean property of ConfigInfo, each bound by property
 * reference to the shared Config.sCONFIG object. Toggling a box writes the new value into that
 * object and then calls Config.store(). The write must come before the store, or the old value
 * would be saved.
 */
package com.iflytek.elst.debugging.ui.main.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.CheckBox
import com.iflytek.elst.debugging.Config
import com.iflytek.elst.debugging.ConfigInfo
import com.iflytek.elst.debugging.databinding.FragmentConfigBinding

class ConfigFragment : Fragment() {

    private lateinit var mBinding: FragmentConfigBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentConfigBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /** A switch for each setting of the kit; a change is stored and read on the next start. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each property reference supplies the label through name and also get/set on the same
        // receiver, so adding a setting only needs a new entry here. List order is screen order.
        listOf(ConfigInfo::crashDumpToFile, ConfigInfo::crashShowAlert, ConfigInfo::initCrashCapture, ConfigInfo::initHttpCapture,
            ConfigInfo::initDebugBtn, ConfigInfo::initLogToFile, ConfigInfo::initANRWatchDog, ConfigInfo::initImgWatcher).forEach { setting ->
            mBinding.configList.addView(CheckBox(requireContext()).apply {
                text = setting.name
                // The initial state is set before the listener is attached, so filling in the box
                // does not trigger a store.
                isChecked = setting.get(Config.sCONFIG)
                setOnCheckedChangeListener { _, checked ->
                    setting.set(Config.sCONFIG, checked)
                    // Every single toggle is stored at once, with no batching.
                    Config.store()
                }
            })
        }
    }
}
