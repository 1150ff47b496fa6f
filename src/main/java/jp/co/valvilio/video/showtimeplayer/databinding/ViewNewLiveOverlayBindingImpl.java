/*
 * Binds a live-stream player overlay layout to two view models and three Boolean variables. Each
 * setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. Changes to observed
 * LiveData arrive through onFieldChange, which maps observation slots 0 to 8 onto bits 0x1 to
 * 0x100. executeBindings takes and clears those bits under a lock, recomputes only the groups
 * whose masks match, and then writes visibility, text and drawables to the views. Clicks on eight
 * buttons pass through id-tagged callback listeners into _internalCallbackOnClick, which forwards
 * each click to the view model when one is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Implements the callback Listener interface so that every id-tagged click listener built in the
 * constructor routes back into _internalCallbackOnClick on this same binding.
 */
public class ViewNewLiveOverlayBindingImpl extends ViewNewLiveOverlayBinding  implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts, so mapBindings resolves no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array.
     * They sit after the tagged views 0 to 23, which gives the 37 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static block and only read afterwards, so every instance shares the
        // same slot table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seek_image_layer, 24);
        sViewsWithIds.put(R.id.content_thumbnail_layout, 25);
        sViewsWithIds.put(R.id.center_guide_line, 26);
        sViewsWithIds.put(R.id.media_route_button_layout, 27);
        sViewsWithIds.put(R.id.media_route_button, 28);
        sViewsWithIds.put(R.id.chat_button_icon, 29);
        sViewsWithIds.put(R.id.position, 30);
        sViewsWithIds.put(R.id.duration, 31);
        sViewsWithIds.put(R.id.duration_text, 32);
        sViewsWithIds.put(R.id.progress, 33);
        sViewsWithIds.put(R.id.urgent_notice_icon, 34);
        sViewsWithIds.put(R.id.urgent_notice_message, 35);
        sViewsWithIds.put(R.id.urgent_notice_close_button, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The mboundView fields hold bound views that the base class does not expose. mboundView1
     * follows isDVREnded, mboundView12 shows the repeat or VOD time label, mboundView13 the
     * waiting time, mboundView15 the countdown text, and mboundView22 follows urgentNoticeVisible.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView22;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Each callback field wraps this binding with a source id equal to its number minus 30, so
     * mCallback31 carries id 1 and mCallback38 carries id 8. That id picks the branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the root view tree and fills a 37-slot array. Tagged views land at their
     * layout tag index and id-only views at the slot given by sViewsWithIds, and the private
     * constructor then casts those slots to typed views.
     */
    public ViewNewLiveOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Every cast index must match the slot layout used by
     * mapBindings, or the cast throws ClassCastException or a field ends up holding the wrong
     * view.
     */
    private ViewNewLiveOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 tells the base class how many LiveData observation slots to keep. It matches
        // localFieldId 0 to 8 in onFieldChange and the registration indices used in
        // executeBindings.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.SeekBar) bindings[33]
            , (android.view.View) bindings[24]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            );
        // Clears the layout tags that mapBindings used to locate each bound view, leaving the tag
        // slot free once the views are held in fields.
        this.chatButton.setTag(null);
        this.closeButton.setTag(null);
        this.contentThumbnail.setTag(null);
        this.contentTitleText.setTag(null);
        this.dvrPlayButtonLayout.setTag(null);
        this.gradient.setTag(null);
        this.liveCountdown.setTag(null);
        this.liveMessageLayout.setTag(null);
        this.liveStatusMessage.setTag(null);
        this.liveWaitingTimeLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView22 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.multiScreenButton.setTag(null);
        this.nonDvrPlayButtonLayout.setTag(null);
        this.playFromBeginningButton.setTag(null);
        this.playLiveButton.setTag(null);
        this.playNonDvrButton.setTag(null);
        this.settingButton.setTag(null);
        this.stretchButton.setTag(null);
        this.urgentNoticeLayout.setTag(null);
        // Stores this binding on the root view so that the binding can be looked up again from the
        // inflated root.
        setRootTag(root);
        // listeners
        mCallback32 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        mCallback31 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        mCallback37 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 7);
        mCallback38 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 8);
        mCallback35 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 5);
        mCallback36 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 6);
        mCallback33 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback34 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting value of mDirtyFlags with the initial-binding bit and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Every computation mask in executeBindings includes 0x4000, so setting that bit alone makes
     * the next pass recompute and write every view group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x4000 already selects every
                // group that any other pending bit would select.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. The read is synchronized like the writers, so a bit
     * set on another thread is seen here.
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
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare, so a caller can tell whether the variable was applied. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids tested here are the same ones each setter passes to notifyPropertyChanged: 41,
        // 44, 17, 13 and 43.
        if (41 == variableId) {
            setUrgentNoticeVisible((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setVisibleChatButton((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setIsFullScreenMode((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x200 and notifies property 41. requestRebind then schedules
     * executeBindings, which reads the stored field only after taking the flags, so the new value
     * is used in that pass.
     */
    @Override
    public void setUrgentNoticeVisible(@Nullable java.lang.Boolean UrgentNoticeVisible) {
        this.mUrgentNoticeVisible = UrgentNoticeVisible;
        synchronized(this) {
            // Bit 0x200 is selected by mask 0x4200, which computes and writes the visibility of
            // mboundView22.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Marks bit 0x400. That bit is selected by mask 0x4400, which drives only the chatButton
     * visibility, so a null value unboxes to false and hides the button.
     */
    @Override
    public void setVisibleChatButton(@Nullable java.lang.Boolean VisibleChatButton) {
        this.mVisibleChatButton = VisibleChatButton;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Marks bit 0x800. Mask 0x4800 recomputes both the stretch button icon and the
     * urgentNoticeLayout visibility from this one value.
     */
    @Override
    public void setIsFullScreenMode(@Nullable java.lang.Boolean IsFullScreenMode) {
        this.mIsFullScreenMode = IsFullScreenMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Marks bit 0x1000, which is in both masks 0x5008 and 0x5040. Replacing the info view model
     * therefore re-registers observation slots 3 and 6 against the new model's LiveData.
     */
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2000, which every 0x6xxx mask contains. Swapping the view model re-registers
     * slots 0, 1, 2, 4, 5, 7 and 8 and refreshes every view that depends on them.
     */
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateLiveDataRegistration. A true result tells
     * the base class that a bit was marked and a rebind is needed, and slots outside 0 to 8 return
     * false. The casts are unchecked, so each slot must only ever be registered with the LiveData
     * type its case expects.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOverlayLiveWaitingTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOverlayMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowPlayNonDVRLiveButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeInfoViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
            case 4 :
                return onChangeViewModelIsDVREnded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRepeatLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeInfoViewModelFullScreenModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelOverlayCountdownText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelShowPlayDVRLiveButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a bit, and any other id returns false without changes. Bit 0x1 drives
     * the waiting-time layout, mboundView13, and the combined message-layout visibility.
     */
    private boolean onChangeViewModelOverlayLiveWaitingTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOverlayLiveWaitingTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives liveStatusMessage text and visibility and, through mask 0x6003, the
     * liveMessageLayout visibility.
     */
    private boolean onChangeViewModelOverlayMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOverlayMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the nonDvrPlayButtonLayout visibility.
     */
    private boolean onChangeViewModelShowPlayNonDVRLiveButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPlayNonDVRLiveButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the thumbnail load and the title text, because they come from the same
     * ContentDetailInfoMultiModel value.
     */
    private boolean onChangeInfoViewModelContentDetailInfoMulti(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> InfoViewModelContentDetailInfoMulti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only mboundView1 visibility.
     */
    private boolean onChangeViewModelIsDVREnded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDVREnded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects which time label string mboundView12 shows.
     */
    private boolean onChangeViewModelRepeatLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRepeatLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives closeButton visibility and, together with the PIP check, contentTitleText
     * visibility.
     */
    private boolean onChangeInfoViewModelFullScreenModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelFullScreenModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives both liveCountdown visibility and the countdown text in mboundView15.
     */
    private boolean onChangeViewModelOverlayCountdownText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOverlayCountdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only the dvrPlayButtonLayout visibility.
     */
    private boolean onChangeViewModelShowPlayDVRLiveButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPlayDVRLiveButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three stages. It first computes values for each dirty group while adding branch bits
     * to the local dirtyFlags, then resolves values that depend on more than one group, and
     * finally writes to the views only those groups whose masks matched.
     */
    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside one lock. A change that arrives while this pass
        // runs sets a fresh bit and causes another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variable fields are read once into locals, so the whole pass works from one consistent
        // set even if a setter runs on another thread meanwhile.
        java.lang.Boolean urgentNoticeVisible = mUrgentNoticeVisible;
        java.lang.Boolean visibleChatButton = mVisibleChatButton;
        java.lang.Boolean isFullScreenMode = mIsFullScreenMode;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel viewModel = mViewModel;

        // Every local starts at false, 0 or null. A group that does not run keeps its default, but
        // the view write for that group is guarded by the same mask, so the default never reaches
        // a view.
        boolean androidxDatabindingViewDataBindingSafeUnboxUrgentNoticeVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxUrgentNoticeVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisibleChatButton = false;
        int androidxDatabindingViewDataBindingSafeUnboxVisibleChatButtonViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFullScreenMode = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsFullScreenModeViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsFullScreenModeIcRStretchShrinkIcRStretchExpand = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResCompatGetDrawableStretchButtonGetContextIsFullScreenModeIcRStretchShrinkIcRStretchExpand = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> infoViewModelContentDetailInfoMulti = null;
        jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel infoViewModelContentDetailInfoMultiGetValue = null;
        java.lang.String contentDetailInfoMultiThumbnailUrl = null;
        java.lang.String contentDetailInfoMultiTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelFullScreenModelLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveData = false;
        int androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveDataViewGONEViewVISIBLE = 0;
        boolean infoViewModelIsPIPMode = false;
        boolean infoViewModelIsPIPModeBooleanFalseBooleanTrue = false;
        boolean infoViewModelFullScreenModelLiveDataInfoViewModelIsPIPModeBooleanFalse = false;
        int infoViewModelFullScreenModelLiveDataInfoViewModelIsPIPModeBooleanFalseViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOverlayLiveWaitingTime = null;
        java.lang.String viewModelOverlayLiveWaitingTimeGetValue = null;
        boolean viewModelOverlayLiveWaitingTimeIsEmpty = false;
        int viewModelOverlayLiveWaitingTimeIsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOverlayMessage = null;
        java.lang.String viewModelOverlayMessageGetValue = null;
        boolean viewModelOverlayMessageIsEmpty = false;
        int viewModelOverlayMessageIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelOverlayMessageIsEmptyViewModelOverlayLiveWaitingTimeIsEmptyBooleanFalse = false;
        int viewModelOverlayMessageIsEmptyViewModelOverlayLiveWaitingTimeIsEmptyBooleanFalseViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPlayNonDVRLiveButton = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayNonDVRLiveButton = false;
        int viewModelShowPlayNonDVRLiveButtonViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDVREnded = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDVREnded = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsDVREndedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRepeatLive = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRepeatLive = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelRepeatLiveRepeatTimeLabelVodTimeLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOverlayCountdownText = null;
        java.lang.String viewModelOverlayCountdownTextGetValue = null;
        boolean viewModelOverlayCountdownTextIsEmpty = false;
        int viewModelOverlayCountdownTextIsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPlayDVRLiveButton = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayDVRLiveButton = false;
        int viewModelShowPlayDVRLiveButtonViewVISIBLEViewGONE = 0;

        // safeUnbox turns a null Boolean into false. For example, urgentNoticeVisible null gives
        // false, then View.GONE for mboundView22, and TRUE gives View.VISIBLE.
        if ((dirtyFlags & 0x4200L) != 0) {
            // read UrgentNoticeVisible
            androidxDatabindingViewDataBindingSafeUnboxUrgentNoticeVisible = androidx.databinding.ViewDataBinding.safeUnbox(urgentNoticeVisible);

                // Records the branch taken in the local dirtyFlags: 0x40000000 for true and
                // 0x20000000 for false.
                dirtyFlags |= (androidxDatabindingViewDataBindingSafeUnboxUrgentNoticeVisible) ? 0x40000000L : 0x20000000L;
            // read androidx.databinding.ViewDataBinding.safeUnbox(UrgentNoticeVisible) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxUrgentNoticeVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxUrgentNoticeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            // read VisibleChatButton
            androidxDatabindingViewDataBindingSafeUnboxVisibleChatButton = androidx.databinding.ViewDataBinding.safeUnbox(visibleChatButton);

                // This repeats the enclosing mask, so it always holds here. Its only effect is to
                // choose between 0x100000000000 and 0x80000000000 by the unboxed value.
                if((dirtyFlags & 0x4400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVisibleChatButton) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }

            // read androidx.databinding.ViewDataBinding.safeUnbox(VisibleChatButton) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxVisibleChatButtonViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisibleChatButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, full screen true gives urgentNoticeLayout VISIBLE and the ic_stretch_shrink
        // icon, while false or null gives GONE and ic_stretch_expand.
        if ((dirtyFlags & 0x4800L) != 0) {
            // read IsFullScreenMode
            androidxDatabindingViewDataBindingSafeUnboxIsFullScreenMode = androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenMode);

                // Sets two branch bits for each side, 0x4000000 and 0x40000000000 for true or
                // 0x2000000 and 0x20000000000 for false, because two separate ternaries read this
                // same value.
                if((dirtyFlags & 0x4800L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsFullScreenMode) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(IsFullScreenMode) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxIsFullScreenModeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsFullScreenMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(IsFullScreenMode) ? @drawable/ic_stretch_shrink : @drawable/ic_stretch_expand
            androidxDatabindingViewDataBindingSafeUnboxIsFullScreenModeIcRStretchShrinkIcRStretchExpand = ((androidxDatabindingViewDataBindingSafeUnboxIsFullScreenMode) ? (jp.co.valvilio.video.showtimeplayer.R.drawable.ic_stretch_shrink) : (jp.co.valvilio.video.showtimeplayer.R.drawable.ic_stretch_expand));
            // The icon is resolved through AppCompatResources using the stretch button's own
            // context, and the drawable is held in a local until the write step.
            androidxAppcompatContentResCompatGetDrawableStretchButtonGetContextIsFullScreenModeIcRStretchShrinkIcRStretchExpand = androidx.appcompat.content.res.AppCompatResources.getDrawable(stretchButton.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsFullScreenModeIcRStretchShrinkIcRStretchExpand);
        }
        // Runs on the initial bind, a new info view model, or a slot 3 change. Re-registering slot
        // 3 moves the observer to the current model's LiveData, and with a null model it registers
        // null, leaving the URL and title null.
        if ((dirtyFlags & 0x5008L) != 0) {

                    // read infoViewModel.getContentDetailInfoMulti()
                    infoViewModelContentDetailInfoMulti = ((infoViewModel != null) ? infoViewModel.getContentDetailInfoMulti() : null);
                    updateLiveDataRegistration(3, infoViewModelContentDetailInfoMulti);

                    // read infoViewModel.getContentDetailInfoMulti().getValue()
                    if (infoViewModelContentDetailInfoMulti != null) {
                        infoViewModelContentDetailInfoMultiGetValue = infoViewModelContentDetailInfoMulti.getValue();
                    }

                    // A null model value leaves both the thumbnail URL and the title null, and
                    // setting a null text clears the title view.
                    if (infoViewModelContentDetailInfoMultiGetValue != null) {
                        // read infoViewModel.getContentDetailInfoMulti().getValue().getThumbnailUrl()
                        contentDetailInfoMultiThumbnailUrl = infoViewModelContentDetailInfoMultiGetValue.getThumbnailUrl();
                        // read infoViewModel.getContentDetailInfoMulti().getValue().getTitle()
                        contentDetailInfoMultiTitle = infoViewModelContentDetailInfoMultiGetValue.getTitle();
                    }
        }
        // A null LiveData or null value unboxes to false, which gives closeButton View.VISIBLE.
        // Full screen true gives View.GONE.
        if ((dirtyFlags & 0x5040L) != 0) {

                    // read infoViewModel.getFullScreenModelLiveData()
                    infoViewModelFullScreenModelLiveData = ((infoViewModel != null) ? infoViewModel.getFullScreenModelLiveData() : null);
                    updateLiveDataRegistration(6, infoViewModelFullScreenModelLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(infoViewModel.getFullScreenModelLiveData().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveData = androidx.databinding.ViewDataBinding.safeUnbox(infoViewModelFullScreenModelLiveData != null ? infoViewModelFullScreenModelLiveData.getValue() : null);

                // Bit 0x10000000 is set only when full screen is true, and it later gates reading
                // isPIPMode, so the PIP state is consulted only in full-screen mode.
                if((dirtyFlags & 0x5040L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveData) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                }

            // read androidx.databinding.ViewDataBinding.safeUnbox(infoViewModel.getFullScreenModelLiveData().getValue()) ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveDataViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // isEmpty counts a null string as not empty. For example, "" gives liveWaitingTimeLayout
        // GONE, while null or "12:00" gives VISIBLE, and in the null case mboundView13 gets null
        // text.
        if ((dirtyFlags & 0x6001L) != 0) {

                    // read viewModel.getOverlayLiveWaitingTime()
                    viewModelOverlayLiveWaitingTime = ((viewModel != null) ? viewModel.getOverlayLiveWaitingTime() : null);
                    updateLiveDataRegistration(0, viewModelOverlayLiveWaitingTime);

                    // read viewModel.getOverlayLiveWaitingTime().getValue()
                    viewModelOverlayLiveWaitingTimeGetValue = ((viewModelOverlayLiveWaitingTime != null) ? viewModelOverlayLiveWaitingTime.getValue() : null);

                    // read viewModel.getOverlayLiveWaitingTime().getValue().isEmpty()
                    viewModelOverlayLiveWaitingTimeIsEmpty = ((viewModelOverlayLiveWaitingTimeGetValue != null) ? viewModelOverlayLiveWaitingTimeGetValue.isEmpty() : false);

                // Records the empty branch as 0x40000 and the non-empty branch as 0x20000.
                if ((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelOverlayLiveWaitingTimeIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

            // read viewModel.getOverlayLiveWaitingTime().getValue().isEmpty() ? View.GONE : View.VISIBLE
            viewModelOverlayLiveWaitingTimeIsEmptyViewGONEViewVISIBLE = ((viewModelOverlayLiveWaitingTimeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The mask 0x6003 covers both the message bit and the waiting-time bit, because
        // liveMessageLayout depends on both strings. The message LiveData is read here even when
        // only the waiting time changed.
        if ((dirtyFlags & 0x6003L) != 0) {

                    // read viewModel.getOverlayMessage()
                    viewModelOverlayMessage = ((viewModel != null) ? viewModel.getOverlayMessage() : null);
                    updateLiveDataRegistration(1, viewModelOverlayMessage);

                    // read viewModel.getOverlayMessage().getValue()
                    viewModelOverlayMessageGetValue = ((viewModelOverlayMessage != null) ? viewModelOverlayMessage.getValue() : null);

                    // read viewModel.getOverlayMessage().getValue().isEmpty()
                    viewModelOverlayMessageIsEmpty = ((viewModelOverlayMessageGetValue != null) ? viewModelOverlayMessageGetValue.isEmpty() : false);

                // This uses the narrower mask 0x6002, which serves the message's own view. A
                // change to the waiting time alone does not touch these bits.
                if ((dirtyFlags & 0x6002L) != 0) {
                    if(viewModelOverlayMessageIsEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Under the wider mask, an empty message sets 0x100000000. That bit triggers the
                // waiting-time reread below, which the combined visibility needs.
                if ((dirtyFlags & 0x6003L) != 0) {
                    if(viewModelOverlayMessageIsEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

            // The message's own visibility is computed only when the message or view model
            // changed, since the waiting time has no effect on it.
            if ((dirtyFlags & 0x6002L) != 0) {
                // read viewModel.getOverlayMessage().getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelOverlayMessageIsEmptyViewGONEViewVISIBLE = ((viewModelOverlayMessageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // A null LiveData or value unboxes to false, which gives nonDvrPlayButtonLayout View.GONE,
        // and only TRUE shows it.
        if ((dirtyFlags & 0x6004L) != 0) {

                    // read viewModel.getShowPlayNonDVRLiveButton()
                    viewModelShowPlayNonDVRLiveButton = ((viewModel != null) ? viewModel.getShowPlayNonDVRLiveButton() : null);
                    updateLiveDataRegistration(2, viewModelShowPlayNonDVRLiveButton);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowPlayNonDVRLiveButton().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayNonDVRLiveButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPlayNonDVRLiveButton != null ? viewModelShowPlayNonDVRLiveButton.getValue() : null);

                if((dirtyFlags & 0x6004L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayNonDVRLiveButton) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowPlayNonDVRLiveButton().getValue()) ? View.VISIBLE : View.GONE
            viewModelShowPlayNonDVRLiveButtonViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayNonDVRLiveButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The LiveData comes from isDVREnded() and is registered in slot 4. An ended DVR (TRUE)
        // makes mboundView1 VISIBLE, and false or null hides it.
        if ((dirtyFlags & 0x6010L) != 0) {

                    // read viewModel.getIsDVREnded()
                    viewModelIsDVREnded = ((viewModel != null) ? viewModel.isDVREnded() : null);
                    updateLiveDataRegistration(4, viewModelIsDVREnded);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getIsDVREnded().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsDVREnded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDVREnded != null ? viewModelIsDVREnded.getValue() : null);

                if((dirtyFlags & 0x6010L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDVREnded) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getIsDVREnded().getValue()) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsDVREndedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsDVREnded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The LiveData comes from isRepeatLive(). TRUE selects the repeat time label and false or
        // null the VOD time label, with both strings read through mboundView12's resources.
        if ((dirtyFlags & 0x6020L) != 0) {

                    // read viewModel.getRepeatLive()
                    viewModelRepeatLive = ((viewModel != null) ? viewModel.isRepeatLive() : null);
                    updateLiveDataRegistration(5, viewModelRepeatLive);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRepeatLive().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRepeatLive = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRepeatLive != null ? viewModelRepeatLive.getValue() : null);

                if((dirtyFlags & 0x6020L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelRepeatLive) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRepeatLive().getValue()) ? @string/live_view_overlay_live_waiting_repeat_time_label : @string/live_view_overlay_live_waiting_vod_time_label
            androidxDatabindingViewDataBindingSafeUnboxViewModelRepeatLiveRepeatTimeLabelVodTimeLabel = ((androidxDatabindingViewDataBindingSafeUnboxViewModelRepeatLive) ? (mboundView12.getResources().getString(R.string.live_view_overlay_live_waiting_repeat_time_label)) : (mboundView12.getResources().getString(R.string.live_view_overlay_live_waiting_vod_time_label)));
        }
        // For example, countdown text "" gives liveCountdown GONE, while null or non-empty text
        // gives VISIBLE. The raw value is kept for mboundView15's text.
        if ((dirtyFlags & 0x6080L) != 0) {

                    // read viewModel.getOverlayCountdownText()
                    viewModelOverlayCountdownText = ((viewModel != null) ? viewModel.getOverlayCountdownText() : null);
                    updateLiveDataRegistration(7, viewModelOverlayCountdownText);

                    // read viewModel.getOverlayCountdownText().getValue()
                    viewModelOverlayCountdownTextGetValue = ((viewModelOverlayCountdownText != null) ? viewModelOverlayCountdownText.getValue() : null);

                    // read viewModel.getOverlayCountdownText().getValue().isEmpty()
                    viewModelOverlayCountdownTextIsEmpty = ((viewModelOverlayCountdownTextGetValue != null) ? viewModelOverlayCountdownTextGetValue.isEmpty() : false);

                if ((dirtyFlags & 0x6080L) != 0) {
                    if(viewModelOverlayCountdownTextIsEmpty) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

            // read viewModel.getOverlayCountdownText().getValue().isEmpty() ? View.GONE : View.VISIBLE
            viewModelOverlayCountdownTextIsEmptyViewGONEViewVISIBLE = ((viewModelOverlayCountdownTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // TRUE shows dvrPlayButtonLayout, and false or null gives View.GONE.
        if ((dirtyFlags & 0x6100L) != 0) {

                    // read viewModel.getShowPlayDVRLiveButton()
                    viewModelShowPlayDVRLiveButton = ((viewModel != null) ? viewModel.getShowPlayDVRLiveButton() : null);
                    updateLiveDataRegistration(8, viewModelShowPlayDVRLiveButton);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowPlayDVRLiveButton().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayDVRLiveButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPlayDVRLiveButton != null ? viewModelShowPlayDVRLiveButton.getValue() : null);

                if((dirtyFlags & 0x6100L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayDVRLiveButton) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowPlayDVRLiveButton().getValue()) ? View.VISIBLE : View.GONE
            viewModelShowPlayDVRLiveButtonViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPlayDVRLiveButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the waiting time is only needed for the message layout once the message is empty
        if ((dirtyFlags & 0x100000000L) != 0) {

                    // read viewModel.getOverlayLiveWaitingTime()
                    viewModelOverlayLiveWaitingTime = ((viewModel != null) ? viewModel.getOverlayLiveWaitingTime() : viewModelOverlayLiveWaitingTime);
                    // With a null view model this keeps whatever LiveData the earlier block read,
                    // and re-registers slot 0 against it.
                    updateLiveDataRegistration(0, viewModelOverlayLiveWaitingTime);

                    // read viewModel.getOverlayLiveWaitingTime().getValue()
                    if (viewModelOverlayLiveWaitingTime != null) {
                        viewModelOverlayLiveWaitingTimeGetValue = viewModelOverlayLiveWaitingTime.getValue();
                    }

                    // read viewModel.getOverlayLiveWaitingTime().getValue().isEmpty()
                    if (viewModelOverlayLiveWaitingTimeGetValue != null) {
                        viewModelOverlayLiveWaitingTimeIsEmpty = viewModelOverlayLiveWaitingTimeGetValue.isEmpty();
                    }

                // The test may fail when only the message changed. In that case the empty result
                // is still stored, but no waiting-time branch bit is added.
                if ((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelOverlayLiveWaitingTimeIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
        }
        // isPIPMode is a plain boolean method, not LiveData, so it is registered nowhere and a PIP
        // change alone triggers no rebind. A null info view model counts as not in PIP, which
        // inverts to true.
        if ((dirtyFlags & 0x10000000L) != 0) {

                // read infoViewModel.isPIPMode()
                infoViewModelIsPIPMode = ((infoViewModel != null) ? infoViewModel.isPIPMode() : false);
                // read infoViewModel.isPIPMode() ? false : true
                infoViewModelIsPIPModeBooleanFalseBooleanTrue = (infoViewModelIsPIPMode) ? (false) : (true);
        }

        // The title shows only when full screen is on and PIP is off. For example, full screen
        // true and PIP false gives VISIBLE, full screen true and PIP true gives GONE, and full
        // screen false gives GONE without reading PIP.
        if ((dirtyFlags & 0x5040L) != 0) {

                    // read InfoViewModelFullScreenModelLiveData ? !infoViewModel.isPIPMode() : false
                    infoViewModelFullScreenModelLiveDataInfoViewModelIsPIPModeBooleanFalse = ((androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveData) ? (infoViewModelIsPIPModeBooleanFalseBooleanTrue) : (false));

                if((dirtyFlags & 0x5040L) != 0) {
                    if(infoViewModelFullScreenModelLiveDataInfoViewModelIsPIPModeBooleanFalse) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
            // read (InfoViewModelFullScreenModelLiveData ? !infoViewModel.isPIPMode() : false) ? View.VISIBLE : View.GONE
            infoViewModelFullScreenModelLiveDataInfoViewModelIsPIPModeBooleanFalseViewVISIBLEViewGONE = ((infoViewModelFullScreenModelLiveDataInfoViewModelIsPIPModeBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // liveMessageLayout is hidden only when both strings are empty. Message "" with waiting
        // time "" gives GONE, while a message "" with waiting time "10:00", or a null message,
        // gives VISIBLE.
        if ((dirtyFlags & 0x6003L) != 0) {

                    // read viewModelOverlayMessageIsEmpty ? viewModelOverlayLiveWaitingTimeIsEmpty : false
                    viewModelOverlayMessageIsEmptyViewModelOverlayLiveWaitingTimeIsEmptyBooleanFalse = ((viewModelOverlayMessageIsEmpty) ? (viewModelOverlayLiveWaitingTimeIsEmpty) : (false));

                // Records the combined result as 0x10000 when both strings are empty and as 0x8000
                // otherwise.
                if((dirtyFlags & 0x6003L) != 0) {
                    if(viewModelOverlayMessageIsEmptyViewModelOverlayLiveWaitingTimeIsEmptyBooleanFalse) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

            // read (viewModelOverlayMessageIsEmpty ? viewModelOverlayLiveWaitingTimeIsEmpty : false) ? View.GONE : View.VISIBLE
            viewModelOverlayMessageIsEmptyViewModelOverlayLiveWaitingTimeIsEmptyBooleanFalseViewGONEViewVISIBLE = ((viewModelOverlayMessageIsEmptyViewModelOverlayLiveWaitingTimeIsEmptyBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4400L) != 0) {

            // Written only when the initial bind or visibleChatButton marked bit 0x400.
            this.chatButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVisibleChatButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5008L) != 0) {

            // Passes the thumbnail URL to ImageViewBindingAdapter2.loadImageWithFallback together
            // with the placeholder resource id and that same placeholder resolved as a drawable. A
            // null URL is passed through unchanged.
            ImageViewBindingAdapter2.loadImageWithFallback(this.contentThumbnail, R.drawable.rtv_placeholder_16_9, this.contentThumbnail, contentDetailInfoMultiThumbnailUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(contentThumbnail.getContext(), R.drawable.rtv_placeholder_16_9));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitleText, contentDetailInfoMultiTitle);
        }
        if ((dirtyFlags & 0x5040L) != 0) {

            // The close button and the title share mask 0x5040, so both are written whenever
            // full-screen state or the info view model changes.
            this.closeButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInfoViewModelFullScreenModelLiveDataViewGONEViewVISIBLE);
            this.contentTitleText.setVisibility(infoViewModelFullScreenModelLiveDataInfoViewModelIsPIPModeBooleanFalseViewVISIBLEViewGONE);
        }
        // Runs only on the initial bind, because these listeners and the gradient depend on no
        // variable. A later setViewModel does not re-attach them, but each click reads mViewModel
        // at click time and so uses the current model.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.chatButton.setOnClickListener(mCallback36);
            this.closeButton.setOnClickListener(mCallback34);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gradient, androidx.appcompat.content.res.AppCompatResources.getDrawable(gradient.getContext(), jp.co.valvilio.video.showtimeplayer.R.drawable.bg_gradient_16_9));
            this.multiScreenButton.setOnClickListener(mCallback35);
            this.playFromBeginningButton.setOnClickListener(mCallback31);
            this.playLiveButton.setOnClickListener(mCallback32);
            this.playNonDvrButton.setOnClickListener(mCallback33);
            this.settingButton.setOnClickListener(mCallback37);
            this.stretchButton.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // Applies the DVR button visibility computed under mask 0x6100.
            this.dvrPlayButtonLayout.setVisibility(viewModelShowPlayDVRLiveButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // Visibility and text are written together, so the countdown view and its text are
            // always updated in the same pass.
            this.liveCountdown.setVisibility(viewModelOverlayCountdownTextIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelOverlayCountdownTextGetValue);
        }
        if ((dirtyFlags & 0x6003L) != 0) {

            // Written under the wider 0x6003 mask, so a change to either the message or the
            // waiting time refreshes this layout.
            this.liveMessageLayout.setVisibility(viewModelOverlayMessageIsEmptyViewModelOverlayLiveWaitingTimeIsEmptyBooleanFalseViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // Text and visibility come from the same snapshot of the message value, so the text
            // and the visibility written here never disagree.
            this.liveStatusMessage.setText(viewModelOverlayMessageGetValue);
            this.liveStatusMessage.setVisibility(viewModelOverlayMessageIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The waiting-time layout and mboundView13 use the value read in the 0x6001 block, not
            // the reread made for the message layout.
            this.liveWaitingTimeLayout.setVisibility(viewModelOverlayLiveWaitingTimeIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelOverlayLiveWaitingTimeGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // mboundView1 is shown exactly when the DVR-ended value unboxes to true.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDVREndedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Sets the label string chosen by the repeat-live value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, androidxDatabindingViewDataBindingSafeUnboxViewModelRepeatLiveRepeatTimeLabelVodTimeLabel);
        }
        if ((dirtyFlags & 0x4200L) != 0) {

            // mboundView22 follows urgentNoticeVisible, while urgentNoticeLayout is written below
            // from isFullScreenMode.
            this.mboundView22.setVisibility(androidxDatabindingViewDataBindingSafeUnboxUrgentNoticeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.nonDvrPlayButtonLayout.setVisibility(viewModelShowPlayNonDVRLiveButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4800L) != 0) {

            // The stretch icon and urgentNoticeLayout share mask 0x4800, so both switch together
            // when full-screen mode changes.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.stretchButton, androidxAppcompatContentResCompatGetDrawableStretchButtonGetContextIsFullScreenModeIcRStretchShrinkIcRStretchExpand);
            this.urgentNoticeLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsFullScreenModeViewVISIBLEViewGONE);
        }
    }
    /**
     * mViewModel is read once into a local so the null check and the call use the same reference.
     * Without a view model, or with a source id outside 1 to 8, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Id 2 comes from mCallback32 on playLiveButton and calls onPlayDVRLive.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPlayDVRLive();
                }
                break;
            }
            // Id 1 comes from mCallback31 on playFromBeginningButton and starts DVR playback from
            // the beginning.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPlayDVRLiveFromBeginning();
                }
                break;
            }
            // Id 7 comes from mCallback37 on settingButton.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSettingsButton();
                }
                break;
            }
            // Id 8 comes from mCallback38 on stretchButton. The icon that button shows is set from
            // isFullScreenMode, not from this call.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickStretchButton();
                }
                break;
            }
            // Id 5 comes from mCallback35 on multiScreenButton and calls onClickMultiViewButton.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickMultiViewButton();
                }
                break;
            }
            // Id 6 comes from mCallback36 on chatButton, whose visibility follows
            // visibleChatButton.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickChatButton();
                }
                break;
            }
            // Id 3 comes from mCallback33 on playNonDvrButton and calls onPlayNonDVRLive.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPlayNonDVRLive();
                }
                break;
            }
            // Id 4 comes from mCallback34 on closeButton, which is hidden while full-screen
            // LiveData is true.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickCloseButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getOverlayLiveWaitingTime()
        flag 1 (0x2L): viewModel.getOverlayMessage()
        flag 2 (0x4L): viewModel.getShowPlayNonDVRLiveButton()
        flag 3 (0x8L): infoViewModel.getContentDetailInfoMulti()
        flag 4 (0x10L): viewModel.getIsDVREnded()
        flag 5 (0x20L): viewModel.getRepeatLive()
        flag 6 (0x40L): infoViewModel.getFullScreenModelLiveData()
        flag 7 (0x80L): viewModel.getOverlayCountdownText()
        flag 8 (0x100L): viewModel.getShowPlayDVRLiveButton()
        flag 9 (0x200L): urgentNoticeVisible
        flag 10 (0x400L): visibleChatButton
        flag 11 (0x800L): isFullScreenMode
        flag 12 (0x1000L): infoViewModel
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): initial binding
    flag mapping end*/
}
