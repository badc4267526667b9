/*
 * Shows a queue of toast-style notices near the top of the home screen, one after another, and
 * removes them all when the page pauses. showPopup runs a coroutine in the lifecycle scope. A flow
 * emits each item of the entity in turn, and the collector builds and shows a popup for it through
 * initNotificationPopup. A shared back-press flag cuts the wait between items short. Each popup
 * reads its item in onCreate, so setNotificationItem must run before show, and it enters and
 * leaves through CustomAlphaTopAnimator.
 */
package com.iflytek.library_business.dialog

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusDialogHomepageNotificationPopupBinding
import com.iflytek.library_business.entity.HomepageNotificationEntity
import com.iflytek.library_business.entity.HomepageNotificationType
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.router.navigateTo
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Description: 首页Toast样式的通知弹框
 */
class HomepageNotificationPopup(context: Context) : PositionPopupView(context) {

    companion object {
        /**
         * 显示在主页的通知提示信息（Toast风格的Popup），按照队列顺序依次进行显示和消失，页面暂停时取消显示
         *
         * @param context Activity Context
         * @param lifecycle activity lifecycle
         * @param notificationEntity 通知信息类
         */
        fun showPopup(
            context: Activity,
            lifecycle: Lifecycle,
            notificationEntity: HomepageNotificationEntity,
        ): Job {
            // Every popup shown is kept here, so the completion handler can dismiss them all,
            // including ones still on screen when the job is cancelled.
            val popupList = mutableListOf<BasePopupView>()

            // 内容距离屏幕顶部的高度
            val offsetY = ImmersionBar.getStatusBarHeight(context) + 48f.dp2pxInt()

            // 返回键收起Popup时标记
            val backPressFlag = MutableStateFlow(false)
            // Each item stays up for 3000 ms, and the flow also waits this long before showing the
            // next one.
            val popupDisplayTime = 3 * 1000L

            // Work runs only while the page is resumed. The onPause observer below cancels the
            // whole job, so a pause ends the queue for good instead of pausing it.
            val job = lifecycle.coroutineScope.launchWhenResumed {
                // 延迟后开始显示
                delay(400)
                val callback = object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView?) {
                        super.onShow(popupView)
                        // This launch is a child of the outer job, so cancelling the job also
                        // cancels any pending auto-dismiss.
                        launch {
                            delay(popupDisplayTime)
                            popupView?.dismiss()
                        }
                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        // Back press dismisses the popup through dismissOnBackPressed(true). The
                        // flag lets the flow's wait loop end early so the next item shows at once.
                        backPressFlag.update { true }
                        return super.onBackPressed(popupView)
                    }
                }

                // 显示队列Popup时
                val popupFlow = flow {
                    val iterator = notificationEntity.itemList.iterator()
                    while (iterator.hasNext()) {
                        // Flow emission suspends until the collector has shown the popup, so the
                        // timing below starts after show() returns.
                        emit(iterator.next())
                        // 等待显示时长结束或返回键收起
                        val startTime = System.currentTimeMillis()
                        // The loop polls every 50 ms so a back press is noticed quickly. For
                        // example, with three items and no back press, the items show at about
                        // 400, 3400 and 6400 ms after resume.
                        while ((System.currentTimeMillis() - startTime < popupDisplayTime) && !backPressFlag.value) {
                            delay(50)
                        }
                        if (backPressFlag.value) {
                            // The flag is reset so the next item gets its full 3000 ms.
                            backPressFlag.update { false }
                        }
                    }
                    // This gives the last popup time to close by itself. With three items the job
                    // is cancelled at about 12400 ms, and with an empty list after about 3400 ms.
                    delay(popupDisplayTime)
                    // Cancelling the launchWhenResumed scope completes the returned job, which
                    // triggers invokeOnCompletion below.
                    this@launchWhenResumed.cancel()
                }

                popupFlow.collect { item ->
                    // 初始化并显示Popup
                    val popupView =
                        initNotificationPopup(context, offsetY, item, callback)
                    popupView.show()
                    popupList.add(popupView)
                }
            }

            // 添加Lifecycle Observer
            val observer = object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    job.cancel()
                }
            }

            lifecycle.addObserver(observer)
            // This runs on normal end, on pause and on any external cancel. It clears every popup
            // shown and detaches the observer so the lifecycle holds no reference to this queue.
            job.invokeOnCompletion {
                popupList.forEach {
                    it.dismiss()
                }
                lifecycle.removeObserver(observer)
            }
            return job
        }

        /**
         * 通知消息Popup初始化
         *
         * @param context Activity
         * @param offsetY 相对于屏幕顶部的距离
         * @param notificationItem 通知消息Item实体类
         * @param callback 监听Popup的显示/关闭
         *
         * @return 返回初始化完成的Popup
         */
        private fun initNotificationPopup(
            context: Context,
            offsetY: Int,
            notificationItem: HomepageNotificationEntity.Item,
            callback: SimpleCallback,
        ): BasePopupView {
            // The item is set before show(), because onCreate reads it to fill the view.
            val popup = HomepageNotificationPopup(context).apply {
                setNotificationItem(notificationItem)
            }
            // Click- and touch-through keep the page underneath usable while the toast is visible.
            // Outside touches do not close it. Only the timer, back press or job completion does.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .offsetY(offsetY)
                .isClickThrough(true)
                .isTouchThrough(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .hasShadowBg(false)
                .navigationBarColor(getColorCompat(R.color.base_theme_color))
                .customAnimator(CustomAlphaTopAnimator())
                .setPopupCallback(callback)
                .asCustom(popup)
        }
    }

    /**
     * The binding is made from popupImplView at construction, so it wraps the layout given by
     * getImplLayoutId.
     */
    val mBinding: BusDialogHomepageNotificationPopupBinding =
        BusDialogHomepageNotificationPopupBinding.bind(popupImplView)

    //通知消息实体类
    private var notificationItem: HomepageNotificationEntity.Item? = null

    override fun getImplLayoutId(): Int {
        return R.layout.bus_dialog_homepage_notification_popup
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.apply {
            // With a null item the text is empty, and both icons below stay hidden because neither
            // type check matches.
            content.text = (notificationItem?.content ?: "").parseStrHtmlOrNormal()
            missionIconIv.isVisible =
                notificationItem?.type == HomepageNotificationType.MissionCompleted
            encourageIconIv.isVisible =
                notificationItem?.type == HomepageNotificationType.TeacherEncourage
            if (encourageIconIv.isVisible) {
                mBinding.encourageIconIv.setImageResource(
                    when (notificationItem?.extra?.extraType) {
                        1 -> {
                            R.drawable.bus_icon_encourage_like
                        }

                        2 -> {
                            R.drawable.bus_icon_encourage_clap
                        }

                        else -> {
                            R.drawable.bus_icon_encourage_come_on
                        }
                    }
                )
            }
            rootView.onClick {
                // Tapping navigates only for MissionCompleted items. Other types ignore the click.
                if (notificationItem?.type == HomepageNotificationType.MissionCompleted) {
                    navigateTo("/point_a/main")
                }
            }
        }
    }

    /**
     * 捕获触摸事件中的异常并上报
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            // Exceptions thrown while handling a touch are reported instead of crashing. Returning
            // false marks the event as not consumed.
            CrashlyticsHelper.recordUnknownException("onTouchEventCrash", e.message ?: "")
            false
        }
    }

    //-----------------------消息项实体类 Setter-----------------------

    fun setNotificationItem(item: HomepageNotificationEntity.Item) {
        notificationItem = item
    }

    //----------------------------自定义动画类----------------------------

    class CustomAlphaTopAnimator : PopupAnimator() {
        private var startTranslationY = 0F
        private var startTranslationX = 0F

        private var defTranslationX = 0F
        private var defTranslationY = 0F

        /**
         * Records the resting position and sets the view transparent. It then lifts the view by
         * its own measured height so it starts just above its final place.
         */
        override fun initAnimator() {
            this.defTranslationX = targetView.translationX
            this.defTranslationY = targetView.translationY
            targetView.alpha = 0F
            applyTranslation()
            startTranslationX = targetView.translationX
            startTranslationY = targetView.translationY
        }

        private fun applyTranslation() {
            targetView.translationY = -targetView.measuredHeight.toFloat()
        }

        override fun animateShow() {
            // Slides back to the recorded resting position while fading in, over 800 ms.
            targetView.animate().translationX(defTranslationX).translationY(defTranslationY)
                .alpha(1f)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(800).withLayer().start()
        }

        override fun animateDismiss() {
            // If an animation is already running, a second dismiss request is ignored.
            if (animating) {
                return
            }
            // Fades out over 500 ms and animates only translationX back to its start value. The
            // vertical position is left where it is.
            observerAnimator(
                targetView.animate()
                    .translationX(startTranslationX)
                    .alpha(0F)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(500).withLayer()
            ).start()
        }
    }
}
