/*
 * Carries a chapter string with a start and end int offset, and flattens them through Android's
 * Parcel so instances can travel in an Intent or Bundle and be rebuilt by CREATOR.
 */
package com.zenvovel.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 页章节偏移量
 */
public class PageChapterOffset implements Parcelable {

    public String chapter = "";

    // 起始偏移量
    public int startOffset = 0;
    // 终止偏移量
    public int endOffset = 0;


    public PageChapterOffset() {
    }

    public PageChapterOffset(String chapter, int startOffset, int endOffset) {
        this.chapter = chapter;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (string, then start, then end);
     * changing one side without the other scrambles the values.
     */
    protected PageChapterOffset(Parcel in) {
        chapter = in.readString();
        startOffset = in.readInt();
        endOffset = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapter);
        dest.writeInt(startOffset);
        dest.writeInt(endOffset);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<PageChapterOffset> CREATOR = new Creator<PageChapterOffset>() {
        @Override
        public PageChapterOffset createFromParcel(Parcel in) {
            return new PageChapterOffset(in);
        }

        @Override
        public PageChapterOffset[] newArray(int size) {
            return new PageChapterOffset[size];
        }
    };

    @Override
    public String toString() {
        return "ChapterLen{" +
                "chapter='" + chapter + '\'' +
                ", startOffset=" + startOffset +
                ", endOffset=" + endOffset +
                '}';
    }
}
