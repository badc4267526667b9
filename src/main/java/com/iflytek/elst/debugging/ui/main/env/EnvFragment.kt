/*
 * Renders a fixed set of facts about the host app and device as "key: value" lines in one text
 * view, computed once when the view is created. Package details come from PackageManager for the
 * activity's own package. Everything else comes from Build constants and the kit's helper
 * functions.
 */
package com.iflytek.elst.debugging.ui.main.env

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.os.Build
import com.iflytek.elst.debugging.abiCompat
import com.iflytek.elst.debugging.getAppScreenHeight
import com.iflytek.elst.debugging.getAppScreenWidth
import com.iflytek.elst.debugging.versionCodeCompat
import com.iflytek.elst.debugging.databinding.FragmentEnvBinding

class EnvFragment : Fragment() {

    private lateinit var mBinding: FragmentEnvBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentEnvBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /** The app and device the kit runs in. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws IllegalStateException when the fragment is detached. That cannot
        // be the case during onViewCreated.
        val activity = requireActivity()
        // Flags 0 asks for no extra PackageInfo sections. A null versionName prints as the text
        // "null" through the string template.
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        // Each pair becomes one line in list order, for example a 1080 by 2340 window gives
        // "screen: 1080 x 2340".
        mBinding.contentTv.text = listOf(
            "package" to activity.packageName,
            "versionName" to info.versionName,
            "versionCode" to info.versionCodeCompat(),
            "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "android" to "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
            "abi" to abiCompat(),
            "screen" to "${activity.getAppScreenWidth()} x ${activity.getAppScreenHeight()}",
        ).joinToString("\n") { "${it.first}: ${it.second}" }
    }
}
