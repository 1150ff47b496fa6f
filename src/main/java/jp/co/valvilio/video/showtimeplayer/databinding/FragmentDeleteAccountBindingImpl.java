/*
 * Concrete binding for the account deletion layout that turns clicks on two layout rows into view
 * model calls. The constructor maps five slots, creates two click callbacks with source ids 1 and
 * 2, and then invalidates, so the first executeBindings attaches those callbacks to the rows. Each
 * callback routes back to _internalCallbackOnClick, which reads the current view model at click
 * time. Because of this, setting a new view model needs no listener rebinding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentDeleteAccountBindingImpl extends FragmentDeleteAccountBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two arrow images are found by id, at slots 3 and 4; slots 1 and 2, the
        // clickable rows, are not listed here and are filled from their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delete_rakuten_membership_faq_arrow, 3);
        sViewsWithIds.put(R.id.delete_rakuten_membership_arrow, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;

    public FragmentDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the two rows at 1 and 2, and the arrows at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the tags that mapping used on the two rows, and then on the root.
        this.deleteRakutenMembershipFaqLayout.setTag(null);
        this.deleteRakutenMembershipLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 2 is for the row in slot 2 and id 1 is for the row in slot 1; executeBindings
        // attaches them in that pairing, and _internalCallbackOnClick switches on the same ids.
        mCallback100 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        mCallback99 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, so the next pass reattaches the click listeners; bit 0 is left
                // clear.
                mDirtyFlags = 0x2L;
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
        // Id 43 is the only one routed to setViewModel; any other id returns false so the caller
        // knows it was not taken. A value of the wrong type throws ClassCastException at the cast.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountViewModel ViewModel) {
        // Sets bit 0 and notifies property observers under the same id 43. The pass this schedules
        // binds nothing for bit 0 alone, since clicks read mViewModel directly.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set by another thread during the
            // pass wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 1 attaches listeners. For example, after setViewModel the flags are 0x1, and
        // 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.deleteRakutenMembershipFaqLayout.setOnClickListener(mCallback99);
            this.deleteRakutenMembershipLayout.setOnClickListener(mCallback100);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Read once into a local so the null check and the call see the same view model even if
        // setViewModel runs in between. With no view model set, a click does nothing; an unknown
        // source id matches no case and is ignored.
        jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickDeleteAccountFaq();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickShowConfirmDeleteAccount();
                }
                break;
            }
        }
    }
    // bit 0: view model changed, bit 1: click listeners need binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
