/*
 * Binds each paged chapter item to one list row showing its title, a rounded cover picture, a
 * practice block and a test block. Both blocks start hidden, and the item's unit entries reveal
 * them: unit_type 0 fills the practice block and any other value fills the test block. Each
 * revealed block shows either the unit's progress text or, once is_completed is 1, three stars lit
 * according to star_level, orange for practice and blue for test.
 */
package com.iflytek.component_eiken.normal.home.tokyo.list

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResList
import com.iflytek.library_business.base.BasePagingAdapter
import com.iflytek.library_common.utils.loadRoundCornerImage

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EikenTokyoResListAdapter  : BasePagingAdapter<TokyoPracticeResList.Item>(R.layout.eiken_item_res_list) {

    /**
     * Runs for every row bound or rebound, so any view it sets can carry values from an earlier
     * item; the resets below keep such leftovers out of sight.
     */
    override fun convert(holder: BaseViewHolder, item: TokyoPracticeResList.Item) {
        // Button labels come from string resources and are set on every bind, not from item data.
        holder.setText(R.id.trainText,R.string.eiken_button_practice_text)
        holder.setText(R.id.testText,R.string.eiken_button_test_text)

        holder.setText(R.id.itemResTitle,item.chap_title)
        // The cover is drawn with a 5f radius on all four corners.
        loadRoundCornerImage(
            context,
            item.chap_pic1,
            holder.getView(R.id.itemResPic),
            5f,
            RoundedCornersTransformation.CornerType.ALL
        )
        // Both blocks are hidden before the loop, so a recycled row drops a block that the current
        // item has no unit for. An item whose unit_items is empty shows neither block.
        holder.setGone(R.id.trainLayout,true)
        holder.setGone(R.id.testLayout,true)
        val unit_items = item.unit_items
        // Units are handled in list order, and a later unit of the same kind overwrites the views
        // set by an earlier one, so the last practice unit and the last test unit are the ones
        // shown.
        unit_items.forEach {

            when(it.unit_type){
                // 0 练习
                0 -> {
                    holder.setGone(R.id.trainLayout,false)

                    // The progress text is written even for a completed unit, but the next line
                    // hides it in that case.
                    holder.setText(R.id.eiken_inner_train_untrain_tv,it.unit_progress)

                    // is_completed equal to 1 hides the progress text and shows the three stars.
                    // Any other value, including 0 or 2, shows the text and hides the stars.
                    holder.setGone(R.id.eiken_inner_train_untrain_tv,it.is_completed == 1)
                    holder.setVisible(R.id.eiken_inner_train_star_first_iv,it.is_completed == 1)
                    holder.setVisible(R.id.eiken_inner_train_star_second_iv,it.is_completed == 1)
                    holder.setVisible(R.id.eiken_inner_train_star_third_iv,it.is_completed == 1)

                    // Star images are only redrawn for completed units; for others they may keep a
                    // recycled row's old images, but they are not visible.
                    if (it.is_completed == 1){
                        // A star_level outside 1..3 sets all three to grey.
                        when(it.star_level){
                            // Example: star_level 2 lights the first two stars orange and leaves
                            // the third grey.
                            1 -> {
                                holder.setImageResource(R.id.eiken_inner_train_star_first_iv,R.drawable.bus_icon_star_orange_on)
                                holder.setImageResource(R.id.eiken_inner_train_star_second_iv,R.drawable.bus_icon_star_grey_off)
                                holder.setImageResource(R.id.eiken_inner_train_star_third_iv,R.drawable.bus_icon_star_grey_off)
                            }
                            2 -> {
                                holder.setImageResource(R.id.eiken_inner_train_star_first_iv,R.drawable.bus_icon_star_orange_on)
                                holder.setImageResource(R.id.eiken_inner_train_star_second_iv,R.drawable.bus_icon_star_orange_on)
                                holder.setImageResource(R.id.eiken_inner_train_star_third_iv,R.drawable.bus_icon_star_grey_off)
                            }
                            3 -> {
                                holder.setImageResource(R.id.eiken_inner_train_star_first_iv,R.drawable.bus_icon_star_orange_on)
                                holder.setImageResource(R.id.eiken_inner_train_star_second_iv,R.drawable.bus_icon_star_orange_on)
                                holder.setImageResource(R.id.eiken_inner_train_star_third_iv,R.drawable.bus_icon_star_orange_on)
                            }
                            else -> {
                                holder.setImageResource(R.id.eiken_inner_train_star_first_iv,R.drawable.bus_icon_star_grey_off)
                                holder.setImageResource(R.id.eiken_inner_train_star_second_iv,R.drawable.bus_icon_star_grey_off)
                                holder.setImageResource(R.id.eiken_inner_train_star_third_iv,R.drawable.bus_icon_star_grey_off)
                            }
                        }
                    }
                }
                // 其他 测试
                else -> {

                    // The test block follows the same rules as the practice block, writing to the
                    // test view ids instead.
                    holder.setGone(R.id.testLayout,false)
                    holder.setText(R.id.eiken_inner_test_untrain_tv,it.unit_progress)

                    holder.setGone(R.id.eiken_inner_test_untrain_tv,it.is_completed == 1)
                    holder.setVisible(R.id.eiken_inner_test_star_first_iv,it.is_completed == 1)
                    holder.setVisible(R.id.eiken_inner_test_star_second_iv,it.is_completed == 1)
                    holder.setVisible(R.id.eiken_inner_test_star_third_iv,it.is_completed == 1)

                    if (it.is_completed == 1){
                        // Example: star_level 3 lights all three test stars blue, and a value
                        // outside 1..3 leaves all three grey.
                        when(it.star_level){
                            1 -> {
                                holder.setImageResource(R.id.eiken_inner_test_star_first_iv,R.drawable.bus_icon_star_blue_on)
                                holder.setImageResource(R.id.eiken_inner_test_star_second_iv,R.drawable.bus_icon_star_grey_off)
                                holder.setImageResource(R.id.eiken_inner_test_star_third_iv,R.drawable.bus_icon_star_grey_off)
                            }
                            2 -> {
                                holder.setImageResource(R.id.eiken_inner_test_star_first_iv,R.drawable.bus_icon_star_blue_on)
                                holder.setImageResource(R.id.eiken_inner_test_star_second_iv,R.drawable.bus_icon_star_blue_on)
                                holder.setImageResource(R.id.eiken_inner_test_star_third_iv,R.drawable.bus_icon_star_grey_off)
                            }
                            3 -> {
                                holder.setImageResource(R.id.eiken_inner_test_star_first_iv,R.drawable.bus_icon_star_blue_on)
                                holder.setImageResource(R.id.eiken_inner_test_star_second_iv,R.drawable.bus_icon_star_blue_on)
                                holder.setImageResource(R.id.eiken_inner_test_star_third_iv,R.drawable.bus_icon_star_blue_on)
                            }
                            else -> {
                                holder.setImageResource(R.id.eiken_inner_test_star_first_iv,R.drawable.bus_icon_star_grey_off)
                                holder.setImageResource(R.id.eiken_inner_test_star_second_iv,R.drawable.bus_icon_star_grey_off)
                                holder.setImageResource(R.id.eiken_inner_test_star_third_iv,R.drawable.bus_icon_star_grey_off)
                            }
                        }
                    }
                }
            }
        }
    }
}
