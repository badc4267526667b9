/*
 * Carries a list of WordListData entries with a total and a why_empty string, and moves all three
 * across Android Parcels; the Parcel constructor reads them back in exactly the order
 * writeToParcel writes them.
 */
package com.iflytek.library_common.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PoorWordListData implements Parcelable{

    private List<WordListData> data;

    private String total;
    private String why_empty;

    /**
     * Reads the list, then total, then why_empty; this must stay in step with writeToParcel, or
     * later fields receive the wrong bytes.
     */
    protected PoorWordListData(Parcel in) {
        data = in.createTypedArrayList(WordListData.CREATOR);
        total = in.readString();
        why_empty = in.readString();
    }

    public static final Creator<PoorWordListData> CREATOR = new Creator<PoorWordListData>() {
        @Override
        public PoorWordListData createFromParcel(Parcel in) {
            return new PoorWordListData(in);
        }

        @Override
        public PoorWordListData[] newArray(int size) {
            return new PoorWordListData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes each entry through WordListData's own writeToParcel, and
        // createTypedArrayList on the read side rebuilds them through WordListData.CREATOR.
        parcel.writeTypedList(data);
        parcel.writeString(total);
        parcel.writeString(why_empty);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<WordListData> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public String getWhy_empty() {
        return why_empty;
    }

    public void setData(List<WordListData> data) {
        this.data = data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWhy_empty(String why_empty) {
        this.why_empty = why_empty;
    }

}
