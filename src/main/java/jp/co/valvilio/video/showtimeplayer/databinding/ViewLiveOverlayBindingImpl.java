/*
 * Binds the live-playback overlay layout to two view models and two Boolean flags, keeping the
 * chat, close, stretch, play-button and title views in step with them. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes a snapshot of those bits, recomputes only the values whose inputs changed, and pushes them
 * into the views. Four LiveData objects from the view models are observed through registration
 * slots 0 to 3, which onFieldChange maps back to dirty bits. Six click listeners share one
 * callback method that dispatches by source id to whichever LiveViewViewModel is current at click
 * time.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewLiveOverlayBindingImpl extends ViewLiveOverlayBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have only an id take slots 12 to 19 of the 20-slot bindings array. The views
        // with binding expressions fill slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_thumbnail_layout, 12);
        sViewsWithIds.put(R.id.media_route_button_layout, 13);
        sViewsWithIds.put(R.id.media_route_button, 14);
        sViewsWithIds.put(R.id.chat_button_icon, 15);
        sViewsWithIds.put(R.id.position, 16);
        sViewsWithIds.put(R.id.duration, 17);
        sViewsWithIds.put(R.id.duration_text, 18);
        sViewsWithIds.put(R.id.progress, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Container whose visibility follows viewModel.showOverlay (mask 0x188).
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Container whose visibility follows viewModel.showPlayButton (mask 0x184).
     */
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback85;
    private final android.view.View.OnClickListener mCallback81;

    public ViewLiveOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, covering slots 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ViewLiveOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData registration slots; it matches cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        // Clears each bound view's tag once mapBindings has located it, so the lookup markers do
        // not stay on the views.
        this.chatButton.setTag(null);
        this.closeButton.setTag(null);
        this.contentThumbnail.setTag(null);
        this.contentTitleText.setTag(null);
        this.gradient.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.multiScreenButton.setTag(null);
        this.playLive.setTag(null);
        this.settingButton.setTag(null);
        this.stretchButton.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback82 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback83 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 4);
        mCallback84 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 5);
        mCallback80 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        mCallback85 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 6);
        mCallback81 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x100 so the first executeBindings runs every branch, including the one-time
        // listener and gradient setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, so it replaces the constructor's initial
                // all-ones value and any pending bits. This loses nothing, because every top-level
                // mask in executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true while any dirty bit is set, including the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id picks the matching setter. An unknown id returns false and sets nothing. A value
        // of the wrong type throws ClassCastException at the cast.
        if (44 == variableId) {
            setVisibleChatButton((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setIsFullScreenMode((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibleChatButton(@Nullable java.lang.Boolean VisibleChatButton) {
        this.mVisibleChatButton = VisibleChatButton;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setIsFullScreenMode(@Nullable java.lang.Boolean IsFullScreenMode) {
        this.mIsFullScreenMode = IsFullScreenMode;
        synchronized(this) {
            // Bit 0x20 only reaches the stretch-button drawable branch (mask 0x120).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // Bit 0x40 is in both info masks (0x141 and 0x142), so a new PlayerInfoViewModel
            // re-registers its LiveData in slots 0 and 1.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in masks 0x184 and 0x188, which re-register slots 2 and 3. The click
            // listeners read mViewModel when clicked, so they are not reattached.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 full-screen mode, 1
        // content detail, 2 show play button, 3 show overlay. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelFullScreenModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
            case 2 :
                return onChangeViewModelShowPlayButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowOverlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelFullScreenModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelFullScreenModelLiveData, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true, which tells the caller a rebind is
        // needed. Any other fieldId is ignored.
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
    private boolean onChangeViewModelShowPlayButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPlayButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowOverlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowOverlay, int fieldId) {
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
            // Snapshot and clear happen under one lock. A change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visibleChatButton = mVisibleChatButton;
        java.lang.Boolean isFullScreenMode = mIsFullScreenMode;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel viewModel = mViewModel;
        int visibleChatButtonViewVISIBLEViewGONE = 0;
        int viewModelShowPlayButtonViewVISIBLEViewGONE = 0;
        int viewModelShowOverlayViewVISIBLEViewGONE = 0;
        int infoViewModelFullScreenModelBooleanMViewGONEViewVISIBLE = 0;
        int contentTitleTextViewVISIBLEViewGONE = 0;
        java.lang.String infoViewModelContentDetailInfoMultiTitle = null;
        java.lang.String infoViewModelContentDetailInfoMultiImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelFullScreenModelLiveData = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> infoViewModelContentDetailInfoMulti = null;
        java.lang.Boolean infoViewModelFullScreenModelBooleanM = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPlayButton = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowOverlay = null;
        boolean infoViewModelFullScreenModeAndNotPIPMode = false;
        android.graphics.drawable.Drawable javaLangObjectNullableContentThumbnailGetContextGetDrawableR0DrawableRtvPlaceholder169 = null;
        android.graphics.drawable.Drawable isFullScreenModeViewModelStretchButtonAndroidGetDrawableStretchButtonGetContextR0DrawableIcStretchShrinkViewModelStretchButtonAndroidGetDrawableStretchButtonGetContextR0DrawableIcStretchExpand = null;

        // Example: after setVisibleChatButton(null), safeUnbox yields false, so the chat button
        // becomes GONE.
        if ((dirtyFlags & 0x110L) != 0) {
            // read visibleChatButton
            boolean androidxDatabindingViewDataBindingSafeUnboxVisibleChatButton = androidx.databinding.ViewDataBinding.safeUnbox(visibleChatButton);
            if ((dirtyFlags & 0x110L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxVisibleChatButton) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // read visibleChatButton ? View.VISIBLE : View.GONE
            visibleChatButtonViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisibleChatButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // read isFullScreenMode ? @drawable/ic_stretch_shrink : @drawable/ic_stretch_expand
            isFullScreenModeViewModelStretchButtonAndroidGetDrawableStretchButtonGetContextR0DrawableIcStretchShrinkViewModelStretchButtonAndroidGetDrawableStretchButtonGetContextR0DrawableIcStretchExpand = ((androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenMode)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(stretchButton.getContext(), R.drawable.ic_stretch_shrink)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(stretchButton.getContext(), R.drawable.ic_stretch_expand)));
            if ((dirtyFlags & 0x120L) != 0) {
                if (androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenMode)) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x143L) != 0) {

                if ((dirtyFlags & 0x141L) != 0) {
                    // read InfoViewModel != null ? InfoViewModel.fullScreenModelLiveData : null
                    infoViewModelFullScreenModelLiveData = ((infoViewModel) != (null)) ? (infoViewModel.getFullScreenModelLiveData()) : (null);

                    // Points slot 0 at the current LiveData so its later changes reach
                    // onFieldChange case 0. With null, nothing is observed in that slot.
                    updateLiveDataRegistration(0, infoViewModelFullScreenModelLiveData);

                    // read InfoViewModel != null ? InfoViewModel.fullScreenModelLiveData.value : null
                    infoViewModelFullScreenModelBooleanM = ((infoViewModelFullScreenModelLiveData != null) ? (infoViewModelFullScreenModelLiveData.getValue()) : (null));
                    if ((dirtyFlags & 0x141L) != 0) {
                        if (androidx.databinding.ViewDataBinding.safeUnbox(infoViewModelFullScreenModelBooleanM)) {
                                // Bit 0x400000 is set only when full screen is true, and it gates
                                // the PIP read further down.
                                dirtyFlags |= 0x100000L | 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L | 0x200000L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(InfoViewModel != null ? InfoViewModel.fullScreenModelLiveData.value : null) ? View.GONE : View.VISIBLE
                    infoViewModelFullScreenModelBooleanMViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(infoViewModelFullScreenModelBooleanM)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    // read InfoViewModel != null ? InfoViewModel.contentDetailInfoMulti : null
                    infoViewModelContentDetailInfoMulti = ((infoViewModel) != (null)) ? (infoViewModel.getContentDetailInfoMulti()) : (null);

                    // Re-points slot 1 so content-detail changes reach onFieldChange case 1.
                    updateLiveDataRegistration(1, infoViewModelContentDetailInfoMulti);

                    // read InfoViewModel != null ? InfoViewModel.contentDetailInfoMulti.value : null
                    jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel infoViewModelContentDetailInfoMultiValue = ((infoViewModelContentDetailInfoMulti != null) ? (infoViewModelContentDetailInfoMulti.getValue()) : (null));
                    // read (InfoViewModel != null ? InfoViewModel.contentDetailInfoMulti.value : null).imageUrl
                    infoViewModelContentDetailInfoMultiImageUrl = ((infoViewModelContentDetailInfoMultiValue) != (null)) ? (infoViewModelContentDetailInfoMultiValue.getImageUrl()) : (null);
                    // read (InfoViewModel != null ? InfoViewModel.contentDetailInfoMulti.value : null).title
                    infoViewModelContentDetailInfoMultiTitle = ((infoViewModelContentDetailInfoMultiValue) != (null)) ? (infoViewModelContentDetailInfoMultiValue.getTitle()) : (null);
                }
            }
        if ((dirtyFlags & 0x18cL) != 0) {

                if ((dirtyFlags & 0x184L) != 0) {
                    // read ViewModel != null ? ViewModel.showPlayButton : null
                    viewModelShowPlayButton = ((viewModel) != (null)) ? (viewModel.getShowPlayButton()) : (null);

                    // Re-points slot 2 so show-play-button changes reach onFieldChange case 2.
                    updateLiveDataRegistration(2, viewModelShowPlayButton);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.showPlayButton : null)
                    java.lang.Boolean viewModelShowPlayButtonBooleanM = ((viewModelShowPlayButton != null) ? (viewModelShowPlayButton.getValue()) : (null));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.showPlayButton : null) ? View.VISIBLE : View.GONE
                    viewModelShowPlayButtonViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPlayButtonBooleanM)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if ((dirtyFlags & 0x184L) != 0) {
                        if (androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPlayButtonBooleanM)) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    // read ViewModel != null ? ViewModel.showOverlay : null
                    viewModelShowOverlay = ((viewModel) != (null)) ? (viewModel.getShowOverlay()) : (null);

                    // Re-points slot 3 so show-overlay changes reach onFieldChange case 3.
                    updateLiveDataRegistration(3, viewModelShowOverlay);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.showOverlay : null)
                    java.lang.Boolean viewModelShowOverlayBooleanM = ((viewModelShowOverlay != null) ? (viewModelShowOverlay.getValue()) : (null));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.showOverlay : null) ? View.VISIBLE : View.GONE
                    viewModelShowOverlayViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowOverlayBooleanM)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if ((dirtyFlags & 0x188L) != 0) {
                        if (androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowOverlayBooleanM)) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
        }
        // isPIPMode is read only when full screen is true. It is not observed, so a PIP change
        // alone triggers no rebind. It is re-read only when an input in mask 0x141 changes.
        if ((dirtyFlags & 0x400000L) != 0) {

                    // read !(InfoViewModel != null ? InfoViewModel.PIPMode : false)
                    infoViewModelFullScreenModeAndNotPIPMode = !(((infoViewModel) != (null)) ? (infoViewModel.isPIPMode()) : (false));
        }
        if ((dirtyFlags & 0x141L) != 0) {

                    // read fullScreenModelLiveData.value ? !PIPMode : false
                    if (!androidx.databinding.ViewDataBinding.safeUnbox(infoViewModelFullScreenModelBooleanM)) {
                            infoViewModelFullScreenModeAndNotPIPMode = false;
                    }
            if ((dirtyFlags & 0x141L) != 0) {
                if (infoViewModelFullScreenModeAndNotPIPMode) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read (fullScreenModelLiveData.value ? !PIPMode : false) ? View.VISIBLE : View.GONE
            contentTitleTextViewVISIBLEViewGONE = ((infoViewModelFullScreenModeAndNotPIPMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x142L) != 0) {

                    // read @drawable/rtv_placeholder_16_9
                    javaLangObjectNullableContentThumbnailGetContextGetDrawableR0DrawableRtvPlaceholder169 = androidx.appcompat.content.res.AppCompatResources.getDrawable(contentThumbnail.getContext(), R.drawable.rtv_placeholder_16_9);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.chatButton.setVisibility(visibleChatButtonViewVISIBLEViewGONE);
        }
        // Listeners and the gradient image are applied only on a full rebind, which only
        // invalidateAll sets up through bit 0x100.
        if ((dirtyFlags & 0x100L) != 0) {

            this.chatButton.setOnClickListener(mCallback83);
            this.closeButton.setOnClickListener(mCallback81);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gradient, androidx.appcompat.content.res.AppCompatResources.getDrawable(gradient.getContext(), R.drawable.bg_gradient_16_9));
            this.multiScreenButton.setOnClickListener(mCallback82);
            this.playLive.setOnClickListener(mCallback80);
            this.settingButton.setOnClickListener(mCallback84);
            this.stretchButton.setOnClickListener(mCallback85);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The close button and the title both depend on mask 0x141, so they are updated
            // together.
            this.closeButton.setVisibility(infoViewModelFullScreenModelBooleanMViewGONEViewVISIBLE);
            this.contentTitleText.setVisibility(contentTitleTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // Passes the thumbnail view, the placeholder resource id, the image URL (possibly
            // null) and the placeholder drawable loaded above.
            ImageViewBindingAdapter2.loadImageWithFallback(this.contentThumbnail, R.drawable.rtv_placeholder_16_9, contentThumbnail, infoViewModelContentDetailInfoMultiImageUrl, javaLangObjectNullableContentThumbnailGetContextGetDrawableR0DrawableRtvPlaceholder169);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitleText, infoViewModelContentDetailInfoMultiTitle);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Shows or hides the whole overlay container according to showOverlay.
            this.mboundView1.setVisibility(viewModelShowOverlayViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Shows or hides the play-button container according to showPlayButton.
            this.mboundView4.setVisibility(viewModelShowPlayButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Swaps the stretch icon between shrink and expand, following isFullScreenMode.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.stretchButton, isFullScreenModeViewModelStretchButtonAndroidGetDrawableStretchButtonGetContextR0DrawableIcStretchShrinkViewModelStretchButtonAndroidGetDrawableStretchButtonGetContextR0DrawableIcStretchExpand);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids come from the listeners built in the constructor. With a null viewModel
        // the click is dropped, and an id outside 1 to 6 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickPlayLive();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCloseButton();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickMultiViewButton();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickChatButton();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickSettingsButton();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickStretchButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.fullScreenModelLiveData
        flag 1 (0x2L): infoViewModel.contentDetailInfoMulti
        flag 2 (0x4L): viewModel.showPlayButton
        flag 3 (0x8L): viewModel.showOverlay
        flag 4 (0x10L): visibleChatButton
        flag 5 (0x20L): isFullScreenMode
        flag 6 (0x40L): infoViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.showOverlay ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.showOverlay ? View.VISIBLE : View.GONE
        flag 11 (0x800L): infoViewModel.fullScreenModelLiveData.value && !infoViewModel.PIPMode ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): infoViewModel.fullScreenModelLiveData.value && !infoViewModel.PIPMode ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): isFullScreenMode ? @drawable/ic_stretch_shrink : @drawable/ic_stretch_expand
        flag 14 (0x4000L): isFullScreenMode ? @drawable/ic_stretch_shrink : @drawable/ic_stretch_expand
        flag 15 (0x8000L): viewModel.showPlayButton ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.showPlayButton ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): visibleChatButton ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): visibleChatButton ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): infoViewModel.fullScreenModelLiveData.value ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): infoViewModel.fullScreenModelLiveData.value ? View.GONE : View.VISIBLE
        flag 21 (0x200000L): infoViewModel.fullScreenModelLiveData.value ? !infoViewModel.PIPMode : false
        flag 22 (0x400000L): infoViewModel.fullScreenModelLiveData.value ? !infoViewModel.PIPMode : false
    flag mapping end*/
}
