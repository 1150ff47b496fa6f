/*
 * Builds the cast controller binding from an inflated view tree. A static id-to-slot table tells
 * mapBindings where to put each of twenty-five views. The private constructor casts the slots in
 * the superclass parameter order and keeps the root FrameLayout in slot 0 for itself. The layout
 * declares no variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only cycle one dirty bit and never touch a view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds layout/cast_controller_view.xml: slot 0 is the root; included layouts and views follow.
 */
public class CastControllerViewBindingImpl extends CastControllerViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 24 in alphabetical id order, with close_button added at 25. Each
        // number here must equal the index cast for the matching constructor argument below.
        sViewsWithIds.put(R.id.cast_duration, 1);
        sViewsWithIds.put(R.id.cast_ffwd, 2);
        sViewsWithIds.put(R.id.cast_image, 3);
        sViewsWithIds.put(R.id.cast_information, 4);
        sViewsWithIds.put(R.id.cast_play_pause, 5);
        sViewsWithIds.put(R.id.cast_position, 6);
        sViewsWithIds.put(R.id.cast_rew, 7);
        sViewsWithIds.put(R.id.cast_seek_bar, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.controller_fast_view, 10);
        sViewsWithIds.put(R.id.controller_rewind_view, 11);
        sViewsWithIds.put(R.id.exo_duration_hide_text, 12);
        sViewsWithIds.put(R.id.fast_view, 13);
        sViewsWithIds.put(R.id.img_exo_ffwd, 14);
        sViewsWithIds.put(R.id.img_exo_rew, 15);
        sViewsWithIds.put(R.id.live_display, 16);
        sViewsWithIds.put(R.id.media_route_button, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
        sViewsWithIds.put(R.id.rewind_view, 19);
        sViewsWithIds.put(R.id.seek_bar, 20);
        sViewsWithIds.put(R.id.seek_image_layer, 21);
        sViewsWithIds.put(R.id.setting_button, 22);
        sViewsWithIds.put(R.id.text_exo_ffwd, 23);
        sViewsWithIds.put(R.id.text_exo_rew, 24);
        sViewsWithIds.put(R.id.close_button, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CastControllerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the highest slot plus one: the root in slot 0 plus slots 1 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CastControllerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout for that id. Slots 8 and 20 are both
        // SeekBars, so swapping their ids above would compile and silently exchange castSeekBar
        // and seekBar.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.SeekBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.SeekBar) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag now that it is held in its field; setRootTag then attaches this
        // binding to the root view so the binding can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings pass clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable id is recognized, so this returns false for any id.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock that invalidateAll uses, so an invalidation
        // from another thread is either consumed by this pass or stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
