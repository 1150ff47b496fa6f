/*
 * Binds the progress dialog's title and description to its two text views, and shows or hides the
 * description. Each setter stores its value, raises its own dirty bit, notifies observers and
 * requests a rebind. executeBindings then snapshots the bits under the lock, clears them and
 * updates only the views whose inputs changed. setVariable routes ids 39 and 7 to those setters,
 * and invalidateAll raises a third bit that refreshes every view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.R;

public class DialogProgressBindingImpl extends DialogProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 8 are fixed here. Slots 0 to 2 are not in this map; the constructor reads
        // them as the root layout, the content text and the title text.
        sViewsWithIds.put(R.id.tv_dialog_progress, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.buttonArea, 5);
        sViewsWithIds.put(R.id.tv_dialog_negative, 6);
        sViewsWithIds.put(R.id.tv_dialog_close, 7);
        sViewsWithIds.put(R.id.tv_dialog_positive, 8);
    }

    private long mDirtyFlags = -1L;

    public DialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] raw) {
        super(bindingComponent, root, 0, (LinearLayout) raw[5], (View) raw[4], (LinearLayout) raw[0], (MaterialButton) raw[7], (MaterialTextView) raw[2], (MaterialButton) raw[6], (MaterialButton) raw[8], (LinearProgressIndicator) raw[3], (MaterialTextView) raw[1]);
        this.linearLayout.setTag(null);
        this.tvDialogContent.setTag(null);
        this.tvDialogTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the refresh-all bit, while bit 1 (title) and bit 2 (description) are raised
            // by the setters. So mask 5 means "title or everything changed" and mask 6 means
            // "description or everything changed".
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (39 == variableId) {
            setTitle((CharSequence) variable);
        } else if (7 == variableId) {
            setDescription((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDescription(@Nullable CharSequence Description) {
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Registered property callbacks are told first, then a rebind is scheduled. Several setter
        // calls before the next pass merge, because bits are only ORed in.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable CharSequence Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs after this
            // point raises its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence title = mTitle;
        CharSequence description = mDescription;

        boolean descriptionJavaLangObjectNull = false;
        int tvDialogContentAndroidVisibilityVISIBLETvDialogContentAndroidVisibilityGONE = 0;

        // Example: setDescription(null) raises bit 2, and 2 & 6 is nonzero, so the content text is
        // cleared and set to GONE. A non-null description makes the view VISIBLE with that text. A
        // title change alone gives 1 & 6 = 0, so the content view is left as it was.
        if ((dirtyFlags & 6) != 0) {
            descriptionJavaLangObjectNull = (description) == (null);
            if ((dirtyFlags & 6) != 0) {
                if (descriptionJavaLangObjectNull) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }

            // the description text is hidden when there is no description
            tvDialogContentAndroidVisibilityVISIBLETvDialogContentAndroidVisibilityGONE = ((descriptionJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tvDialogContent, description);
            this.tvDialogContent.setVisibility(tvDialogContentAndroidVisibilityVISIBLETvDialogContentAndroidVisibilityGONE);
        }
        // This runs for bit 1 or for refresh-all bit 4; bit 2 alone gives 2 & 5 = 0, which leaves
        // the title untouched.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.tvDialogTitle, title);
        }
    }
}
