/*
 * Thin Kotlin front ends for DialogUtils: each function passes its arguments through unchanged and
 * returns what DialogUtils returns, adding default values and, for three of them, a Context
 * receiver so Kotlin callers can write context.showX(...).
 */
package com.iflytek.library_common.dialog

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.iflytek.library_common.R

/**
 * The DialogUtils dialogs called on a context (the context must be an Activity, as there).
 */
fun Context.showMDDialog_(
    @StringRes content: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    isCancelable: Boolean,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit = {},
) = DialogUtils.showMDDialog_(this, content, positiveText, negativeText, isCancelable, positiveCallback, negativeCallback)

/**
 * Needed because the extension above compiles to the same JVM signature, its Context receiver
 * becoming a first parameter; Java sees this one as showMDDialogOf_.
 */
@JvmName("showMDDialogOf_")
fun showMDDialog_(
    context: Context,
    @StringRes content: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    isCancelable: Boolean,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit = {},
) = DialogUtils.showMDDialog_(context, content, positiveText, negativeText, isCancelable, positiveCallback, negativeCallback)

/**
 * contentRes and contentText are both optional and both handed on; which one is shown when both or
 * neither are set is up to DialogUtils.
 */
fun Context.showMaterialDialog(
    @StringRes contentRes: Int? = null,
    contentText: CharSequence? = null,
    @StringRes positiveText: Int = R.string.common_ok,
    @StringRes negativeText: Int = R.string.common_cancel,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
    positiveWithDismiss: Boolean = true,
): MaterialDialog? = DialogUtils.showMaterialDialog(
    this, contentRes, contentText, positiveText, negativeText, positiveAction, negativeAction,
    cancelable, cancelOnTouchOutside, positiveWithDismiss
)

/**
 * Takes one button only: there is no negative text or action to pass, and the positive label
 * defaults to common_ok.
 */
fun Context.showConfirmDialog(
    @StringRes contentRes: Int? = null,
    contentText: CharSequence? = null,
    @StringRes titleRes: Int? = null,
    titleText: String? = null,
    @StringRes positiveText: Int = R.string.common_ok,
    positiveAction: () -> Unit = {},
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
): MaterialDialog? = DialogUtils.showConfirmDialog(
    this, contentRes, contentText, titleRes, titleText, positiveText, positiveAction, cancelable, cancelOnTouchOutside
)
