/*
 * Connects a LiveChatViewModel to the chat input views: the nickname label, the error label, the
 * two message text views, their enabled state, the stamp preview and the send button background.
 * Each observed LiveData has a local field slot from 0 to 5. A change in a slot, a new view model,
 * or a full invalidation sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes those bits under the lock and updates only the views whose bits are set. Two inverse
 * listeners write typed text back into liveChatInputText, so both text views and that LiveData
 * stay in sync in both directions.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Handles both sides of the binding. Reads run from observer callbacks through the dirty bits to
 * executeBindings, and writes run from the text watchers into the view model's input text.
 */
public class LiveChatInputMessageLayoutBindingImpl extends LiveChatInputMessageLayoutBinding  {

    /**
     * Stays null because this layout includes no other layouts, so mapBindings has nothing nested
     * to create here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that take no binding expression to fixed slots 9 to 19 of the bindings
     * array. Slots 0 to 8 hold the views that carry expressions, which mapBindings finds by their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 9);
        sViewsWithIds.put(R.id.input_child_layout, 10);
        sViewsWithIds.put(R.id.live_chat_input_count, 11);
        sViewsWithIds.put(R.id.live_chat_input_tv_stamp, 12);
        sViewsWithIds.put(R.id.live_chat_stamp, 13);
        sViewsWithIds.put(R.id.live_chat_send, 14);
        sViewsWithIds.put(R.id.live_chat_edit_nickname, 15);
        sViewsWithIds.put(R.id.edit_nickname_icon, 16);
        sViewsWithIds.put(R.id.edit_nickname_button, 17);
        sViewsWithIds.put(R.id.btn_block_list, 18);
        sViewsWithIds.put(R.id.stamp_preview_close_button, 19);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView sendButtonView;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener liveChatInputEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text's content changes. It copies the current text into
        // viewModel.liveChatInputText, and does nothing if the view model or its LiveData is null
        // at that moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.liveChatInputText.getValue()
            //         is viewModel.liveChatInputText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(liveChatInputEt);
            boolean viewModelLiveChatInputTextJavaLangObjectNull = false;
            // viewModel.liveChatInputText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveChatInputText = null;
            // viewModel
            jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;



            // The same boolean is reused for both null checks. The first checks the view model and
            // the second checks the LiveData it returns, so setValue is reached only when both
            // exist.
            viewModelLiveChatInputTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLiveChatInputTextJavaLangObjectNull) {


                viewModelLiveChatInputText = viewModel.getLiveChatInputText();

                viewModelLiveChatInputTextJavaLangObjectNull = (viewModelLiveChatInputText) != (null);
                if (viewModelLiveChatInputTextJavaLangObjectNull) {




                    // setValue marks slot 4 dirty through the registered observer, and the rebind
                    // then writes the same text back to both views. TextViewBindingAdapter.setText
                    // leaves a view alone when its text is unchanged, which keeps this round trip
                    // from looping or moving the cursor. LiveData.setValue must be called on the
                    // main thread.
                    viewModelLiveChatInputText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This is a mirror of the edit text listener for liveChatInputTv, writing into the same
     * LiveData. Typing in either view therefore updates the other on the next rebind, through the
     * block that sets the text of both views.
     */
    private androidx.databinding.InverseBindingListener liveChatInputTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveChatInputText.getValue()
            //         is viewModel.liveChatInputText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(liveChatInputTv);
            boolean viewModelLiveChatInputTextJavaLangObjectNull = false;
            // viewModel.liveChatInputText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveChatInputText = null;
            // viewModel
            jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;



            viewModelLiveChatInputTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLiveChatInputTextJavaLangObjectNull) {


                viewModelLiveChatInputText = viewModel.getLiveChatInputText();

                viewModelLiveChatInputTextJavaLangObjectNull = (viewModelLiveChatInputText) != (null);
                if (viewModelLiveChatInputTextJavaLangObjectNull) {




                    viewModelLiveChatInputText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0 to 5 mark the LiveData slots, bit 6 marks the view model and bit 7 marks a full
     * invalidation. The starting value -1 sets every bit, but the constructor's call to
     * invalidateAll replaces it with 0x80 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 20 passed to mapBindings is the size of the bindings array, covering slots 0 to 19
     * across both the tagged views and the id-mapped views.
     */
    public LiveChatInputMessageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to the superclass is the number of local observed fields, one per LiveData slot
     * used in onFieldChange. The array elements are cast in the order the parent constructor's
     * parameters expect, so any change to the slots must keep the two in step.
     */
    private LiveChatInputMessageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.ChatInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Resets the tags of the views that mapBindings located through their binding tags, once
        // those views have been taken from the array.
        this.editNicknameText.setTag(null);
        this.inputLayout.setTag(null);
        this.liveChatInputCommentError.setTag(null);
        this.liveChatInputEt.setTag(null);
        this.liveChatInputStampIcon.setTag(null);
        this.liveChatInputTv.setTag(null);
        this.liveChatStampPreviewLayout.setTag(null);
        // The send button is kept only in this class, not in the parent, because only this class's
        // expressions use it for its background.
        this.sendButtonView = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.sendButtonView.setTag(null);
        this.stampPreviewImage.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first pass. With bit 0x80 set, every block in executeBindings runs,
        // including the one that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. That is enough because 0x80 falls inside every mask
                // tested in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 and 0x80 itself).
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. executeBindings clears the bits when it
        // takes them, so this becomes false once a pass starts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 43, casting the value to LiveChatViewModel. Any other id returns
     * false so the caller knows the layout has no such variable. A value of the wrong type fails
     * the cast with ClassCastException.
     */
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
        // Bit 0x40 is part of every expression mask, so a new view model, or null, re-reads all
        // six LiveData. It also moves each slot's observer onto the new instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases must match the slot numbers passed to updateLiveDataRegistration in
        // executeBindings: 0 stampPreviewUrl, 1 isEnableSendButton, 2 connectState, 3
        // liveChatUserNickname, 4 liveChatInputText and 5 inputMessageError. Returning true tells
        // the caller to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStampPreviewUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnableSendButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConnectState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState>) object, fieldId);
            case 3 :
                return onChangeViewModelLiveChatUserNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLiveChatInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInputMessageError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStampPreviewUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStampPreviewUrl, int fieldId) {
        // A LiveData observer reports its changes with fieldId 0. Any other id leaves the flags
        // untouched and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableSendButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnableSendButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState> ViewModelConnectState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveChatUserNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveChatUserNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveChatInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveChatInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputMessageError(androidx.lifecycle.LiveData<java.lang.String> ViewModelInputMessageError, int fieldId) {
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
        // Copies the flags and resets them inside one lock. A change that arrives while views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model field once, so a concurrent setViewModel cannot switch instances
        // partway through this pass.
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel viewModel = mViewModel;
        java.lang.String viewModelStampPreviewUrlGetValue = null;
        boolean viewModelIsEnableSendButtonGetValue = false;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState viewModelConnectStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStampPreviewUrl = null;
        java.lang.String viewModelLiveChatUserNicknameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveChatUserNickname = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState> viewModelConnectState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputMessageError = null;
        java.lang.String viewModelLiveChatInputTextGetValue = null;
        int viewModelInputMessageErrorViewModelInputMessageErrorGetValue3ViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiveChatInputText = null;
        boolean viewModelInputMessageErrorViewModelInputMessageErrorIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnableSendButton = null;
        java.lang.String viewModelStampPreviewUrlGetValueJavaLangObjectNull = null;
        boolean viewModelStampPreviewUrlGetValueJavaLangStringIsEmpty = false;
        int viewModelStampPreviewUrlViewVISIBLEViewGONEViewModelStampPreviewUrlGetValueJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableSendButtonViewContextViewModelIsEnableSendButtonGetValueR_drawable_ic_chat_input_send_button_enabledSendButtonViewContextR_drawable_ic_chat_input_send_button_disabled = null;
        java.lang.String viewModelInputMessageErrorViewModelInputMessageErrorGetValue1 = null;
        boolean viewModelConnectStateBoolean1 = false;
        java.lang.Boolean viewModelIsEnableSendButtonGetValueJavaLangObjectNull = null;

        // 0xff covers the source bits 0 to 7. Bits 8 to 13 are only ORed into the local copy
        // inside this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the stamp URL slot (0x1) plus a new view model (0x40) plus a full
            // invalidation (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.stampPreviewUrl
                        viewModelStampPreviewUrl = viewModel.getStampPreviewUrl();
                    }
                    // Moves slot 0's observer to the current LiveData. When the view model is
                    // null, the slot receives null and the observation stops.
                    updateLiveDataRegistration(0, viewModelStampPreviewUrl);


                    if (viewModelStampPreviewUrl != null) {
                        // read viewModel.stampPreviewUrl.getValue()
                        viewModelStampPreviewUrlGetValueJavaLangObjectNull = viewModelStampPreviewUrl.getValue();
                    }
                    viewModelStampPreviewUrlGetValue = viewModelStampPreviewUrlGetValueJavaLangObjectNull;


                    // A null URL counts as not empty, so it leads to VISIBLE. For example, null
                    // gives VISIBLE while "" gives GONE.
                    viewModelStampPreviewUrlGetValueJavaLangStringIsEmpty = false;
                    if ((viewModelStampPreviewUrlGetValue) != (null)) {

                        // read viewModel.stampPreviewUrl.getValue().isEmpty()
                        viewModelStampPreviewUrlGetValueJavaLangStringIsEmpty = viewModelStampPreviewUrlGetValue.isEmpty();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelStampPreviewUrlGetValueJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.stampPreviewUrl.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelStampPreviewUrlViewVISIBLEViewGONEViewModelStampPreviewUrlGetValueJavaLangStringIsEmptyViewGONEViewVISIBLE = ((viewModelStampPreviewUrlGetValueJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc2 is bit 0x2 plus the view model and invalidate-all bits.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isEnableSendButton()
                        viewModelIsEnableSendButton = viewModel.isEnableSendButton();
                    }
                    updateLiveDataRegistration(1, viewModelIsEnableSendButton);


                    if (viewModelIsEnableSendButton != null) {
                        // read viewModel.isEnableSendButton().getValue()
                        viewModelIsEnableSendButtonGetValueJavaLangObjectNull = viewModelIsEnableSendButton.getValue();
                    }
                    // safeUnbox turns a null Boolean into false. A LiveData with no value
                    // therefore selects the disabled send button drawable.
                    viewModelIsEnableSendButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnableSendButtonGetValueJavaLangObjectNull);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelIsEnableSendButtonGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isEnableSendButton().getValue() ? @drawable/ic_chat_input_send_button_enabled : @drawable/ic_chat_input_send_button_disabled
                    androidxAppcompatContentResAppCompatResourcesGetDrawableSendButtonViewContextViewModelIsEnableSendButtonGetValueR_drawable_ic_chat_input_send_button_enabledSendButtonViewContextR_drawable_ic_chat_input_send_button_disabled = (viewModelIsEnableSendButtonGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(sendButtonView.getContext(), R.drawable.ic_chat_input_send_button_enabled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(sendButtonView.getContext(), R.drawable.ic_chat_input_send_button_disabled));
            }
            // Only a ConnectState.Connected instance yields true. A null view model, a null value
            // or any other state leaves false, which disables the edit text, the stamp icon and
            // liveChatInputTv.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.connectState()
                        viewModelConnectState = viewModel.getConnectState();
                    }
                    updateLiveDataRegistration(2, viewModelConnectState);


                    if (viewModelConnectState != null) {
                        // read viewModel.connectState().getValue()
                        viewModelConnectStateGetValue = viewModelConnectState.getValue();
                    }
                    viewModelConnectStateBoolean1 = false;
                    if (viewModelConnectStateGetValue != null) {

                        // read viewModel.connectState().getValue() instanceof ConnectState.Connected
                        viewModelConnectStateBoolean1 = viewModelConnectStateGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.ConnectState.Connected;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.liveChatUserNickname()
                        viewModelLiveChatUserNickname = viewModel.getLiveChatUserNickname();
                    }
                    updateLiveDataRegistration(3, viewModelLiveChatUserNickname);


                    if (viewModelLiveChatUserNickname != null) {
                        // read viewModel.liveChatUserNickname().getValue()
                        viewModelLiveChatUserNicknameGetValue = viewModelLiveChatUserNickname.getValue();
                    }
            }
            // 0xd0 is the input text slot (0x10) plus the view model and invalidate-all bits. One
            // value read here feeds both text views.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.liveChatInputText()
                        viewModelLiveChatInputText = viewModel.getLiveChatInputText();
                    }
                    updateLiveDataRegistration(4, viewModelLiveChatInputText);


                    if (viewModelLiveChatInputText != null) {
                        // read viewModel.liveChatInputText().getValue()
                        viewModelLiveChatInputTextGetValue = viewModelLiveChatInputText.getValue();
                    }
            }
            // As with the stamp URL, a null error is not empty and so gives VISIBLE with null
            // text, while "" gives GONE. Only a non-empty string shows real error text.
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.inputMessageError()
                        viewModelInputMessageError = viewModel.getInputMessageError();
                    }
                    updateLiveDataRegistration(5, viewModelInputMessageError);


                    if (viewModelInputMessageError != null) {
                        // read viewModel.inputMessageError().getValue()
                        viewModelInputMessageErrorViewModelInputMessageErrorGetValue1 = viewModelInputMessageError.getValue();
                    }


                    viewModelInputMessageErrorViewModelInputMessageErrorIsEmpty = false;
                    if ((viewModelInputMessageErrorViewModelInputMessageErrorGetValue1) != (null)) {

                        // read viewModel.inputMessageError().getValue().isEmpty()
                        viewModelInputMessageErrorViewModelInputMessageErrorIsEmpty = viewModelInputMessageErrorViewModelInputMessageErrorGetValue1.isEmpty();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelInputMessageErrorViewModelInputMessageErrorIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.inputMessageError().getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelInputMessageErrorViewModelInputMessageErrorGetValue3ViewGONEViewVISIBLE = ((viewModelInputMessageErrorViewModelInputMessageErrorIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Views are written only after all values are computed, and each block re-tests the same
        // mask used to compute its value, so a view changes only when its own source changed.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editNicknameText, viewModelLiveChatUserNicknameGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveChatInputCommentError, viewModelInputMessageErrorViewModelInputMessageErrorGetValue1);
            this.liveChatInputCommentError.setVisibility(viewModelInputMessageErrorViewModelInputMessageErrorGetValue3ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveChatInputEt, viewModelLiveChatInputTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveChatInputTv, viewModelLiveChatInputTextGetValue);
        }
        // The three views share one enabled flag, so they are always switched on or off together.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.liveChatInputEt.setEnabled(viewModelConnectStateBoolean1);
            this.liveChatInputStampIcon.setEnabled(viewModelConnectStateBoolean1);
            this.liveChatInputTv.setEnabled(viewModelConnectStateBoolean1);
        }
        // Runs only on a full invalidation. The listener fields are never reassigned, so
        // installing the watchers again after any other change is not needed.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.liveChatInputEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, liveChatInputEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.liveChatInputTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, liveChatInputTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Visibility and image always update together from the same URL value. loadImageUrl is
            // still called when the layout is set to GONE and when the URL is null.
            this.liveChatStampPreviewLayout.setVisibility(viewModelStampPreviewUrlViewVISIBLEViewGONEViewModelStampPreviewUrlGetValueJavaLangStringIsEmptyViewGONEViewVISIBLE);
                jp.co.valvilio.video.showtimeplayer.util.extension.ImageViewExtensionKt.loadImageUrl(this.stampPreviewImage, viewModelStampPreviewUrlGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The drawable was resolved against the send button's own context when its value was
            // computed, then set as that view's background here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sendButtonView, androidxAppcompatContentResAppCompatResourcesGetDrawableSendButtonViewContextViewModelIsEnableSendButtonGetValueR_drawable_ic_chat_input_send_button_enabledSendButtonViewContextR_drawable_ic_chat_input_send_button_disabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.stampPreviewUrl
        flag 1 (0x2L): viewModel.isEnableSendButton()
        flag 2 (0x4L): viewModel.connectState()
        flag 3 (0x8L): viewModel.liveChatUserNickname()
        flag 4 (0x10L): viewModel.liveChatInputText()
        flag 5 (0x20L): viewModel.inputMessageError()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): viewModel.stampPreviewUrl.getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.stampPreviewUrl.getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.isEnableSendButton().getValue() ? @drawable/ic_chat_input_send_button_enabled : @drawable/ic_chat_input_send_button_disabled
        flag 11 (0x800L): viewModel.isEnableSendButton().getValue() ? @drawable/ic_chat_input_send_button_enabled : @drawable/ic_chat_input_send_button_disabled
        flag 12 (0x1000L): viewModel.inputMessageError().getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): viewModel.inputMessageError().getValue().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
