/*
 * Keeps the playback sub-list panel in step with a PlayerInfoViewModel. Setting the model, or a
 * change in one of its three observed LiveData values, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then re-reads only the affected values and writes them into the switch
 * states, view visibilities and thumbnail. Bits are written under the object's lock and taken and
 * cleared in one step, so a change that arrives mid-pass waits for the next pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewPlaybackSubListBindingImpl extends ViewPlaybackSubListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.info_close, 5);
        sViewsWithIds.put(R.id.series_title_layout, 6);
        sViewsWithIds.put(R.id.thumbnail_layout, 7);
        sViewsWithIds.put(R.id.series_title_text, 8);
        sViewsWithIds.put(R.id.content_title_text, 9);
        sViewsWithIds.put(R.id.playback_info_view, 10);
        sViewsWithIds.put(R.id.inning_available_message, 11);
        sViewsWithIds.put(R.id.switch_button_layout, 12);
    }

    public ViewPlaybackSubListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size and must cover the highest slot used, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewPlaybackSubListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2, the same ids onFieldChange switches on; each cast
        // must match the view at that slot, e.g. slot 3 is the continuous-play switch and slot 4
        // the score switch.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.ScoreboardLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            );
        // Drops the tags that marked these five views for binding; the fields still reach them.
        this.contentContainer.setTag(null);
        this.continuousPlaySwitch.setTag(null);
        this.scoreBoardTeamLogo.setTag(null);
        this.scoreDisplaySwitch.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every bound view, not only
        // those whose values change later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelContinuousPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelDisplayScore((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeInfoViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelContinuousPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelContinuousPlay, int fieldId) {
        // fieldId 0 means the whole value changed; bit 0 (0x1) reaches only the 0x19 mask, so e.g.
        // a change from true to false unchecks continuousPlaySwitch without reloading the
        // thumbnail.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoViewModelDisplayScore(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelDisplayScore, int fieldId) {
        // Same rule for slot 1: bit 1 (0x2) reaches only the 0x1a mask, which sets the score
        // switch state.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoViewModelContentDetailInfoMulti(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> InfoViewModelContentDetailInfoMulti, int fieldId) {
        // Slot 2: bit 2 (0x4) reaches only the 0x1c mask, which reloads the thumbnail.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean infoViewModelIsPLContentPlayInfo = false;
        int infoViewModelIsPLContentPlayInfoViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelContinuousPlay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelDisplayScore1 = null;
        android.graphics.drawable.Drawable thumbnailImageAndroidxAppcompatContentResourcesGetDrawableThumbnailImageGetContextR5348draw1609691716 = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> infoViewModelContentDetailInfoMulti1 = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        java.lang.String infoViewModelContentDetailInfoMultiGetValue1GetThumbnailUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxInfoViewModelDisplayScoreInfoViewModelDisplayScoreGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxInfoViewModelContinuousPlayInfoViewModelContinuousPlayGetValue = false;
        int infoViewModelIsPLContentPlayInfoViewVISIBLEViewGONE1 = 0;
        jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel infoViewModelContentDetailInfoMultiGetValue1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 means continuous play changed, the model was replaced, or a full rebind;
            // safeUnbox turns a null model or null value into false, leaving the switch unchecked.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (infoViewModel != null) {
                        // read InfoViewModel.continuousPlay
                        infoViewModelContinuousPlay = infoViewModel.getContinuousPlay();
                    }
                    // Passing null when the model is null removes the observer from slot 0, so an
                    // old model's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, infoViewModelContinuousPlay);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(InfoViewModel.continuousPlay.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxInfoViewModelContinuousPlayInfoViewModelContinuousPlayGetValue = androidx.databinding.ViewDataBinding.safeUnbox(infoViewModelContinuousPlay != null ? infoViewModelContinuousPlay.getValue() : null);
            }

            // Mask 0x1a: display score changed, model replaced or full rebind; null again becomes
            // false.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (infoViewModel != null) {
                        // read InfoViewModel.displayScore
                        infoViewModelDisplayScore1 = infoViewModel.getDisplayScore();
                    }
                    updateLiveDataRegistration(1, infoViewModelDisplayScore1);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(InfoViewModel.displayScore.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxInfoViewModelDisplayScoreInfoViewModelDisplayScoreGetValue = androidx.databinding.ViewDataBinding.safeUnbox(infoViewModelDisplayScore1 != null ? infoViewModelDisplayScore1.getValue() : null);
            }

            // Mask 0x1c: content detail changed, model replaced or full rebind; the URL stays null
            // when the model, the LiveData or its value is null.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (infoViewModel != null) {
                        // read InfoViewModel.contentDetailInfoMulti
                        infoViewModelContentDetailInfoMulti1 = infoViewModel.getContentDetailInfoMulti();
                    }
                    updateLiveDataRegistration(2, infoViewModelContentDetailInfoMulti1);


                    if (infoViewModelContentDetailInfoMulti1 != null) {
                        // read InfoViewModel.contentDetailInfoMulti.getValue()
                        infoViewModelContentDetailInfoMultiGetValue1 = infoViewModelContentDetailInfoMulti1.getValue();
                    }


                    if (infoViewModelContentDetailInfoMultiGetValue1 != null) {
                        // read InfoViewModel.contentDetailInfoMulti.getValue().thumbnailUrl
                        infoViewModelContentDetailInfoMultiGetValue1GetThumbnailUrl = infoViewModelContentDetailInfoMultiGetValue1.getThumbnailUrl();
                    }
            }
            // isPLContentPlayInfo is a plain method, not observed, so it is re-read only on model
            // replacement or full rebind; a change inside the model reaches the views only after
            // setInfoViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (infoViewModel != null) {
                        // read InfoViewModel.isPLContentPlayInfo()
                        infoViewModelIsPLContentPlayInfo = infoViewModel.isPLContentPlayInfo();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(infoViewModelIsPLContentPlayInfo) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read InfoViewModel.isPLContentPlayInfo() ? View.VISIBLE : View.GONE
                    infoViewModelIsPLContentPlayInfoViewVISIBLEViewGONE1 = infoViewModelIsPLContentPlayInfo ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read InfoViewModel.isPLContentPlayInfo() ? View.GONE : View.VISIBLE
                    infoViewModelIsPLContentPlayInfoViewVISIBLEViewGONE = infoViewModelIsPLContentPlayInfo ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.continuousPlaySwitch, androidxDatabindingViewDataBindingSafeUnboxInfoViewModelContinuousPlayInfoViewModelContinuousPlayGetValue);
        }
        // Example: with isPLContentPlayInfo true the logo and score switch are VISIBLE and the
        // continuous-play switch GONE; false, including a null model, gives the reverse.
        if ((dirtyFlags & 0x18L) != 0) {

            this.continuousPlaySwitch.setVisibility(infoViewModelIsPLContentPlayInfoViewVISIBLEViewGONE);
            this.scoreBoardTeamLogo.setVisibility(infoViewModelIsPLContentPlayInfoViewVISIBLEViewGONE1);
            this.scoreDisplaySwitch.setVisibility(infoViewModelIsPLContentPlayInfoViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scoreDisplaySwitch, androidxDatabindingViewDataBindingSafeUnboxInfoViewModelDisplayScoreInfoViewModelDisplayScoreGetValue);
        }
        // The placeholder is resolved from the thumbnail's own context on each pass and passed,
        // with its resource id and the possibly null URL, to loadImageWithFallback.
        if ((dirtyFlags & 0x1cL) != 0) {

                    thumbnailImageAndroidxAppcompatContentResourcesGetDrawableThumbnailImageGetContextR5348draw1609691716 = androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9);
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, thumbnailImage, infoViewModelContentDetailInfoMultiGetValue1GetThumbnailUrl, thumbnailImageAndroidxAppcompatContentResourcesGetDrawableThumbnailImageGetContextR5348draw1609691716);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass; bits 5 to 8 appear only in executeBindings' local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoViewModel.continuousPlay
        flag 1 (0x2L): infoViewModel.displayScore
        flag 2 (0x4L): infoViewModel.contentDetailInfoMulti
        flag 3 (0x8L): infoViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
