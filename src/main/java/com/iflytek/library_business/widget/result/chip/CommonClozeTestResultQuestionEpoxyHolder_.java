/*
 * An Epoxy model for one cloze-test result question. It adds chainable setters for the question
 * index, content, content translation and title, plus optional bind, unbind and visibility
 * listeners, on top of CommonClozeTestResultQuestionEpoxyHolder. Every attribute and listener
 * setter calls onMutation first, so the model must be fully configured before addTo. After that,
 * handlePreBind and handlePostBind check that its hashCode has not changed. equals and hashCode
 * cover every attribute but treat each listener only as present or absent, and Epoxy uses them to
 * decide whether an item needs rebinding.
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
import com.iflytek.library_business.R;

public class CommonClozeTestResultQuestionEpoxyHolder_ extends CommonClozeTestResultQuestionEpoxyHolder
        implements GeneratedModel<CommonClozeTestResultHolder>, CommonClozeTestResultQuestionEpoxyHolderBuilder {
    /**
     * Each listener stays null until its setter is called and is set back to null by reset, so
     * every call site checks for null first.
     */
    private OnModelBoundListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first, then addWithDebugValidation records its state as
        // the baseline for the later validateStateHasNotChangedSinceAdded checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final CommonClozeTestResultHolder object,
            final int position) {
        // Runs before the view is bound: an attribute set after addTo changes the hash, and the
        // check fails with this message for the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final CommonClozeTestResultHolder object, int position) {
        // The bound listener runs after the view is bound, and the check then runs again, so edits
        // made during bind, including by this listener, are caught too.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ onBind(
            OnModelBoundListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelBoundListener) {
        // onMutation rejects changes once the model has been added to a controller, so listeners
        // must be attached while the model is being built.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(CommonClozeTestResultHolder object) {
        // The base class unbinds first, so the listener sees the holder only after that cleanup
        // has run.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ onUnbind(
            OnModelUnboundListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final CommonClozeTestResultHolder object) {
        // The listener runs before the base handler, which is the reverse of the order in unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, final CommonClozeTestResultHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<CommonClozeTestResultQuestionEpoxyHolder_, CommonClozeTestResultHolder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ mQuestionIndex(String mQuestionIndex) {
        // The plain fields are assigned directly, while mTitle below goes through the base class
        // accessors.
        onMutation();
        this.mQuestionIndex = mQuestionIndex;
        return this;
    }

    public String mQuestionIndex() {
        return this.mQuestionIndex;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ mContentTranslate(String mContentTranslate) {
        onMutation();
        this.mContentTranslate = mContentTranslate;
        return this;
    }

    public String mContentTranslate() {
        return this.mContentTranslate;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ mContent(String mContent) {
        onMutation();
        this.mContent = mContent;
        return this;
    }

    public String mContent() {
        return this.mContent;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ mTitle(String mTitle) {
        onMutation();
        // mTitle is kept as a base class property, so it is always written with setMTitle and read
        // with getMTitle.
        super.setMTitle(mTitle);
        return this;
    }

    public String mTitle() {
        return super.getMTitle();
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ id(long id) {
        // The id overloads, layout, spanSizeOverride, show and hide leave the work to the base
        // class and only narrow the return type, so chained calls keep this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
      // This layout is used when layout(int) was not called with another resource.
      return R.layout.bus_item_common_cloze_test_result_question;
    }

    @Override
    protected CommonClozeTestResultHolder createNewHolder(ViewParent parent) {
        // Each new view gets its own empty holder, which is filled when the model binds to it.
        return new CommonClozeTestResultHolder();
    }

    @Override
    public CommonClozeTestResultQuestionEpoxyHolder_ reset() {
        // Returns the model to its defaults. mTitle becomes an empty string instead of null, so
        // getMTitle returns "" after a reset.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        mQuestionIndex = null;
        mContentTranslate = null;
        mContent = null;
        super.setMTitle("");
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonClozeTestResultQuestionEpoxyHolder_)) {
            return false;
        }
        // The base model's own state must match before the fields here are compared.
        if (!super.equals(o)) {
            return false;
        }
        CommonClozeTestResultQuestionEpoxyHolder_ that = (CommonClozeTestResultQuestionEpoxyHolder_) o;
        // Listeners are compared only by presence. Two models holding different non-null lambdas
        // are equal, so replacing a listener alone does not mark the item as changed.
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
        // This is a null-safe string comparison: null matches only null, and otherwise
        // String.equals decides.
        if (mQuestionIndex != null ? !mQuestionIndex.equals(that.mQuestionIndex) : that.mQuestionIndex != null) {
            return false;
        }
        if (mContentTranslate != null ? !mContentTranslate.equals(that.mContentTranslate) : that.mContentTranslate != null) {
            return false;
        }
        if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
            return false;
        }
        if ((getMTitle() != null) ? !getMTitle().equals(that.getMTitle()) : that.getMTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each listener adds only 1 or 0, which keeps hashCode consistent with equals. For
        // example, from a base hash h, a set bound listener gives 31*h+1 at this step, whatever
        // listener instance it is.
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (mQuestionIndex != null ? mQuestionIndex.hashCode() : 0);
        _result = 31 * _result + (mContentTranslate != null ? mContentTranslate.hashCode() : 0);
        _result = 31 * _result + (mContent != null ? mContent.hashCode() : 0);
        // After reset the title is "", whose hashCode is 0, so it adds the same amount as a null
        // title would.
        _result = 31 * _result + (getMTitle() != null ? getMTitle().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text, and the base model's description is appended after
        // the closing brace.
        return "CommonClozeTestResultQuestionEpoxyHolder_{" +
            "mQuestionIndex=" + mQuestionIndex +
            ", mContentTranslate=" + mContentTranslate +
            ", mContent=" + mContent +
            ", mTitle=" + getMTitle() +
            "}" + super.toString();
    }
}
