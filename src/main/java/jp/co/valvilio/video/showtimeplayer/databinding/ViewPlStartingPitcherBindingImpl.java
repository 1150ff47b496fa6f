/*
 * Fills the base class's view fields for that layout. mapBindings walks the inflated root and
 * places each view in a slot of a nine-entry array, using the static id table, and the private
 * constructor casts the slots into the base constructor. The layout declares no variables, so
 * setVariable reports success for any id, onFieldChange ignores all changes and a binding pass
 * only clears the dirty flag.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewPlStartingPitcherBindingImpl extends ViewPlStartingPitcherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root container, so the ids start at 1, and the highest slot, 8,
        // gives the array size 9 used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pl_team_match_result_title, 1);
        sViewsWithIds.put(R.id.pl_result_layout, 2);
        sViewsWithIds.put(R.id.home_team_title, 3);
        sViewsWithIds.put(R.id.visitor_team_title, 4);
        sViewsWithIds.put(R.id.home_player_name, 5);
        sViewsWithIds.put(R.id.visitor_player_name, 6);
        sViewsWithIds.put(R.id.divider_start, 7);
        sViewsWithIds.put(R.id.divider_end, 8);
    }

    public ViewPlStartingPitcherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPlStartingPitcherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable values are watched.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[8]
            , (View) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            );
        this.container.setTag(null);
        setRootTag(root);
        // invalidateAll sets the one bit and requests a rebind, so the first pass is scheduled at
        // construction; executeBindings then clears the bit and hasPendingBindings reads false.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
