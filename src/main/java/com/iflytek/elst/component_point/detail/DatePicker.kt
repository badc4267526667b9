/*
 * Shows a single-column options picker over a fixed list of DateBean entries and builds it lazily
 * on the first show. The picker's selection callback stores the chosen index in selectedPos. The
 * confirm button in the custom layout triggers that callback, dismisses the picker and passes the
 * matching bean to the action listener. Any dismissal runs the onDismiss block.
 */
package com.iflytek.elst.component_point.detail

import android.content.Context
import android.widget.ImageView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.android.material.button.MaterialButton
import com.iflytek.elst.component_point.R
import com.iflytek.library_common.utils.getColorCompat

class DatePicker(private val context: Context, private val list: List<DateBean>)
{
    private var pvCustomTime: OptionsPickerView<DateBean>? = null
    private var selectedPos: Int = 0

    private fun initPicker()
    {
        // options1 is the index into list. The other two levels stay unused because setPicker
        // receives only one list.
        pvCustomTime = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            selectedPos = options1
        }
            .setLayoutRes(
                R.layout.point_layout_date_picker
            ) { v ->
                val tvSubmit = v.findViewById<MaterialButton>(R.id.sureBtn)
                val closeIv = v.findViewById<ImageView>(R.id.closeIv)
                tvSubmit.setOnClickListener {
                    // returnData has to run before selectedPos is read, because it is what fires
                    // the selection callback that updates the index.
                    pvCustomTime?.returnData()
                    pvCustomTime?.dismiss()
                    // getOrNull covers an empty list or an out-of-range index, and in that case
                    // the listener is not called.
                    val data = list.getOrNull(selectedPos)
                    if (data != null)
                    {
                        listener?.invoke(data)
                    }
                }
                closeIv.setOnClickListener { pvCustomTime?.dismiss()
                }
            }
            .setContentTextSize(18)
            .setLineSpacingMultiplier(2f)
            .setTextColorCenter(getColorCompat(R.color.common_theme)) //设置选中项文字颜色
            .isCenterLabel(false)
            .setDividerColor(getColorCompat(R.color.common_subtitle))
            .build()
        pvCustomTime?.setPicker(list)

        pvCustomTime?.setOnDismissListener {
            onDismiss.invoke()
        }
    }

    fun show(select:Int)
    {
        if (pvCustomTime == null)
        {
            initPicker()
        }
        // Negative indexes are clamped to 0, so show(-1) selects the first entry. The picker is
        // kept between calls, so its list is set only once.
        val indexFinal = maxOf(select,0)
        pvCustomTime?.setSelectOptions(indexFinal)
        pvCustomTime?.show()
    }

    private var listener: ((date:DateBean)->Unit)? = null

    fun setActionListener(l:(date:DateBean)->Unit)
    {
        listener = l
    }

    private var onDismiss:()->Unit = {}
    fun setOnDismissListener(block:()->Unit)
    {
        onDismiss = block
    }

    /**
     * The wheel shows dateDisplay, and the action listener receives the bean with dateUse
     * unchanged.
     */
    class DateBean(val dateDisplay:String,val dateUse:String):IPickerViewData{
        override fun getPickerViewText(): String {
            return dateDisplay
        }

    }
}
