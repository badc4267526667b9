/*
 * Wraps ARouter navigation so that callers fill a Bundle through a lambda. navigateTo hands the
 * Bundle to ARouter, which starts the page itself. The for-result variants first resolve the
 * route's destination class with LogisticsCenter.completion, then build an explicit Intent and
 * start it for a result from an Activity or a Fragment.
 */
package com.iflytek.library_common.router

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 通用的跳转逻辑, 令跳转页面更加方便美观
 */
fun navigateTo(path: String, block: (Bundle) -> Unit = { }) {
    Bundle().let { bundle ->
        block(bundle)
        ARouter.getInstance().build(path)
            .with(bundle).navigation()
    }
}

/**
 * 通用的带请求吗跳转逻辑, 令跳转页面更加方便美观
 */
fun navigateToForResult(activity: Activity, path: String,
                        requestCode : Int = 0, block: (Bundle) -> Unit = { }) {
    // Any exception raised while resolving or starting is discarded and the result is ignored, so
    // a failure opens nothing and gives no signal.
    runCatching {
        val postCard = ARouter.getInstance().build(path)
        //完成提前绑定postCard到activity.class的关系
        LogisticsCenter.completion(postCard)
        val intent = Intent(activity, postCard.destination) // activity.class
        // This is set before putExtras, so a "request_code" key written in block overwrites it.
        intent.putExtra("request_code", requestCode)
        val bundle = Bundle()
        block(bundle)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestCode)
    }
}

/**
 * 通用的带请求吗跳转逻辑, 令跳转页面更加方便美观
 */
fun navigateToForResultFromFragment(fragment: Fragment, path: String,
                        requestCode : Int = 0, block: (Bundle) -> Unit = { }) {
    runCatching {
        val postCard = ARouter.getInstance().build(path)
        //完成提前绑定postCard到activity.class的关系
        LogisticsCenter.completion(postCard)
        // requireActivity throws if the fragment is detached; runCatching absorbs that.
        val intent = Intent(fragment.requireActivity(), postCard.destination) // activity.class
        intent.putExtra("request_code", requestCode)
        val bundle = Bundle()
        block(bundle)
        intent.putExtras(bundle)
        // Starting from the fragment sends the result to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode)
    }
}
