/*
 * Keeps the filter dialog's download check box in step with the view model's
 * filterDownloadAvailableLiveData. Three dirty bits drive it: 0x1 when that LiveData changes, 0x2
 * when a new view model is set and 0x4 for a full invalidation. executeBindings clears them under
 * the lock, re-registers the LiveData and sets the box's checked state whenever any of them is
 * set. The layout has no included layouts.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentSubInfoEpisodeListFilterDialogBindingImpl extends FragmentSubInfoEpisodeListFilterDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 6 are filled by id, while the check box in slot 1 and the root in slot 0 are
        // tagged views, for 7 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.filter_download_title, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.content_pack_list, 5);
        sViewsWithIds.put(R.id.complete_button, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentSubInfoEpisodeListFilterDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubInfoEpisodeListFilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the filterDownloadAvailableLiveData observer, registered as id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ListView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.filterDownloadCheckBox.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces the all-ones initial value and lies inside mask 0x7, so the next
                // pass rebinds the check box.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false without marking anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilterDownloadAvailableLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterDownloadAvailableLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFilterDownloadAvailableLiveData, int fieldId) {
        // fieldId 0 signals a whole-value change, sets bit 0x1 and returns true so a rebind is
        // requested; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the LiveData from the new model and move the
            // observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFilterDownloadAvailableLiveData = null;
        boolean viewModelFilterDownloadAvailableLiveDataGet = false;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel = mViewModel;

        // Mask 0x7 matches any of the three bits. A null view model or LiveData registers null at
        // field 0, which drops the old observer, and safeUnbox then yields false, so the box
        // becomes unchecked.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.filterDownloadAvailableLiveData
                    viewModelFilterDownloadAvailableLiveData = viewModel.getFilterDownloadAvailableLiveData();
                }
                updateLiveDataRegistration(0, viewModelFilterDownloadAvailableLiveData);


                // read (viewModel.filterDownloadAvailableLiveData != null) ? (viewModel.filterDownloadAvailableLiveData.getValue()) : (false)
                viewModelFilterDownloadAvailableLiveDataGet = safeUnbox(viewModelFilterDownloadAvailableLiveData != null ? viewModelFilterDownloadAvailableLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setChecked changes the box only when its state differs from the value, so an
            // unchanged value leaves the view alone.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterDownloadCheckBox, viewModelFilterDownloadAvailableLiveDataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
