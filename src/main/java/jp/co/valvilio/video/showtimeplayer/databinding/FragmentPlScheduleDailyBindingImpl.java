/*
 * Connects the daily schedule layout to a PLScheduleDailyViewModel. It observes six LiveData
 * values from the view model and turns them into the visibility of the arrows, the empty message
 * and the progress bar, the date text and the score switch state. It also sends clicks on the two
 * arrows and the switch back to the view model. Each LiveData, the view model itself and a full
 * refresh own one bit in mDirtyFlags. onFieldChange, setViewModel and invalidateAll set those
 * bits, and executeBindings takes and clears them in one locked step, then updates only the views
 * whose bits were set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Implements the callback listener interface so that the three OnClickListener objects built in
 * the constructor can call back into _internalCallbackOnClick with their source id.
 */
public class FragmentPlScheduleDailyBindingImpl extends FragmentPlScheduleDailyBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression. mapBindings puts them in slots 7 to 9,
        // after the root in slot 0 and the six expression-bound views in slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date_time_navigation, 7);
        sViewsWithIds.put(R.id.pl_schedule_daily_view_pager, 8);
        sViewsWithIds.put(R.id.empty_message, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listeners for the score switch (source id 1), the back arrow (id 2) and the next arrow
     * (id 3). They are created once in the constructor and attached in executeBindings on a full
     * refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public FragmentPlScheduleDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 slots: the root, six bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPlScheduleDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData fields, matching localFieldId 0 to 5 in
        // onFieldChange. The casts pick each view from its slot in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, leaving their tags null for
        // other code.
        this.emptyMessageLayout.setTag(null);
        this.emptyProgressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.plScheduleBackArrow.setTag(null);
        this.plScheduleDateText.setTag(null);
        this.plScheduleNextArrow.setTag(null);
        this.scoreDisplaySwitch.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback29 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        mCallback30 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback28 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh (bit 0x80), so the first executeBindings attaches the listeners and
        // reads every value the view model offers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than adding to them. 0x80 alone is enough, because every block
        // in executeBindings also tests bit 0x80.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whether it comes from a LiveData change, a new
            // view model or a full refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the variable id handled here, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id is left unset and reported with false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel ViewModel) {
        // Stores the view model before setting bit 0x40, so the next executeBindings reads the new
        // object. Bit 0x40 is in every block's mask, so all six values are reread and
        // re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property 43 changed, then schedules a rebind.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // loadingState, 1 enableNextDayButton, 2 isEmptyVisible, 3 plScheduleDateText, 4
        // enablePrevDayButton, 5 isDisplayScore. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelEnableNextDayButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmptyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPlScheduleDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEnablePrevDayButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsDisplayScore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // Only fieldId 0 counts as a change. It sets this slot's bit 0x1, so only the progress bar
        // block (mask 0xc1) reruns, and returns true to report that this binding is affected.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableNextDayButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableNextDayButton, int fieldId) {
        // Bit 0x2 reaches only the next-arrow block (mask 0xc2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyVisible, int fieldId) {
        // Bit 0x4 reaches only the empty-message block (mask 0xc4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlScheduleDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlScheduleDateText, int fieldId) {
        // Bit 0x8 reaches only the date text block (mask 0xc8).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnablePrevDayButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnablePrevDayButton, int fieldId) {
        // Bit 0x10 reaches only the back-arrow block (mask 0xd0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDisplayScore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDisplayScore, int fieldId) {
        // Bit 0x20 reaches only the score switch block (mask 0xe0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets a fresh bit and is applied by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each block below computes into these locals. A block that does not run keeps its
        // default, and the matching view update is skipped by the same mask.
        boolean viewModelEmptyMessageLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyVisibleGetValue = false;
        boolean viewModelEnableNextDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextDayButtonGetValue = false;
        int viewModelLoadingStateJavaLangObjectNullViewModelLoadingStateGetValueEmptyProgressBarAndroidVisibilityVISIBLEGoneEmptyProgressBarAndroidVisibilityGONEInteger = 0;
        boolean viewModelEnablePrevDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrevDayButtonGetValue = false;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableNextDayButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmptyVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlScheduleDateText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnablePrevDayButton = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDisplayScore = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
        java.lang.Boolean viewModelIsEmptyVisibleGetValue = null;
        java.lang.String viewModelPlScheduleDateTextGetValue = null;
        java.lang.Boolean viewModelEnablePrevDayButtonGetValue = null;
        java.lang.Boolean viewModelEnableNextDayButtonGetValue = null;
        int viewModelEmptyMessageLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyVisibleGetValueEmptyMessageLayoutAndroidVisibilityVISIBLEGoneEmptyMessageLayoutAndroidVisibilityGONEInteger = 0;
        jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsDisplayScoreGetValue = null;
        int viewModelEnableNextDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextDayButtonGetValuePlScheduleNextArrowAndroidVisibilityVISIBLEPlScheduleNextArrowAndroidVisibilityINVISIBLEInteger = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDisplayScoreGetValue = false;

        // 0xff covers the six LiveData bits, the view model bit and the full-refresh bit; with
        // none of them set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is the full-refresh bit 0x80, the view model bit 0x40 and the loadingState
            // bit 0x1. Example: a change only to isEmptyVisible gives flags 0x4, and 0x4 & 0xc1 is
            // 0, so this block and the progress bar update are both skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // Registering even a null LiveData drops the observer on whatever slot 0 held
                    // before, so a replaced or cleared view model stops triggering updates.
                    updateLiveDataRegistration(0, viewModelLoadingState);


                    // The bar is VISIBLE only when the value is an instance of LoadState.Loading.
                    // Any other state, or null from a missing view model or LiveData, gives GONE.
                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.getValue()
                        viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                    }


                    if ((dirtyFlags & 0xc1L) != 0) {
                        // read if: viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                            if(viewModelLoadingStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading) {
                                dirtyFlags |= 0x8000L;
                            }
                            else {
                                dirtyFlags |= 0x4000L;
                            }
                    }

                    // read if: viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
                    viewModelLoadingStateJavaLangObjectNullViewModelLoadingStateGetValueEmptyProgressBarAndroidVisibilityVISIBLEGoneEmptyProgressBarAndroidVisibilityGONEInteger = ((viewModelLoadingStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Next arrow: safeUnbox turns a null Boolean into false, so a missing value hides the
            // arrow with INVISIBLE, which keeps its space in the layout, unlike GONE.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableNextDayButton
                        viewModelEnableNextDayButton = viewModel.getEnableNextDayButton();
                    }
                    updateLiveDataRegistration(1, viewModelEnableNextDayButton);


                    if (viewModelEnableNextDayButton != null) {
                        // read viewModel.enableNextDayButton.getValue()
                        viewModelEnableNextDayButtonGetValue = viewModelEnableNextDayButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableNextDayButton.getValue())
                    viewModelEnableNextDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextDayButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableNextDayButtonGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelEnableNextDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextDayButtonGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableNextDayButton.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelEnableNextDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextDayButtonGetValuePlScheduleNextArrowAndroidVisibilityVISIBLEPlScheduleNextArrowAndroidVisibilityINVISIBLEInteger = ((viewModelEnableNextDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextDayButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Empty message: same unboxing as above, but false or null gives GONE.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmptyVisible
                        viewModelIsEmptyVisible = viewModel.isEmptyVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsEmptyVisible);


                    if (viewModelIsEmptyVisible != null) {
                        // read viewModel.isEmptyVisible.getValue()
                        viewModelIsEmptyVisibleGetValue = viewModelIsEmptyVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyVisible.getValue())
                    viewModelEmptyMessageLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyVisibleGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelEmptyMessageLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyVisibleGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelEmptyMessageLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyVisibleGetValueEmptyMessageLayoutAndroidVisibilityVISIBLEGoneEmptyMessageLayoutAndroidVisibilityGONEInteger = ((viewModelEmptyMessageLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The date text is passed through as is, null included, with no unboxing.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.plScheduleDateText
                        viewModelPlScheduleDateText = viewModel.getPlScheduleDateText();
                    }
                    updateLiveDataRegistration(3, viewModelPlScheduleDateText);


                    if (viewModelPlScheduleDateText != null) {
                        // read viewModel.plScheduleDateText.getValue()
                        viewModelPlScheduleDateTextGetValue = viewModelPlScheduleDateText.getValue();
                    }
            }

            // Back arrow: only the unboxed boolean is kept here, and the VISIBLE or INVISIBLE
            // choice is made at the setVisibility call below.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enablePrevDayButton
                        viewModelEnablePrevDayButton = viewModel.getEnablePrevDayButton();
                    }
                    updateLiveDataRegistration(4, viewModelEnablePrevDayButton);


                    if (viewModelEnablePrevDayButton != null) {
                        // read viewModel.enablePrevDayButton.getValue()
                        viewModelEnablePrevDayButtonGetValue = viewModelEnablePrevDayButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enablePrevDayButton.getValue())
                    viewModelEnablePrevDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrevDayButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnablePrevDayButtonGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelEnablePrevDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrevDayButtonGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

            // Score switch: a null value unboxes to false, which leaves the switch unchecked.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDisplayScore
                        viewModelIsDisplayScore = viewModel.isDisplayScore();
                    }
                    updateLiveDataRegistration(5, viewModelIsDisplayScore);


                    if (viewModelIsDisplayScore != null) {
                        // read viewModel.isDisplayScore.getValue()
                        viewModelIsDisplayScoreGetValue = viewModelIsDisplayScore.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDisplayScore.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsDisplayScoreGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDisplayScoreGetValue);
            }
        }
        // View updates reuse the read masks, so each view is touched only when its own LiveData,
        // the view model or a full refresh changed.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.emptyMessageLayout.setVisibility(viewModelEmptyMessageLayoutAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyVisibleGetValueEmptyMessageLayoutAndroidVisibilityVISIBLEGoneEmptyMessageLayoutAndroidVisibilityGONEInteger);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.emptyProgressBar.setVisibility(viewModelLoadingStateJavaLangObjectNullViewModelLoadingStateGetValueEmptyProgressBarAndroidVisibilityVISIBLEGoneEmptyProgressBarAndroidVisibilityGONEInteger);
        }
        // Listeners are attached only on a full refresh. They need no rebinding when the view
        // model changes, because each click reads mViewModel at that moment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.plScheduleBackArrow.setOnClickListener(mCallback29);
            this.plScheduleNextArrow.setOnClickListener(mCallback30);
            this.scoreDisplaySwitch.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.plScheduleBackArrow.setVisibility(viewModelEnablePrevDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrevDayButtonGetValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plScheduleDateText, viewModelPlScheduleDateTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.plScheduleNextArrow.setVisibility(viewModelEnableNextDayButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextDayButtonGetValuePlScheduleNextArrowAndroidVisibilityVISIBLEPlScheduleNextArrowAndroidVisibilityINVISIBLEInteger);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scoreDisplaySwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelIsDisplayScoreGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor: 1 score
        // switch, 2 back arrow, 3 next arrow.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before any view model is set, or after it is set to null, does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectScoreDisplayOption();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickPrevDay();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickNextDay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel.enableNextDayButton
        flag 2 (0x4L): viewModel.isEmptyVisible
        flag 3 (0x8L): viewModel.plScheduleDateText
        flag 4 (0x10L): viewModel.enablePrevDayButton
        flag 5 (0x20L): viewModel.isDisplayScore
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enablePrevDayButton.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enablePrevDayButton.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableNextDayButton.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableNextDayButton.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
