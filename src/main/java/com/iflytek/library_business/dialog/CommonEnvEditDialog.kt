/*
 * Lets the user pick an environment from a string-array dropdown, optionally typing a base URL and
 * an ops URL, then saves the choice, clears login state and forces a restart. The item listener
 * stores the picked name in mCurrentEnv and shows the URL fields only for the custom entry. The
 * save handler reads mCurrentEnv and both fields.
 */
package com.iflytek.library_business.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusCommonDialogEnvEditBinding
import com.iflytek.library_common.env.AppEnv
import com.iflytek.library_common.storage.SharedPreferenceStorage

class CommonEnvEditDialog : BaseDialogFragment() {
    private lateinit var mBinding: BusCommonDialogEnvEditBinding

    /**
     * Set only by the dropdown's item listener; if the user saves without picking, an empty string
     * is written as the override environment.
     */
    private var mCurrentEnv: String = ""

    companion object {
        fun showDialog(fragmentManager: FragmentManager) {
            val dialog = CommonEnvEditDialog()
            dialog.show(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = BusCommonDialogEnvEditBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOutSideShadowPercent(0.5f)
        setContentCenter(mBinding.containerRoot)
        // Tapping the root container closes the dialog; dismissAllowingStateLoss does not throw if
        // the fragment state has already been saved.
        mBinding.containerRoot.onClick {
            dismissAllowingStateLoss()
        }
        // Prefills the ops URL from the active environment; the base URL field is not prefilled.
        mBinding.opsUrlEt.setText(AppEnv.current().opsUrl)
        mBinding.envSaveBtn.onClick {
            SharedPreferenceStorage.overrideEnv = mCurrentEnv
            // Only the custom environment stores URLs, as the base and ops text joined by a pipe
            // (base "x" and ops "y" give "x|y"); any other choice stores an empty string. The
            // check ignores case, like the one in the item listener.
            val customEnvKV: String = if (mCurrentEnv.lowercase() == AppEnv.CUSTOM.envName.lowercase()) {
                "${mBinding.baseUrlEt.text}|${mBinding.opsUrlEt.text}"
            } else {
                ""
            }
            SharedPreferenceStorage.customEnvUrl = customEnvKV
            // Clears the session token, user code and login flag before the restart, so the new
            // environment starts logged out.
            logout()
            // Crash deliberately so the app restarts with the new environment
            Handler(Looper.getMainLooper()).postDelayed({
                throw RuntimeException("need restart app")
            }, 100)
        }
        val envList = requireContext().resources.getStringArray(R.array.bus_env_array)
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.bus_item_env_selected_tv, envList)
        mBinding.envSelectedMaterialTv.setAdapter(arrayAdapter)
        // getOrNull skips a position outside the array and leaves the current selection unchanged.
        mBinding.envSelectedMaterialTv.setOnItemClickListener { _, _, position, _ ->
            envList.getOrNull(position)?.let {
                mCurrentEnv = it
                val visibility =
                    if (it.equals(AppEnv.CUSTOM.envName, ignoreCase = true)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                mBinding.editEnvGroup.visibility = visibility
            }
        }
    }

    private fun logout() {
        SharedPreferenceStorage.sessionToken = ""
        SharedPreferenceStorage.userCode = 0
        SharedPreferenceStorage.loginStatus = false
    }
}
