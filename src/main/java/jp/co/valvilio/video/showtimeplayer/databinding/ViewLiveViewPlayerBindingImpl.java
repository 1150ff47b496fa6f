/*
 * Binds the live-player layout to its objects: a ConstraintLayout root, a player view, an empty
 * view, a debug view, a progress bar and three included layouts that have bindings of their own. A
 * long of dirty bits records what changed. Setters and include change callbacks set bits under
 * this object's lock, requestRebind schedules a pass, and executeBindings takes and clears the
 * bits before acting on them. Only the PlayerInfoViewModel feeds an expression: it is handed to
 * two of the includes and decides whether the player view is shown. Invalidation, pending checks
 * and lifecycle owners are forwarded to all three includes.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;

@SuppressWarnings({"unchecked", "deprecation"})
public class ViewLiveViewPlayerBindingImpl extends ViewLiveViewPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Root slot 0 includes three layouts whose bindings land in slots 3, 4 and 5, in the same
        // order as the names and layout ids.
        sIncludes.setIncludes(0, 
            new String[] {"view_double_tap_elements", "view_new_live_overlay", "view_playback_sub_list"},
            new int[] {3, 4, 5},
            new int[] {R.layout.view_double_tap_elements, R.layout.view_new_live_overlay,
                R.layout.view_playback_sub_list});
        // Views found by id: the empty view goes to slot 2, the debug view to 6 and the progress
        // bar to 7. Slots 0 and 1 are in neither table, so mapBindings finds them by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.debug_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewLiveViewPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and returns an array of 8 slots, indexed as in the two
        // static tables, which the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewLiveViewPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching include ids 0 to 2 in
        // onFieldChange. Arguments follow the superclass's parameter order rather than slot order,
        // so the slots read 6, 3, 2, 4, 5, 1, 7.
        super(bindingComponent, root, 3
            , (jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewDoubleTapElementsBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewNewLiveOverlayBinding) bindings[4]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSubListBinding) bindings[5]
            , (jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Marks each include as owned by this binding, so a rebind requested inside an include is
        // routed through this one.
        setContainedBinding(this.doubleTapLayout);
        setContainedBinding(this.livePlaybackOverlayLayout);
        // The root and player view have their lookup tags cleared, and setRootTag stores this
        // binding on root so it can later be found from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.playbackSubInfo);
        this.playerView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x20 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending include bits are dropped; executeBindings tests only
        // 0x30, and 0x20 lies inside it, so the next pass pushes the info model again even if it
        // never changed.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        doubleTapLayout.invalidateAll();
        livePlaybackOverlayLayout.invalidateAll();
        playbackSubInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; then the includes are asked in turn, and
            // the first true answers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (doubleTapLayout.hasPendingBindings()) {
            return true;
        }
        if (livePlaybackOverlayLayout.hasPendingBindings()) {
            return true;
        }
        if (playbackSubInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 11 and 13 are accepted; any other id returns false so the caller knows it was
        // ignored. A value of the wrong type throws ClassCastException.
        if (11 == variableId) {
            setExoPlayerViewModel((RTVExoPlayerViewModel) variable);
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
    public void setExoPlayerViewModel(@Nullable RTVExoPlayerViewModel ExoPlayerViewModel) {
        // Stores the reference only: no bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mExoPlayerViewModel = ExoPlayerViewModel;
    }
    @Override
    public void setInfoViewModel(@Nullable PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        // Bit 0x10 makes the next pass hand the model to the includes and recompute player
        // visibility; notifyPropertyChanged(13) then informs listeners of variable id 13.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to each include, so any LiveData the includes observe follows this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        doubleTapLayout.setLifecycleOwner(lifecycleOwner);
        livePlaybackOverlayLayout.setLifecycleOwner(lifecycleOwner);
        playbackSubInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the three includes; any other id returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDoubleTapLayout((jp.co.valvilio.video.showtimeplayer.databinding.ViewDoubleTapElementsBinding) object, fieldId);
            case 1 :
                return onChangeLivePlaybackOverlayLayout((jp.co.valvilio.video.showtimeplayer.databinding.ViewNewLiveOverlayBinding) object, fieldId);
            case 2 :
                return onChangePlaybackSubInfo((jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSubListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoubleTapLayout(jp.co.valvilio.video.showtimeplayer.databinding.ViewDoubleTapElementsBinding DoubleTapLayout, int fieldId) {
        // Only field id 0 marks the bit and returns true; any other field id of the include is
        // ignored. The other two handlers below follow the same rule with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLivePlaybackOverlayLayout(jp.co.valvilio.video.showtimeplayer.databinding.ViewNewLiveOverlayBinding LivePlaybackOverlayLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackSubInfo(jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSubListBinding PlaybackSubInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running during this pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxInfoViewModelPlayerViewVisibilityJavaLangObjectNullVisibleGone = 0;

        // Example: after setInfoViewModel(null) the bits are 0x10, and 0x10 & 0x30 is nonzero, so
        // the player view gets View.GONE. Bits 0x1 to 0x4 alone skip this block.
        if ((dirtyFlags & 0x30L) != 0) {
        // read infoViewModel == null ? View.GONE : View.VISIBLE
        androidxDatabindingViewDataBindingSafeUnboxInfoViewModelPlayerViewVisibilityJavaLangObjectNullVisibleGone = ((infoViewModel) == (null)) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.livePlaybackOverlayLayout.setInfoViewModel(infoViewModel);
            this.playbackSubInfo.setInfoViewModel(infoViewModel);
            this.playerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInfoViewModelPlayerViewVisibilityJavaLangObjectNullVisibleGone);
        }
        // Runs each include's own pending bindings after their variables were set above, so they
        // use the new model in this same pass.
        executeBindingsOn(doubleTapLayout);
        executeBindingsOn(livePlaybackOverlayLayout);
        executeBindingsOn(playbackSubInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: doubleTapLayout
        0x2L: livePlaybackOverlayLayout
        0x4L: playbackSubInfo
        0x10L: infoViewModel
        0x20L: null
    flag mapping end*/
}
