package com.zenvovel.common;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resuming a book hands the last read place to the reader screen as a parcelled intent extra. */
@RunWith(RobolectricTestRunner.class)
public class PageChapterOffsetTest {

    @Test
    public void survivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new PageChapterOffset("OEBPS/Text/c3.xhtml", 120, 480).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PageChapterOffset read = PageChapterOffset.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("OEBPS/Text/c3.xhtml", read.chapter);
        assertEquals(120, read.startOffset);
        assertEquals(480, read.endOffset);
    }
}
