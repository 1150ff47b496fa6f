/*
 * Implements the control overlay binding. mapBindings fills a forty-five-slot array from the
 * inflated root; setters and LiveData callbacks record what changed as bits in mDirtyFlags and
 * request a rebind; executeBindings snapshots the bits and updates only the views whose inputs
 * changed. The chat flag drives the chat button's visibility. The view model's full-screen
 * LiveData drives the close button, the stretch icon and the title's visibility, with isPIPMode
 * consulted in full screen, and its detail LiveData supplies the title text. Observer slots 0 and
 * 1 are re-registered on the view model's LiveData during each relevant pass, so a replaced view
 * model is followed.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.app.MediaRouteButton;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel;
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.DefaultTimeBar;

public class ViewPlaybackControlViewBindingImpl extends ViewPlaybackControlViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views that have ids and no bound properties are listed. Slots 0 to 4 hold the root,
        // close button, title, chat button and stretch button, which executeBindings writes to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seek_image_layer, 5);
        sViewsWithIds.put(R.id.controller_seek_view, 6);
        sViewsWithIds.put(R.id.controller_rewind_view, 7);
        sViewsWithIds.put(R.id.controller_fast_view, 8);
        sViewsWithIds.put(R.id.media_route_button_layout, 9);
        sViewsWithIds.put(R.id.media_route_button, 10);
        sViewsWithIds.put(R.id.multi_screen_button, 11);
        sViewsWithIds.put(R.id.chat_button_icon, 12);
        sViewsWithIds.put(R.id.setting_button, 13);
        sViewsWithIds.put(R.id.img_exo_rew, 14);
        sViewsWithIds.put(R.id.text_exo_rew, 15);
        sViewsWithIds.put(R.id.exo_small_rew, 16);
        sViewsWithIds.put(R.id.exo_rew_n, 17);
        sViewsWithIds.put(R.id.exo_rew_n_text, 18);
        sViewsWithIds.put(R.id.play_pause, 19);
        sViewsWithIds.put(R.id.exo_play, 20);
        sViewsWithIds.put(R.id.exo_pause, 21);
        sViewsWithIds.put(R.id.img_exo_ffwd, 22);
        sViewsWithIds.put(R.id.text_exo_ffwd, 23);
        sViewsWithIds.put(R.id.exo_small_ffwd, 24);
        sViewsWithIds.put(R.id.exo_ffwd_n, 25);
        sViewsWithIds.put(R.id.exo_ffwd_n_text, 26);
        sViewsWithIds.put(R.id.exo_position, 27);
        sViewsWithIds.put(R.id.duration, 28);
        sViewsWithIds.put(R.id.exo_duration, 29);
        sViewsWithIds.put(R.id.live_icon_layout, 30);
        sViewsWithIds.put(R.id.latest_pos_button, 31);
        sViewsWithIds.put(R.id.live_icon, 32);
        sViewsWithIds.put(R.id.exo_progress, 33);
        sViewsWithIds.put(R.id.footer_constraints, 34);
        sViewsWithIds.put(R.id.episode_button, 35);
        sViewsWithIds.put(R.id.episode_icon, 36);
        sViewsWithIds.put(R.id.inning_button, 37);
        sViewsWithIds.put(R.id.inning_icon, 38);
        sViewsWithIds.put(R.id.vod_button, 39);
        sViewsWithIds.put(R.id.vod_icon, 40);
        sViewsWithIds.put(R.id.digest_button, 41);
        sViewsWithIds.put(R.id.digest_icon, 42);
        sViewsWithIds.put(R.id.interview_button, 43);
        sViewsWithIds.put(R.id.interview_icon, 44);
    }

    public ViewPlaybackControlViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is one past the highest slot, 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ViewPlaybackControlViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives two observer slots, used by updateLiveDataRegistration with ids 0 and 1. The
        // casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (AppCompatImageView) bindings[12]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[8]
            , (View) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[41]
            , (AppCompatImageView) bindings[42]
            , (RelativeLayout) bindings[28]
            , (LinearLayout) bindings[35]
            , (AppCompatImageView) bindings[36]
            , (AppCompatTextView) bindings[29]
            , (AppCompatImageView) bindings[25]
            , (AppCompatTextView) bindings[26]
            , (AppCompatImageButton) bindings[21]
            , (AppCompatImageButton) bindings[20]
            , (AppCompatTextView) bindings[27]
            , (DefaultTimeBar) bindings[33]
            , (AppCompatImageView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[16]
            , (ConstraintLayout) bindings[34]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[14]
            , (LinearLayout) bindings[37]
            , (AppCompatImageView) bindings[38]
            , (LinearLayout) bindings[43]
            , (AppCompatImageView) bindings[44]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[32]
            , (FrameLayout) bindings[30]
            , (MediaRouteButton) bindings[10]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[19]
            , (View) bindings[5]
            , (FrameLayout) bindings[13]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[15]
            , (LinearLayout) bindings[39]
            , (AppCompatImageView) bindings[40]
            );
        // Tags on the bound views are reset before setRootTag attaches this binding to the root;
        // invalidateAll then schedules the first full pass.
        this.chatButton.setTag(null);
        this.closeButton.setTag(null);
        this.contentContainer.setTag(null);
        this.contentTitleText.setTag(null);
        this.stretchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 full-screen LiveData changed, 0x2 detail LiveData changed, 0x4 chat
                // flag set, 0x10 view model set, 0x20 all. Every mask tested in executeBindings
                // includes 0x20, so this single bit refreshes every bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the ones the setters pass to notifyPropertyChanged: 44 for the chat flag and
        // 13 for the view model. 18 stores the PiP flag directly, with no dirty bit or rebind.
        // Unknown ids return false.
        if (44 == variableId) {
            setVisibleChatButton((Boolean) variable);
        }
        else if (18 == variableId) {
            mIsPipMode = (Boolean) variable;
        }
        else if (13 == variableId) {
            setInfoViewModel((PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibleChatButton(@Nullable Boolean VisibleChatButton) {
        // The value is stored before the bit is set, so a pass triggered by requestRebind reads
        // the new value.
        this.mVisibleChatButton = VisibleChatButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable PlayerInfoViewModel InfoViewModel) {
        // The 0x10 bit makes the next pass run both LiveData blocks. 0x10 matches masks 0x31 and
        // 0x32 but not 0x24, so the chat button is left alone.
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for full screen and 1
        // for the detail model. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelIsFullScreenLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelContentDetailInfoMultiLiveData((MutableLiveData<ContentDetailInfoMultiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelContentDetailInfoMultiLiveData(MutableLiveData<ContentDetailInfoMultiModel> InfoViewModelContentDetailInfoMultiLiveData, int fieldId) {
        // Only fieldId 0 sets the 0x2 bit; other ids leave the flags unchanged and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelIsFullScreenLiveData(MutableLiveData<Boolean> InfoViewModelIsFullScreenLiveData, int fieldId) {
        // Same rule, for the 0x1 bit.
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
        // Flags are copied and cleared under the lock, so bits set by other threads during the
        // pass are kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visibleChatButton = mVisibleChatButton;
        PlayerInfoViewModel infoViewModel = mInfoViewModel;
        // Stays 0 when 0x24 is clear, and in that case it is never applied.
        int visibleChatButtonViewVisibleViewGone = 0;

        if ((dirtyFlags & 0x24L) != 0) {
            // read safeUnbox(visibleChatButton)
            boolean visibleChatButtonSafeUnbox = ViewDataBinding.safeUnbox(visibleChatButton);
            // Bits 0x100 and 0x200 only record which branch was taken in the local copy; they
            // never reach mDirtyFlags.
            if ((dirtyFlags & 0x24L) != 0) {
                if (visibleChatButtonSafeUnbox) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read safeUnbox(visibleChatButton) ? View.VISIBLE : View.GONE
            visibleChatButtonViewVisibleViewGone = ((visibleChatButtonSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }

        String infoViewModelContentDetailInfoMultiContentTitle = null;
        boolean infoViewModelIsFullScreen = false;
        int infoViewModelIsFullScreenViewGoneViewVisible = 0;
        Drawable stretchButtonAndroidDrawableIcStretchShrinkStretchButtonAndroidDrawableIcStretchExpand = null;
        // 0x33 is the union of the full-screen mask 0x31 and the detail mask 0x32, so this outer
        // test is skipped when only the chat flag changed.
        if ((dirtyFlags & 0x33L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> infoViewModelIsFullScreenLiveData = null;
                // With no view model the LiveData is null, which unregisters slot 0 and leaves
                // full screen false.
                if (infoViewModel != null) {
                    // read infoViewModel.isFullScreenLiveData
                    infoViewModelIsFullScreenLiveData = infoViewModel.isFullScreenLiveData();
                }
                updateLiveDataRegistration(0, infoViewModelIsFullScreenLiveData);

                // read safeUnbox(infoViewModel.isFullScreenLiveData.getValue())
                infoViewModelIsFullScreen = ViewDataBinding.safeUnbox(infoViewModelIsFullScreenLiveData != null ? infoViewModelIsFullScreenLiveData.getValue() : null);

                if((dirtyFlags & 0x31L) != 0) {
                    if(infoViewModelIsFullScreen) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read safeUnbox(infoViewModel.isFullScreenLiveData.getValue()) ? View.GONE : View.VISIBLE
                infoViewModelIsFullScreenViewGoneViewVisible = ((infoViewModelIsFullScreen) ? (View.GONE) : (View.VISIBLE));
                // Example: full screen true gives closeButton GONE and the shrink icon; false, or
                // a null LiveData value, gives VISIBLE and the expand icon.
                stretchButtonAndroidDrawableIcStretchShrinkStretchButtonAndroidDrawableIcStretchExpand = ((infoViewModelIsFullScreen) ? (AppCompatResources.getDrawable(stretchButton.getContext(), R.drawable.ic_stretch_shrink)) : (AppCompatResources.getDrawable(stretchButton.getContext(), R.drawable.ic_stretch_expand)));
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<ContentDetailInfoMultiModel> infoViewModelContentDetailInfoMultiLiveData = null;
                if (infoViewModel != null) {
                    // read infoViewModel.contentDetailInfoMulti
                    infoViewModelContentDetailInfoMultiLiveData = infoViewModel.getContentDetailInfoMulti();
                }
                // Slot 1 is re-registered on every 0x32 pass, so swapping the view model moves the
                // observer to the new LiveData.
                updateLiveDataRegistration(1, infoViewModelContentDetailInfoMultiLiveData);

                ContentDetailInfoMultiModel infoViewModelContentDetailInfoMultiLiveDataValue = null;
                if (infoViewModelContentDetailInfoMultiLiveData != null) {
                    // read infoViewModel.contentDetailInfoMulti.getValue()
                    infoViewModelContentDetailInfoMultiLiveDataValue = infoViewModelContentDetailInfoMultiLiveData.getValue();
                }

                // The title stays null when the view model, its LiveData or the LiveData's value
                // is null.
                if (infoViewModelContentDetailInfoMultiLiveDataValue != null) {
                    // read infoViewModel.contentDetailInfoMulti.getValue().getContentTitle()
                    infoViewModelContentDetailInfoMultiContentTitle = infoViewModelContentDetailInfoMultiLiveDataValue.getContentTitle();
                }
            }
        }

        // PiP mode is only read when the full screen flag is set
        boolean infoViewModelNotPIPMode = false;
        // 0x8000 comes only from the full-screen branch above. isPIPMode is a plain call, not an
        // observed value, so a change to it appears only on the next pass that matches 0x31.
        if ((dirtyFlags & 0x8000L) != 0) {
            infoViewModelNotPIPMode = !(infoViewModel != null ? infoViewModel.isPIPMode() : false);
        }

        int contentTitleTextVisibility = 0;
        // Example: full screen true with isPIPMode false gives VISIBLE; full screen true with
        // isPIPMode true, or full screen false, gives GONE.
        if ((dirtyFlags & 0x31L) != 0) {
            // title is shown only in full screen and outside PiP mode
            boolean showContentTitle = infoViewModelIsFullScreen ? infoViewModelNotPIPMode : false;
            // 0x80 and 0x40 mark the chosen branch in the local copy only.
            if ((dirtyFlags & 0x31L) != 0) {
                if (showContentTitle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            contentTitleTextVisibility = ((showContentTitle) ? (View.VISIBLE) : (View.GONE));
        }

        // Each view is written only under the same mask that computed its value, so unchanged
        // inputs leave the view untouched.
        if ((dirtyFlags & 0x24L) != 0) {
            this.chatButton.setVisibility(visibleChatButtonViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.closeButton.setVisibility(infoViewModelIsFullScreenViewGoneViewVisible);
            this.contentTitleText.setVisibility(contentTitleTextVisibility);
            // The drawable is loaded anew through AppCompatResources on each such pass rather than
            // cached.
            ImageViewBindingAdapter.setImageDrawable(this.stretchButton, stretchButtonAndroidDrawableIcStretchShrinkStretchButtonAndroidDrawableIcStretchExpand);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Also runs for 0x32 alone, so a detail change updates the text without touching
            // visibility.
            TextViewBindingAdapter.setText(this.contentTitleText, infoViewModelContentDetailInfoMultiContentTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
