/*
 * Binds one free-content unit row: it shows the unit's title, shows or hides the show-more button
 * from hasMore(), and forwards taps on that button to the view model. Setters record changes as
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views they select. The tap handler reads mViewModel and mData when the tap
 * happens.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListData;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel;

public class ItemFreeContentUnitElementBindingImpl extends ItemFreeContentUnitElementBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The unit list has no binding expression, so it is found by id and placed in slot 3,
        // which the constructor passes on as the RecyclerView.
        sViewsWithIds.put(R.id.unit_list, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Listeners
    @Nullable
    private final android.view.View.OnClickListener onClickListener;

    // property name
    private static final int VIEWMODEL = 43;
    /**
     * setVariable matches these ids, and each setter passes its id to notifyPropertyChanged.
     */
    private static final int DATA = 5;

    // property dirty flag
    private long mDirtyFlags = -1;

    public ItemFreeContentUnitElementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 is the root layout, 1 the text view, 2 the frame
        // layout, 3 the unit list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemFreeContentUnitElementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
      , (FrameLayout) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]

        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags removes the markers that mapBindings used to find the views.
        this.rootLayout.setTag(null);
        this.showMoreButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything and is the only bit that attaches the click
                // listener; 0x2 marks a data change and 0x1 a view model change.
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
        // Ids other than these two return false; a value of the wrong type throws
        // ClassCastException at the cast.
        if (VIEWMODEL == variableId) {
            setViewModel((FreeContentViewModel) variable);
        }
        else if (DATA == variableId) {
            setData((FreeContentUnitListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FreeContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings updates no view for it alone, because the
            // click handler reads mViewModel at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VIEWMODEL);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable FreeContentUnitListData data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DATA);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter running during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        FreeContentUnitListData data = mData;
        boolean dataHasMore = false;
        java.lang.String dataTitle = null;
        int dataHasMoreViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With null data the title stays null and hasMore stays false.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.hasMore()
                    dataHasMore = data.hasMore();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(dataHasMore) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read data.hasMore() ? View.VISIBLE : View.GONE
                    dataHasMoreViewVISIBLEViewGONE = ((dataHasMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: hasMore() true gives VISIBLE; false or null data gives GONE.
            this.showMoreButton.setVisibility(dataHasMoreViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is created once in the constructor, so it only needs attaching on a
            // full rebind.
            this.showMoreButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        FreeContentViewModel viewModel = mViewModel;
        // data
        FreeContentUnitListData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model ignores the tap; data is passed as is, even when null.
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickShowMore(data);
        }
    }
}
