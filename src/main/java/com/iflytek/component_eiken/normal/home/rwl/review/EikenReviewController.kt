/*
 * Runs a review session through a process-wide singleton. A caller first stores the session
 * entity; each startNextResourceAct call then advances a shared index and opens the review screen
 * for that item. Once the index passes the last item, it opens the result screen and drops the
 * entity instead. The getters read the stored entity and return 0 when none is set.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.component_eiken.normal.home.rwl.review.result.EikenReviewResultActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams

object EikenReviewController {
    private var mEikenReviewControlEntity: EikenReviewControlEntity? = null
    private var mCurrentResourceIndex = 0

    /**
     * Example: currentResourceIndex 3 with 5 items stores 1, so the next advance opens items[2]; a
     * value of 0 or 1 stores -1, so the next advance opens items[0].
     */
    fun setEikenReviewControllerEntity(entity: EikenReviewControlEntity) {
        mEikenReviewControlEntity = entity
        // startNextResourceAct 会先自增下标，这里回退后限制在 -1 到最后一个下标之间
        mCurrentResourceIndex =
            (entity.currentResourceIndex - 2).coerceAtLeast(-1)
                .coerceAtMost(entity.items.size - 1)
    }

    fun getCurrentFrequency() = mEikenReviewControlEntity?.frequency ?: 0

    fun getCurrentEikenId() = mEikenReviewControlEntity?.eikenId ?: 0

    /**
     * Before the first advance the index can be -1, which getOrNull turns into a null item and so
     * a result of 0.
     */
    fun getCurrentSubjectIndex() =
        mEikenReviewControlEntity?.items?.getOrNull(mCurrentResourceIndex)?.currentSubjectIndex ?: 0

    fun getCurrentResourceIndex() = mCurrentResourceIndex
    fun startNextResourceAct(activity: BaseActivity) {
        val entity = mEikenReviewControlEntity
        if (entity == null) {
            activity.finishCurrent()
            clearEikenReviewControllerData()
        } else {
            // Clearing keeps mCurrentResourceIndex, so a new entity must be set before the next
            // advance.
            if (++mCurrentResourceIndex >= entity.items.size) {
                EikenReviewResultActivity.startEikenReviewResultAct(
                    activity,
                    getCurrentEikenId(),
                    true
                )
                clearEikenReviewControllerData()
            } else {
                val itemEntity = entity.items.getOrNull(mCurrentResourceIndex)
                if (itemEntity != null) {
                    val params = CommonJumpParams(
                        resourceId = itemEntity.resourceId,
                        resourceCode = itemEntity.resourceCode,
                        title = itemEntity.title
                    )
                    EikenReviewActivity.startEikenReviewAct(activity, params, itemEntity.resourceType)
                }
            }
        }
    }

    fun clearEikenReviewControllerData() {
        mEikenReviewControlEntity = null
    }
}
