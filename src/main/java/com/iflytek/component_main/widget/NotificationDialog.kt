/*
 * Dialog built through a Kotlin DSL. build runs the block on a fresh Builder, and the Builder's
 * build creates the dialog. The constructor copies the view and cancel flags, which onCreate then
 * applies.
 */
package com.iflytek.component_main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.iflytek.component_main.R

class NotificationDialog private constructor(builder: Builder, context: Context) :
    Dialog(context, R.style.main_notification_dialog) {

    companion object {
        fun build(block: Builder.() -> Unit): NotificationDialog {
            return Builder().apply(block).build()
        }
    }

    private var view: View? = null
    /**
     * Both flags default to false, so unless the builder sets them the dialog ignores outside
     * touches and the back key.
     */
    private var canTouchCancel = false
    private var canCancelable = false

    init {
        view = builder.view
        canTouchCancel = builder.canTouchCancel
        canCancelable = builder.cancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder must have set a view. A null view throws here, when the dialog is first
        // created, not at build time.
        setContentView(view!!)
        setCanceledOnTouchOutside(canTouchCancel)
        setCancelable(canCancelable)
    }

    class Builder {
        var view: View? = null
        var canTouchCancel = false
        var cancelable = false
        /**
         * Private, so the block must call context(...). The other settings can also be assigned
         * directly as properties.
         */
        private var context: Context? = null

        fun view(view: View) = apply { this.view = view }
        fun canTouchCancel(canTouchCancel: Boolean) =
            apply { this.canTouchCancel = canTouchCancel }

        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun context(context: Context) = apply { this.context = context }
        /**
         * Throws if context(...) was never called in the block.
         */
        fun build() = NotificationDialog(this, this.context!!)
    }
}
