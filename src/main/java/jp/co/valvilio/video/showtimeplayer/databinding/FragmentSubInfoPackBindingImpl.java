/*
 * Binds the sub info pack layout. The dirty bits in mDirtyFlags drive three results. The player
 * type decides whether the view in slot 1 is visible. The info view model's continuousPlay
 * LiveData sets the switch's checked state. Its contentDetailInfoMulti LiveData supplies the
 * episode count for the text in slot 2. Its isPLContentPlayInfo result hides or shows the switch.
 * Setters and LiveData callbacks only set bits and request a rebind. executeBindings takes and
 * clears the bits under the lock, recomputes only the values whose bits are set and applies them
 * to the views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentSubInfoPackBindingImpl extends FragmentSubInfoPackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only the recycler view has an id without binding
        // expressions, so it gets fixed slot 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentSubInfoPackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 hold views with binding expressions and 4 holds the recycler view,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubInfoPackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for continuousPlay and 1 for contentDetailInfoMulti, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.container.setTag(null);
        this.continuousPlaySwitch.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough, because 0x10 lies inside every mask that executeBindings
                // tests (0x14, 0x1b, 0x19, 0x1a and 0x18).
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false and change nothing. 33 and 13 match the ids passed to
        // notifyPropertyChanged in the setters below.
        boolean variableSet = true;
        if (33 == variableId) {
            setPlayerType((jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType PlayerType) {
        this.mPlayerType = PlayerType;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x14, so a new player type recomputes just the visibility of
            // the slot-1 view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x19, 0x1a and 0x18, so a new info view model re-registers both
            // LiveData slots and recomputes all three derived values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets its bit only for field id 0; other ids return false and leave the
        // flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelContinuousPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelContinuousPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelContinuousPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelContentDetailInfoMulti(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> InfoViewModelContentDetailInfoMulti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by a setter during this
            // pass trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelContinuousPlay = null;
        int infoViewModelContentDetailInfoMultiEpisodeCount = 0;
        boolean playerTypeIsAutoPlayEnabled = false;
        jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel infoViewModelContentDetailInfoMultiGetValue = null;
        int playerTypeIsAutoPlayEnabledVISIBLEGONE = 0;
        int infoViewModelIsPLContentPlayInfoViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> infoViewModelContentDetailInfoMulti = null;
        boolean infoViewModelContinuousPlayBox = false;
        boolean infoViewModelIsPLContentPlayInfo = false;

        if ((dirtyFlags & 0x14L) != 0) {



                // A null player type leaves the flag false, so the slot-1 view becomes GONE.
                if (playerType != null) {
                    // read playerType.isAutoPlayEnabled()
                    playerTypeIsAutoPlayEnabled = playerType.isAutoPlayEnabled();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(playerTypeIsAutoPlayEnabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read playerTypeIsAutoPlayEnabled? View.VISIBLE : View.GONE
                playerTypeIsAutoPlayEnabledVISIBLEGONE = ((playerTypeIsAutoPlayEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1b = invalidate | info view model | contentDetailInfoMulti | continuousPlay; the inner
        // masks split this into the three values.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (infoViewModel != null) {
                        // read infoViewModel.continuousPlay
                        infoViewModelContinuousPlay = infoViewModel.getContinuousPlay();
                    }
                    // Slot 0 now watches the current model's continuousPlay. A change to it
                    // arrives at onFieldChange case 0 and sets 0x1, which is in mask 0x19.
                    updateLiveDataRegistration(0, infoViewModelContinuousPlay);


                    if (infoViewModelContinuousPlay != null) {
                        // read infoViewModel.continuousPlay.getValue(), null read as false
                        infoViewModelContinuousPlayBox = safeUnbox(infoViewModelContinuousPlay.getValue());
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (infoViewModel != null) {
                        // read infoViewModel.contentDetailInfoMulti
                        infoViewModelContentDetailInfoMulti = infoViewModel.getContentDetailInfoMulti();
                    }
                    // Slot 1 watches contentDetailInfoMulti. A change sets 0x2, which is in mask
                    // 0x1a, so only the episode text is refreshed.
                    updateLiveDataRegistration(1, infoViewModelContentDetailInfoMulti);


                    if (infoViewModelContentDetailInfoMulti != null) {
                        // read infoViewModel.contentDetailInfoMulti.getValue()
                        infoViewModelContentDetailInfoMultiGetValue = infoViewModelContentDetailInfoMulti.getValue();
                    }


                    // A null at any link of the chain leaves the count at 0. For example, a model
                    // whose LiveData holds no value yet still binds 0.
                    if (infoViewModelContentDetailInfoMultiGetValue != null) {
                        // read infoViewModel.contentDetailInfoMulti.getValue().getEpisodeCount()
                        infoViewModelContentDetailInfoMultiEpisodeCount = infoViewModelContentDetailInfoMultiGetValue.getEpisodeCount();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // isPLContentPlayInfo is a plain call, not a LiveData, so it is re-read only
                    // when the info view model is set or on invalidateAll. true hides the switch;
                    // null or false shows it.
                    if (infoViewModel != null) {
                        // read infoViewModel.isPLContentPlayInfo
                        infoViewModelIsPLContentPlayInfo = infoViewModel.isPLContentPlayInfo();
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(infoViewModelIsPLContentPlayInfo) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read infoViewModelIsPLContentPlayInfo? View.GONE : View.VISIBLE
                    infoViewModelIsPLContentPlayInfoViewGONEViewVISIBLE = ((infoViewModelIsPLContentPlayInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs, so rebinding the same value does not re-fire the switch's change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.continuousPlaySwitch, infoViewModelContinuousPlayBox);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.continuousPlaySwitch.setVisibility(infoViewModelIsPLContentPlayInfoViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The slot-1 layout is shown only when playerType.isAutoPlayEnabled() is true.
            this.mboundView1.setVisibility(playerTypeIsAutoPlayEnabledVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives 0 whenever the model, its LiveData or the LiveData's value is null.
            jp.co.valvilio.video.showtimeplayer.util.extension.TextViewExtensionKt.setEpisodeCount(this.mboundView2, infoViewModelContentDetailInfoMultiEpisodeCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.continuousPlay
        flag 1 (0x2L): infoViewModel.contentDetailInfoMulti
        flag 2 (0x4L): playerType
        flag 3 (0x8L): infoViewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): infoViewModel.isPLContentPlayInfo() is false
        flag 6 (0x40L): infoViewModel.isPLContentPlayInfo() is true
        flag 7 (0x80L): playerType.isAutoPlayEnabled() is false
        flag 8 (0x100L): playerType.isAutoPlayEnabled() is true
    flag mapping end*/
}
