/*
 * Binds one team entry of a team list: a selection frame that shows only when the view model's
 * selected team equals this entry's team code, a text view that shows only for the all-team entry,
 * and a thumbnail image that shows for every other entry. Setting the view model or the data, or a
 * change to the view model's selected-team LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes a snapshot of those bits and recomputes only the views that
 * depend on them. A tap on either of two frames calls back into _internalCallbackOnClick, which
 * passes the entry's team code to the view model's onSelectedTeam.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleCalendarTeamListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel;

/**
 * Implements OnClickListener.Listener so that the two per-view OnClickListener objects can route
 * taps back here by their source id.
 */
public class ItemPlScheduleCalendarTeamListBindingImpl extends ItemPlScheduleCalendarTeamListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Its visibility follows the selected-team match, and it carries click callback 1.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Second tappable frame; it carries click callback 2 and has no visibility binding.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Shown only when the entry's team code equals the all-team code.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * Loaded from data.thumbnailUrl, and hidden exactly when the text view above is shown.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback92;
    /**
     * Both callbacks are created once in the constructor and attached during the first
     * executeBindings after invalidateAll; each one keeps its source id for
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback91;

    public ItemPlScheduleCalendarTeamListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot: slot 0 tracks viewModel.selectedTeam, as handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Five view slots: index 0 is the root ConstraintLayout, and 1 to 4 are the bound children
        // cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new OnClickListener(this, 2);
        // Source ids 1 and 2 select the case in _internalCallbackOnClick; both cases do the same
        // work.
        mCallback91 = new OnClickListener(this, 1);
        // Starts from flag 0x8 so that the first executeBindings runs every branch, including the
        // one that attaches the click listeners.
        invalidateAll();
    }

    /**
     * Reads mViewModel and mData at tap time rather than at bind time, so a tap reflects the
     * latest setViewModel and setData calls. If either is still null, the tap is ignored. For
     * example, with a view model set and data whose team code is "A", tapping either frame calls
     * onSelectedTeam("A").
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // viewModel.selectTeam(data.teamCode)
                PLScheduleCalendarViewModel viewModel = mViewModel;
                PLScheduleCalendarTeamListItemData data = mData;
                if (viewModel != null && data != null) {
                    viewModel.onSelectedTeam(data.getTeamCode());
                }
                break;
            }
            case 1: {
                // viewModel.selectTeam(data.teamCode)
                PLScheduleCalendarViewModel viewModel = mViewModel;
                PLScheduleCalendarTeamListItemData data = mData;
                if (viewModel != null && data != null) {
                    viewModel.onSelectedTeam(data.getTeamCode());
                }
                break;
            }
        }
    }

    /**
     * Replaces all pending bits with 0x8, which falls inside every mask executeBindings tests
     * (0xf, 0xc and 0x8), so the next pass refreshes all views and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true while any dirty bit is waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 43 goes to setViewModel and 5 goes to setData; any other id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleCalendarTeamListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside 0xf but not 0xc, so a new view model refreshes only the selection
            // frame and the LiveData registration, not the team-code views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleCalendarTeamListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 is inside both 0xf and 0xc, so new data refreshes the selection frame, the
            // visibility of the all-team text and the image, and the thumbnail.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when an observed local field changes; slot 0 is the selected-team LiveData registered
     * in executeBindings, and a true result reports that a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedTeam((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is inside 0xf only, so a selected-team change re-evaluates just the selection
     * frame's visibility; any field id other than 0 is ignored.
     */
    private boolean onChangeViewModelSelectedTeam(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectedTeam, int fieldId) {
        // property id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a setter or LiveData change arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTeamCode = null;
        jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel viewModel = mViewModel;
        java.lang.String selectedTeamGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleCalendarTeamListItemData data = mData;
        java.lang.String dataThumbnailUrl = null;
        LiveData<String> viewModelSelectedTeam = null;
        boolean viewModelSelectedTeamGetValueDataTeamCode = false;
        int viewModelSelectedTeamGetValueDataTeamCodeViewVisibleViewGone = 0;
        boolean dataTeamCodeStringPLScheduleTeamGetAllTeamCode = false;
        int dataTeamCodeStringPLScheduleTeamGetAllTeamCodeViewGoneViewVisible = 0;
        int dataTeamCodeStringPLScheduleTeamGetAllTeamCodeViewVisibleViewGone = 0;
        java.lang.String stringPLScheduleTeamGetAllTeamCode = null;

        // The all-team code is read only when the data changed or everything was invalidated,
        // which are the only cases that need the comparison further down.
        if ((dirtyFlags & 0xcL) != 0) {
                    // read jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam.ALL_TEAM.getTeamCode()
                    stringPLScheduleTeamGetAllTeamCode = jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam.ALL_TEAM.getTeamCode();
        }
        // Mask 0xf covers every input bit, so this block runs on any change. It is also where
        // dataTeamCode is read, and the 0xc block relies on that read because 0xc is a subset of
        // 0xf.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedTeam
                    viewModelSelectedTeam = viewModel.getSelectedTeam();
                }
                // Re-registers slot 0 on every pass so the binding observes whichever LiveData the
                // current view model returns; with no view model, null is registered for the slot.
                updateLiveDataRegistration(0, viewModelSelectedTeam);

                if (viewModelSelectedTeam != null) {
                    // read viewModel.selectedTeam.getValue()
                    selectedTeamGetValue = viewModelSelectedTeam.getValue();
                }
                if (data != null) {
                    // read data.teamCode
                    dataTeamCode = data.getTeamCode();
                }

                // A null selected value leaves the match false, so the frame is hidden; equals
                // with a null dataTeamCode also gives false. Example: selected "A" with team code
                // "A" gives View.VISIBLE, and selected "A" with team code "B" gives View.GONE.
                if (selectedTeamGetValue != null) {
                    // read viewModel.selectedTeam.getValue().equals(data.teamCode)
                    viewModelSelectedTeamGetValueDataTeamCode = selectedTeamGetValue.equals(dataTeamCode);
                }
            // Records the match result as bit 0x200 or 0x100 in the local snapshot only, as listed
            // in the flag mapping at the end of the class.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelSelectedTeamGetValueDataTeamCode) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.selectedTeam.getValue().equals(data.teamCode) ? View.VISIBLE : View.GONE
                viewModelSelectedTeamGetValueDataTeamCodeViewVisibleViewGone = ((viewModelSelectedTeamGetValueDataTeamCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // With no data, or with a null team code, the comparison stays false, so the text
                // view is hidden and the image is shown.
                if (dataTeamCode != null) {
                    // read data.teamCode.equals(PLScheduleTeam.ALL_TEAM.getTeamCode())
                    dataTeamCodeStringPLScheduleTeamGetAllTeamCode = dataTeamCode.equals(stringPLScheduleTeamGetAllTeamCode);
                }
            // Bits 0x20/0x10 and 0x80/0x40 record the same all-team result twice, once for each of
            // the two opposite visibilities computed next.
            if((dirtyFlags & 0xcL) != 0) {
                if(dataTeamCodeStringPLScheduleTeamGetAllTeamCode) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(dataTeamCodeStringPLScheduleTeamGetAllTeamCode) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read data.teamCode.equals(PLScheduleTeam.ALL_TEAM.getTeamCode()) ? View.GONE : View.VISIBLE
                dataTeamCodeStringPLScheduleTeamGetAllTeamCodeViewGoneViewVisible = ((dataTeamCodeStringPLScheduleTeamGetAllTeamCode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.teamCode.equals(PLScheduleTeam.ALL_TEAM.getTeamCode()) ? View.VISIBLE : View.GONE
                dataTeamCodeStringPLScheduleTeamGetAllTeamCodeViewVisibleViewGone = ((dataTeamCodeStringPLScheduleTeamGetAllTeamCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The thumbnail URL stays null when data is null, and it is still passed to
            // loadImageUrl below.
            if (data != null) {
                // read data.thumbnailUrl
                dataThumbnailUrl = data.getThumbnailUrl();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView1.setVisibility(viewModelSelectedTeamGetValueDataTeamCodeViewVisibleViewGone);
        }
        // Listeners are attached only on a full invalidation, because mCallback91 and mCallback92
        // never change after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback91);
            this.mboundView2.setOnClickListener(mCallback92);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text and the image get opposite visibilities from one comparison: an all-team
            // entry shows the text and hides the image, and any other entry does the reverse.
            this.mboundView3.setVisibility(dataTeamCodeStringPLScheduleTeamGetAllTeamCodeViewVisibleViewGone);
            jp.co.valvilio.video.showtimeplayer.util.extension.ImageViewExtensionKt.loadImageUrl(this.mboundView4, dataThumbnailUrl);
            this.mboundView4.setVisibility(dataTeamCodeStringPLScheduleTeamGetAllTeamCodeViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTeam
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): data.teamCode.equals(PLScheduleTeam.ALL_TEAM.getTeamCode()) is false
        flag 5 (0x20L): data.teamCode.equals(PLScheduleTeam.ALL_TEAM.getTeamCode()) is true
        flag 6 (0x40L): data.teamCode.equals(PLScheduleTeam.ALL_TEAM.getTeamCode()) is false
        flag 7 (0x80L): data.teamCode.equals(PLScheduleTeam.ALL_TEAM.getTeamCode()) is true
        flag 8 (0x100L): viewModel.selectedTeam.getValue().equals(data.teamCode) is false
        flag 9 (0x200L): viewModel.selectedTeam.getValue().equals(data.teamCode) is true
    flag mapping end*/
}
