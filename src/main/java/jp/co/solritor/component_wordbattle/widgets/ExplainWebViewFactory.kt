/*
 * Builds a hardware-layered WebView with a transparent background that loads explainUrl as soon as
 * it is created; each invoke returns a new WebView.
 */
package jp.co.solritor.component_wordbattle.widgets

import android.content.Context
import android.webkit.WebView
import com.iflytek.library_common.utils.getColorCompat
import jp.co.solritor.elst_wordbattle.R

internal class ExplainWebViewFactory(val explainUrl: String) : Function1<Context, WebView> {
    override fun invoke(context: Context): WebView = WebView(context).apply {
        // Passing null as the paint argument keeps the default layer paint.
        setLayerType(
            WebView.LAYER_TYPE_HARDWARE,
            null,
        )
        setBackgroundColor(
            getColorCompat(R.color.bus_color_transparent),
        )
        loadUrl(explainUrl)
    }
}
