/*
 * Binds each user-function entry to a list row from main_item_home_user_function, setting the
 * row's name text from moduleName and loading its icon from moduleIconUrl.
 */
package com.iflytek.component_main.ui.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.library_common.utils.loadImageWithUrl

class HomeUserFunctionAdapter : BaseQuickAdapter<HomeMainDataModel.UserFunctionData, BaseViewHolder>(
    R.layout.main_item_home_user_function
) {
    override fun convert(holder: BaseViewHolder, item: HomeMainDataModel.UserFunctionData) {
        holder.setText(R.id.funcNameTv, item.moduleName)
        // The image load is passed to loadImageWithUrl together with the adapter's context and the
        // row's icon view.
        loadImageWithUrl(context, item.moduleIconUrl, holder.getView<ImageView>(R.id.funcIconIv))
    }
}
