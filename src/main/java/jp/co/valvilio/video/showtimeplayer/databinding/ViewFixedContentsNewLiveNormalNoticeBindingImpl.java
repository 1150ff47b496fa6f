/*
 * Binds the notice row and handles taps on it. setViewModel sets dirty bit 0x1, setData sets 0x2,
 * and invalidateAll sets 0x4. executeBindings copies the data's title into message and shows or
 * hides label by the data's tag. On the invalidate bit it also attaches the click callback to the
 * root. A tap reads the current view model and data at that moment and, if a view model is set,
 * hands the data to its onClickViewNormalNotice.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

public class ViewFixedContentsNewLiveNormalNoticeBindingImpl extends ViewFixedContentsNewLiveNormalNoticeBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the arrow is found by id, in slot 3; root, label and message fill slots 0 to 2 from
        // binding tags.
        sViewsWithIds.put(R.id.arrow, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback118;

    public ViewFixedContentsNewLiveNormalNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFixedContentsNewLiveNormalNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // listeners
        mCallback118 = new OnClickListener(this, 1);
        // Runs after mCallback118 exists, because the 0x4 bit it sets is what makes
        // executeBindings attach that callback to the root.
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
        // Ids 43 and 5 go through their setters; anything else returns false and changes nothing.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentsNewLiveNormalNoticeData) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        // With bit 0x1 alone, executeBindings matches neither mask and changes no view; the view
        // model is used only when the row is tapped.
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentsNewLiveNormalNoticeData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataTag = null;
        boolean dataTagIsEmpty = false;
        int viewDataTagEmptyViewGoneViewVISIBLE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentsNewLiveNormalNoticeData data = mData;

        // Mask 0x6 means the data bit or the invalidate bit; a null data object leaves title and
        // tag null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.tag
                    dataTag = data.getTag();
                }


                // read data.tag.empty
                dataTagIsEmpty = (dataTag != null) ? dataTag.isEmpty() : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(dataTagIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read data.tag.empty ? View.GONE : View.VISIBLE
            viewDataTagEmptyViewGoneViewVISIBLE = ((dataTagIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The label gets only its visibility here; message receives the title.
        if ((dirtyFlags & 0x6L) != 0) {

            this.label.setVisibility(viewDataTagEmptyViewGoneViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, dataTitle);
        }
        // Only the invalidate bit attaches the listener, so it is set on the pass after
        // invalidateAll and not on each setter call.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback118);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentsNewLiveNormalNoticeData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Both fields are read at tap time, so the latest setters apply even before a rebind. With
        // no view model the tap is ignored, and data may be passed as null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickViewNormalNotice(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
