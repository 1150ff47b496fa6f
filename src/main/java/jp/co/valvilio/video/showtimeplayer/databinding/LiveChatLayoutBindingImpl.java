/*
 * Binds the live chat layout to a LiveChatViewModel through three observed LiveData values:
 * overlay message, chat permission and input error. A null overlay message hides
 * overlayMessageLayout, and any non-null one shows it. The chat list and the FrameLayout in slot 2
 * get a bottom padding of size_0 when the permission is READ_ONLY. Otherwise the padding is
 * size_90 for an empty error string and size_116 for a non-empty or null one. Input changes set
 * flags 0x1 to 0x10; executeBindings adds branch flags 0x20 to 0x4000 to a local copy, to pick
 * which resource values to compute.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class LiveChatLayoutBindingImpl extends LiveChatLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views map to slots 4 to 9; the constructor also reads slots 0 to 3, which are
        // not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.live_chat_latest_comment, 4);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.overlay_message, 5);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.live_chat_loading_layout, 6);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.popup_layout_container, 7);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.top_popup_message, 8);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.bottom_popup_message, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public LiveChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, matching the highest index 9 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3: observed slots 0, 1 and 2 are the LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatPopupMessageLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatPopupMessageLayout) bindings[8]
            );
        // The views that carry bindings (list, root, slot 2 frame, overlay layout) have their tags
        // cleared after mapping.
        this.liveChatList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.overlayMessageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone suffices: every input mask in executeBindings (0x1f, 0x19, 0x1e)
                // contains it, so a full pass recomputes visibility and both paddings.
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
        boolean variableSet = true;
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1e, so a new view model re-reads every LiveData and
            // recomputes all views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 overlay message, 1
        // permission, 2 input error.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOverlayMessage((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentChatPermissionLiveData((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType>) object, fieldId);
            case 2 :
                return onChangeViewModelInputMessageError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOverlayMessage(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage> ViewModelOverlayMessage, int fieldId) {
        // A new LiveData value arrives as fieldId 0; it marks only its own input flag and reports
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentChatPermissionLiveData(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType> ViewModelCurrentChatPermissionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputMessageError(androidx.lifecycle.LiveData<java.lang.String> ViewModelInputMessageError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls in 0x1e but not 0x19, so an error change recomputes padding but
                    // leaves overlay visibility alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the
            // next pass; branch flags below go only into this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage> viewModelOverlayMessage = null;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage viewModelOverlayMessageGetValue = null;
        boolean viewModelOverlayMessageGetValueEqualsNull = false;
        int viewModelOverlayMessageViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType> viewModelCurrentChatPermissionLiveData = null;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType viewModelCurrentChatPermissionLiveDataGetValue = null;
        boolean viewModelCurrentChatPermissionLiveDataGetValueReadOnly = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputMessageError = null;
        java.lang.String viewModelInputMessageErrorGetValue = null;
        boolean viewModelInputMessageErrorGetValueIsEmpty = false;
        float viewModelInputMessageErrorGetValueIsEmptyMboundView2AndroidResourcesDimensionMboundView2AndroidResourcesGetDimensionSize116 = 0;
        float viewModelInputMessageErrorGetValueIsEmptyLiveChatListAndroidResourcesDimensionLiveChatListAndroidResourcesGetDimensionSize116 = 0;
        float mboundView2PaddingBottom = 0;
        float liveChatListPaddingBottom = 0;

        // 0x1f: any of the five input flags means at least one overlay or permission value must be
        // read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = overlay message, view model or full invalidation; only these affect overlay
            // visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.overlayMessage
                        viewModelOverlayMessage = viewModel.getOverlayMessage();
                    }
                    // Re-points observed slot 0 at the current LiveData, or at null when there is
                    // no view model, so later values reach onChangeViewModelOverlayMessage.
                    updateLiveDataRegistration(0, viewModelOverlayMessage);


                    if (viewModelOverlayMessage != null) {
                        // read viewModel.overlayMessage.getValue()
                        viewModelOverlayMessageGetValue = viewModelOverlayMessage.getValue();
                    }


                    // read viewModel.overlayMessage.getValue() == null
                    viewModelOverlayMessageGetValueEqualsNull = (viewModelOverlayMessageGetValue) == (null);
                // Records which side of the null test was taken; 0x40 for absent, 0x20 for
                // present.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelOverlayMessageGetValueEqualsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.overlayMessage.getValue() == null ? View.GONE : View.VISIBLE
                viewModelOverlayMessageViewVISIBLEViewGONE = ((viewModelOverlayMessageGetValueEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x1e also contains the error flag 0x4, because padding depends on both permission
            // and error.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentChatPermissionLiveData
                        viewModelCurrentChatPermissionLiveData = viewModel.getCurrentChatPermissionLiveData();
                    }
                    // Keeps slot 1 observing the current permission LiveData so permission changes
                    // trigger onChangeViewModelCurrentChatPermissionLiveData.
                    updateLiveDataRegistration(1, viewModelCurrentChatPermissionLiveData);


                    if (viewModelCurrentChatPermissionLiveData != null) {
                        // read viewModel.currentChatPermissionLiveData.getValue()
                        viewModelCurrentChatPermissionLiveDataGetValue = viewModelCurrentChatPermissionLiveData.getValue();
                    }


                    // read viewModel.currentChatPermissionLiveData.getValue() == ChatPermissionType.READ_ONLY
                    viewModelCurrentChatPermissionLiveDataGetValueReadOnly = (viewModelCurrentChatPermissionLiveDataGetValue) == (jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType.READ_ONLY);
                if((dirtyFlags & 0x1eL) != 0) {
                    // Read-only sets 0x100 and 0x1000, which need no error value; otherwise 0x80
                    // and 0x800 pull in the error branch below.
                    if(viewModelCurrentChatPermissionLiveDataGetValueReadOnly) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // 0x880 is set only when not read-only, so in the read-only state the error LiveData is
        // not read or re-registered in this pass.
        if ((dirtyFlags & 0x880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputMessageError
                    viewModelInputMessageError = viewModel.getInputMessageError();
                }
                // Slot 2 now observes the current error LiveData, or null when there is no view
                // model.
                updateLiveDataRegistration(2, viewModelInputMessageError);


                if (viewModelInputMessageError != null) {
                    // read viewModel.inputMessageError.getValue()
                    viewModelInputMessageErrorGetValue = viewModelInputMessageError.getValue();
                }


                // A null string leaves isEmpty false, so a null error is padded like a non-empty
                // one (size_116).
                if (viewModelInputMessageErrorGetValue != null) {
                    // read viewModel.inputMessageError.getValue().isEmpty()
                    viewModelInputMessageErrorGetValueIsEmpty = viewModelInputMessageErrorGetValue.isEmpty();
                }
            // 0x80 and 0x800 were set together above, so the paired blocks for slot 2 frame and
            // chat list run together; the isEmpty outcome goes to 0x400/0x200 and 0x4000/0x2000.
            if ((dirtyFlags & 0x80L) != 0) {
                if(viewModelInputMessageErrorGetValueIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if(viewModelInputMessageErrorGetValueIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Example: error "" gives size_90; error "too long" gives size_116, read from
            // mboundView2's resources.
            if ((dirtyFlags & 0x80L) != 0) {
                    // read viewModel.inputMessageError.getValue().isEmpty() ? @dimen/size_90 : @dimen/size_116
                    viewModelInputMessageErrorGetValueIsEmptyMboundView2AndroidResourcesDimensionMboundView2AndroidResourcesGetDimensionSize116 = ((viewModelInputMessageErrorGetValueIsEmpty) ? (mboundView2.getResources().getDimension(R.dimen.size_90)) : (mboundView2.getResources().getDimension(R.dimen.size_116)));
            }
            // Same choice for the chat list, read from liveChatList's resources, so both views get
            // equal padding.
            if ((dirtyFlags & 0x800L) != 0) {
                    // read viewModel.inputMessageError.getValue().isEmpty() ? @dimen/size_90 : @dimen/size_116
                    viewModelInputMessageErrorGetValueIsEmptyLiveChatListAndroidResourcesDimensionLiveChatListAndroidResourcesGetDimensionSize116 = ((viewModelInputMessageErrorGetValueIsEmpty) ? (liveChatList.getResources().getDimension(R.dimen.size_90)) : (liveChatList.getResources().getDimension(R.dimen.size_116)));
            }
        }
        // The error-dependent local is only read when not read-only, which is the only case in
        // which it was computed; read-only always yields size_0.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewModel.currentChatPermissionLiveData.getValue() == ChatPermissionType.READ_ONLY ? @dimen/size_0 : (error-dependent padding)
                mboundView2PaddingBottom = ((viewModelCurrentChatPermissionLiveDataGetValueReadOnly) ? (mboundView2.getResources().getDimension(R.dimen.size_0)) : (viewModelInputMessageErrorGetValueIsEmptyMboundView2AndroidResourcesDimensionMboundView2AndroidResourcesGetDimensionSize116));
                // read viewModel.currentChatPermissionLiveData.getValue() == ChatPermissionType.READ_ONLY ? @dimen/size_0 : (error-dependent padding)
                liveChatListPaddingBottom = ((viewModelCurrentChatPermissionLiveDataGetValueReadOnly) ? (liveChatList.getResources().getDimension(R.dimen.size_0)) : (viewModelInputMessageErrorGetValueIsEmptyLiveChatListAndroidResourcesDimensionLiveChatListAndroidResourcesGetDimensionSize116));
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Both paddings are applied together whenever permission, error, view model or
            // invalidation changed.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.liveChatList, liveChatListPaddingBottom);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView2, mboundView2PaddingBottom);
        }
        // Visibility is touched only when an overlay-related input changed.
        if ((dirtyFlags & 0x19L) != 0) {
            this.overlayMessageLayout.setVisibility(viewModelOverlayMessageViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.overlayMessage
        flag 1 (0x2L): viewModel.currentChatPermissionLiveData
        flag 2 (0x4L): viewModel.inputMessageError
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): overlay message present
        flag 6 (0x40L): overlay message absent
        flag 7 (0x80L): mboundView2 padding, not read-only
        flag 8 (0x100L): mboundView2 padding, read-only
        flag 9 (0x200L): mboundView2 padding, input error not empty
        flag 10 (0x400L): mboundView2 padding, input error empty
        flag 11 (0x800L): liveChatList padding, not read-only
        flag 12 (0x1000L): liveChatList padding, read-only
        flag 13 (0x2000L): liveChatList padding, input error not empty
        flag 14 (0x4000L): liveChatList padding, input error empty
    flag mapping end*/
}
