/*
 * Shows a part-shadow popup for choosing a year, month or total ranking range. In onCreate it
 * looks up the three option text views and highlights the one matching the type given to the
 * constructor. Each click passes its type constant to the listener set through setListener. It
 * then recolours the options so only the tapped one stays highlighted.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.content.Context
import android.widget.TextView
import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.impl.PartShadowPopupView

class SuChooseTimePopupView(context: Context,private val mCurrentType:Int) : PartShadowPopupView(context) {

    /**
     * Null until setListener is called, so a click before that only changes colours.
     */
    private var mTypeListener : ((Int) -> Unit)? = null
    private lateinit var mContentYear : TextView
    private lateinit var mContentMonthly : TextView
    private lateinit var mContentTotal : TextView

    override fun onCreate() {
        super.onCreate()
        mContentYear = findViewById(R.id.contentYear)
        mContentMonthly = findViewById(R.id.contentMonthly)
        mContentTotal = findViewById(R.id.contentTotal)

        // A type other than 1, 2 or 3 highlights no option.
        when(mCurrentType){
            TYPE_YEAR -> {
                highlightColor(mContentYear)
            }
            TYPE_MONTH -> {
                highlightColor(mContentMonthly)
            }
            TYPE_TOTAL -> {
                highlightColor(mContentTotal)
            }
        }

        mContentYear.setOnClickListener {
            mTypeListener?.invoke(TYPE_YEAR)

            // All three options go back to the title colour first, so the earlier choice loses its
            // highlight.
            resetColor()
            highlightColor(mContentYear)
        }

        mContentMonthly.setOnClickListener {
            mTypeListener?.invoke(TYPE_MONTH)

            resetColor()
            highlightColor(mContentMonthly)
        }

        mContentTotal.setOnClickListener {
            mTypeListener?.invoke(TYPE_TOTAL)

            resetColor()
            highlightColor(mContentTotal)
        }
    }

    private fun resetColor(){
        mContentYear.setTextColor(getColorCompat(R.color.common_title))
        mContentMonthly.setTextColor(getColorCompat(R.color.common_title))
        mContentTotal.setTextColor(getColorCompat(R.color.common_title))
    }

    private fun highlightColor(view: TextView){
        view.setTextColor(getColorCompat(R.color.common_theme))
    }

    /**
     * Replaces any earlier listener; it receives TYPE_YEAR, TYPE_MONTH or TYPE_TOTAL.
     */
    fun setListener(block : (Int) -> Unit){
        mTypeListener = block
    }

    /**
     * This layout must contain contentYear, contentMonthly and contentTotal, which onCreate looks
     * up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.su_layout_choose_time_popup
    }

    companion object{
        const val TYPE_YEAR = 1
        const val TYPE_MONTH = 2
        const val TYPE_TOTAL = 3
    }
}
