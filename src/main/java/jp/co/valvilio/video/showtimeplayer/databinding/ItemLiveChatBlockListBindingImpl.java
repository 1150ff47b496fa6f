/*
 * Binds a blocked-user row: the user name text, and a remove button whose start icon and text
 * colour follow the row's isRemove state. setData and setViewModel store their object, set dirty
 * bit 0x2 or 0x1 and request a rebind, while invalidateAll sets 0x4. executeBindings takes and
 * clears those bits. It rebuilds the button look and the name whenever 0x2 or 0x4 is present, and
 * attaches the click listener only on 0x4. Clicking the button hands the current row data to the
 * current view model.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

public class ItemLiveChatBlockListBindingImpl extends ItemLiveChatBlockListBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all three slots come straight from mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView userNameText;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ItemLiveChatBlockListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root layout, 1 the user name text and 2 the remove
        // button handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiveChatBlockListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.btnRemoveBlock.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.userNameText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // The constructor starts a full refresh, so the listener is attached and the row draws its
        // not-removed look even before setData runs.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x4 and the 0x6 tests in executeBindings, so this alone
                // redraws every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 43 and 5 are accepted; any other id returns false and changes nothing.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so swapping the view model redraws nothing; the
            // click handler reads it when the button is pressed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
            // Flags are copied and zeroed under the lock, so changes made while binding start
            // another pass rather than vanish.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListItemData data = mData;
        java.lang.String dataUserName = null;
        boolean dataIsRemove = false;
        android.graphics.drawable.Drawable dataIsRemoveDrawableIconCheckNull = null;
        int dataIsRemoveRemoveColorChatBlockListDialogSelectButtonPressedColorChatBlockListDialogSelectButtonNormal = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // Null data leaves userName null and isRemove false, which gives the not-removed
                // look.
                if (data != null) {
                    // read data.userName
                    dataUserName = data.getUserName();
                    // read data.isRemove
                    dataIsRemove = data.isRemove();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataIsRemove) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read data.isRemove ? @drawable/icon_check : null
                if (dataIsRemove) {
                    // The check icon is loaded only when isRemove is true; otherwise the drawable
                    // stays null, and setDrawableStart clears any start icon left from an earlier
                    // binding.
                    dataIsRemoveDrawableIconCheckNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnRemoveBlock.getContext(), R.drawable.icon_check);
                }

            // read data.isRemove ? @color/chat_block_list_dialog_select_button_pressed : @color/chat_block_list_dialog_select_button_normal
            dataIsRemoveRemoveColorChatBlockListDialogSelectButtonPressedColorChatBlockListDialogSelectButtonNormal = ((dataIsRemove) ? (getColorFromResource(btnRemoveBlock, R.color.chat_block_list_dialog_select_button_pressed)) : (getColorFromResource(btnRemoveBlock, R.color.chat_block_list_dialog_select_button_normal)));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full refresh, since it reads data and view model at
            // click time.
            this.btnRemoveBlock.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnRemoveBlock, dataIsRemoveDrawableIconCheckNull);
            // Example: when isRemove is true the button shows icon_check with the pressed colour;
            // when it is false it shows no icon and the normal colour.
            this.btnRemoveBlock.setTextColor(dataIsRemoveRemoveColorChatBlockListDialogSelectButtonPressedColorChatBlockListDialogSelectButtonNormal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, dataUserName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListItemData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The only guard is a non-null view model; data is passed as it stands at click time, so
        // it is null if setData has not run.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClickRemoveBlockUserButton(data);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
