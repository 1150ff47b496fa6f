/*
 * Binds a LiveChatViewModel's nickname-editing state to the edit-nickname layout and writes what
 * the user types back into the model. Four LiveData sources are observed as local fields 0–3: the
 * save-button flag, the connect state, the nickname text and the nickname error. A change to one
 * sets its dirty bit through onFieldChange, and setViewModel or invalidateAll set broader bits.
 * executeBindings takes and clears mDirtyFlags under the lock, re-reads only the sources whose
 * bits are set, and pushes text, enabled state and visibility to the views. The inverse text
 * listener, installed on a full rebind, carries edits the other way into
 * liveChatInputNicknameText.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class LiveChatInputEditNicknameLayoutBindingImpl extends LiveChatInputEditNicknameLayoutBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have ids but no binding expressions to their slots in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5–8 come after the five bound views at slots 0–4, which is why mapBindings is
        // asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_nickname_top_line, 5);
        sViewsWithIds.put(R.id.input_nickname_child_layout, 6);
        sViewsWithIds.put(R.id.live_chat_input_nickname_count, 7);
        sViewsWithIds.put(R.id.live_chat_send_nickname, 8);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener liveChatInputNicknameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of liveChatInputNickname. If the viewModel or its nickname
        // LiveData is null, the edit is dropped without error. Setting the value also notifies
        // this binding's own field 2, which marks bit 0x4 and queues a setText of the same text.
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.liveChatInputNicknameText
            java.lang.String translatedValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(liveChatInputNickname);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveChatInputNicknameText != null
            boolean viewModelLiveChatInputNicknameTextJavaLangObjectNull = false;
            // viewModel.liveChatInputNicknameText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveChatInputNicknameText = null;
            // viewModel
            jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;
            // mViewModel is copied to a local first, so a concurrent setViewModel cannot switch
            // models between the null check and its use.
            viewModelJavaLangObjectNull = (viewModel != null) ? true : false;
            if (viewModelJavaLangObjectNull) {
                viewModelLiveChatInputNicknameText = viewModel.getLiveChatInputNicknameText();
                viewModelLiveChatInputNicknameTextJavaLangObjectNull = (viewModelLiveChatInputNicknameText != null) ? true : false;
                if (viewModelLiveChatInputNicknameTextJavaLangObjectNull) {


                    // MutableLiveData.setValue must run on the main thread; text-change callbacks
                    // arrive there.
                    viewModelLiveChatInputNicknameText.setValue(((java.lang.String) translatedValue));
                }
            }
        }
    };

    // Dirty bits: 0x1 save-button state, 0x2 connect state, 0x4 nickname text, 0x8 nickname error,
    // 0x10 viewModel, 0x20 full rebind; higher bits record the chosen branches
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and fills a 9-slot array with the bound views (slots
     * 0–4) and the id-only views (slots 5–8).
     */
    public LiveChatInputEditNicknameLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LiveChatInputEditNicknameLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData local fields, matching ids 0–3 in
        // onFieldChange. The casts pick array slots in the order the base-class constructor takes
        // its view parameters.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.ChatInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags mapBindings used to find the bound views, so those tags are not left on
        // the views.
        this.inputNicknameLayout.setTag(null);
        this.liveChatInputNickname.setTag(null);
        this.liveChatInputNicknameError.setTag(null);
        this.liveChatSendNicknameCancel.setTag(null);
        this.liveChatSendNicknameOk.setTag(null);
        // Links the root view to this binding so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings fills every view and installs
        // the text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x20 alone is enough, because every mask tested in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a source change that has not yet been
            // bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43, the id setViewModel notifies with, is accepted; any other id leaves the
        // binding unchanged and returns false.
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
        // The field is stored before the dirty bit is set, so a rebind triggered by the bit reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four source masks, so a new model makes every LiveData be
            // re-read and its observer moved to the new model's instance.
            mDirtyFlags |= 0x10L;
        }
        // Tells property-change listeners on this binding that the bindable viewModel changed.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings;
        // unknown ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEnableSaveEditNicknameButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConnectState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState>) object, fieldId);
            case 2 :
                return onChangeViewModelLiveChatInputNicknameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInputNicknameError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableSaveEditNicknameButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnableSaveEditNicknameButton, int fieldId) {
        // A LiveData reports its changes with fieldId 0; any other fieldId leaves the flags
        // untouched and returns false.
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
    private boolean onChangeViewModelLiveChatInputNicknameText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveChatInputNicknameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputNicknameError(androidx.lifecycle.LiveData<java.lang.String> ViewModelInputNicknameError, int fieldId) {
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
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a change that arrives
            // during binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsEnableSaveEditNicknameButtonViewGONEViewVISIBLE = 0;
        int viewModelIsEnableSaveEditNicknameButtonViewVISIBLEViewGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState viewModelConnectStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveChatInputNicknameText = null;
        boolean viewModelConnectStateJavaLangObjectNullBoolean = false;
        java.lang.String viewModelInputNicknameErrorGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;
        boolean viewModelIsEnableSaveEditNicknameButtonViewModelConnectStateAndroidxLiveDataLiveData = false;
        java.lang.String viewModelLiveChatInputNicknameTextGetValue = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState> viewModelConnectState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnableSaveEditNicknameButton = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputNicknameError = null;
        int viewModelInputNicknameErrorViewGONEViewVISIBLE = 0;

        // 0x3f covers all six input bits. Bits above 0x20 are only ORed into the local copy
        // further down.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is full rebind (0x20), new viewModel (0x10) or save-button change (0x1); for
            // example, a connect-state change alone (0x2) skips this block.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnableSaveEditNicknameButton
                        viewModelIsEnableSaveEditNicknameButton = viewModel.isEnableSaveEditNicknameButton();
                    }
                    // Moves the field-0 observer to the current LiveData; a null argument, as when
                    // viewModel is null, removes the observer.
                    updateLiveDataRegistration(0, viewModelIsEnableSaveEditNicknameButton);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEnableSaveEditNicknameButton.getValue())
                    viewModelIsEnableSaveEditNicknameButtonViewModelConnectStateAndroidxLiveDataLiveData = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnableSaveEditNicknameButton != null ? viewModelIsEnableSaveEditNicknameButton.getValue() : null);
                // Records in the local flags which branch was taken: true adds 0x200 and 0x800,
                // false adds 0x100 and 0x400.
                if ((dirtyFlags & 0x31L) != 0) {
                    // safeUnbox turns a missing LiveData or a null value into false, so with no
                    // viewModel the OK view is GONE and the Cancel view is VISIBLE; the two
                    // visibilities are always opposite.
                    if(viewModelIsEnableSaveEditNicknameButtonViewModelConnectStateAndroidxLiveDataLiveData) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEnableSaveEditNicknameButton.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsEnableSaveEditNicknameButtonViewVISIBLEViewGONE = ((viewModelIsEnableSaveEditNicknameButtonViewModelConnectStateAndroidxLiveDataLiveData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEnableSaveEditNicknameButton.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsEnableSaveEditNicknameButtonViewGONEViewVISIBLE = ((viewModelIsEnableSaveEditNicknameButtonViewModelConnectStateAndroidxLiveDataLiveData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // 0x32 is full rebind, new viewModel, or a connect-state change (0x2).
                if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.connectState
                        viewModelConnectState = viewModel.getConnectState();
                    }
                    // Re-points the field-1 observer; it must run even when viewModel is null so
                    // the old model's LiveData stops marking this binding dirty.
                    updateLiveDataRegistration(1, viewModelConnectState);


                    // A null LiveData leaves the value null; instanceof on null is false, so the
                    // input is disabled until the state is a Connected instance.
                    if (viewModelConnectState != null) {
                        // read viewModel.connectState.getValue()
                        viewModelConnectStateGetValue = viewModelConnectState.getValue();
                    }


                        // read viewModel.connectState.getValue() instanceof ConnectState.Connected
                        viewModelConnectStateJavaLangObjectNullBoolean = viewModelConnectStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState.Connected;
                }
                // 0x34 is full rebind, new viewModel, or a nickname-text change (0x4).
                if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.liveChatInputNicknameText
                        viewModelLiveChatInputNicknameText = viewModel.getLiveChatInputNicknameText();
                    }
                    // Field 2 is the same LiveData the inverse listener writes to, so each edit
                    // also comes back through this observer.
                    updateLiveDataRegistration(2, viewModelLiveChatInputNicknameText);


                    // If the LiveData or its value is null, the text passed to setText stays null.
                    if (viewModelLiveChatInputNicknameText != null) {
                        // read viewModel.liveChatInputNicknameText.getValue()
                        viewModelLiveChatInputNicknameTextGetValue = viewModelLiveChatInputNicknameText.getValue();
                    }
                }
                // 0x38 is full rebind, new viewModel, or an error change (0x8).
                if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.inputNicknameError
                        viewModelInputNicknameError = viewModel.getInputNicknameError();
                    }
                    updateLiveDataRegistration(3, viewModelInputNicknameError);


                    if (viewModelInputNicknameError != null) {
                        // read viewModel.inputNicknameError.getValue()
                        viewModelInputNicknameErrorGetValue = viewModelInputNicknameError.getValue();
                    }


                    // read (viewModel.inputNicknameError.getValue()).isEmpty()
                    boolean viewModelInputNicknameErrorGetValueIsEmpty = false;
                    // A null error counts as non-empty: null gives VISIBLE with null text, ""
                    // gives GONE, and any non-empty message gives VISIBLE.
                    if (viewModelInputNicknameErrorGetValue != null) {
                        viewModelInputNicknameErrorGetValueIsEmpty = viewModelInputNicknameErrorGetValue.isEmpty();
                    }
                // Records the branch in the local flags: an empty message adds 0x80, anything else
                // adds 0x40.
                if ((dirtyFlags & 0x38L) != 0) {
                    if(viewModelInputNicknameErrorGetValueIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (viewModel.inputNicknameError.getValue()).isEmpty() ? View.GONE : View.VISIBLE
                    viewModelInputNicknameErrorViewGONEViewVISIBLE = ((viewModelInputNicknameErrorGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }

        // Runs under the same mask as the read, so the text is set only when it was actually
        // re-read.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveChatInputNickname, viewModelLiveChatInputNicknameTextGetValue);
        }
        // Enabled only when the connect state holds a Connected instance.
        if ((dirtyFlags & 0x32L) != 0) {

            this.liveChatInputNickname.setEnabled(viewModelConnectStateJavaLangObjectNullBoolean);
        }
        // Installed only on a full rebind, once after construction or each invalidateAll; the
        // listener reads mViewModel when it fires, so a new viewModel needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the inverse-binding listener is passed; the before, on and after text callbacks
            // are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.liveChatInputNickname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, liveChatInputNicknameandroidTextAttrChanged);
        }
        // Text and visibility are set together so the message and its visibility come from the
        // same read.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveChatInputNicknameError, viewModelInputNicknameErrorGetValue);
            this.liveChatInputNicknameError.setVisibility(viewModelInputNicknameErrorViewGONEViewVISIBLE);
        }
        // The two buttons take opposite visibilities computed from the same flag in the 0x31
        // block.
        if ((dirtyFlags & 0x31L) != 0) {

            this.liveChatSendNicknameCancel.setVisibility(viewModelIsEnableSaveEditNicknameButtonViewGONEViewVISIBLE);
            this.liveChatSendNicknameOk.setVisibility(viewModelIsEnableSaveEditNicknameButtonViewVISIBLEViewGONE);
        }
    }
}
