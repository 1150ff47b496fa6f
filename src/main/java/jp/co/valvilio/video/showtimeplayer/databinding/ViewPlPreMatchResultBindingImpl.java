/*
 * Binds the pre-match result panel by locating its views only, with no variables or expressions
 * bound. The static id table sends 22 views to slots 1 through 22, and the container sits at slot
 * 0. The constructor casts each slot into the parent's fields. The dirty flag only reports pending
 * work between invalidateAll and the next executeBindings, which does nothing but clear it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewPlPreMatchResultBindingImpl extends ViewPlPreMatchResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // It is null because this layout has no includes, so mapBindings looks up views by id
        // alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pl_team_match_result_title, 1);
        sViewsWithIds.put(R.id.pl_result_layout, 2);
        sViewsWithIds.put(R.id.home_team_title, 3);
        sViewsWithIds.put(R.id.visitor_team_title, 4);
        sViewsWithIds.put(R.id.home_victory_defeat, 5);
        sViewsWithIds.put(R.id.visitor_victory_defeat, 6);
        sViewsWithIds.put(R.id.home_earned_run_average, 7);
        sViewsWithIds.put(R.id.visitor_earned_run_average, 8);
        sViewsWithIds.put(R.id.home_batting_average, 9);
        sViewsWithIds.put(R.id.visitor_batting_average, 10);
        sViewsWithIds.put(R.id.home_score, 11);
        sViewsWithIds.put(R.id.visitor_score, 12);
        sViewsWithIds.put(R.id.home_hit, 13);
        sViewsWithIds.put(R.id.visitor_hit, 14);
        sViewsWithIds.put(R.id.home_run, 15);
        sViewsWithIds.put(R.id.visitor_run, 16);
        sViewsWithIds.put(R.id.home_strikeout, 17);
        sViewsWithIds.put(R.id.visitor_strikeout, 18);
        sViewsWithIds.put(R.id.home_walk, 19);
        sViewsWithIds.put(R.id.visitor_walk, 20);
        sViewsWithIds.put(R.id.divider_start, 21);
        sViewsWithIds.put(R.id.divider_end, 22);
    }
    private long mDirtyFlags = -1L;

    public ViewPlPreMatchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots are slot 0 for the container plus the 22 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewPlPreMatchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields nothing here is watched, which is why onFieldChange returns
        // false. The cast order must follow the parent constructor's parameters; for example,
        // bindings[22] goes to dividerEnd and bindings[21] goes to dividerStart.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        // Clears the container's tag once mapBindings has matched it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
	public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used. It keeps hasPendingBindings returning true until
                // the next executeBindings clears it.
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
        // No variables exist for this layout, so the method stores nothing and returns true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
	public void executeBindings() {
        // Clearing under the same lock as invalidateAll means a concurrent invalidation is either
        // cleared here or stays set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
