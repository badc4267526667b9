/*
 * A drop-down popup listing numbers in a five-column grid with one highlighted choice. The adapter
 * is created lazily, so the list and click listener can be given before onCreate attaches it to
 * the RecyclerView. setSelectedNum flips the selected flags and refreshes only the two affected
 * cells, and convert turns each flag into a text color and background.
 */
package com.iflytek.library_business.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.lxj.xpopup.impl.PartShadowPopupView

class CommonChooseNumberPopView(context: Context) : PartShadowPopupView(context){
  /**
   * -1 means nothing selected; it is kept across setList calls, so it then indexes the newly given
   * list.
   */
  private var selectPos = -1
  private var mNumberRv: RecyclerView? = null
  private val mAdapter: NumberItemAdapter by lazy { NumberItemAdapter() }

  override fun getImplLayoutId() = R.layout.bus_layout_choose_number_pop

  override fun onCreate() {
    super.onCreate()
    mNumberRv = findViewById(R.id.numberRv)
    mNumberRv?.let {
      it.adapter = mAdapter
      it.layoutManager = GridLayoutManager(it.context, 5)
      it.addItemDecoration(
        GridSpacingItemDecoration(
          5,
          dp2pxInt(10f),
          true
        )
      )
    }
  }

  fun setOnItemClickListener(listener: OnItemClickListener) {
    mAdapter.setOnItemClickListener(listener)
  }

  fun setList(numberList: List<ItemEntity>){
    mAdapter.setList(numberList)
  }

  fun setSelectedNum(pos: Int) {
    // Re-selecting the current position does nothing.
    if (pos != selectPos) {
      // getOrNull makes an out-of-range or -1 position a no-op here.
      mAdapter.data.getOrNull(selectPos)?.selected = false
      mAdapter.data.getOrNull(pos)?.selected = true
      mAdapter.notifyItemChanged(selectPos)
      selectPos = pos
      mAdapter.notifyItemChanged(selectPos)
    }
  }

  class ItemEntity(var numberStr: String, var selected: Boolean = false)

  class NumberItemAdapter : BaseQuickAdapter<ItemEntity, BaseViewHolder>(
    R.layout.bus_item_choose_number_pop, null) {
    /**
     * Selected cells get white text on the theme background, the others subtitle-colored text on
     * gray.
     */
    override fun convert(holder: BaseViewHolder, item: ItemEntity) {
      holder.setText(R.id.numberTv, item.numberStr)
      holder.setTextColor(
        R.id.numberTv,
        getColorCompat(if (item.selected) R.color.common_white else R.color.common_subtitle)
      )
      holder.setBackgroundResource(
        R.id.numberTv,
        if (item.selected) R.drawable.bus_shape_theme_radius_5dp else R.drawable.bus_shape_gray_radius_5dp
      )
    }
  }
}
