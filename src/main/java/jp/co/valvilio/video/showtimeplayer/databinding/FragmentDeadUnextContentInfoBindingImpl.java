/*
 * Binds the fragment_dead_unext_content_info layout: requireHeader shows or hides the app bar, and
 * the login button forwards clicks to the infoViewModel variable. setInfoViewModel,
 * setRequireHeader and invalidateAll set bits 0x1, 0x2 and 0x4 of mDirtyFlags and request a
 * rebind. executeBindings takes the bits, applies the header visibility for 0x2 or 0x4, and
 * attaches the click listener only for 0x4. Clicks come back through _internalCallbackOnClick,
 * which reads the view model at the moment of the click.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

public class FragmentDeadUnextContentInfoBindingImpl extends FragmentDeadUnextContentInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    /**
     * Routes login button clicks to _internalCallbackOnClick with source id 1; one instance serves
     * every view model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback121;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Toolbar and message carry no expression, so they are found by id in slots 3 and 4;
        // container, app bar and login button come from binding tags in slots 0 to 2.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.empty_message, 4);
    }

    public FragmentDeadUnextContentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDeadUnextContentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                );
        this.appbar.setTag(null);
        this.container.setTag(null);
        this.loginBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback121 = new OnClickListener(this, 1);
        // Runs after mCallback121 is created, so the bind it schedules installs a real listener
        // rather than null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is a full refresh because it passes both the 0x6 mask for the header
                // and the 0x4 check for the listener.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 selects the view model and 34 the header flag, the same ids their setters announce;
        // any other id returns false.
        if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (34 == variableId) {
            setRequireHeader((java.lang.Boolean) variable);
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
            // Bit 0x1 is in no mask in executeBindings, so a new view model updates no view;
            // clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setRequireHeader(@Nullable java.lang.Boolean RequireHeader) {
        this.mRequireHeader = RequireHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as the constructor registered no local fields.
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean requireHeader = mRequireHeader;
        int requireHeaderVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // Null counts as false. Example: setRequireHeader(true) sets 0x2, which passes the 0x6
            // mask, so the app bar gets visibility 0, View.VISIBLE; setRequireHeader(null) gives
            // View.GONE.
            boolean safeUnboxRequireHeader = androidx.databinding.ViewDataBinding.safeUnbox(requireHeader);
            if ((dirtyFlags & 0x6L) != 0) {
                if (safeUnboxRequireHeader) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if (!safeUnboxRequireHeader) {
                requireHeaderVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.appbar.setVisibility(requireHeaderVisibility);
        }
        // The listener is attached only on a full refresh, because no variable change alters it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginBtn.setOnClickListener(mCallback121);
        }
    }
    /**
     * sourceId is not checked because only one callback, id 1, is ever created.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean infoViewModelJavaLangObjectNull = false;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        // With a null view model the click does nothing.
        infoViewModelJavaLangObjectNull = (infoViewModel) != (null);
        if (infoViewModelJavaLangObjectNull) {



            infoViewModel.onClickViewUnextEndDateInfoDetail();
        }
    }
}
