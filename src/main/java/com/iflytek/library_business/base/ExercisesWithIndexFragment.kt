/*
 * Tracks the current exercise index and sends every move through a handler message. moveToPosition
 * clamps the target, calls beforeIndexChange with the old index, and posts a single pending
 * CHANGE_INDEX message carrying the index and an animation flag. handleMessage passes that message
 * to the subclass's handleChange. mCurrentIndex changes only through indexChangeTo, and every
 * change calls afterIndexChange with the old and new values. The exercise list itself is stored in
 * ExercisesViewModel.dataList.
 */
package com.iflytek.library_business.base

import android.os.Message

import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

import kotlin.properties.Delegates

/**
 * <p/>
 * [BaseExercisesFragment]包装的[ExercisesWithIndexFragment]
 * 对[mCurrentIndex] 进行了包装 可以实现[mCurrentIndex]的单例单个变更的维护
 */
abstract class ExercisesWithIndexFragment<W : CommonBaseResourceWrapper, T>
    : BaseExercisesFragment<W, T>() {

    /**
     * -
     * 只改变index
     */
    abstract fun handleChange(pos: Int, hasAnim: Boolean)

    /**
     * 刷新之前的悬挂方法
     */
    abstract fun beforeIndexChange(index: Int)

    /**
     * 刷新之后的悬挂方法
     */
    abstract fun afterIndexChange(from: Int, index: Int)

    /**
     * 处理 悬挂
     */
    abstract fun handleFinish()

    /**
     * 监听一个 [mCurrentIndex]
     * 变更后自动调用 [afterIndexChange]
     * [mCurrentIndex] 结合[moveToPosition]接口进行使用
     */
    var mCurrentIndex: Int by Delegates.observable(-1) { _, old, new ->
        LogFactory.d(TAG, "index $old ---> $new")
        // The setter is private, so this runs only from indexChangeTo, which skips same-value and
        // out-of-range positions.
        afterIndexChange(old, new)
    }
        private set

    /**
     * 封装[ExercisesViewModel]变量
     */
    protected var mDataList: MutableList<T>
        get() {
            return exercisesViewModel.dataList
        }
        set(value) {
            // The view model's list is refilled in place rather than replaced, so the same list
            // object stays in use.
            with(exercisesViewModel.dataList) {
                clear()
                addAll(value)
            }
        }

    override val mCurrentData: T
        get() {

            val index = mCurrentIndex

            val size = mDataList.size

            // With 3 items and index -1 before any move, an error is shown and item 0 is returned;
            // with an empty list, an exception is thrown instead.
            return if (index < 0 || index >= size) {
                if (mDataList.isEmpty()) {
                    throw IllegalArgumentException("Error [mDataList] may not set date please use [setNewInstance] first")
                } else {
                    showError()
                    debugToast("Error Invalid Index $mCurrentIndex, Please use [moveToPosition] first")
                    return mDataList[0]
                }
            } else {
                mDataList[index]
            }

        }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // arg1 holds the target index and arg2 is 1 when the move should animate.
            CHANGE_INDEX -> handleChange(msg.arg1, msg.arg2 == 1)
        }
    }

    /**
     * 简单封装一层 实现翻页
     */
    protected open fun moveToNext(delay: Long = 0L) {
        moveToPosition(mCurrentIndex + 1, delay = delay)
    }

    /**
     * 切换到指定的 index
     */
    protected open fun moveToPosition(pos: Int, anim: Boolean = true, delay: Long = 0L) {

        val index = when {
            // With size 5, a request for pos 7 while on index 4 schedules handleFinish and sends
            // no message; the same request while on index 2 clamps to 4.
            pos > mDataList.size - 1 -> {
                if (mCurrentIndex == mDataList.size - 1) {
                    handler.postDelayed({
                        handleFinish()
                    }, delay)
                    return
                } else {
                    mDataList.size - 1
                }
            }
            pos < 0 -> {
                LogFactory.e(TAG, "ERROR pos:$pos")
                0
            }
            else -> {
                pos
            }
        }

        // This receives the index being left, not the target.
        beforeIndexChange(mCurrentIndex)

        LogFactory.d(TAG, "moveToPosition $index")

        handler.run {
            // Removing pending messages means that, among moves made within the delay, only the
            // latest one reaches handleChange.
            removeMessages(CHANGE_INDEX)
            sendMessageDelayed(obtainMessage(CHANGE_INDEX, index, if (anim) 1 else 0), delay)
        }
    }

    /**
     * 提供给外部的 only [mCurrentIndex] 改变的函数
     * 从 [moveToPosition] 中分离出 index
     */
    protected fun indexChangeTo(pos: Int) {
        // Because of this early return, afterIndexChange is never called for a move to the same
        // index.
        if (mCurrentIndex == pos) {
            return
        }
        LogFactory.d(TAG, "indexChangeTo $pos")
        // A position out of range leaves the index unchanged.
        if (pos < 0 || pos >= mDataList.size) {
            LogFactory.e(TAG, "ERROR indexChange $mCurrentIndex ---> $pos")
            return
        }
        mCurrentIndex = pos
    }

    /**
     * 是否符合[lastIndex]
     */
    protected fun isLastItem(): Boolean {
        // For an empty list lastIndex is -1, so this is true while the index is still at its
        // initial -1.
        return mDataList.lastIndex == mCurrentIndex
    }

    companion object {
        private const val CHANGE_INDEX = 1000
    }

}
