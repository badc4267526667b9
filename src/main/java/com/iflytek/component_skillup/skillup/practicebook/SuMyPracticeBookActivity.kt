/*
 * Builds a tabbed screen with three fragments under a top bar. initData sets the title and builds
 * the fragments and their tab titles in matching order. It then fixes the tab mode and passes both
 * lists to the base tab activity. The two overrides tell the base class not to keep the screen on
 * and to show the top bar.
 */
package com.iflytek.component_skillup.skillup.practicebook

import android.app.Activity
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.practicebook.collectsentences.SuMySentencePracticeBookFragment
import com.iflytek.component_skillup.skillup.practicebook.collectwords.SuMyWordPracticeBookFragment
import com.iflytek.component_skillup.skillup.practicebook.poorlywords.SuMyPoorlyWordsFragment
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.commontab.CommonTabActivity

class SuMyPracticeBookActivity : CommonTabActivity() {
    companion object {
        /**
         * Starts the screen from the given activity's context, with no extras on the intent.
         */
        fun startSuMyPracticeBookActivity(activity: Activity) {
            val intent = Intent(activity, SuMyPracticeBookActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initData() {
        setTopBarTitle(R.string.su_my_practice_book)
        val fragmentList = mutableListOf<LazyLoadFragment>()
        fragmentList.add(
            SuMyWordPracticeBookFragment()
        )
        fragmentList.add(
            SuMySentencePracticeBookFragment()
        )
        fragmentList.add(
            SuMyPoorlyWordsFragment()
        )

        // Titles are added in the same order and count as fragmentList, so tab names line up with
        // their fragments.
        val tabTitleList = mutableListOf<String>()
        tabTitleList.add(getString(R.string.su_my_practice_word_book))
        tabTitleList.add(getString(R.string.su_my_practice_sentence_book))
        tabTitleList.add(getString(R.string.su_my_poorly_words))

        setTabMode(TabLayout.MODE_FIXED)
        setTabList(tabTitleList, fragmentList)
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
