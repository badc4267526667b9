/*
 * One radio choice: the text shown and the feedback type id reported when it is picked.
 */
package com.iflytek.library_business.feedback.widget

import com.iflytek.library_business.feedback.FeedbackTypeEntity

data class FeedbackRadioItemEntity(
    val content: String,
    val typeId: Int,
) {
    companion object {
        /**
         * Copies type_name into content and type_id into typeId.
         */
        fun from(entity: FeedbackTypeEntity.Item): FeedbackRadioItemEntity {
            return FeedbackRadioItemEntity(
                content = entity.type_name,
                typeId = entity.type_id
            )
        }
    }
}
