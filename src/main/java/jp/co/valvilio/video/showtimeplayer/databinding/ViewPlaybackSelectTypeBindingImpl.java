/*
 * Binds the playback selection layout to a play button setting and a player info view model and
 * keeps it current with a dirty-bit scheme. The setters and LiveData change callbacks set bits in
 * one long field under the object lock and request a rebind. executeBindings then takes and clears
 * those bits, reads only the inputs whose bits are set, works out visibilities, drawables and
 * text, and applies them to the views. It watches three LiveData values from the view model in
 * local slots 0 to 2. A click on one bound container is passed on to the close button.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

/**
 * Also serves as the click listener target, so the listener created in the constructor calls back
 * into _internalCallbackOnClick here.
 */
public class ViewPlaybackSelectTypeBindingImpl extends ViewPlaybackSelectTypeBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings only needs the id map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 through 26 of the bindings array; slots 0 through 13 hold
        // views that mapBindings finds by their binding tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seek_image_layer, 14);
        sViewsWithIds.put(R.id.close_button, 15);
        sViewsWithIds.put(R.id.media_route_button_layout, 16);
        sViewsWithIds.put(R.id.media_route_button, 17);
        sViewsWithIds.put(R.id.play_main_btn, 18);
        sViewsWithIds.put(R.id.play_main_text, 19);
        sViewsWithIds.put(R.id.peep_center_guide_line, 20);
        sViewsWithIds.put(R.id.play_peep_btn, 21);
        sViewsWithIds.put(R.id.play_peep_text, 22);
        sViewsWithIds.put(R.id.trailer_center_guide_line, 23);
        sViewsWithIds.put(R.id.play_trailer_btn, 24);
        sViewsWithIds.put(R.id.play_trailer_text, 25);
        sViewsWithIds.put(R.id.duration_text, 26);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Container whose visibility follows full screen state and whose clicks are sent on to the
     * close button.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Selection box container, shown only when a view model is set and it reports that no play
     * type has been selected yet.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for an array of 27 slots, one per index from 0 to 26, filled from tagged
     * views and from the id map above.
     */
    public ViewPlaybackSelectTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Takes each view out of its slot by index and casts it to the type that the matching field
     * declares.
     */
    private ViewPlaybackSelectTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 reserves local slots 0, 1 and 2 for the full screen, content detail and
        // selected play type LiveData values.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.SeekBar) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            );
        // Clears the binding tags on the tag-found views now that each one is stored in a field.
        this.contentContainer.setTag(null);
        this.contentTitleText.setTag(null);
        this.duration.setTag(null);
        this.gradient.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.playMainContainer.setTag(null);
        this.playPeepContainer.setTag(null);
        this.playTrailerContainer.setTag(null);
        this.position.setTag(null);
        this.progress.setTag(null);
        this.settingButton.setTag(null);
        this.stretchButton.setTag(null);
        // Links the root view to this binding so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback48 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets every view, including the drawable and
        // click listener that are set only on that full pass.
        invalidateAll();
    }

    /**
     * Assigns 0x20 instead of OR-ing it in; since every block's mask includes 0x20, the next pass
     * recomputes every input.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning some change has not yet reached the views.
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
     * Routes a variable by id: 30 goes to setPlayButtonSetting, 13 goes to setInfoViewModel, and
     * any other id returns false so the caller can tell it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setPlayButtonSetting((jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView.InitialPlaySetting) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value before it marks bit 0x8, so any pass run by the rebind reads the new
     * setting.
     */
    @Override
    public void setPlayButtonSetting(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView.InitialPlaySetting PlayButtonSetting) {
        this.mPlayButtonSetting = PlayButtonSetting;
        synchronized(this) {
            // Bit 0x8 joins bit 0x20 in mask 0x28, which guards every read of the play button
            // setting.
            mDirtyFlags |= 0x8L;
        }
        // Uses id 30, the same id that setVariable maps to this setter.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * A new view model can change all three watched LiveData values, so bit 0x10 appears in each
     * of the masks 0x31, 0x32 and 0x34.
     */
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass read the view model's LiveData again and move the slot
            // registrations to the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData in local slot 0, 1 or 2 changes; returns true only when it
     * marked a bit, and false for any other slot.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelIsFullScreenShowTimeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
            case 2 :
                return onChangeInfoViewModelHasSelectedPlayType((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the full screen flag; its bit 0x1 is in mask 0x31, which drives title visibility,
     * the container visibility and the stretch icon.
     */
    private boolean onChangeInfoViewModelIsFullScreenShowTimeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelIsFullScreenShowTimeLiveData, int fieldId) {
        // Only fieldId 0 is treated as a change to the whole value; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the content detail model; bit 0x2 is in mask 0x32, which refreshes only the title
     * text.
     */
    private boolean onChangeInfoViewModelContentDetailInfoMulti(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> InfoViewModelContentDetailInfoMulti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the selected play type flag; bit 0x4 is in mask 0x34, which controls the selection
     * box visibility.
     */
    private boolean onChangeInfoViewModelHasSelectedPlayType(androidx.lifecycle.LiveData<java.lang.Boolean> InfoViewModelHasSelectedPlayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1, 0x2 and 0x4 are the three LiveData slots, 0x8 the play button setting, 0x10 the
     * view model and 0x20 a full invalidate; higher bits are set inside this method to record
     * which branch a condition took.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them under the lock, so a change made while views are
            // updating sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView.InitialPlaySetting playButtonSetting = mPlayButtonSetting;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        java.lang.String playButtonSettingThumbnailNail = null;
        int playButtonSettingPlayTrailerViewVISIBLEPlayTrailerViewGONE = 0;
        boolean playButtonSettingIsPLAYTYPEPEEP = false;
        boolean playButtonSettingIsPLAYTYPEMAIN = false;
        boolean playButtonSettingIsPlaySetting = false;
        int playButtonSettingPlaySettingViewVISIBLEPlaySettingViewGONE = 0;
        int playButtonSettingPlayPeepViewVISIBLEPlayPeepViewGONE = 0;
        boolean playButtonSettingIsPLAYTYPETRAILER = false;
        int playButtonSettingPlayMainViewVISIBLEPlayMainViewGONE = 0;
        java.lang.String infoViewModelContentDetailInfoMultiTitle = null;
        android.graphics.drawable.Drawable stretchButtonAndroidDrawableIcStretchShrinkStretchButtonAndroidDrawableIcStretchExpand = null;
        boolean infoViewModelIsPIPMode = false;
        boolean mboolean2 = false;
        boolean hasSelectedPlayTypeIsSelected = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> hasSelectedPlayType = null;
        java.lang.Boolean hasSelectedPlayTypeValue = null;
        boolean infoViewModelJavaLangObjectNull = false;
        boolean infoViewModelJavaLangObjectNullHasSelectedPlayTypeIsSelected = false;
        int infoViewModelHasSelectedPlayTypeSelectBoxViewVISIBLESelectBoxViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> isFullScreenShowTimeLiveData = null;
        java.lang.Boolean isFullScreenShowTimeLiveDataValue = null;
        boolean isFullScreenShowTimeLiveDataIsFullScreen = false;
        int playerInfoViewVISIBLEPlayerInfoViewGONE = 0;
        boolean isFullScreenShowTimeLiveDataIsFullScreenMboolean2 = false;
        int contentTitleTextViewVISIBLEContentTitleTextViewGONE = 0;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> contentDetailInfoMulti = null;
        jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel contentDetailInfoMultiValue = null;

        // Mask 0x28 is 0x20 plus 0x8, so this block runs on a full invalidate or a new play button
        // setting.
        if ((dirtyFlags & 0x28L) != 0) {



                // With a null setting every flag stays false and the thumbnail stays null, so
                // every play container below is set to GONE.
                if (playButtonSetting != null) {
                    // read playButtonSetting.isPlayTypePeep
                    playButtonSettingIsPLAYTYPEPEEP = playButtonSetting.isPlayTypePeep();
                    // read playButtonSetting.isPlayTypeTrailer
                    playButtonSettingIsPLAYTYPETRAILER = playButtonSetting.isPlayTypeTrailer();
                    // read playButtonSetting.isPlaySetting
                    playButtonSettingIsPlaySetting = playButtonSetting.isPlaySetting();
                    // read playButtonSetting.thumbnailNail
                    playButtonSettingThumbnailNail = playButtonSetting.getThumbnailNail();
                    // read playButtonSetting.isPlayTypeMain
                    playButtonSettingIsPLAYTYPEMAIN = playButtonSetting.isPlayTypeMain();
                }
            // The branch bits added here go into the local copy only and never reach mDirtyFlags.
            if((dirtyFlags & 0x28L) != 0) {
                if(playButtonSettingIsPLAYTYPEPEEP) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(playButtonSettingIsPLAYTYPETRAILER) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(playButtonSettingIsPlaySetting) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(playButtonSettingIsPLAYTYPEMAIN) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read playButtonSetting.isPlayTypePeep ? View.VISIBLE : View.GONE
                playButtonSettingPlayPeepViewVISIBLEPlayPeepViewGONE = ((playButtonSettingIsPLAYTYPEPEEP) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read playButtonSetting.isPlayTypeTrailer ? View.VISIBLE : View.GONE
                playButtonSettingPlayTrailerViewVISIBLEPlayTrailerViewGONE = ((playButtonSettingIsPLAYTYPETRAILER) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read playButtonSetting.isPlaySetting ? View.VISIBLE : View.GONE
                playButtonSettingPlaySettingViewVISIBLEPlaySettingViewGONE = ((playButtonSettingIsPlaySetting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read playButtonSetting.isPlayTypeMain ? View.VISIBLE : View.GONE
                playButtonSettingPlayMainViewVISIBLEPlayMainViewGONE = ((playButtonSettingIsPLAYTYPEMAIN) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x37 joins the three view model masks 0x31, 0x32 and 0x34, so the view model parts
        // are skipped when none of them is dirty.
        if ((dirtyFlags & 0x37L) != 0) {


            // Mask 0x31: full invalidate, view model change or a full screen LiveData change.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (infoViewModel != null) {
                        // read infoViewModel.isFullScreenShowTimeLiveData
                        isFullScreenShowTimeLiveData = infoViewModel.isFullScreenShowTimeLiveData();
                    }
                    // Moves slot 0 to the current LiveData, or clears it when the view model is
                    // null, so later changes come back through onFieldChange.
                    updateLiveDataRegistration(0, isFullScreenShowTimeLiveData);


                    if (isFullScreenShowTimeLiveData != null) {
                        // read infoViewModel.isFullScreenShowTimeLiveData.value
                        isFullScreenShowTimeLiveDataValue = isFullScreenShowTimeLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(infoViewModel.isFullScreenShowTimeLiveData.value)
                    isFullScreenShowTimeLiveDataIsFullScreen = androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenShowTimeLiveDataValue);
                // When full screen, bit 0x2000000 is set in the local copy, which allows the PIP
                // mode read further down in this same pass.
                if((dirtyFlags & 0x31L) != 0) {
                    if(isFullScreenShowTimeLiveDataIsFullScreen) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenShowTimeLiveData) ? View.GONE : View.VISIBLE
                    playerInfoViewVISIBLEPlayerInfoViewGONE = ((isFullScreenShowTimeLiveDataIsFullScreen) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenShowTimeLiveData) ? @drawable/ic_stretch_shrink : @drawable/ic_stretch_expand
                    stretchButtonAndroidDrawableIcStretchShrinkStretchButtonAndroidDrawableIcStretchExpand = ((isFullScreenShowTimeLiveDataIsFullScreen) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(stretchButton.getContext(), R.drawable.ic_stretch_shrink)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(stretchButton.getContext(), R.drawable.ic_stretch_expand)));
            }
            // Records in bit 0x4000 that the view model is non-null; only then is the selected
            // play type LiveData read below.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read infoViewModel == null
                    infoViewModelJavaLangObjectNull = (infoViewModel) == (null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(infoViewModelJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // The title stays null, and so the text is cleared, when the view model, its LiveData
            // or the LiveData value is null.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (infoViewModel != null) {
                        // read infoViewModel.contentDetailInfoMulti
                        contentDetailInfoMulti = infoViewModel.getContentDetailInfoMulti();
                    }
                    updateLiveDataRegistration(1, contentDetailInfoMulti);


                    if (contentDetailInfoMulti != null) {
                        // read contentDetailInfoMulti.value
                        contentDetailInfoMultiValue = contentDetailInfoMulti.getValue();
                    }


                    if (contentDetailInfoMultiValue != null) {
                        // read contentDetailInfoMulti.value.title
                        infoViewModelContentDetailInfoMultiTitle = contentDetailInfoMultiValue.getTitle();
                    }
            }
        }

        // Set only when the view model is full screen in this pass; otherwise mboolean2 stays
        // false, which does not matter because the title then is GONE in any case.
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (infoViewModel != null) {
                    // read infoViewModel.isPIPMode
                    infoViewModelIsPIPMode = infoViewModel.isPIPMode();
                }


                // read !(infoViewModel.isPIPMode)
                mboolean2 = !(infoViewModelIsPIPMode);
        }
        // Bit 0x4000 is set only inside this pass when the view model is non-null, so a null view
        // model never reaches the getter.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (infoViewModel != null) {
                    // read infoViewModel.hasSelectedPlayType
                    hasSelectedPlayType = infoViewModel.getHasSelectedPlayType();
                }
                // Registers slot 2 so changes to the selected play type arrive as bit 0x4.
                updateLiveDataRegistration(2, hasSelectedPlayType);


                if (hasSelectedPlayType != null) {
                    // read infoViewModel.hasSelectedPlayType.value
                    hasSelectedPlayTypeValue = hasSelectedPlayType.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(hasSelectedPlayType.value)
                hasSelectedPlayTypeIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(hasSelectedPlayTypeValue);
        }

        // A null view model counts as already selected, so the box is hidden; a null LiveData
        // value unboxes to false and shows the box.
        if ((dirtyFlags & 0x34L) != 0) {

                // read (infoViewModel == null) ? true : androidx.databinding.ViewDataBinding.safeUnbox(hasSelectedPlayType)
                infoViewModelJavaLangObjectNullHasSelectedPlayTypeIsSelected = ((infoViewModelJavaLangObjectNull) ? (true) : (hasSelectedPlayTypeIsSelected));
            if((dirtyFlags & 0x34L) != 0) {
                if(infoViewModelJavaLangObjectNullHasSelectedPlayTypeIsSelected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read ((infoViewModel == null) ? true : androidx.databinding.ViewDataBinding.safeUnbox(hasSelectedPlayType)) ? View.GONE : View.VISIBLE
                infoViewModelHasSelectedPlayTypeSelectBoxViewVISIBLESelectBoxViewGONE = ((infoViewModelJavaLangObjectNullHasSelectedPlayTypeIsSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The title shows only when full screen and not in PIP; for example full screen true and
        // PIP false gives VISIBLE, while full screen false gives GONE whatever the PIP value.
        if ((dirtyFlags & 0x31L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenShowTimeLiveData) ? !(infoViewModel.isPIPMode) : false
                isFullScreenShowTimeLiveDataIsFullScreenMboolean2 = ((isFullScreenShowTimeLiveDataIsFullScreen) ? (mboolean2) : (false));
            if((dirtyFlags & 0x31L) != 0) {
                if(isFullScreenShowTimeLiveDataIsFullScreenMboolean2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(isFullScreenShowTimeLiveData) ? !(infoViewModel.isPIPMode) : false) ? View.VISIBLE : View.GONE
                contentTitleTextViewVISIBLEContentTitleTextViewGONE = ((isFullScreenShowTimeLiveDataIsFullScreenMboolean2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Applies the title whenever the content detail part is dirty, including a null title that
        // clears the text.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitleText, infoViewModelContentDetailInfoMultiTitle);
        }
        // The full screen flag sets three views together: the title visibility, the container
        // visibility (GONE when full screen) and the stretch icon (shrink when full screen, expand
        // otherwise).
        if ((dirtyFlags & 0x31L) != 0) {

            this.contentTitleText.setVisibility(contentTitleTextViewVISIBLEContentTitleTextViewGONE);
            this.mboundView3.setVisibility(playerInfoViewVISIBLEPlayerInfoViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.stretchButton, stretchButtonAndroidDrawableIcStretchShrinkStretchButtonAndroidDrawableIcStretchExpand);
        }
        // The main play type also sets the duration, position and progress views, so all four
        // share one visibility value.
        if ((dirtyFlags & 0x28L) != 0) {

            this.duration.setVisibility(playButtonSettingPlayMainViewVISIBLEPlayMainViewGONE);
            // read @drawable/rtv_placeholder_16_9
            android.graphics.drawable.Drawable mboundView1AndroidDrawableRtvPlaceholder169 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.rtv_placeholder_16_9);
            // Passes the thumbnail string together with the placeholder as both a resource id and
            // a drawable; the thumbnail is null when the setting is null.
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.mboundView1, R.drawable.rtv_placeholder_16_9, this.mboundView1, playButtonSettingThumbnailNail, mboundView1AndroidDrawableRtvPlaceholder169);
            this.playMainContainer.setVisibility(playButtonSettingPlayMainViewVISIBLEPlayMainViewGONE);
            this.playPeepContainer.setVisibility(playButtonSettingPlayPeepViewVISIBLEPlayPeepViewGONE);
            this.playTrailerContainer.setVisibility(playButtonSettingPlayTrailerViewVISIBLEPlayTrailerViewGONE);
            this.position.setVisibility(playButtonSettingPlayMainViewVISIBLEPlayMainViewGONE);
            this.progress.setVisibility(playButtonSettingPlayMainViewVISIBLEPlayMainViewGONE);
            this.settingButton.setVisibility(playButtonSettingPlaySettingViewVISIBLEPlaySettingViewGONE);
        }
        // Runs only on a full invalidate, because the gradient drawable and the click listener do
        // not depend on any variable.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gradient, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.gradient.getContext(), R.drawable.bg_gradient_16_9));
            // Attached once, so clicks on this container reach _internalCallbackOnClick.
            this.mboundView3.setOnClickListener(mCallback48);
        }
        // Mask 0x34 covers a view model change, a change to its selected play type LiveData and a
        // full invalidate.
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView7.setVisibility(infoViewModelHasSelectedPlayTypeSelectBoxViewVISIBLESelectBoxViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // closeButton
        android.widget.ImageView closeButton = this.closeButton;
        // Ignores the source id and forwards every click to the close button, so both views run
        // the close button's click handling.
        if (closeButton != null) {
            closeButton.performClick();
        }
    }
}
