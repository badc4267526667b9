/*
 * Holds one word entry: the word with its phonetic text and audio, an explanation, several scores
 * kept as strings, learned and id integers, and three boolean flags, and serializes all of it
 * through an Android Parcel. The Parcel constructor and writeToParcel must list the fields in the
 * same order and with the same types, because a Parcel carries no field names. The getters and
 * setters only read and replace single fields.
 */
package com.iflytek.library_common.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WordListData implements Parcelable {

    /**
     * Scores are held as strings, so any numeric comparison needs parsing first.
     */
    private String accuracy_score;
    private String evaluate_html;
    private String evaluate_type;
    private String explanation;
    private String file_name;
    private String fluency_score;
    private String integrity_score;
    private int learned;
    private String ph;
    private String ph_mp3;
    private String score;
    private String screen_text;
    private String sound_file;
    private String word;
    private int word_id;

    //重听错误音频
    private boolean isEvaluatingError;

    //重听拒绝
    private boolean isReject;

    //是否上传失败
    private boolean uploadFail;

    /**
     * Public so other code can rebuild an entry straight from a Parcel. The read order here
     * (word_id, sound_file, evaluate_html, score, learned, and so on) follows writeToParcel, not
     * the field declaration order above, so a new field has to be inserted at the same position in
     * both methods.
     */
    public WordListData(Parcel in) {
        word_id = in.readInt();
        sound_file = in.readString();
        evaluate_html = in.readString();
        score = in.readString();
        learned = in.readInt();
        word = in.readString();
        ph = in.readString();
        ph_mp3 = in.readString();
        explanation = in.readString();
        evaluate_type = in.readString();
        accuracy_score = in.readString();
        fluency_score = in.readString();
        integrity_score = in.readString();
        file_name = in.readString();
        // The three flags come back from single bytes, and any nonzero byte reads as true. They
        // are read as reject, evaluating error, then upload fail, matching the write side.
        isReject = in.readByte() != 0;
        isEvaluatingError = in.readByte() != 0;
        uploadFail = in.readByte() != 0;
        // screen_text comes last in the stream, after the flag bytes, so it has to be read after
        // them here as well.
        screen_text = in.readString();
    }

    /**
     * Lets Parcel.createTypedArrayList and similar calls build entries and arrays of entries, as
     * PoorWordListData does for its list.
     */
    public static final Creator<WordListData> CREATOR = new Creator<WordListData>() {
        @Override
        public WordListData createFromParcel(Parcel in) {
            return new WordListData(in);
        }

        @Override
        public WordListData[] newArray(int size) {
            return new WordListData[size];
        }
    };

    /**
     * The flags parameter i is ignored and every field is written unconditionally; null strings
     * survive, because Parcel.writeString records null distinctly from empty.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(word_id);
        parcel.writeString(sound_file);
        parcel.writeString(evaluate_html);
        parcel.writeString(score);
        parcel.writeInt(learned);
        parcel.writeString(word);
        parcel.writeString(ph);
        parcel.writeString(ph_mp3);
        parcel.writeString(explanation);
        parcel.writeString(evaluate_type);
        parcel.writeString(accuracy_score);
        parcel.writeString(fluency_score);
        parcel.writeString(integrity_score);
        parcel.writeString(file_name);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isReject ? 1 : 0));
        parcel.writeByte((byte) (isEvaluatingError ? 1 : 0));
        parcel.writeByte((byte) (uploadFail ? 1 : 0));
        parcel.writeString(screen_text);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getAccuracy_score() {
        return accuracy_score;
    }

    public String getEvaluate_html() {
        return evaluate_html;
    }

    public String getEvaluate_type() {
        return evaluate_type;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFluency_score() {
        return fluency_score;
    }

    public String getIntegrity_score() {
        return integrity_score;
    }

    public int getLearned() {
        return learned;
    }

    public String getPh() {
        return ph;
    }

    public String getPh_mp3() {
        return ph_mp3;
    }

    public String getScore() {
        return score;
    }

    public String getScreen_text() {
        return screen_text;
    }

    public String getSound_file() {
        return sound_file;
    }

    public String getWord() {
        return word;
    }

    public int getWord_id() {
        return word_id;
    }

    public boolean isEvaluatingError() {
        return isEvaluatingError;
    }

    public boolean isReject() {
        return isReject;
    }

    public boolean isUploadFail() {
        return uploadFail;
    }

    public void setAccuracy_score(String accuracy_score) {
        this.accuracy_score = accuracy_score;
    }

    public void setEvaluate_html(String evaluate_html) {
        this.evaluate_html = evaluate_html;
    }

    public void setEvaluate_type(String evaluate_type) {
        this.evaluate_type = evaluate_type;
    }

    /**
     * The setters for the is-prefixed flags drop the prefix (setEvaluatingError, setReject), while
     * the getters keep it.
     */
    public void setEvaluatingError(boolean evaluatingError) {
        isEvaluatingError = evaluatingError;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFluency_score(String fluency_score) {
        this.fluency_score = fluency_score;
    }

    public void setIntegrity_score(String integrity_score) {
        this.integrity_score = integrity_score;
    }

    public void setLearned(int learned) {
        this.learned = learned;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setPh_mp3(String ph_mp3) {
        this.ph_mp3 = ph_mp3;
    }

    public void setReject(boolean reject) {
        isReject = reject;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScreen_text(String screen_text) {
        this.screen_text = screen_text;
    }

    public void setSound_file(String sound_file) {
        this.sound_file = sound_file;
    }

    public void setUploadFail(boolean uploadFail) {
        this.uploadFail = uploadFail;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }
}
