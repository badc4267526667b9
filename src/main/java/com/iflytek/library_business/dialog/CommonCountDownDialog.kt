/*
 * Shows a full-screen, non-cancellable 3-2-1 countdown over a blurred snapshot of the host
 * activity, then runs the finish callback and closes itself. onCreateDialog blurs the activity's
 * decor view into mBlurBitmap and sets it as the window background. onViewCreated starts a
 * one-second RxJava interval that swaps the digit images, and the fourth tick fires mListener and
 * dismisses. dismiss and onDestroyView both call dispose, so the interval stops whichever way the
 * dialog goes away, and the blurred bitmap is recycled with the view.
 */
package com.iflytek.library_business.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.fragment.SafetyDialogFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusCommonDialogCountDownBinding
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.BlurBitmap
import com.iflytek.library_common.utils.DrawableHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CommonCountDownDialog : SafetyDialogFragment() {
    private lateinit var mBinding: BusCommonDialogCountDownBinding
    private var mDisposable: Disposable? = null
    private var mBlurBitmap: Bitmap? = null
    private var mListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = BusCommonDialogCountDownBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The no-title feature has to be requested before the dialog's content is set, which
            // is why it happens while the dialog is being created.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setBlurBg(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // interval emits 0 at once and then 1 and 2 one second apart. Adding 1 turns these into
        // 1..4, so "3" shows immediately, "2" after one second, "1" after two, and the finish
        // branch runs after three seconds. observeOn moves the ticks to the main thread so the
        // ImageView can be touched.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { it + 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    1L -> mBinding.countDownIv.setImageResource(R.drawable.bus_bg_challenge_count_down3)
                    2L -> mBinding.countDownIv.setImageResource(R.drawable.bus_bg_challenge_count_down2)
                    3L -> mBinding.countDownIv.setImageResource(R.drawable.bus_bg_challenge_count_down1)
                    4L -> {
                        // The listener is invoked before dispose and dismiss, while the fragment
                        // is still attached.
                        mListener?.invoke()
                        dispose()
                        dismiss()
                    }
                }
            }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Takes a bitmap of the activity's whole decor view, blurs it, and installs the blurred copy
     * as the window background. The snapshot is recycled once blur has run. If no snapshot is
     * produced, no background is set.
     */
    private fun setBlurBg(dialog: Dialog) {
        val activity = requireActivity()
        val view = activity.window.decorView
        DrawableHelper.createBitmapFromView(view)?.let {
            mBlurBitmap = BlurBitmap.blur(activity, it)
            dialog.window?.setBackgroundDrawable(BitmapDrawable(resources, mBlurBitmap))
            it.recycle()
        }
    }

    fun setCountDownFinishedListener(block: () -> Unit) {
        mListener = block
    }

    private fun dispose() {
        // A subscription that is already disposed, or never started, is skipped, so dismiss and
        // onDestroyView can both call this.
        if (mDisposable != null && !mDisposable!!.isDisposed) mDisposable?.dispose()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        //先remove掉然后再show
        try {
            // Errors from either the remove or the show are recorded through CrashlyticsHelper
            // instead of being thrown to the caller.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            CrashlyticsHelper.recordUIErrorException(javaClass.simpleName, "method:show error:" + e.message)
        }
    }


    override fun dismiss() {
        try {
            // The interval is stopped before dismissing so no further tick reaches the binding.
            // Exceptions from dismiss are logged, not propagated.
            dispose()
            super.dismiss()
        } catch (e: Exception) {
            CrashlyticsHelper.recordUIErrorException(javaClass.simpleName, "method:dismiss error:" + e.message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dispose()
        // The blurred background bitmap is freed together with the view it was made for.
        mBlurBitmap?.recycle()
    }
}
