/*
 * Epoxy list model for one listening-result item. It holds the item's text, picture path, question
 * index, translation, audio-play callback and playback state, and exposes them through the
 * chainable setters of CommonListeningResultContentEpoxyHolderBuilder. Each setter calls
 * onMutation before it writes, so the base EpoxyModel can check the change against the state the
 * model had when it was added. After the model is added to a controller, its state is validated
 * before and after binding. Optional bound, unbound and visibility listeners fire around the base
 * class's own handling. equals and hashCode cover the content, the playback values and which
 * listeners are set, which lets the controller diff models.
 */
package com.iflytek.library_business.widget.result.chip;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds to a ListeningResultContentHolder. The four listener fields below belong to this subclass.
 * The content fields and the playback accessors come from CommonListeningResultContentEpoxyHolder.
 */
public class CommonListeningResultContentEpoxyHolder_ extends CommonListeningResultContentEpoxyHolder implements GeneratedModel<ListeningResultContentHolder>, CommonListeningResultContentEpoxyHolderBuilder {

    /**
     * Optional callback run after each bind, where null means no callback. Only whether it is set,
     * not which object it is, takes part in equals and hashCode, and the same holds for the three
     * listeners below.
     */
    private OnModelBoundListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first. addWithDebugValidation then adds the model so that its state
        // at this point can be compared in the later pre-bind and post-bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ListeningResultContentHolder object, final int position) {
        // Before binding, fails if the model's state differs from when it was added. The position
        // is passed along for the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final ListeningResultContentHolder object, int position) {
        // The bound listener runs before the post-bind check, so any change a listener makes to
        // the model is caught by the check that follows it.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ onBind(OnModelBoundListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> listener) {
        // onMutation comes before the write so that a model already added to a controller is
        // checked before it changes. Every setter below keeps this same order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ListeningResultContentHolder object) {
        // The base class's unbind runs before the listener, so the listener sees the holder after
        // the base class has finished its own unbind.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ onUnbind(OnModelUnboundListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final ListeningResultContentHolder object) {
        // The listener is told about the new visibility state before the base class handles it.
        // onVisibilityChanged below uses the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final ListeningResultContentHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ onVisibilityChanged(OnModelVisibilityChangedListener<CommonListeningResultContentEpoxyHolder_, ListeningResultContentHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mContent(String mContent) {
        onMutation();
        this.mContent = mContent;
        return this;
    }

    public String mContent() {
        return mContent;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mPicPath(String mPicPath) {
        onMutation();
        this.mPicPath = mPicPath;
        return this;
    }

    public String mPicPath() {
        return mPicPath;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mQuestionIndex(String mQuestionIndex) {
        onMutation();
        this.mQuestionIndex = mQuestionIndex;
        return this;
    }

    public String mQuestionIndex() {
        return mQuestionIndex;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mContentTranslate(String mContentTranslate) {
        onMutation();
        this.mContentTranslate = mContentTranslate;
        return this;
    }

    public String mContentTranslate() {
        return mContentTranslate;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mOnAudioPlayListener(Function1<? super Integer, Unit> mOnAudioPlayListener) {
        onMutation();
        this.mOnAudioPlayListener = mOnAudioPlayListener;
        return this;
    }

    public Function1<? super Integer, Unit> mOnAudioPlayListener() {
        return mOnAudioPlayListener;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mPastExamInfo(String mPastExamInfo) {
        onMutation();
        super.setMPastExamInfo(mPastExamInfo);
        return this;
    }

    public String mPastExamInfo() {
        return super.getMPastExamInfo();
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mPosition(int mPosition) {
        onMutation();
        super.setMPosition(mPosition);
        return this;
    }

    public int mPosition() {
        return super.getMPosition();
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mCurrentPlayingPos(int mCurrentPlayingPos) {
        onMutation();
        super.setMCurrentPlayingPos(mCurrentPlayingPos);
        return this;
    }

    public int mCurrentPlayingPos() {
        return super.getMCurrentPlayingPos();
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ mPlayingStatus(int mPlayingStatus) {
        onMutation();
        super.setMPlayingStatus(mPlayingStatus);
        return this;
    }

    public int mPlayingStatus() {
        return super.getMPlayingStatus();
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected ListeningResultContentHolder createNewHolder(ViewParent parent) {
        return new ListeningResultContentHolder();
    }

    @Override
    public CommonListeningResultContentEpoxyHolder_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.mContent = null;
        this.mPicPath = null;
        this.mQuestionIndex = null;
        this.mContentTranslate = null;
        this.mOnAudioPlayListener = null;
        super.setMPastExamInfo("");
        super.setMPosition(0);
        super.setMCurrentPlayingPos(0);
        super.setMPlayingStatus(0);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonListeningResultContentEpoxyHolder_)) return false;
        // The base model's equals must also pass, so base state such as the id has to match before
        // any field here is compared.
        if (!super.equals(o)) return false;
        CommonListeningResultContentEpoxyHolder_ that = (CommonListeningResultContentEpoxyHolder_) o;
        // Listeners match on being set or unset only. Replacing one non-null listener with another
        // therefore leaves two models equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Strings and the audio callback use a null-safe comparison: two nulls match, while null
        // against non-null does not.
        if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
            return false;
        }
        if (mPicPath != null ? !mPicPath.equals(that.mPicPath) : that.mPicPath != null) {
            return false;
        }
        if (mQuestionIndex != null ? !mQuestionIndex.equals(that.mQuestionIndex) : that.mQuestionIndex != null) {
            return false;
        }
        if (mContentTranslate != null ? !mContentTranslate.equals(that.mContentTranslate) : that.mContentTranslate != null) {
            return false;
        }
        if (mOnAudioPlayListener != null ? !mOnAudioPlayListener.equals(that.mOnAudioPlayListener) : that.mOnAudioPlayListener != null) {
            return false;
        }
        if ((getMPastExamInfo() != null) ? !getMPastExamInfo().equals((that.getMPastExamInfo())) : that.getMPastExamInfo() != null) {
            return false;
        }
        // The int playback fields are compared by value. A change in position, current playing
        // position or playing status alone makes the models unequal.
        if (getMPosition() != that.getMPosition()) {
            return false;
        }
        if (getMCurrentPlayingPos() != that.getMCurrentPlayingPos()) {
            return false;
        }
        if (getMPlayingStatus() != that.getMPlayingStatus()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field, using the multiplier 31, and int overflow simply wraps. A
        // set listener adds 1 and a null one adds 0. For example, if super.hashCode() is 5 and
        // only the bound listener is set, the first step gives 31*5+1 = 156 and the next gives
        // 31*156+0 = 4836.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
        result = 31 * result + (mPicPath != null ? mPicPath.hashCode() : 0);
        result = 31 * result + (mQuestionIndex != null ? mQuestionIndex.hashCode() : 0);
        result = 31 * result + (mContentTranslate != null ? mContentTranslate.hashCode() : 0);
        result = 31 * result + (mOnAudioPlayListener != null ? mOnAudioPlayListener.hashCode() : 0);
        result = 31 * result + (getMPastExamInfo() != null ? getMPastExamInfo().hashCode() : 0);
        result = 31 * result + getMPosition();
        result = 31 * result + getMCurrentPlayingPos();
        result = 31 * result + getMPlayingStatus();
        return result;
    }

    @Override
    public String toString() {
        // Lists the content and playback fields, but none of the listeners or the audio callback,
        // then appends the base model's description.
        return "CommonListeningResultContentEpoxyHolder_{" +
                "mContent=" + mContent +
                ", mPicPath=" + mPicPath +
                ", mQuestionIndex=" + mQuestionIndex +
                ", mContentTranslate=" + mContentTranslate +
                ", mPastExamInfo=" + getMPastExamInfo() +
                ", mPosition=" + getMPosition() +
                ", mCurrentPlayingPos=" + getMCurrentPlayingPos() +
                ", mPlayingStatus=" + getMPlayingStatus() +
                "}" + super.toString();
    }
}
