/*
 * Binds the schedule calendar screen to its view model. Six LiveData values drive the back-arrow
 * and next-arrow visibility, the date label, the empty-message overlay, the loading overlay and
 * the score switch. Four click listeners forward taps to view model methods. Each LiveData owns
 * one observer slot (0 to 5) and one dirty bit (0x1 to 0x20), 0x40 marks a new view model and 0x80
 * a full refresh. Changes set bits under a lock and request a rebind. executeBindings then
 * recomputes and applies only the values whose mask meets the collected bits.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentPlScheduleCalendarBindingImpl extends FragmentPlScheduleCalendarBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views known only by id take indices 8 to 12. Indices 1 to 7 are tagged views and index 0
        // is the root ConstraintLayout.
        sViewsWithIds.put(R.id.separator_line, 8);
        sViewsWithIds.put(R.id.pl_schedule_calendar_team_list, 9);
        sViewsWithIds.put(R.id.date_time_navigation, 10);
        sViewsWithIds.put(R.id.pl_schedule_calendar_view_pager, 11);
        sViewsWithIds.put(R.id.empty_message, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Each of the four listeners differs only in the source id that _internalCallbackOnClick
     * switches on: 1 is the score switch, 2 the back arrow, 3 the date layout and 4 the next
     * arrow.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentPlScheduleCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The thirteen array entries, indices 0 to 12, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPlScheduleCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves observer slots 0 to 5, one for each LiveData read in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (android.view.View) bindings[8]
            );
        // Clears the tags that located these seven views and the root during mapping.
        this.emptyMessageLayout.setTag(null);
        this.emptyProgressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.plScheduleBackArrow.setTag(null);
        this.plScheduleDateLayout.setTag(null);
        this.plScheduleDateText.setTag(null);
        this.plScheduleNextArrow.setTag(null);
        this.scoreDisplaySwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 4);
        // These listeners, like mCallback43 above, call back into this binding with their id. They
        // are created before invalidateAll, so the first pass can attach them.
        mCallback42 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback40 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        mCallback41 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit and schedules the first pass, which computes every value and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone meets every mask in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
                // 0xe0 and 0x80), so all values are recomputed and all listeners are reattached.
                mDirtyFlags = 0x80L;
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
        // 43 is the id of the viewModel binding variable
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel ViewModel) {
        // Bit 0x40 lies in every per-value mask but not in 0x80. A model swap therefore re-reads
        // and re-registers all six LiveData values without reattaching the click listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot given to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBackArrowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmptyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPlScheduleDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEnableNextMonthButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsDisplayScore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBackArrowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBackArrowVisible, int fieldId) {
        // LiveData updates arrive with fieldId 0. Bit 0x1 then limits the next pass to the 0xc1
        // work, which is the back arrow's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // Bit 0x2 selects only the 0xc2 work, the loading overlay.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyVisible, int fieldId) {
        // Bit 0x4 selects only the 0xc4 work, the empty-message overlay.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlScheduleDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlScheduleDateText, int fieldId) {
        // Bit 0x8 selects only the 0xc8 work, the date label text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableNextMonthButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableNextMonthButton, int fieldId) {
        // Bit 0x10 selects only the 0xd0 work, the next arrow's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDisplayScore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDisplayScore, int fieldId) {
        // Bit 0x20 selects only the 0xe0 work, the score switch's checked state.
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
        // The flags are copied and cleared under the lock. A change during this pass sets new bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBackArrowVisible = null;
        java.lang.String viewModelPlScheduleDateTextGetValue = null;
        java.lang.Boolean viewModelIsBackArrowVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmptyVisible = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateValue = null;
        int boundFieldViewModelIsBackArrowVisibleGetValueViewVisibleViewInvisible = 0;
        java.lang.Boolean viewModelEnableNextMonthButtonGetValue = null;
        java.lang.Boolean viewModelIsDisplayScoreGetValue = null;
        java.lang.Boolean viewModelIsEmptyVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDisplayScore = null;
        boolean viewModelIsBackArrowVisibleGetValueJavaLangObjectUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableNextMonthButton = null;
        int boundFieldViewModelEnableNextMonthButtonGetValueViewVisibleViewInvisible = 0;
        int viewModelLoadingStateLoadStateLoadingVisibilityViewGoneViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlScheduleDateText = null;
        int viewModelIsEmptyVisibleGetValueViewVisibleViewGone = 0;
        boolean viewModelIsDisplayScoreGetValueJavaLangObjectUnbox = false;
        boolean viewModelIsEmptyVisibleGetValueJavaLangObjectNull = false;
        boolean viewModelEnableNextMonthButtonGetValueJavaLangObjectUnbox = false;

        // 0xff is the union of every bit, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // Worked example: a new back-arrow value sets only 0x1. 0x1 & 0xc1 is nonzero, while
            // 0x1 ANDed with 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 and 0x80 is zero, so only this block and
            // the back arrow's apply step run.
            if ((dirtyFlags & 0xc1L) != 0) {

                // The back arrow's visibility is read from getEnablePrevMonthButton.
                if (viewModel != null) {
                    // read viewModel.isBackArrowVisible
                    viewModelIsBackArrowVisible = viewModel.getEnablePrevMonthButton();
                }
                // Registering in slot 0 routes later changes of this LiveData to
                // onChangeViewModelIsBackArrowVisible, replacing any LiveData held there before.
                updateLiveDataRegistration(0, viewModelIsBackArrowVisible);


                if (viewModelIsBackArrowVisible != null) {
                    // read viewModel.isBackArrowVisible.getValue()
                    viewModelIsBackArrowVisibleGetValue = viewModelIsBackArrowVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBackArrowVisible.getValue())
                viewModelIsBackArrowVisibleGetValueJavaLangObjectUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBackArrowVisibleGetValue);

                // safeUnbox turns a null Boolean into false, so a missing model or value hides the
                // arrow.
                if((dirtyFlags & 0xc1L) != 0) {
                    // The arrow uses INVISIBLE rather than GONE, so it keeps its space in the
                    // layout when hidden.
                    if(viewModelIsBackArrowVisibleGetValueJavaLangObjectUnbox) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBackArrowVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
                boundFieldViewModelIsBackArrowVisibleGetValueViewVisibleViewInvisible = (viewModelIsBackArrowVisibleGetValueJavaLangObjectUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            // Runs for a loading-state change (0x2), a new model or a full refresh.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }


                // read viewModel.loadingState.value instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                boolean viewModelLoadingStateLoadStateLoadingJavaInstanceOf = viewModelLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;

                // instanceof on a null value is false, so with no model or no state the overlay is
                // GONE. Only a LoadState.Loading value shows it.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelLoadingStateLoadStateLoadingJavaInstanceOf) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read (viewModel.loadingState.value instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading) ? View.VISIBLE : View.GONE
                viewModelLoadingStateLoadStateLoadingVisibilityViewGoneViewVisibleViewGone = (viewModelLoadingStateLoadStateLoadingJavaInstanceOf) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Runs for an empty-flag change (0x4), a new model or a full refresh.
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
                viewModelIsEmptyVisibleGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyVisibleGetValue);

                // safeUnbox turns null into false. Example: true gives VISIBLE, while false or no
                // value gives GONE, which removes the overlay from the layout.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsEmptyVisibleGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyVisible.getValue())) ? View.VISIBLE : View.GONE
                viewModelIsEmptyVisibleGetValueViewVisibleViewGone = (viewModelIsEmptyVisibleGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The text is not unboxed, so a null model or null value sets the label to null.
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
            // Example: enableNextMonthButton true gives VISIBLE, while false or null gives
            // INVISIBLE, keeping the arrow's space.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enableNextMonthButton
                    viewModelEnableNextMonthButton = viewModel.getEnableNextMonthButton();
                }
                updateLiveDataRegistration(4, viewModelEnableNextMonthButton);


                if (viewModelEnableNextMonthButton != null) {
                    // read viewModel.enableNextMonthButton.getValue()
                    viewModelEnableNextMonthButtonGetValue = viewModelEnableNextMonthButton.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableNextMonthButton.getValue())
                viewModelEnableNextMonthButtonGetValueJavaLangObjectUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableNextMonthButtonGetValue);

                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelEnableNextMonthButtonGetValueJavaLangObjectUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableNextMonthButton.getValue()) ? View.VISIBLE : View.INVISIBLE
                boundFieldViewModelEnableNextMonthButtonGetValueViewVisibleViewInvisible = (viewModelEnableNextMonthButtonGetValueJavaLangObjectUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            // The checked state is unboxed with safeUnbox, so a missing value unchecks the switch.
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
                viewModelIsDisplayScoreGetValueJavaLangObjectUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDisplayScoreGetValue);
            }
        }
        // Each apply step is guarded by the same mask that computed its value. A view is touched
        // only when its input changed, a new model arrived, or a full refresh ran.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.emptyMessageLayout.setVisibility(viewModelIsEmptyVisibleGetValueViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.emptyProgressBar.setVisibility(viewModelLoadingStateLoadStateLoadingVisibilityViewGoneViewVisibleViewGone);
        }
        // Only a full refresh reattaches the listeners. The listener objects never change and read
        // mViewModel when tapped, so a new model needs no reattaching.
        if ((dirtyFlags & 0x80L) != 0) {

            this.plScheduleBackArrow.setOnClickListener(mCallback41);
            this.plScheduleDateLayout.setOnClickListener(mCallback42);
            this.plScheduleNextArrow.setOnClickListener(mCallback43);
            this.scoreDisplaySwitch.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.plScheduleBackArrow.setVisibility(boundFieldViewModelIsBackArrowVisibleGetValueViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Goes through TextViewBindingAdapter.setText, which skips the update when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plScheduleDateText, viewModelPlScheduleDateTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.plScheduleNextArrow.setVisibility(boundFieldViewModelEnableNextMonthButtonGetValueViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Sets the checked state from the model only. Taps reach the view model through
            // mCallback40 and onSelectScoreDisplayOption, not through a write back from this
            // switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scoreDisplaySwitch, viewModelIsDisplayScoreGetValueJavaLangObjectUnbox);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Reads mViewModel when the tap happens, so with no model set a tap does nothing. Ids 1 to
        // 4 call onSelectScoreDisplayOption, onClickPrevMonth, onClickSelectDateTime and
        // onClickNextMonth.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSelectScoreDisplayOption();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickPrevMonth();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // A tap on the date row, plScheduleDateLayout, lands here.
                    viewModel.onClickSelectDateTime();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickNextMonth();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
