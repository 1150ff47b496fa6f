/*
 * Binds the episode sub-info screen to a PlayerInfoViewModel and a PlayerType: a bitmask records
 * which inputs changed, and executeBindings recomputes only the affected view visibilities, the
 * continuous-play switch state, the episode count text and the titles of three included
 * condition-item bindings. Observed LiveData changes arrive through onFieldChange, and variables
 * arrive through setVariable, setPlayerType or setInfoViewModel; both paths set a bit and request
 * a rebind. The dirty bits are shared state guarded by synchronized(this) in every read and write
 * after construction. The three included bindings are invalidated, given the lifecycle owner and
 * bound together with this one.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentSubInfoEpisodeBindingImpl extends FragmentSubInfoEpisodeBinding {

    /**
     * Describes the one include site: the layout in binding slot 8 holds three
     * view_search_condition_item includes, whose bindings land in slots 9, 10 and 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count and matches the size passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(8, 
            new String[] {"view_search_condition_item", "view_search_condition_item", "view_search_condition_item"},
            new int[] {9, 10, 11},
            new int[] {R.layout.view_search_condition_item, R.layout.view_search_condition_item, R.layout.view_search_condition_item});
        // Views that have no binding expressions but still need fields are found by id and placed
        // in slots 12 to 17, after the tagged slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_container, 12);
        sViewsWithIds.put(R.id.search_text, 13);
        sViewsWithIds.put(R.id.action_container, 14);
        sViewsWithIds.put(R.id.filter_container, 15);
        sViewsWithIds.put(R.id.selected_condition_label, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
    }
    /**
     * Views in slots 1, 2, 4, 5, 6, 7 and 8 carry binding tags but are not exposed by the base
     * class, so they are kept privately here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings walks the root view once and fills an 18-element array with the views and
     * included bindings, which the private constructor then casts into fields.
     */
    public FragmentSubInfoEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSubInfoEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable fields, matching ids 0 to 9 in onFieldChange; the
        // cast arguments are positional and follow the base constructor's parameter order.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding) bindings[9]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding) bindings[10]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding) bindings[11]
            );
        // Tags on bound views are cleared once the views have been mapped, and setRootTag below
        // attaches this binding to the root view.
        this.container.setTag(null);
        this.continuousPlaySwitch.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Makes this binding the container of each included binding before the first invalidation.
        setContainedBinding(this.selectedDownloadFilter);
        setContainedBinding(this.selectedGenre);
        setContainedBinding(this.selectedSubGenre);
        setRootTag(root);
        // Starts with a full bind pending, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x200 follow local field ids 0 to 9 (0x1 keyword, 0x2
     * sub-genre, 0x4 has-filter, 0x8 continuous play, 0x10, 0x20 and 0x100 the included bindings,
     * 0x40 content detail, 0x80 download filter, 0x200 genre), 0x400 is playerType, 0x800 is
     * infoViewModel and 0x1000 means everything. Setting exactly 0x1000 replaces the all-ones
     * initial value, and every mask in executeBindings contains 0x1000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The included bindings are invalidated too; otherwise their own dirty state would stay
        // clear and executeBindingsOn would leave their views as they were.
        selectedDownloadFilter.invalidateAll();
        selectedGenre.invalidateAll();
        selectedSubGenre.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the three included ones still has dirty bits;
     * the lock is released before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (selectedDownloadFilter.hasPendingBindings()) {
            return true;
        }
        if (selectedGenre.hasPendingBindings()) {
            return true;
        }
        if (selectedSubGenre.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called when a value registered under localFieldId changes. Each id maps to one LiveData or
     * included binding and sets its own dirty bit; returning true tells the caller a rebind is
     * needed, and an id outside 0 to 9 returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoViewModelHasSVODSearchKeyword((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelSelectedSubGenreLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInfoViewModelHasSelectedFilter((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeInfoViewModelContinuousPlay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSelectedDownloadFilter((jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding) object, fieldId);
            case 5 :
                return onChangeSelectedGenre((jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding) object, fieldId);
            case 6 :
                return onChangeInfoViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
            case 7 :
                return onChangeInfoViewModelFilterDownloadAvailableLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeSelectedSubGenre((jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding) object, fieldId);
            case 9 :
                return onChangeInfoViewModelSelectedGenreLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoViewModelHasSVODSearchKeyword(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelHasSVODSearchKeyword, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks keyword bit 0x1; any other property
        // id is ignored and returns false so no rebind is requested. The nine handlers below
        // follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelSelectedSubGenreLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> InfoViewModelSelectedSubGenreLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelHasSelectedFilter(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> InfoViewModelHasSelectedFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelContinuousPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelContinuousPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedDownloadFilter(jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding SelectedDownloadFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedGenre(jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding SelectedGenre, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelContentDetailInfoMulti(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> InfoViewModelContentDetailInfoMulti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelFilterDownloadAvailableLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelFilterDownloadAvailableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedSubGenre(jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBinding SelectedSubGenre, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelSelectedGenreLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> InfoViewModelSelectedGenreLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same lifecycle owner to each included binding, so LiveData they bind is observed
     * under the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        selectedDownloadFilter.setLifecycleOwner(lifecycleOwner);
        selectedGenre.setLifecycleOwner(lifecycleOwner);
        selectedSubGenre.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a variable by its id: 33 goes to setPlayerType and 13 to setInfoViewModel. Any other
     * id returns false, which signals that the variable does not belong to this layout. A wrong
     * object type for a matching id fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Bit 0x400 is picked up by the 0x1400 mask in executeBindings, which recomputes the
        // search-bar and auto-play visibilities from the stored type.
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners on this binding that variable 33 changed, then schedules a bind pass
        // instead of running one at once.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // Bit 0x800 reruns every view-model block, because each of their masks contains 0x800;
            // each block fetches its LiveData from the new model and moves its observer
            // registration to it.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Runs one bind pass. It snapshots and clears the dirty bits under the lock, reads each input
     * group only when that group's mask matches, and then writes only the views whose masks match.
     * Bits set by observers while the pass runs land in mDirtyFlags and lead to a later pass.
     * Locals default to false, 0 or null, so a missing view model or LiveData produces those
     * defaults.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass uses one view model and one player
        // type.
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        boolean playerTypeCanShowSearchBar = false;
        boolean playerTypeCanShowAutoPlay = false;
        int playerTypeCanShowSearchBarViewVisibleViewGone = 0;
        int playerTypeCanShowAutoPlayViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelHasSVODSearchKeyword = null;
        boolean infoViewModelHasSVODSearchKeywordGet = false;
        int infoViewModelHasSVODSearchKeywordGetViewInvisibleViewVisible = 0;
        int infoViewModelHasSVODSearchKeywordGetViewVisibleViewGone = 0;
        boolean infoViewModelIsPLContentPlayInfo = false;
        int infoViewModelIsPLContentPlayInfoViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<java.lang.String> selectedSubGenreLiveData = null;
        java.lang.String selectedSubGenreLiveDataGet = null;
        boolean selectedSubGenreLiveDataGetIsEmpty = false;
        int selectedSubGenreLiveDataGetIsEmptyViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelHasSelectedFilter = null;
        boolean infoViewModelHasSelectedFilterGet = false;
        int infoViewModelHasSelectedFilterViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelContinuousPlay = null;
        boolean infoViewModelContinuousPlayGet = false;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> infoViewModelContentDetailInfoMulti = null;
        jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel infoViewModelContentDetailInfoMultiGet = null;
        int episodeCount = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> infoViewModelFilterDownloadAvailableLiveData = null;
        boolean infoViewModelFilterDownloadAvailableLiveDataGet = false;
        int infoViewModelFilterDownloadAvailableLiveDataGetViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.String> selectedGenreLiveData = null;
        java.lang.String selectedGenreLiveDataGet = null;
        boolean selectedGenreLiveDataGetIsEmpty = false;
        int selectedGenreLiveDataGetIsEmptyViewGoneViewVisible = 0;

        // 0x1400 means the player type was set (0x400) or everything was invalidated (0x1000). A
        // null playerType leaves both flags false and hides both rows with View.GONE. For example,
        // a type whose canShowSearchBar() is true and canShowAutoPlay() is false gives mboundView4
        // VISIBLE and mboundView1 GONE.
        if ((dirtyFlags & 0x1400L) != 0) {

                if (playerType != null) {
                    // read playerType.canShowSearchBar()
                    playerTypeCanShowSearchBar = playerType.canShowSearchBar();
                    // read playerType.canShowAutoPlay()
                    playerTypeCanShowAutoPlay = playerType.canShowAutoPlay();
                }
            if((dirtyFlags & 0x1400L) != 0) {
                if(playerTypeCanShowSearchBar) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1400L) != 0) {
                if(playerTypeCanShowAutoPlay) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read playerTypeCanShowSearchBar ? View.VISIBLE : View.GONE
                playerTypeCanShowSearchBarViewVisibleViewGone = ((playerTypeCanShowSearchBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read playerTypeCanShowAutoPlay ? View.VISIBLE : View.GONE
                playerTypeCanShowAutoPlayViewVisibleViewGone = ((playerTypeCanShowAutoPlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x1acf is the union of every view-model mask below (0x800, 0x1000 and LiveData bits 0x1,
        // 0x2, 0x4, 0x8, 0x40, 0x80, 0x200), so the whole section is skipped when only the player
        // type or an included binding changed.
        if ((dirtyFlags & 0x1acfL) != 0) {

            // Runs on a full invalidation, a new view model or a change of the keyword LiveData.
            if ((dirtyFlags & 0x1801L) != 0) {

                        if (infoViewModel != null) {
                            // read infoViewModel.hasSVODSearchKeyword
                            infoViewModelHasSVODSearchKeyword = infoViewModel.getHasSVODSearchKeyword();
                        }
                        // Registers the current LiveData as local field 0 and replaces any earlier
                        // registration; with a null model a null registration stops observing, and
                        // safeUnbox then turns the missing value into false.
                        updateLiveDataRegistration(0, infoViewModelHasSVODSearchKeyword);

                        // true gives mboundView5 INVISIBLE, which keeps its layout space, and
                        // mboundView6 VISIBLE; false gives mboundView5 VISIBLE and mboundView6
                        // GONE.
                        infoViewModelHasSVODSearchKeywordGet = safeUnbox(infoViewModelHasSVODSearchKeyword != null ? infoViewModelHasSVODSearchKeyword.getValue() : null);
                    if((dirtyFlags & 0x1801L) != 0) {
                        if(infoViewModelHasSVODSearchKeywordGet) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }

                        // read infoViewModelHasSVODSearchKeywordGet ? View.INVISIBLE : View.VISIBLE
                        infoViewModelHasSVODSearchKeywordGetViewInvisibleViewVisible = ((infoViewModelHasSVODSearchKeywordGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read infoViewModelHasSVODSearchKeywordGet ? View.VISIBLE : View.GONE
                        infoViewModelHasSVODSearchKeywordGetViewVisibleViewGone = ((infoViewModelHasSVODSearchKeywordGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isPLContentPlayInfo() is a plain method call with no LiveData behind it, so its
            // result is refreshed only when the view model is replaced or everything is
            // invalidated (mask 0x1800); true hides the continuous-play switch with View.GONE.
            if ((dirtyFlags & 0x1800L) != 0) {

                        if (infoViewModel != null) {
                            // read infoViewModel.isPLContentPlayInfo()
                            infoViewModelIsPLContentPlayInfo = infoViewModel.isPLContentPlayInfo();
                        }
                    if((dirtyFlags & 0x1800L) != 0) {
                        if(infoViewModelIsPLContentPlayInfo) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                        // read infoViewModel.isPLContentPlayInfo() ? View.GONE : View.VISIBLE
                        infoViewModelIsPLContentPlayInfoViewGoneViewVisible = ((infoViewModelIsPLContentPlayInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // For the sub-genre title, a null value counts as not empty, so the item stays VISIBLE
            // with a null title, while an empty string hides it with GONE.
            if ((dirtyFlags & 0x1802L) != 0) {
                        if (infoViewModel != null) {
                            // read infoViewModel.selectedSubGenreLiveData
                            selectedSubGenreLiveData = infoViewModel.getSelectedSubGenreLiveData();
                        }
                        // Local field 1 observes the sub-genre LiveData, so a later change reaches
                        // onFieldChange and sets bit 0x2.
                        updateLiveDataRegistration(1, selectedSubGenreLiveData);


                        if (selectedSubGenreLiveData != null) {
                            // read infoViewModel.selectedSubGenreLiveData.getValue()
                            selectedSubGenreLiveDataGet = selectedSubGenreLiveData.getValue();
                        }


                        // read (infoViewModel.selectedSubGenreLiveData.getValue()).isEmpty()
                        selectedSubGenreLiveDataGetIsEmpty = (selectedSubGenreLiveDataGet) != null ? selectedSubGenreLiveDataGet.isEmpty() : false;
                    if((dirtyFlags & 0x1802L) != 0) {
                        if(selectedSubGenreLiveDataGetIsEmpty) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }


                        // read (infoViewModel.selectedSubGenreLiveData.getValue()).isEmpty() ? View.GONE : View.VISIBLE
                        selectedSubGenreLiveDataGetIsEmptyViewGoneViewVisible = ((selectedSubGenreLiveDataGetIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // hasSelectedFilter is a MediatorLiveData observed as field 2; its value, with null
            // taken as false, decides whether mboundView7 is VISIBLE or GONE.
            if ((dirtyFlags & 0x1804L) != 0) {
                        if (infoViewModel != null) {
                            // read infoViewModel.hasSelectedFilter
                            infoViewModelHasSelectedFilter = infoViewModel.getHasSelectedFilter();
                        }
                        updateLiveDataRegistration(2, infoViewModelHasSelectedFilter);


                        // read (infoViewModel.hasSelectedFilter != null) ? (infoViewModel.hasSelectedFilter.getValue()) : (false)
                        infoViewModelHasSelectedFilterGet = safeUnbox(infoViewModelHasSelectedFilter != null ? infoViewModelHasSelectedFilter.getValue() : null);
                    if((dirtyFlags & 0x1804L) != 0) {
                        if(infoViewModelHasSelectedFilterGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                        // read infoViewModelHasSelectedFilterGet ? View.VISIBLE : View.GONE
                        infoViewModelHasSelectedFilterViewVisibleViewGone = ((infoViewModelHasSelectedFilterGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Continuous play has no visibility to compute; its unboxed value, false when null,
            // only sets the switch's checked state.
            if ((dirtyFlags & 0x1808L) != 0) {
                        if (infoViewModel != null) {
                            // read infoViewModel.continuousPlay
                            infoViewModelContinuousPlay = infoViewModel.getContinuousPlay();
                        }
                        updateLiveDataRegistration(3, infoViewModelContinuousPlay);

                        // read infoViewModel.continuousPlay.getValue()
                        infoViewModelContinuousPlayGet = safeUnbox(infoViewModelContinuousPlay != null ? infoViewModelContinuousPlay.getValue() : null);
            }
            // episodeCount stays 0 when the model, the LiveData or its current value is null, and
            // that 0 is still passed to setEpisodeCount.
            if ((dirtyFlags & 0x1840L) != 0) {
                        if (infoViewModel != null) {
                            // read infoViewModel.contentDetailInfoMulti
                            infoViewModelContentDetailInfoMulti = infoViewModel.getContentDetailInfoMulti();
                        }
                        updateLiveDataRegistration(6, infoViewModelContentDetailInfoMulti);


                        if (infoViewModelContentDetailInfoMulti != null) {
                            // read infoViewModel.contentDetailInfoMulti.getValue()
                            infoViewModelContentDetailInfoMultiGet = infoViewModelContentDetailInfoMulti.getValue();
                        }


                        if (infoViewModelContentDetailInfoMultiGet != null) {
                            // read infoViewModel.contentDetailInfoMulti.getValue().getEpisodeCount()
                            episodeCount = infoViewModelContentDetailInfoMultiGet.getEpisodeCount();
                        }
            }
            // The download-filter item is shown only while this LiveData holds true; null or false
            // hides it with View.GONE.
            if ((dirtyFlags & 0x1880L) != 0) {
                        if (infoViewModel != null) {
                            // read infoViewModel.filterDownloadAvailableLiveData
                            infoViewModelFilterDownloadAvailableLiveData = infoViewModel.getFilterDownloadAvailableLiveData();
                        }
                        updateLiveDataRegistration(7, infoViewModelFilterDownloadAvailableLiveData);


                        // read (infoViewModel.filterDownloadAvailableLiveData != null) ? (infoViewModel.filterDownloadAvailableLiveData.getValue()) : (false)
                        infoViewModelFilterDownloadAvailableLiveDataGet = safeUnbox(infoViewModelFilterDownloadAvailableLiveData != null ? infoViewModelFilterDownloadAvailableLiveData.getValue() : null);
                    if((dirtyFlags & 0x1880L) != 0) {
                        if(infoViewModelFilterDownloadAvailableLiveDataGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        // read (infoViewModel.filterDownloadAvailableLiveData != null) ? (infoViewModel.filterDownloadAvailableLiveData.getValue()) : (false) ? View.VISIBLE : View.GONE
                        infoViewModelFilterDownloadAvailableLiveDataGetViewVisibleViewGone = ((infoViewModelFilterDownloadAvailableLiveDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1a00 covers a full invalidation, a new view model and genre LiveData changes
            // (0x200); null and empty values follow the same rule as in the sub-genre block above.
            if ((dirtyFlags & 0x1a00L) != 0) {
                        if (infoViewModel != null) {
                            // read infoViewModel.selectedGenreLiveData
                            selectedGenreLiveData = infoViewModel.getSelectedGenreLiveData();
                        }
                        updateLiveDataRegistration(9, selectedGenreLiveData);


                        if (selectedGenreLiveData != null) {
                            // read infoViewModel.selectedGenreLiveData.getValue()
                            selectedGenreLiveDataGet = selectedGenreLiveData.getValue();
                        }


                        // read (infoViewModel.selectedGenreLiveData.getValue()).isEmpty()
                        selectedGenreLiveDataGetIsEmpty = (selectedGenreLiveDataGet) != null ? selectedGenreLiveDataGet.isEmpty() : false;
                    if((dirtyFlags & 0x1a00L) != 0) {
                        if(selectedGenreLiveDataGetIsEmpty) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read (infoViewModel.selectedGenreLiveData.getValue()).isEmpty() ? View.GONE : View.VISIBLE
                        selectedGenreLiveDataGetIsEmptyViewGoneViewVisible = ((selectedGenreLiveDataGetIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each view write below uses the same mask as the block that computed its value, so an
        // input change touches only the views derived from it.
        if ((dirtyFlags & 0x1808L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the switch only when its checked
            // state differs, so a rebind with an unchanged value leaves it alone.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.continuousPlaySwitch, infoViewModelContinuousPlayGet);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.continuousPlaySwitch.setVisibility(infoViewModelIsPLContentPlayInfoViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            this.mboundView1.setVisibility(playerTypeCanShowAutoPlayViewVisibleViewGone);
            this.mboundView4.setVisibility(playerTypeCanShowSearchBarViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Turning the count into displayed text is left to the setEpisodeCount extension.
            jp.co.valvilio.video.showtimeplayer.util.extension.TextViewExtensionKt.setEpisodeCount(this.mboundView2, episodeCount);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.mboundView5.setVisibility(infoViewModelHasSVODSearchKeywordGetViewInvisibleViewVisible);
            this.mboundView6.setVisibility(infoViewModelHasSVODSearchKeywordGetViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.mboundView7.setVisibility(infoViewModelHasSelectedFilterViewVisibleViewGone);
        }
        // Only bit 0x1000 reaches this. The download filter's title comes from a fixed string
        // resource, so it is set once per full invalidation.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.selectedDownloadFilter.setTitle(getRoot().getResources().getString(R.string.sub_info_episode_filter_dialog_download));
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.selectedDownloadFilter.getRoot().setVisibility(infoViewModelFilterDownloadAvailableLiveDataGetViewVisibleViewGone);
        }
        // The genre title and its visibility share one mask, so they are always updated together.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.selectedGenre.setTitle(selectedGenreLiveDataGet);
            this.selectedGenre.getRoot().setVisibility(selectedGenreLiveDataGetIsEmptyViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.selectedSubGenre.setTitle(selectedSubGenreLiveDataGet);
            this.selectedSubGenre.getRoot().setVisibility(selectedSubGenreLiveDataGetIsEmptyViewGoneViewVisible);
        }
        // Included bindings are flushed last, after this pass has set their titles and visibility,
        // so those values are applied within the same pass.
        executeBindingsOn(selectedDownloadFilter);
        executeBindingsOn(selectedGenre);
        executeBindingsOn(selectedSubGenre);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
