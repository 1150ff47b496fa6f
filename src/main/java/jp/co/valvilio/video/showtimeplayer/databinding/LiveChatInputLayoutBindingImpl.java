/*
 * Binds LiveChatViewModel to the live-chat input container: liveChatInputVisible sets the
 * container's visibility, and the connect state sets the visibility of the two prevent-click
 * views. The two LiveData sources are observed as local fields 0 and 1, and their callbacks set
 * dirty bits 0x1 and 0x2; setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings takes
 * and clears the flags under the lock, re-reads only the sources whose masks match, then applies
 * the visibilities.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class LiveChatInputLayoutBindingImpl extends LiveChatInputLayoutBinding  {

    /**
     * Null because the layout declares no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views with ids but no binding expressions to bindings-array slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4–6 follow the bound views at slots 0–3, giving the 7 slots requested from
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fade_background, 4);
        sViewsWithIds.put(R.id.input_text_layout, 5);
        sViewsWithIds.put(R.id.input_stamp_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Dirty bits: 0x1 input visibility, 0x2 connect state, 0x4 viewModel, 0x8 full rebind;
    // higher bits record the chosen branches
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree from root and fills all 7 slots.
     */
    public LiveChatInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LiveChatInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputStampLayout) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputTextLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.inputLayoutContainer.setTag(null);
        // The root ConstraintLayout at slot 0 has no field in the base class, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preventInputStampClick.setTag(null);
        this.preventInputTextClick.setTag(null);
        // Links the root view to this binding so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Sets the full-rebind bit so that the first pass reads both sources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both source masks (0xd and 0xe), so it alone forces every
                // read.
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
        // Only variable id 43 is handled; any other id returns false without changing anything.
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
            // 0x4 is in both masks, so a new model causes both LiveData to be re-read and
            // re-observed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the updateLiveDataRegistration calls in executeBindings; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveChatInputVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConnectState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveChatInputVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLiveChatInputVisible, int fieldId) {
        // Only fieldId 0, the id a LiveData change arrives with, sets a bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState> ViewModelConnectState, int fieldId) {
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
            // Copying and zeroing the flags in one locked step keeps changes that arrive
            // mid-binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedViewGONEViewVISIBLE = 0;
        int viewModelConnectStateAndroidxLifecycleLiveDataViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState> viewModelConnectState = null;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState viewModelConnectStateGetValue = null;
        boolean viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedBoolean = false;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLiveChatInputVisible = null;

        // 0xf covers all four input bits; branch bits from 0x10 upward are only ORed into the
        // local copy.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is full rebind (0x8), new viewModel (0x4) or visibility change (0x1); a
            // connect-state change alone (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveChatInputVisible
                        viewModelLiveChatInputVisible = viewModel.getLiveChatInputVisible();
                    }
                    // Re-points the field-0 observer; a null argument drops the old registration.
                    updateLiveDataRegistration(0, viewModelLiveChatInputVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.liveChatInputVisible.getValue())
                    boolean viewModelLiveChatInputVisibleViewModelConnectStateAndroidxLifecycleLiveDataJavaLangBooleanSafeUnboxViewModelLiveChatInputVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveChatInputVisible != null ? viewModelLiveChatInputVisible.getValue() : null);
                // Records the branch in the local flags: true adds 0x80, false adds 0x40.
                // safeUnbox maps a missing LiveData or null value to false, so the container
                // becomes GONE.
                if ((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLiveChatInputVisibleViewModelConnectStateAndroidxLifecycleLiveDataJavaLangBooleanSafeUnboxViewModelLiveChatInputVisibleGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.liveChatInputVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelConnectStateAndroidxLifecycleLiveDataViewVISIBLEViewGONE = ((viewModelLiveChatInputVisibleViewModelConnectStateAndroidxLifecycleLiveDataJavaLangBooleanSafeUnboxViewModelLiveChatInputVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // 0xe is full rebind, new viewModel, or a connect-state change (0x2).
                if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.connectState
                        viewModelConnectState = viewModel.getConnectState();
                    }
                    updateLiveDataRegistration(1, viewModelConnectState);


                    // A null LiveData or null value fails the instanceof check below, which counts
                    // as not connected.
                    if (viewModelConnectState != null) {
                        // read viewModel.connectState.getValue()
                        viewModelConnectStateGetValue = viewModelConnectState.getValue();
                    }


                        // read viewModel.connectState.getValue() instanceof ConnectState.Connected
                        viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedBoolean = viewModelConnectStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState.Connected;
                // Records the branch in the local flags: Connected adds 0x20, anything else adds
                // 0x10.
                if ((dirtyFlags & 0xeL) != 0) {
                    if(viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.connectState.getValue() instanceof ConnectState.Connected ? View.GONE : View.VISIBLE
                    viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedViewGONEViewVISIBLE = ((viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Only the container's visibility depends on liveChatInputVisible.
        if ((dirtyFlags & 0xdL) != 0) {

            this.inputLayoutContainer.setVisibility(viewModelConnectStateAndroidxLifecycleLiveDataViewVISIBLEViewGONE);
        }
        // Both prevent-click views share one value: GONE when the state is a Connected instance
        // and VISIBLE otherwise, including when it is null.
        if ((dirtyFlags & 0xeL) != 0) {

            this.preventInputStampClick.setVisibility(viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedViewGONEViewVISIBLE);
            this.preventInputTextClick.setVisibility(viewModelConnectStateJavaLangObjectNullJpCoRakutenVideoShowtimeplayerUiLivechatViewmodelConnectStateConnectedConnectedViewGONEViewVISIBLE);
        }
    }
}
