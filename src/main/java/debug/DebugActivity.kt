/*
 * Activity that returns true for the top-bar hook and false for keep-screen-on.
 */
package debug

import com.iflytek.library_base.activity.BaseActivity

class DebugActivity: BaseActivity() {

    override fun showTopBar() = true

    override fun keepScreenOn() = false

}
