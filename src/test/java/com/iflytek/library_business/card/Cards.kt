package com.iflytek.library_business.card

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.iflytek.library_business.widget.singleselect.old.OnItemClickEvent
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceBean
import com.jeremyliao.liveeventbus.LiveEventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** [card] on a screen of its own, as a practice page holds it. */
fun <F : Fragment> shown(card: F): F = card.also {
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
}

/** A tap on [option] of [question], as the single-choice view of a card of [type] posts it. */
fun choose(type: Int, question: Int, option: Int, right: Boolean) {
    LiveEventBus.get("event_single_select", OnItemClickEvent::class.java)
        .post(OnItemClickEvent(type, question, option, right, SingleChoiceBean(option, "", question)))
    shadowOf(Looper.getMainLooper()).idle()
}
