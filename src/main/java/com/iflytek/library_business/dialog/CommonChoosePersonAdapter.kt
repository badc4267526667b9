/*
 * Binds each CommonDialogSpeaker to one row of the person list. It shows the name, loads the
 * avatar from a local file path, and picks the row background from the speaker's type and the
 * row's position.
 */
package com.iflytek.library_business.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_common.utils.loadImageWithFile
import java.io.File

class CommonChoosePersonAdapter : BaseQuickAdapter<CommonDialogSpeaker, BaseViewHolder>(R.layout.bus_item_common_choose_person) {
    override fun convert(holder: BaseViewHolder, item: CommonDialogSpeaker) {
        holder.setText(R.id.personName, item.name)
        val view = holder.getView<ImageView>(R.id.personAvatar)
        // Loading runs only for a non-empty path. Otherwise the ImageView is left as it is.
        if (item.picture.isNotEmpty()) {
            loadImageWithFile(view.context, File(item.picture), view)
        }
        if (item.type == "All") {
            holder.setBackgroundResource(R.id.choosePersonRoot, R.drawable.bus_bg_choose_person_item_blue)
        } else {
            // Rows other than "All" alternate by adapter position: positions 0, 2 and 4 get green,
            // and 1 and 3 get red. The colour follows where the row sits, not which speaker it
            // holds, so an "All" row still counts toward the parity of the rows after it.
            if (holder.adapterPosition % 2 == 0) {
                holder.setBackgroundResource(R.id.choosePersonRoot, R.drawable.bus_bg_choose_person_item_green)
            } else {
                holder.setBackgroundResource(R.id.choosePersonRoot, R.drawable.bus_bg_choose_person_item_red)
            }
        }

    }
}
