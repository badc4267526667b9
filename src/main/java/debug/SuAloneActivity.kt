/*
 * Shows SkillupMainFragment on its own screen. In onCreate it inflates the layout, writes a fixed
 * session token to SharedPreferenceStorage, puts the fragment into suContainer, shows the inflated
 * root, and then requests camera and audio permissions.
 */
package debug

import android.os.Bundle
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityAloneBinding
import com.iflytek.component_skillup.home.SkillupMainFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.inTransaction

class SuAloneActivity: BaseActivity() {

    /**
     * Set at the start of onCreate; reading it before then throws.
     */
    private lateinit var mBinding: SuActivityAloneBinding

    override fun showTopBar() = false

    override fun keepScreenOn() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SuActivityAloneBinding.inflate(layoutInflater)
        // Debug用登录态
        SharedPreferenceStorage.sessionToken = "YOUR_DEBUG_SESSION_TOKEN"
        // The token is written before this transaction, so it is already stored when the fragment
        // is created.
        supportFragmentManager.inTransaction {
            replace(R.id.suContainer, SkillupMainFragment())
        }
        showContent(mBinding.root)
        applyForPermission()
    }

    /**
     * Asks for camera and record-audio in a single XXPermissions request; both callbacks are
     * empty, so the result does not change the screen.
     */
    private fun applyForPermission() {
        XXPermissions.with(this)
            // 摄像头+录音
            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
            .request(object: OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                }

            })
    }

}
