/*
 * Concrete binding for the debug settings layout. It builds a table from view ids to array slots,
 * lets mapBindings fill a 37-slot array from the inflated tree, and then passes the slots to the
 * parent constructor as typed views. Slot 0 is the root ConstraintLayout, which is kept privately.
 * There are no variables or observed fields, so the invalidateAll, hasPendingBindings and
 * executeBindings cycle only sets and clears one bit and binds nothing to the views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentDebugSettingBindingImpl extends FragmentDebugSettingBinding  {

    /**
     * Null because this layout maps no included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, 1 through 36, leaving slot 0 for
        // the root. Slot numbers must match the casts in the private constructor: token_delete
        // goes to slot 1, and bindings[1] is cast to LinearLayout and passed as tokenDelete.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.token_delete, 1);
        sViewsWithIds.put(R.id.token_delete_button, 2);
        sViewsWithIds.put(R.id.qa_debug_directory, 3);
        sViewsWithIds.put(R.id.qa_debug_directory_spinner, 4);
        sViewsWithIds.put(R.id.content_id_edit, 5);
        sViewsWithIds.put(R.id.unext_file_code_edit, 6);
        sViewsWithIds.put(R.id.unext_episode_code_edit, 7);
        sViewsWithIds.put(R.id.trailer_group, 8);
        sViewsWithIds.put(R.id.trailer_on, 9);
        sViewsWithIds.put(R.id.trailer_off, 10);
        sViewsWithIds.put(R.id.peep_group, 11);
        sViewsWithIds.put(R.id.peep_on, 12);
        sViewsWithIds.put(R.id.peep_off, 13);
        sViewsWithIds.put(R.id.is_unext_group, 14);
        sViewsWithIds.put(R.id.is_unext_on, 15);
        sViewsWithIds.put(R.id.is_unext_off, 16);
        sViewsWithIds.put(R.id.is_hnext_group, 17);
        sViewsWithIds.put(R.id.is_hnext_on, 18);
        sViewsWithIds.put(R.id.is_hnext_off, 19);
        sViewsWithIds.put(R.id.start_playback_new_live_group, 20);
        sViewsWithIds.put(R.id.start_playback_new_live_on, 21);
        sViewsWithIds.put(R.id.start_playback_new_live_off, 22);
        sViewsWithIds.put(R.id.start_playback_button, 23);
        sViewsWithIds.put(R.id.content_detail_id_edit, 24);
        sViewsWithIds.put(R.id.show_detail_new_live_group, 25);
        sViewsWithIds.put(R.id.show_detail_new_live_on, 26);
        sViewsWithIds.put(R.id.show_detail_new_live_off, 27);
        sViewsWithIds.put(R.id.show_detail_button, 28);
        sViewsWithIds.put(R.id.player_debug_display_switch_layout, 29);
        sViewsWithIds.put(R.id.player_debug_group, 30);
        sViewsWithIds.put(R.id.player_debug_on, 31);
        sViewsWithIds.put(R.id.player_debug_off, 32);
        sViewsWithIds.put(R.id.qa_debug_proxy_addr, 33);
        sViewsWithIds.put(R.id.qa_debug_proxy_port, 34);
        sViewsWithIds.put(R.id.qa_debug_proxy_user, 35);
        sViewsWithIds.put(R.id.qa_debug_proxy_pass, 36);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDebugSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is one slot for each of the 36 mapped ids plus the root at slot 0; adding an id
        // without raising this count would leave the array too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentDebugSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot in the parent's parameter order, so the indices jump around. The first
        // argument, contentDetailIdEdit, takes bindings[24] because content_detail_id_edit was put
        // at 24, and isHnextOff takes 19 before isHnextOn takes 18. A wrong index either throws
        // ClassCastException or silently gives a field the wrong view of the same type.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RadioGroup) bindings[30]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[35]
            , (android.widget.Button) bindings[28]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.Button) bindings[23]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then tags the root view with this
        // binding so the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Any non-zero value counts as pending,
                // and requestRebind schedules the executeBindings pass that clears it.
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
            // Returns true for any id without storing anything, as this binding declares no
            // variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there is no expression to evaluate; after this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set when fields initialise after the parent constructor returns; the
     * constructor's invalidateAll then replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
