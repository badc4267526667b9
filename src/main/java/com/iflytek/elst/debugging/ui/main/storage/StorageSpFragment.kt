/*
 * Dumps every shared-preferences file under the app's data directory as a bracketed section of
 * sorted "key = value" lines, reread on each resume.
 */
package com.iflytek.elst.debugging.ui.main.storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.io.File
import com.iflytek.elst.debugging.databinding.FragmentStorageSpBinding

class StorageSpFragment : Fragment() {

    private lateinit var mBinding: FragmentStorageSpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentStorageSpBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /** Every shared-preferences file of the app with its entries; refreshed whenever the tab shows. */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Removing ".xml" gives the name that getSharedPreferences expects, and mode 0 is
        // MODE_PRIVATE. Sections sort by name and keys by toSortedMap. A file with no entries
        // shows only its header.
        mBinding.contentTv.text = File(context.applicationInfo.dataDir, "shared_prefs").listFiles().orEmpty()
            .map { it.name.removeSuffix(".xml") }.sorted().joinToString("\n\n") { name ->
                "[$name]\n" + context.getSharedPreferences(name, 0).all.toSortedMap().entries.joinToString("\n") { "${it.key} = ${it.value}" }
            }
    }
}
