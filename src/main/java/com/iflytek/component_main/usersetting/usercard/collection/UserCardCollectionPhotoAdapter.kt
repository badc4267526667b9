/*
 * Binds each collected photo to a grid cell: its name, its image loaded from photoUrl, and a mask
 * that stays visible only for photoType 0.
 */
package com.iflytek.component_main.usersetting.usercard.collection

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.component_main.usersetting.usercard.UserCardPhotoItemEntity
import com.iflytek.library_business.base.BasePagingAdapter
import com.iflytek.library_common.utils.loadImageWithUrl

class UserCardCollectionPhotoAdapter : BasePagingAdapter<UserCardPhotoItemEntity>(
    R.layout.main_item_user_card_collection_photo
) {
    override fun convert(holder: BaseViewHolder, item: UserCardPhotoItemEntity) {

        holder.setText(R.id.photoNameTv, item.photoName)
        // 照片解锁情况
        holder.setGone(R.id.photoMaskView, item.photoType != 0)

        // 加载图片
        loadImageWithUrl(
            context, item.photoUrl, holder.getView<ImageView>(R.id.photoIv)
        )

    }
}
