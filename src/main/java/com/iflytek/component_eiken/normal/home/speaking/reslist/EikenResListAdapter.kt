/*
 * Binds one row of a paged list of speaking resources: a title, a rounded picture, and two star
 * rows, one for training and one for the exam. For each row, the trained and examined flags decide
 * whether the star row or an untrained label is shown. The matching star level then picks orange
 * stars for training or blue stars for the exam. Visibility is set on every bind, but drawables
 * are set only when the flag is 1, which is enough because the stars are invisible otherwise.
 */
package com.iflytek.component_eiken.normal.home.speaking.reslist

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingLevelResApiEntity
import com.iflytek.library_business.base.BasePagingAdapter
import com.iflytek.library_common.utils.loadRoundCornerImage
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EikenResListAdapter :
    BasePagingAdapter<EikenSpeakingLevelResApiEntity.Data>(R.layout.eiken_item_res_list) {
    /**
     * The holder may come recycled from another item, which is why every visibility is set again
     * below instead of relying on the layout defaults.
     */
    override fun convert(holder: BaseViewHolder, item: EikenSpeakingLevelResApiEntity.Data) {
        holder.setText(R.id.itemResTitle, item.resource_title)
        // The picture gets a 5f corner radius on all four corners.
        loadRoundCornerImage(
            context,
            item.resource_pic1,
            holder.getView<ImageView>(R.id.itemResPic),
            5f,
            RoundedCornersTransformation.CornerType.ALL
        )
        // Both sections are always shown, and only their contents change with the flags.
        holder.setGone(R.id.trainLayout, false)
        holder.setGone(R.id.testLayout, false)

        // The untrained label is hidden only when the flag is exactly 1, so 0 or any other value
        // shows it.
        holder.setGone(R.id.eiken_inner_train_untrain_tv, item.trained == 1)
        holder.setGone(R.id.eiken_inner_test_untrain_tv, item.examined == 1)

        // In BaseViewHolder, setVisible(false) makes the view INVISIBLE rather than GONE, so the
        // star row keeps its space while the untrained label shows.
        holder.setVisible(R.id.eiken_inner_train_star_first_iv, item.trained == 1)
        holder.setVisible(R.id.eiken_inner_train_star_second_iv, item.trained == 1)
        holder.setVisible(R.id.eiken_inner_train_star_third_iv, item.trained == 1)
        holder.setVisible(R.id.eiken_inner_test_star_first_iv, item.examined == 1)
        holder.setVisible(R.id.eiken_inner_test_star_second_iv, item.examined == 1)
        holder.setVisible(R.id.eiken_inner_test_star_third_iv, item.examined == 1)
        // Each level sets all three drawables, for example 2 gives two orange stars and one grey.
        // A level outside 1..3 sets all three to grey.
        if (item.trained == 1) {
            // Drawables are chosen only for trained items. On other rows the stars are invisible,
            // so a drawable left over from a recycled holder is never seen.
            when (item.training_star_level) {
                1 -> {
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_first_iv,
                        R.drawable.bus_icon_star_orange_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_second_iv,
                        R.drawable.bus_icon_star_grey_off
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_third_iv,
                        R.drawable.bus_icon_star_grey_off
                    )
                }
                2 -> {
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_first_iv,
                        R.drawable.bus_icon_star_orange_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_second_iv,
                        R.drawable.bus_icon_star_orange_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_third_iv,
                        R.drawable.bus_icon_star_grey_off
                    )
                }
                // Level 3 is the only case with no grey star.
                3 -> {
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_first_iv,
                        R.drawable.bus_icon_star_orange_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_second_iv,
                        R.drawable.bus_icon_star_orange_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_train_star_third_iv,
                        R.drawable.bus_icon_star_orange_on
                    )
                }
                else -> {
                    holder.setImageResource(R.id.eiken_inner_train_star_first_iv, R.drawable.bus_icon_star_grey_off)
                    holder.setImageResource(R.id.eiken_inner_train_star_second_iv, R.drawable.bus_icon_star_grey_off)
                    holder.setImageResource(R.id.eiken_inner_train_star_third_iv, R.drawable.bus_icon_star_grey_off)
                }
            }
        }
        if (item.examined == 1) {
            // Uses the same mapping as the training stars, but with the blue on-drawable. For
            // example, examination_star_level 2 gives blue, blue, grey, and 0 or 4 gives three
            // grey stars.
            when (item.examination_star_level) {
                1 -> {
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_first_iv,
                        R.drawable.bus_icon_star_blue_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_second_iv,
                        R.drawable.bus_icon_star_grey_off
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_third_iv,
                        R.drawable.bus_icon_star_grey_off
                    )
                }
                2 -> {
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_first_iv,
                        R.drawable.bus_icon_star_blue_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_second_iv,
                        R.drawable.bus_icon_star_blue_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_third_iv,
                        R.drawable.bus_icon_star_grey_off
                    )
                }
                // All three stars use the blue on-drawable only at level 3.
                3 -> {
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_first_iv,
                        R.drawable.bus_icon_star_blue_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_second_iv,
                        R.drawable.bus_icon_star_blue_on
                    )
                    holder.setImageResource(
                        R.id.eiken_inner_test_star_third_iv,
                        R.drawable.bus_icon_star_blue_on
                    )
                }
                else -> {
                    // Reached for any level outside 1..3, including 0 and negative values, so the
                    // row still shows three stars, all grey.
                    holder.setImageResource(R.id.eiken_inner_test_star_first_iv, R.drawable.bus_icon_star_grey_off)
                    holder.setImageResource(R.id.eiken_inner_test_star_second_iv, R.drawable.bus_icon_star_grey_off)
                    holder.setImageResource(R.id.eiken_inner_test_star_third_iv, R.drawable.bus_icon_star_grey_off)
                }
            }
        }
    }

}
