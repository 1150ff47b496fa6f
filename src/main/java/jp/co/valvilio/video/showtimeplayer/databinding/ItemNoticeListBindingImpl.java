/*
 * Binds one notice row: the item data fills the comment, date-time and title texts and decides
 * whether the show-detail text is visible, and a click on that text is passed to the view model
 * with the row's data. Setters record what changed as bits in mDirtyFlags (0x1 view model, 0x2
 * data, 0x4 full rebind) and request a rebind. executeBindings then takes and clears those bits
 * under the same lock and applies only the view updates they call for. The view model is read at
 * click time, not during binding, so changing it alone updates no view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemNoticeListBindingImpl extends ItemNoticeListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the view with id new_label slot 5 in the bindings array; it reaches the base
        // class, but no value is bound to it here.
        sViewsWithIds.put(R.id.new_label, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public ItemNoticeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, indices 0 to 5, from the layout before the private
        // constructor casts them to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNoticeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.comment.setTag(null);
        this.dateTimeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showDetailPageText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // The field initializer has already set mDirtyFlags to all ones, and this call replaces
        // that with 0x4. Because 0x4 passes both the 0x6 and the 0x4 checks, the first
        // executeBindings sets every text, the visibility and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full rebind drops any narrower pending bits, since
                // 0x4 already covers every view.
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
        // These are the same ids the setters pass to notifyPropertyChanged; any other id is
        // ignored and reported with false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view model bit is marked; executeBindings has no work for 0x1 alone, yet a
            // rebind is still requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListItemData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickShowDetailPage(data);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setter that runs during the
            // pass sets fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListItemData data = mData;
        java.lang.String dataUrl = null;
        java.lang.String dataComment = null;
        java.lang.String dataShowStartedAt = null;
        java.lang.String dataName = null;
        // data.url.empty
        boolean dataUrlEmpty = false;
        // data.url.empty ? View.GONE : View.VISIBLE
        int dataUrlEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // With null data every string stays null and the texts are cleared. dataUrlEmpty
                // stays false, so the detail text is shown.
                if (data != null) {
                    dataUrl = data.getUrl();
                    dataComment = data.getComment();
                    dataShowStartedAt = data.getShowStartedAt();
                    dataName = data.getName();
                }

                if (dataUrl != null) {
                    // read data.url.empty
                    dataUrlEmpty = dataUrl.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataUrlEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read data.url.empty ? View.GONE : View.VISIBLE
                dataUrlEmptyViewGONEViewVISIBLE = ((dataUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, dataComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeText, dataShowStartedAt);
            this.showDetailPageText.setVisibility(dataUrlEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full rebind (0x4); data changes keep the listener
            // that is already set.
            this.showDetailPageText.setOnClickListener(mCallback57);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
