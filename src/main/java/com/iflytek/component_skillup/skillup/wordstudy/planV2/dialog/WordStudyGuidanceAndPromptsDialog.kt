/*
 * Dialog fragment that pages through a fixed set of guide images chosen by a guidance type, with
 * left and right arrows and a close action. setWordStudyGuidanceType writes the type into the
 * fragment arguments, and onViewCreated reads it back, fills the image list, hands it to the
 * adapter and wires the pager. The page-change callback keeps mCurrentIndex and the arrow
 * visibility in step with the pager, and each arrow click moves one page from that index.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuDialogWordStudyGuidanceAndPromptsBinding
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.utils.multipleClickEvents
import kotlin.math.max
import kotlin.math.min

class WordStudyGuidanceAndPromptsDialog : BaseDialogFragment() {

    private lateinit var mBinding: SuDialogWordStudyGuidanceAndPromptsBinding

    /**
     * Page last reported by the pager callback. The arrow clicks step from this index.
     */
    private var mCurrentIndex = 0
    private val mGuidanceList = mutableListOf<Int>()

    /**
     * Used when the arguments hold no type.
     */
    private var mGuidanceType: WordStudyGuidanceType = WordStudyGuidanceType.PlanDetailStudent

    private val mAdapter by lazy { WordStudyGuidanceDialogAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SuDialogWordStudyGuidanceAndPromptsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOutSideShadowPercent(0.5F)
        setContentCenter(mBinding.dialogRoot)

        mBinding.contentVp.run {
            adapter = mAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mCurrentIndex = position
                    // Each arrow hides at its end of the list. With a single image, as for
                    // PlanDetailTeacher, position 0 is also size - 1, so both arrows hide.
                    mBinding.leftArrowBtn.visibility = if (position == 0) View.GONE else View.VISIBLE
                    mBinding.rightArrowBtn.visibility = if (position == mGuidanceList.size - 1) View.GONE else View.VISIBLE
                }
            })
        }

        mBinding.leftArrowBtn.setOnClickListener {
            mBinding.contentVp.setCurrentItem(max((mCurrentIndex - 1), 0), true)
        }
        mBinding.rightArrowBtn.setOnClickListener {
            // Clamped to the last index. On the fourth WordCard page (index 3), min(4, 3) keeps
            // the pager at 3.
            mBinding.contentVp.setCurrentItem(min((mCurrentIndex + 1), mGuidanceList.size - 1), true)
        }

        multipleClickEvents(mBinding.dialogCloseBtn, mBinding.dialogRoot) {
            dismissAllowingStateLoss()
        }

        // The list is cleared first so that a repeated onViewCreated on the same instance does not
        // append the images twice.
        mGuidanceList.clear()
        // The type comes from the arguments rather than the field, so it survives the fragment
        // being recreated from its arguments. valueOf throws for a name that is not an enum
        // constant.
        arguments?.getString(KEY_GUIDANCE_TYPE)?.let { mGuidanceType = WordStudyGuidanceType.valueOf(it) }
        when (mGuidanceType) {
            WordStudyGuidanceType.PlanDetailStudent -> {
                mGuidanceList.run {
                    add(R.drawable.su_res_word_study_guide_daily_student1)
                    add(R.drawable.su_res_word_study_guide_daily_student2)
                }
            }
            WordStudyGuidanceType.PlanDetailTeacher -> {
                mGuidanceList.run {
                    add(R.drawable.su_res_word_study_guide_daily_teacher)
                }
            }
            WordStudyGuidanceType.WordCard -> {
                mGuidanceList.run {
                    add(R.drawable.su_res_word_study_guide_word_card1)
                    add(R.drawable.su_res_word_study_guide_word_card2)
                    add(R.drawable.su_res_word_study_guide_word_card3)
                    add(R.drawable.su_res_word_study_guide_word_card4)
                }
            }
            WordStudyGuidanceType.WordList -> {
                mGuidanceList.run {
                    add(R.drawable.su_res_word_study_guide_word_list1)
                    add(R.drawable.su_res_word_study_guide_word_list2)
                }
            }
            WordStudyGuidanceType.PoorlyWordList -> {
                mGuidanceList.run {
                    add(R.drawable.su_res_word_study_guide_poorly_word_list1)
                    add(R.drawable.su_res_word_study_guide_poorly_word_list2)
                }
            }
        }
        mAdapter.setList(mGuidanceList)
        // Shows the stored index, which is 0 for a fresh instance.
        mBinding.contentVp.setCurrentItem(mCurrentIndex)
    }

    fun setWordStudyGuidanceType(type: WordStudyGuidanceType) {
        // Stores the name in the arguments and creates the bundle if it is absent. This must run
        // before the fragment is shown, as it does in showDialog.
        mGuidanceType = type
        (arguments ?: Bundle().also { arguments = it }).putString(KEY_GUIDANCE_TYPE, type.name)
    }

    enum class WordStudyGuidanceType {
        PlanDetailStudent, PlanDetailTeacher, WordCard, WordList, PoorlyWordList
    }

    companion object {
        private const val KEY_GUIDANCE_TYPE = "guidance_type"

        fun showDialog(fragmentManager: FragmentManager, type: WordStudyGuidanceType): WordStudyGuidanceAndPromptsDialog {
            return WordStudyGuidanceAndPromptsDialog().also {
                it.setWordStudyGuidanceType(type)
                it.show(fragmentManager)
            }
        }
    }

}
