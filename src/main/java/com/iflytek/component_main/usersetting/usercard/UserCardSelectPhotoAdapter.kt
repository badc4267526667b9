/*
 * Binds each photo item in a paging list by loading its image URL into the photoIv view of the
 * item layout; the name, type and unlock text are not shown.
 */
package com.iflytek.component_main.usersetting.usercard

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.library_business.base.BasePagingAdapter
import com.iflytek.library_common.utils.loadImageWithUrl

class UserCardSelectPhotoAdapter :
    BasePagingAdapter<UserCardPhotoItemEntity>(R.layout.main_item_user_card_select_photo) {

    override fun convert(holder: BaseViewHolder, item: UserCardPhotoItemEntity) {
        loadImageWithUrl(context, item.photoUrl, holder.getView<ImageView>(R.id.photoIv))
    }
}
