/*
 * Drives the content-list screen from a PLContentListViewModel. It observes four LiveData values
 * of the view model (loading state, empty flag, search text, and the error text shown as the empty
 * message), shows them in the views, and routes two clicks and the search field's typing back into
 * the view model. Changes arrive through onFieldChange or setViewModel, which set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. The search text flows both ways:
 * executeBindings writes it into searchEdittext, and the inverse listener writes typed text back.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentPlContentListBindingImpl extends FragmentPlContentListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two views that have no bound expression or listener are listed by id. Slots 1
        // to 7 are filled by mapBindings for the views that carry bindings, slot 0 is the root,
        // and together that makes the 10 entries requested below.
        sViewsWithIds.put(R.id.search_view_layout, 8);
        sViewsWithIds.put(R.id.pl_content_list, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    // writes the text typed into searchEdittext back to viewModel.getSearchInputText()
    private InverseBindingListener searchEdittextandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher that executeBindings installs, after each edit of
        // searchEdittext. If the view model or its searchInputText is null, the typed text is
        // dropped. Otherwise setValue stores it and notifies active observers.
        @Override
        public void onChange() {
            // text currently shown in searchEdittext
            String searchEdittextTextString = null;
            // viewModel
            jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSearchInputText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetSearchInputText = null;
            // viewModel.getSearchInputText() != null
            boolean viewModelGetSearchInputTextJavaLangObjectNull = false;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelGetSearchInputText = viewModel.getSearchInputText();



                searchEdittextTextString = TextViewBindingAdapter.getTextString(searchEdittext);
                // viewModel.getSearchInputText() != null
                viewModelGetSearchInputTextJavaLangObjectNull = (viewModelGetSearchInputText) != (null);
                if (viewModelGetSearchInputTextJavaLangObjectNull) {




                    // Writing back can trigger a rebind that calls setText on this same field with
                    // the same string. TextViewBindingAdapter.setText skips text that has not
                    // changed, so the loop does not reset the cursor or fire the listener again.
                    viewModelGetSearchInputText.setValue(((java.lang.String) searchEdittextTextString));
                }
            }
        }
    };

    public FragmentPlContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPlContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 observer slots match cases 0 to 3 in onFieldChange. The casts follow the parent's
        // parameter order; for example, closeIcon comes from slot 4 and searchViewLayout from slot
        // 8.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Each bound view's layout tag is cleared once mapBindings has located it, so the tag is
        // not read again as binding data.
        this.btnFilter.setTag(null);
        this.closeIcon.setTag(null);
        this.emptyMessageLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.searchEdittext.setTag(null);
        this.searchIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        mCallback86 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Comes after the callbacks are created, because the first pass attaches them to btnFilter
        // and closeIcon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 replaces any pending bits, yet every section still reruns: each
                // write mask (0x31, 0x32, 0x34, 0x38) includes 0x20. It is also the only bit that
                // attaches the click listeners and the text watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the binding id of the viewModel variable
        if (43 == variableId) {
            // A null view model is accepted. A value of the wrong type fails this cast with
            // ClassCastException.
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel ViewModel) {
        // Setting 0x10 reruns every value section of executeBindings, since each mask includes
        // 0x10. Each section then re-reads its LiveData from the new view model and re-registers
        // its slot. notifyPropertyChanged(43) tells this binding's property listeners that
        // viewModel changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. Returning true
        // tells the base class the change matters, so it requests a rebind. An unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmptyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed value changed
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // Only bit 0x1 is set, so the next pass redoes just the 0x31 section, the loading overlay
        // mboundView7, and leaves the other views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyVisible, int fieldId) {
        // Setting 0x2 reruns only the 0x32 section, which sets the visibility of
        // emptyMessageLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchInputText, int fieldId) {
        // Setting 0x4 reruns the 0x34 section: both icon visibilities and the text of
        // searchEdittext.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmptyMessage, int fieldId) {
        // Setting 0x8 reruns the 0x38 section, which sets the text of mboundView6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingStateLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsEmptyVisibleViewVISIBLEViewGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
        boolean viewModelLoadingStateLoading = false;
        boolean viewModelIsEmptyVisibleUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchInputText = null;
        int searchIconVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyVisible = null;
        boolean viewModelSearchInputTextValueIsEmpty = false;
        java.lang.Boolean viewModelIsEmptyVisibleGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel viewModel = mViewModel;
        int closeIconVisibility = 0;
        java.lang.String viewModelEmptyMessageGetValue = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmptyMessage = null;
        java.lang.String viewModelSearchInputTextGetValue = null;

        // 0x3f covers bits 0x1 through 0x20, so the value reads run only when some input or the
        // whole binding is dirty. Each inner mask pairs one LiveData bit with 0x10 (new view
        // model) and 0x20 (full invalidate).
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // With a null view model, viewModelLoadingState stays null. The instanceof
                    // test below is then false, so mboundView7 is set to GONE.
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // Registering in slot 0 before reading makes later loading-state changes reach
                    // onFieldChange. Passing null drops the observer on any earlier LiveData.
                    updateLiveDataRegistration(0, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.getValue()
                        viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                    }


                    // read viewModel.loadingState.getValue() instanceof BaseViewModel.LoadState.Loading
                    viewModelLoadingStateLoading = viewModelLoadingStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLoadingStateLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.loadingState.getValue() instanceof BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
                    viewModelLoadingStateLoadingViewVISIBLEViewGONE = viewModelLoadingStateLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmptyVisible
                        viewModelIsEmptyVisible = viewModel.isEmptyVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsEmptyVisible);


                    // A null LiveData or a null value leaves the Boolean null. safeUnbox turns
                    // null into false, so emptyMessageLayout becomes GONE.
                    if (viewModelIsEmptyVisible != null) {
                        // read viewModel.isEmptyVisible.getValue()
                        viewModelIsEmptyVisibleGetValue = viewModelIsEmptyVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isEmptyVisible.getValue())
                    viewModelIsEmptyVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyVisibleGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsEmptyVisibleUnboxed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read safeUnbox(viewModel.isEmptyVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsEmptyVisibleViewVISIBLEViewGONE = ((viewModelIsEmptyVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchInputText
                        viewModelSearchInputText = viewModel.getSearchInputText();
                    }
                    updateLiveDataRegistration(2, viewModelSearchInputText);


                    if (viewModelSearchInputText != null) {
                        // read viewModel.searchInputText.getValue()
                        viewModelSearchInputTextGetValue = viewModelSearchInputText.getValue();
                    }


                    // A missing view model, LiveData or value leaves isEmpty false, which is
                    // treated like typed text: the search icon goes INVISIBLE and the close icon
                    // VISIBLE. For example, "" gives a VISIBLE search icon and a GONE close icon.
                    // INVISIBLE keeps the search icon's space in the layout, while GONE removes
                    // the close icon entirely.
                    if (viewModelSearchInputTextGetValue != null) {
                        // read viewModel.searchInputText.getValue().isEmpty()
                        viewModelSearchInputTextValueIsEmpty = viewModelSearchInputTextGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelSearchInputTextValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelSearchInputTextValueIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.searchInputText.getValue().isEmpty() ? View.VISIBLE : View.INVISIBLE
                    searchIconVisibility = ((viewModelSearchInputTextValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.searchInputText.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    closeIconVisibility = ((viewModelSearchInputTextValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // The text comes from getErrorText(). Its value, possibly null, is shown in
                    // mboundView6 and observed through slot 3.
                    if (viewModel != null) {
                        // read viewModel.getEmptyMessage()
                        viewModelEmptyMessage = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(3, viewModelEmptyMessage);


                    if (viewModelEmptyMessage != null) {
                        // read viewModel.getEmptyMessage().getValue()
                        viewModelEmptyMessageGetValue = viewModelEmptyMessage.getValue();
                    }
            }
        }
        // Views are written only after all values are computed, and each write uses the same mask
        // as its read section. A skipped section therefore never pushes its default of 0 or null.
        // For example, with only 0x1 dirty, closeIconVisibility stays 0 (VISIBLE) but is not
        // applied.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEmptyMessageGetValue);
        }
        // Listeners and the text watcher are attached only on a full invalidate. A view-model
        // change does not need them reattached, because the callbacks read mViewModel when they
        // fire.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnFilter.setOnClickListener(mCallback86);
            this.closeIcon.setOnClickListener(mCallback87);
            // The before, on and after callbacks are null, so only the inverse listener reacts to
            // text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEdittextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView7.setVisibility(viewModelLoadingStateLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.emptyMessageLayout.setVisibility(viewModelIsEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.closeIcon.setVisibility(closeIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdittext, viewModelSearchInputTextGetValue);
            this.searchIcon.setVisibility(searchIconVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the number given to each callback in the constructor: 1 comes from btnFilter
        // and 2 from closeIcon. The view model is read at click time, so a click with none bound
        // does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onShowFilterDialog();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickClearSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        0x1L: viewModel.loadingState
        0x2L: viewModel.isEmptyVisible
        0x4L: viewModel.searchInputText
        0x8L: viewModel.getEmptyMessage()
        0x10L: viewModel
        0x20L: set by invalidateAll()
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
