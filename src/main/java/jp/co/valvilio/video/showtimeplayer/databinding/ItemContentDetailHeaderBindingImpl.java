/*
 * Binds the content detail header image to the image URL held in the view model's
 * contentDetailInfoMulti LiveData. Setting the view model marks bit 0x2. Each pass re-registers
 * observation on that LiveData in slot 0, so when its value changes onFieldChange sets bit 0x1 and
 * another pass runs. The pass walks view model, LiveData, value and imageUrl, stopping at the
 * first null, and loads the resulting URL along with two drawables. Bit 0x4 marks a full
 * invalidation.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;

public class ItemContentDetailHeaderBindingImpl extends ItemContentDetailHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ItemContentDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemContentDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for the contentDetailInfoMulti LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.headerImage.setTag(null);
        this.rowRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 is the only accepted variable, and this is the only path to the private
        // setViewModel.
        if (43 == variableId) {
            setViewModel((PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private void setViewModel(@Nullable PlayerInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told on id 43, matching the id setVariable accepts.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other slot is ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelContentDetailInfoMulti((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentDetailInfoMulti(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> ViewModelContentDetailInfoMulti, int fieldId) {
        // fieldId 0 means the observed object itself changed (here, the LiveData's value), so bit
        // 0x1 is set and true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel> viewModelContentDetailInfoMulti = null;
        java.lang.String viewModelGetContentDetailInfoMultiImageUrl = null;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel = mViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel viewModelGetContentDetailInfoMultiValue = null;

        // Mask 0x7 takes every bit: LiveData value (0x1), view model (0x2) and invalidation (0x4),
        // so any one of them reloads the image.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.contentDetailInfoMulti
                    viewModelContentDetailInfoMulti = viewModel.getContentDetailInfoMulti();
                }
                // Runs even when the LiveData is null, so swapping or clearing the view model
                // moves slot 0 to the new LiveData or clears it.
                updateLiveDataRegistration(0, viewModelContentDetailInfoMulti);


                if (viewModelContentDetailInfoMulti != null) {
                    // read viewModel.contentDetailInfoMulti.getValue()
                    viewModelGetContentDetailInfoMultiValue = viewModelContentDetailInfoMulti.getValue();
                }


                // A null view model, LiveData or value leaves the URL null, and the image is still
                // loaded with that null.
                if (viewModelGetContentDetailInfoMultiValue != null) {
                    // read viewModel.contentDetailInfoMulti.getValue().imageUrl
                    viewModelGetContentDetailInfoMultiImageUrl = viewModelGetContentDetailInfoMultiValue.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both drawables are looked up from the image view's context on every pass.
            jp.co.valvilio.video.showtimeplayer.util.extension.ImageViewExtensionKt.loadImageWithPlaceholders(this.headerImage, viewModelGetContentDetailInfoMultiImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.headerImage.getContext(), R.drawable.ic_alert_white), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.headerImage.getContext(), R.drawable.ic_loading));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentDetailInfoMulti
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
