/*
 * Builds the concrete binding for the notification-permission confirm dialog. A static table maps
 * nine view ids to slots in a ten-entry array, mapBindings fills that array from the inflated
 * root, and the private constructor casts each slot into the parent's fields. There are no bound
 * variables or observed fields. The dirty-flag cycle still runs, but executeBindings only clears
 * the flag and writes nothing to the views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentNotificationPermissionConfirmDialogBindingImpl extends FragmentNotificationPermissionConfirmDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root ConstraintLayout, so the ids start at 1 and mapBindings is
        // asked for 10 entries: the root plus nine views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.notification_permission_title, 2);
        sViewsWithIds.put(R.id.notification_permission_title_highlight, 3);
        sViewsWithIds.put(R.id.notification_permission_title_end, 4);
        sViewsWithIds.put(R.id.notification_permission_message, 5);
        sViewsWithIds.put(R.id.notification_permission_image, 6);
        sViewsWithIds.put(R.id.notification_permission_sub_message, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.dialog_confirm_button, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNotificationPermissionConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationPermissionConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, so no observer slots are allocated. The casts follow
        // the parent constructor's parameter order, not the slot numbers; for example,
        // dialogConfirmButton comes from slot 9 and divider from slot 8.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already located the root, so its layout tag is cleared. setRootTag then
        // records this binding on the root view so the binding can later be fetched from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass scheduled by
        // requestRebind sees a fully built object.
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
            return false;
        }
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
        // There is nothing to bind, so a pass only resets the flag. After that, hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 is set by invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
