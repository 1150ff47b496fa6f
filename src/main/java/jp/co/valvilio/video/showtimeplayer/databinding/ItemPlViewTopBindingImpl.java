/*
 * Binds a PLViewTopData and a PLViewViewModel to the top item layout. The not-purchased notice
 * shows only when the item is not purchased, the alert and information texts are filled and each
 * is hidden when its string is empty, and taps on those two texts go to the view model. Setters
 * record a dirty bit and request a rebind, and executeBindings later takes and clears the bits
 * under the lock and applies only the view updates they call for. Click listeners are attached on
 * the full-rebind pass that the constructor starts through invalidateAll.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

/**
 * Serves as the click target for its own OnClickListener instances, so taps arrive in
 * _internalCallbackOnClick tagged with the id each listener was built with.
 */
public class ItemPlViewTopBindingImpl extends ItemPlViewTopBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that carry no binding expression but still need a field; the calendar and
        // ranking buttons land in binding slots 4 and 5 and get no listener or value from this
        // class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pl_view_top_calendar_button, 4);
        sViewsWithIds.put(R.id.pl_view_top_ranking_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public ItemPlViewTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root's views into a six-slot array: slots 0 to 3 hold the views this class
        // binds, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPlViewTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the bound views once they have been resolved into fields.
        this.mboundView0.setTag(null);
        this.plViewNotPurchasedNotice.setTag(null);
        this.plViewTextAttention.setTag(null);
        this.plViewTextWarning.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback63 = new OnClickListener(this, 1);
        mCallback64 = new OnClickListener(this, 2);
        // Schedules the first pass; bit 0x4 both attaches the click listeners and, because it lies
        // inside mask 0x6, pulls the initial texts and visibilities from mData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits 0x1 and 0x2 are dropped; nothing is
                // lost, because 0x4 alone makes executeBindings redo every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags is zeroed only at the start of executeBindings, so a nonzero value means
            // a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller can tell this layout has no such variable;
        // a value of the wrong type fails the cast with ClassCastException.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTopData) variable);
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
            // Bit 0x1 falls outside both masks tested in executeBindings, so swapping the view
            // model updates no view; the click handlers read mViewModel at tap time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTopData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so the next pass re-reads every PLViewTopData property
            // and reapplies the texts and visibilities.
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
            // Taking and zeroing the flags under the same lock the setters use means a setter
            // running during this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLiveInformation = null;
        boolean dataIsPurchased = false;
        java.lang.String dataLiveAlert = null;
        jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTopData data = mData;
        int dataIsPurchasedViewGONEViewVISIBLE = 0;
        boolean dataLiveInformationJavaLangStringIsEmpty = false;
        boolean dataLiveAlertJavaLangStringIsEmpty = false;
        int dataLiveInformationJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;
        int dataLiveAlertJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x6 is true when data changed (0x2) or a full rebind is due (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // With null data every value keeps its default, so the strings are null and
                // isPurchased is false, which leaves the notice VISIBLE.
                if (data != null) {
                    // read data.liveInformation
                    dataLiveInformation = data.getLiveInformation();
                    // read data.isPurchased
                    dataIsPurchased = data.isPurchased();
                    // read data.liveAlert
                    dataLiveAlert = data.getLiveAlert();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(dataIsPurchased) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // A null string counts as not empty, so the view stays VISIBLE with no text rather
            // than being hidden.
            if(dataLiveInformation != null) {
                // read data.liveInformation.isEmpty()
                dataLiveInformationJavaLangStringIsEmpty = dataLiveInformation.isEmpty();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataLiveInformationJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if(dataLiveAlert != null) {
                // read data.liveAlert.isEmpty()
                dataLiveAlertJavaLangStringIsEmpty = dataLiveAlert.isEmpty();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataLiveAlertJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.isPurchased ? View.GONE : View.VISIBLE
                dataIsPurchasedViewGONEViewVISIBLE = ((dataIsPurchased) ? (View.GONE) : (View.VISIBLE));


                // read data.liveInformation.isEmpty() ? View.GONE : View.VISIBLE
                dataLiveInformationJavaLangStringIsEmptyViewGONEViewVISIBLE = ((dataLiveInformationJavaLangStringIsEmpty) ? (View.GONE) : (View.VISIBLE));


                // read data.liveAlert.isEmpty() ? View.GONE : View.VISIBLE
                dataLiveAlertJavaLangStringIsEmptyViewGONEViewVISIBLE = ((dataLiveAlertJavaLangStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: isPurchased true, liveAlert empty and liveInformation "Sold out" give a GONE
        // notice, an empty GONE attention text, and a VISIBLE warning text reading Sold out.
        if ((dirtyFlags & 0x6L) != 0) {
            this.plViewNotPurchasedNotice.setVisibility(dataIsPurchasedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plViewTextAttention, dataLiveAlert);
            this.plViewTextAttention.setVisibility(dataLiveAlertJavaLangStringIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plViewTextWarning, dataLiveInformation);
            this.plViewTextWarning.setVisibility(dataLiveInformationJavaLangStringIsEmptyViewGONEViewVISIBLE);
        }
        // Listeners are attached only on full-rebind passes; each handler reads mViewModel and
        // mData when tapped, so nothing needs reattaching when those variables change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.plViewTextAttention.setOnClickListener(mCallback63);
            this.plViewTextWarning.setOnClickListener(mCallback64);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTopData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;



        // sourceId is the id passed to OnClickListener in the constructor: 1 for the attention
        // text and 2 for the warning text.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Passes the current mData, which may be null; with no view model the tap is
                    // ignored.
                    viewModel.onClickLiveAlert(data);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Handles null the same way as case 1, but the warning text's tap goes to
                    // onClickLiveInformation.
                    viewModel.onClickLiveInformation(data);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 data, 0x4 full rebind; higher bits record evaluated branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
