/*
 * Binds the notice list's empty or error state: it observes the view model's error LiveData and
 * shows the error message and title. It hides the refresh button and the LinearLayout when both
 * strings are empty. Bits in mDirtyFlags mark what changed: 0x1 the observed error value, 0x2 the
 * view model and 0x4 a full rebind. executeBindings re-reads everything when any of these bits is
 * set. A click on the refresh button calls onClickReloadData on whichever view model is current at
 * that moment.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemNoticeListEmptyBindingImpl extends ItemNoticeListEmptyBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // empty_icon takes slot 5; the refresh button sits at slot 4 and the other four views at
        // slots 0 to 3.
        sViewsWithIds.put(R.id.empty_icon, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public ItemNoticeListEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNoticeListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the error LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.errorCodeRefreshButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the pass it triggers rebuilds the texts, the
                // visibilities and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted; this layout has no data variable, so any other id
        // returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The next pass reads the new view model's LiveData, and updateLiveDataRegistration
            // moves the observer to it from the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the error LiveData registered in executeBindings; changes reported for
                // any other slot are not handled.
                return onChangeViewModelErrorEvent((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListError>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListError> ViewModelErrorEvent, int fieldId) {
        // fieldId 0 means the whole value changed. Setting 0x1 and returning true marks the
        // binding for a new pass; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickReloadData();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps a change that arrives mid-pass for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel viewModel = mViewModel;
        // viewModel != null ? viewModel.getErrorEvent() : null
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListError> viewModelErrorEvent = null;
        // error
        jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListError error = null;
        // error.getMessage()
        java.lang.String errorMessage = null;
        // error.getTitle()
        java.lang.String errorTitle = null;
        // error.getMessage().isEmpty()
        boolean errorMessageEmpty = false;
        // error.getTitle().isEmpty()
        boolean errorTitleEmpty = false;
        // visibility of the error views
        int errorViewsVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelErrorEvent = viewModel.getErrorEvent();
                }
                // Also runs when the LiveData is null, as with a null view model, so an observer
                // on an earlier LiveData is dropped rather than left attached.
                updateLiveDataRegistration(0, viewModelErrorEvent);

                if (viewModelErrorEvent != null) {
                    // Reads the current value; later changes reach this binding as bit 0x1 through
                    // the observer registered above.
                    error = viewModelErrorEvent.getValue();
                }
                if (error != null) {
                    errorMessage = error.getMessage();
                    errorTitle = error.getTitle();
                }
                if (errorMessage != null) {
                    // errorMessageEmpty is true only for a non-null empty message; a null message
                    // counts as not empty.
                    errorMessageEmpty = errorMessage.isEmpty();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(errorMessageEmpty){
                            dirtyFlags |= 0x40L;
                    }
                    else{
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // the title is only checked when the message is empty
        if ((dirtyFlags & 0x40L) != 0 && errorTitle != null) {
                errorTitleEmpty = errorTitle.isEmpty();
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // A non-empty or null message forces errorTitleEmpty to false, so the views stay
                // visible whatever the title holds.
                if (!errorMessageEmpty) {
                    errorTitleEmpty = false;
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(errorTitleEmpty){
                            dirtyFlags |= 0x10L;
                    }
                    else{
                            dirtyFlags |= 0x8L;
                    }
                }
                // hidden when both message and title are empty
                if (errorTitleEmpty) {
                    errorViewsVisibility = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind; view model or error changes keep the listener
            // already set.
            this.errorCodeRefreshButton.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The button and the LinearLayout share one visibility value, so they always show or
            // hide together.
            this.errorCodeRefreshButton.setVisibility(errorViewsVisibility);
            this.mboundView1.setVisibility(errorViewsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, errorMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, errorTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
