/*
 * Binds a layout with an app bar, toolbar, content area, footer and two image views to a
 * PLViewViewModel. It keeps the model, observes its mainImageUrl LiveData and, on each rebind,
 * loads that URL into the image view with a placeholder. Setting the model, a LiveData change and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and updates only the views they touch. The gradient image gets its drawable
 * only on a full invalidation.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ActivityPlViewBindingImpl extends ActivityPlViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the 15-entry array that mapBindings fills. Slots 0 to 2
        // are not listed here; they hold the root layout and the two views whose tags the
        // constructor resets.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.navigation_layout, 6);
        sViewsWithIds.put(R.id.navigation_icon, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.menu_item_layout, 9);
        sViewsWithIds.put(R.id.media_route_button, 10);
        sViewsWithIds.put(R.id.calendar_button, 11);
        sViewsWithIds.put(R.id.content_fragment_layout, 12);
        sViewsWithIds.put(R.id.footer_layout, 13);
        sViewsWithIds.put(R.id.mini_controller_layout, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPlViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index used, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPlViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only mainImageUrl, registered under local
        // id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.gradient.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 before the first pass, so that pass sets
        // the gradient and loads the image once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone passes both the 0x4
                // and the 0x7 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings consumes every bit set by a setter, a LiveData
            // change or an invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the same id setViewModel passes to notifyPropertyChanged; any other id changes
        // nothing and returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0x7 mask but not 0x4, so a new model reloads the image without
            // resetting the gradient.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMainImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMainImageUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelMainImageUrl, int fieldId) {
        // Only fieldId 0 marks flag 0x1; returning true tells the base class a rebind is needed.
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
            // Reading and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMainImageUrl = null;
        java.lang.String viewModelMainImageUrlGetValue = null;
        android.graphics.drawable.Drawable viewModelY = null;
        // Mask 0x7 covers all three flags, so a new model, a new URL value or an invalidation each
        // re-read the URL and reload the image.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mainImageUrl
                    viewModelMainImageUrl = viewModel.getMainImageUrl();
                }
                // Points the observer in slot 0 at the current LiveData, or at nothing when there
                // is no model, so later URL changes reach onChangeViewModelMainImageUrl.
                updateLiveDataRegistration(0, viewModelMainImageUrl);


                if (viewModelMainImageUrl != null) {
                    // read viewModel.mainImageUrl.getValue()
                    viewModelMainImageUrlGetValue = viewModelMainImageUrl.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: after setViewModel alone the flags are 0x2, 0x2 & 0x4 is 0, and the
            // gradient is left as it was.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gradient, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.gradient.getContext(), R.drawable.bg_gradient_16_9));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no URL value the URL passed is null; the same placeholder goes in
            // both as a resource id and as a drawable.
            viewModelY = androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.rtv_placeholder_16_9);
            jp.co.valvilio.video.showtimeplayer.databinding.ImageViewBindingAdapter2.loadImageWithFallback(this.image,
                R.drawable.rtv_placeholder_16_9, this.image, viewModelMainImageUrlGetValue,
                viewModelY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mainImageUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
