/*
 * Binds one team entry to its PLViewTeamListItemData and the shared PLViewViewModel. mboundView1
 * is shown only while the view model's selectedTeam LiveData equals this item's teamCode, and the
 * ALL_TEAM entry shows the text view mboundView3 in place of the thumbnail image mboundView4. A
 * click on either FrameLayout sends the item's team code to onSelectedTeam. setData sets bit 0x4,
 * setViewModel 0x2, a selectedTeam change 0x1 and invalidateAll 0x8; executeBindings takes and
 * clears these under the lock, then updates each view only when the mask that covers it (0xf or
 * 0xc) has a bit set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the callbacks of both FrameLayouts land in
 * _internalCallbackOnClick.
 */
public class ItemPlViewTeamListItemBindingImpl extends ItemPlViewTeamListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * Attached to mboundView1, while mCallback90 goes to mboundView2; both are set only on a full
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;

    public ItemPlViewTeamListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, as the private constructor casts them: 0 the root, 1 and 2 the two
        // FrameLayouts, 3 the text view and 4 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlViewTeamListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used as slot 0 for the view model's selectedTeam LiveData.
        super(bindingComponent, root, 1
            );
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
        mCallback89 = new OnClickListener(this, 1);
        // Ids 1 and 2 pick the case in _internalCallbackOnClick. Both cases do the same thing.
        mCallback90 = new OnClickListener(this, 2);
        // Called after both callbacks exist, since the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both the 0xf and 0xc masks, so every derived value is
                // recomputed, and it is the only bit that attaches the click listeners.
                mDirtyFlags = 0x8L;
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
        // Id 43 sets the view model and id 5 the item data; any other id returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 falls in both masks, so a new item recomputes selection, the ALL_TEAM check
            // and the thumbnail.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls only in the 0xf mask: the next pass re-registers selectedTeam and
            // re-evaluates selection but leaves the thumbnail and ALL_TEAM views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selectedTeam LiveData; changes reported for other slots are
                // ignored.
                return onChangeViewModelSelectedTeam((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTeam(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedTeam, int fieldId) {
        // A selectedTeam change sets bit 0x1, which only the 0xf mask covers, so the pass redoes
        // just the visibility of mboundView1.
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
        synchronized(this) {
            // Copying and clearing under the lock lets changes made during binding set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetTeamCode = null;
        java.lang.String viewModelSelectedTeamGetValue = null;
        java.lang.String jpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCode = null;
        boolean dataGetTeamCodeViewModelSelectedTeamGetValue = false;
        jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListItemData data = mData;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedTeam = null;
        int dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCodeGONEViewVISIBLE = 0;
        java.lang.String dataGetThumbnailUrl = null;
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;
        boolean dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCode = false;
        int viewModelSelectedTeamGetValueDataGetTeamCodeVISIBLEGONE = 0;
        int viewModelSelectedTeamGetValueDataGetTeamCodeVISIBLEGONEDataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCodeGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                // The team code is read under the wider 0xf mask. The 0xc block below reuses it,
                // which works because 0xc is a subset of 0xf.
                if (data != null) {
                    // read data.teamCode
                    dataGetTeamCode = data.getTeamCode();
                }
                if (viewModel != null) {
                    // read viewModel.selectedTeam
                    viewModelSelectedTeam = viewModel.getSelectedTeam();
                }
                // Re-registered on each pass so slot 0 tracks the selectedTeam of whichever view
                // model is current.
                updateLiveDataRegistration(0, viewModelSelectedTeam);

                if (viewModelSelectedTeam != null) {
                    // read viewModel.selectedTeam.getValue()
                    viewModelSelectedTeamGetValue = viewModelSelectedTeam.getValue();
                }

                // Selection needs a non-null selectedTeam value equal to this item's team code. A
                // value of A with team code A makes mboundView1 VISIBLE; a value of B, or a null
                // value, makes it GONE.
                if (viewModelSelectedTeamGetValue != null) {
                    // read viewModel.selectedTeam.getValue().equals(data.teamCode)
                    dataGetTeamCodeViewModelSelectedTeamGetValue = viewModelSelectedTeamGetValue.equals(dataGetTeamCode);
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(dataGetTeamCodeViewModelSelectedTeamGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.selectedTeam.getValue().equals(data.teamCode) ? View.VISIBLE : View.GONE
                viewModelSelectedTeamGetValueDataGetTeamCodeVISIBLEGONE = ((dataGetTeamCodeViewModelSelectedTeamGetValue) ? true : false) ?
                    android.view.View.VISIBLE :
                    android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                jpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCode = jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam.ALL_TEAM.getTeamCode();
            // equals is called on the item's code, so a null team code or missing data counts as
            // not ALL_TEAM, which leaves the image shown and the text hidden.
            if (dataGetTeamCode != null) {

                // read data.teamCode == PLScheduleTeam.ALL_TEAM.teamCode
                dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCode = dataGetTeamCode.equals(jpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCode);
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCode) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read data.teamCode == PLScheduleTeam.ALL_TEAM.teamCode ? View.GONE : View.VISIBLE
                dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCodeGONEViewVISIBLE = ((dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCode) ? true : false) ?
                    android.view.View.GONE :
                    android.view.View.VISIBLE;
        }
        // The text view's visibility is the inverse of the image's. For ALL_TEAM the image value
        // is GONE, which is nonzero, so the text becomes VISIBLE; for any other team the image
        // value is VISIBLE, which is 0, so the text becomes GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read data.teamCode == PLScheduleTeam.ALL_TEAM.teamCode ? View.GONE : View.VISIBLE ? View.VISIBLE : View.GONE
                viewModelSelectedTeamGetValueDataGetTeamCodeVISIBLEGONEDataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCodeGONEViewVISIBLE = ((dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCodeGONEViewVISIBLE != 0) ? true : false) ?
                    android.view.View.VISIBLE :
                    android.view.View.GONE;
            // With no item data, the thumbnail URL stays null and is passed on as null.
            if (data != null) {
                // read data.thumbnailUrl
                dataGetThumbnailUrl = data.getThumbnailUrl();
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView1.setVisibility(viewModelSelectedTeamGetValueDataGetTeamCodeVISIBLEGONE);
        }
        // Only a full rebind attaches the listeners. They read mData and mViewModel at click time,
        // so later setter calls need no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback89);
            this.mboundView2.setOnClickListener(mCallback90);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView3.setVisibility(viewModelSelectedTeamGetValueDataGetTeamCodeVISIBLEGONEDataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCodeGONEViewVISIBLE);
            // The image is loaded whenever item data changes, including for the ALL_TEAM entry,
            // whose image view the next line hides.
            jp.co.valvilio.video.showtimeplayer.util.extension.ImageViewExtensionKt.loadImageUrl(this.mboundView4, dataGetThumbnailUrl);
            this.mboundView4.setVisibility(dataGetTeamCodeJpCoRakutenVideoShowtimeplayerDataEnumsPLScheduleTeamALL_TEAMGetTeamCodeGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case acts only when both a view model and item data are set. It then passes the
        // item's team code, which may itself be null, to onSelectedTeam.
        switch(sourceId) {
            case 1: {
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;
                // data
                jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                dataJavaLangObjectNull = (data) != (null);
                if (viewModelJavaLangObjectNull) {

                    if (dataJavaLangObjectNull) {

                        viewModel.onSelectedTeam(data.getTeamCode());
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;
                // data
                jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListItemData data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // data != null
                boolean dataJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                dataJavaLangObjectNull = (data) != (null);
                if (viewModelJavaLangObjectNull) {

                    if (dataJavaLangObjectNull) {

                        viewModel.onSelectedTeam(data.getTeamCode());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
