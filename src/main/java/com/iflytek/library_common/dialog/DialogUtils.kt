/*
 * Builds and shows MaterialDialog prompts on top of an activity, each one configured in a single
 * chain of message, cancelability, button labels and click callbacks. Every entry point first
 * checks whether the host activity is finishing and then skips the dialog, so nothing is shown on
 * a closing screen. Some variants pass the activity as lifecycle owner so the dialog follows its
 * lifecycle. Callers supply string resource ids and lambdas; no state is kept between calls.
 */
package com.iflytek.library_common.dialog

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.iflytek.library_common.R
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.jumpPermissionSetting

object DialogUtils {
    @JvmStatic
    fun dialog(
        context: Context,
        @StringRes content: Int,
        @StringRes positiveText: Int,
        @StringRes negativeText: Int,
        isCancelable: Boolean,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit,
    ): MaterialDialog {
        val dialog = MaterialDialog(context)
        // The cast throws ClassCastException for a non-Activity context; when the activity is
        // finishing, the dialog is returned unconfigured and never shown.
        if (!(context as Activity).isFinishing) {
            dialog
                .message(content)
                .cancelable(isCancelable)
                .positiveButton(positiveText, click = { positiveCallback() })
                .negativeButton(negativeText, click = { negativeCallback() })
                .show()
        }

        return dialog
    }

    @JvmStatic
    fun showPermissionDeniedDialog(activity: AppCompatActivity) {
        if (activity.isFinishing) {
            return
        }
        // Binding the activity as lifecycle owner ties the dialog to the activity lifecycle
        // instead of leaving it attached after the screen goes away.
        MaterialDialog(activity)
            .lifecycleOwner(activity)
            .message(R.string.common_str_request_write_permission)
            .cancelable(true)
            .positiveButton(R.string.common_agree_authorize, null) {
                // Dismissing before leaving for the settings screen means the prompt is already
                // closed when the user returns.
                it.dismiss()
                activity.jumpPermissionSetting()
            }
            .negativeButton(R.string.common_disagree_authorize, null) { }
            .show()
    }

    @JvmStatic
    fun showNotEnoughStorageDialog(activity: AppCompatActivity) {
        if (activity.isFinishing) {
            return
        }
        MaterialDialog(activity)
            .lifecycleOwner(activity)
            .message(R.string.common_not_enough_space)
            .cancelable(true)
            .positiveButton(R.string.common_ok, click = { })
            .negativeButton(R.string.common_disagree_authorize, click = { })
            .show()
    }

    /**
     * show common dialog
     */
    @JvmStatic
    fun showMDDialog(
        activity: AppCompatActivity,
        @StringRes content: Int,
        @StringRes positiveText: Int,
        isCancelable: Boolean,
        showNegativeBtn: Boolean = true,
        @StringRes negativeText: Int = 0,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit = {},
    ) {
        if (activity.isFinishing) {
            return
        }
        with(MaterialDialog(activity)) {
            message(content)
            cancelable(isCancelable)
            positiveButton(positiveText, click = { positiveCallback() })
            // Without showNegativeBtn the dialog has only a positive button, and negativeText and
            // negativeCallback are ignored.
            if (showNegativeBtn) {
                negativeButton(negativeText, click = { negativeCallback() })
            }
            show()
        }
    }

    @JvmStatic
    fun showMDDialog_(
        context: Context,
        @StringRes content: Int,
        @StringRes positiveText: Int,
        @StringRes negativeText: Int,
        isCancelable: Boolean,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit = {},
    ) {
        // Unlike showMDDialog, this takes a plain Context but still casts it, so a non-Activity
        // context throws here.
        if ((context as Activity).isFinishing) {
            return
        }
        val dialog = MaterialDialog(context)
        dialog.message(content)
            .cancelable(isCancelable)
            .positiveButton(positiveText, click = { positiveCallback() })
            .negativeButton(negativeText, click = { negativeCallback() })
            .show()
    }

    /**
     * show MaterialDialog to show message
     */
    @JvmStatic
    fun showMaterialDialog(
        context: Context,
        @StringRes contentRes: Int? = null,
        contentText: CharSequence? = null,
        @StringRes positiveText: Int = R.string.common_ok,
        @StringRes negativeText: Int = R.string.common_cancel,
        positiveAction: () -> Unit = {},
        negativeAction: () -> Unit = {},
        cancelable: Boolean = true,
        cancelOnTouchOutside: Boolean = true,
        positiveWithDismiss: Boolean = true,
    ): MaterialDialog? {
        // A safe cast lets non-activity contexts through: for them the finishing check and
        // lifecycle binding are skipped, and null is returned only for a finishing activity.
        val activity = context as? AppCompatActivity
        if (activity != null) {
            if (activity.isFinishing) {
                return null
            }
        }
        val dialog = MaterialDialog(context)
        // Lifecycle binding happens only for cancelable dialogs with an activity host; activity!!
        // cannot fail because the right-hand check already excluded null.
        if (cancelable and (activity != null)) {
            dialog.lifecycleOwner(activity!!)
        }
        // Either the resource id or the literal text may supply the message, so callers pass one
        // and leave the other null.
        dialog.message(contentRes, contentText)
            .cancelable(cancelable)
            .cancelOnTouchOutside(cancelOnTouchOutside)
            .positiveButton(positiveText, click = {
                if (positiveWithDismiss) it.dismiss()
                positiveAction()
            })
            .negativeButton(negativeText, click = {
                it.dismiss()
                negativeAction()
            }).run {
                // Both action buttons are recolored with common_theme before show, so the dialog
                // appears already themed.
                getActionButton(WhichButton.NEGATIVE).updateTextColor(getColorCompat(R.color.common_theme))
                getActionButton(WhichButton.POSITIVE).updateTextColor(getColorCompat(R.color.common_theme))
                show()
            }
        return dialog
    }

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        @StringRes contentRes: Int? = null,
        contentText: CharSequence? = null,
        @StringRes titleRes: Int? = null,
        titleText: String? = null,
        @StringRes positiveText: Int = R.string.common_ok,
        positiveAction: () -> Unit = {},
        cancelable: Boolean = true,
        cancelOnTouchOutside: Boolean = true,
    ): MaterialDialog? {
        val activity = context as? AppCompatActivity
        if (activity != null) {
            if (activity.isFinishing) {
                return null
            }
        }
        val dialog = MaterialDialog(context)
        if (cancelable and (activity != null)) {
            dialog.lifecycleOwner(activity!!)
        }
        // A title is set only if an id or text was given; with both null the dialog has no title
        // area.
        if ((titleRes != null) or (titleText != null)) {
            dialog.title(titleRes, titleText)
        }
        // Only a positive button is added, so this dialog confirms but offers no decline choice
        // apart from cancelling when cancelable is true.
        dialog.message(contentRes, contentText)
            .cancelable(cancelable)
            .cancelOnTouchOutside(cancelOnTouchOutside)
            .positiveButton(positiveText, click = {
                it.dismiss()
                positiveAction()
            })
            .show()
        return dialog
    }


    /**
     * 这个方法传入的context必须是Activity
     */
    @JvmStatic
    fun showMDDialog(
        context: Context,
        @StringRes content: Int,
        @StringRes positiveText: Int,
        isCancelable: Boolean,
        positiveCallback: () -> Unit,
    ) {
        // The cast requires an Activity context, as the Chinese note above states; other contexts
        // throw ClassCastException.
        if ((context as Activity).isFinishing) {
            return
        }
        val dialog = MaterialDialog(context)
        dialog.message(content)
            .cancelable(isCancelable)
            .positiveButton(positiveText) { _ ->
                positiveCallback()
            }
            .show()
    }
}
