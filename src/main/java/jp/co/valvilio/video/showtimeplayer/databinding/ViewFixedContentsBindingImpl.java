/*
 * Binds a player info panel whose root holds an included live chat toggle binding, several text
 * views, an urgent notice block, a live chat layout and a recycler view. The setters store a
 * value, mark a dirty bit and schedule a rebind. executeBindings then takes and clears those bits
 * under the lock and recomputes only the groups whose bits are set. The included binding follows
 * along: invalidation, pending checks, the lifecycle owner, the view model and its own execution
 * are all passed on to it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel;

/**
 * Dirty bits: 0x1 is the included binding, 0x2 is enableLiveChat, 0x8 is contentDetailInfoMulti,
 * 0x10 is showNotPurchasedNotice, 0x20 is infoViewModel and 0x40 is full invalidation. Each group
 * in executeBindings tests its own bit together with 0x40.
 */
public class ViewFixedContentsBindingImpl extends ViewFixedContentsBinding {

    /**
     * Within the 14 slot bindings array, the view at slot 1 contains the live_chat_toggle_button
     * layout, and that layout's binding goes into slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1
                , new String[] {"live_chat_toggle_button"}
                , new int[] {7}
                , new int[] {jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_toggle_button});
        // These views have ids but no expressions; mapBindings places them at slots 8 to 13 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.new_live_urgent_notice_layout, 8);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.new_live_urgent_notice_title, 9);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.new_live_urgent_notice_message, 10);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.new_live_urgent_notice_detail, 11);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.live_chat_layout, 12);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.recycler_view, 13);
    }

    /**
     * Maps the inflated tree into 14 slots, then the private constructor casts each slot to the
     * view type the base class expects.
     */
    public ViewFixedContentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewFixedContentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included toggle binding,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout) bindings[12]
            , (LiveChatToggleButtonBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The tags of the bound views are reset to null once mapping is done.
        this.container.setTag(null);
        // Makes this binding the container of the included one, so a rebind the include requests
        // is routed through this binding.
        setContainedBinding(this.liveChatToggleButton);
        this.textAttention.setTag(null);
        this.textCorrespondingDevice.setTag(null);
        this.textNotPurchasedNotice.setTag(null);
        this.textNotSupportedDeviceAlert.setTag(null);
        this.textWarning.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // Starts with a full pass so every group is evaluated before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces any partial bits, because a full pass covers all of
                // them.
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated too, so its views refresh in the same pass.
        liveChatToggleButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (liveChatToggleButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Passes a known variable id to its setter and returns false for any other id; a value of
        // the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setEnableLiveChat((java.lang.Boolean) variable);
        }
        else if (33 == variableId) {
            mPlayerType = (PlayerViewActivity.PlayerType) variable;
        }
        else if (3 == variableId) {
            setContentDetailInfoMulti((jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel) variable);
        }
        else if (35 == variableId) {
            setShowNotPurchasedNotice((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableLiveChat(@Nullable java.lang.Boolean EnableLiveChat) {
        // Each setter runs in the same order: store the field, set its bit under the lock, notify
        // the property, then request a rebind. The bit must be set before the request so the
        // scheduled pass sees it.
        this.mEnableLiveChat = EnableLiveChat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setContentDetailInfoMulti(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel ContentDetailInfoMulti) {
        this.mContentDetailInfoMulti = ContentDetailInfoMulti;
        synchronized(this) {
            // 0x8 drives the whole content group: container, attention, corresponding device,
            // unsupported alert and warning.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setShowNotPurchasedNotice(@Nullable java.lang.Boolean ShowNotPurchasedNotice) {
        this.mShowNotPurchasedNotice = ShowNotPurchasedNotice;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // 0x20 only resends the view model to the included toggle binding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner.
        liveChatToggleButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included toggle binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveChatToggleButton(((jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeLiveChatToggleButton(jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBinding binding, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true makes the base class schedule a rebind, and that pass
                    // re-executes the include through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock. A setter that runs during this pass sets
        // fresh bits and triggers another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all groups in this pass use the same values.
        java.lang.Boolean enableLiveChat = mEnableLiveChat;
        int enableLiveChatBooleanVisibileGone = 0;
        ContentDetailInfoMultiModel contentDetailInfoMulti = mContentDetailInfoMulti;
        java.lang.String contentDetailInfoMultiContent = null;
        java.lang.String contentDetailInfoMultiWarning = null;
        java.lang.String contentDetailInfoMultiGetApiCorrespondingDevice = null;
        boolean contentDetailInfoMultiIsFreePreview = false;
        int contentDetailInfoMultiNullContainerVISIBLEGONE = 0;
        int contentDetailInfoMultiIsFreePreviewVISIBLEGONE = 0;
        int contentDetailInfoMultiContentEmptyVISIBLEGONE = 0;
        int contentDetailInfoMultiWarningEmptyVISIBLEGONE = 0;
        java.lang.Boolean showNotPurchasedNotice = mShowNotPurchasedNotice;
        int showNotPurchasedNoticeBooleanVisibleGone = 0;
        PlayerInfoViewModel infoViewModel = mInfoViewModel;

        // Runs for 0x2 or 0x40. safeUnbox turns a null Boolean into false, so null hides the
        // toggle button.
        if ((dirtyFlags & 0x42L) != 0) {
                // read safeUnbox(enableLiveChat)
                boolean enableLiveChatUnboxed = ViewDataBinding.safeUnbox(enableLiveChat);
            if((dirtyFlags & 0x42L) != 0) {
                if(enableLiveChatUnboxed) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read enableLiveChat ? View.VISIBLE : View.GONE
                enableLiveChatBooleanVisibileGone = ((enableLiveChatUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs for 0x8 or 0x40. With a null model the getters are skipped: the texts stay null and
        // isFreePreview stays false. The container becomes GONE, while the device text and alert
        // inside it are set VISIBLE.
        if ((dirtyFlags & 0x48L) != 0) {
                // read contentDetailInfoMulti == null
                boolean contentDetailInfoMultiNull = contentDetailInfoMulti == null;
            if((dirtyFlags & 0x48L) != 0) {
                if(contentDetailInfoMultiNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            if (contentDetailInfoMulti != null) {
                // read contentDetailInfoMulti.getCorrespondingDevice()
                contentDetailInfoMultiGetApiCorrespondingDevice = contentDetailInfoMulti.getCorrespondingDevice();
                // read contentDetailInfoMulti.getAttentionText()
                contentDetailInfoMultiContent = contentDetailInfoMulti.getAttentionText();
                // read contentDetailInfoMulti.isFreePreview()
                contentDetailInfoMultiIsFreePreview = contentDetailInfoMulti.isFreePreview();
                // read contentDetailInfoMulti.getWarningText()
                contentDetailInfoMultiWarning = contentDetailInfoMulti.getWarningText();
            }
            if((dirtyFlags & 0x48L) != 0) {
                // A free preview hides both the corresponding device text and the unsupported
                // device alert, because both use the one visibility value computed below.
                if(contentDetailInfoMultiIsFreePreview) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read contentDetailInfoMulti == null ? View.GONE : View.VISIBLE
                contentDetailInfoMultiNullContainerVISIBLEGONE = ((contentDetailInfoMultiNull) ? (View.GONE) : (View.VISIBLE));
                // TextUtils.isEmpty treats null and "" the same way, so a missing attention or
                // warning text hides its view; "abc" keeps it VISIBLE.
                boolean contentDetailInfoMultiContentEmpty = TextUtils.isEmpty(contentDetailInfoMultiContent);
                // read contentDetailInfoMulti.isFreePreview() ? View.GONE : View.VISIBLE
                contentDetailInfoMultiIsFreePreviewVISIBLEGONE = ((contentDetailInfoMultiIsFreePreview) ? (View.GONE) : (View.VISIBLE));
                boolean contentDetailInfoMultiWarningEmpty = TextUtils.isEmpty(contentDetailInfoMultiWarning);
            if((dirtyFlags & 0x48L) != 0) {
                if(contentDetailInfoMultiContentEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(contentDetailInfoMultiWarningEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read TextUtils.isEmpty(attention text) ? View.GONE : View.VISIBLE
                contentDetailInfoMultiContentEmptyVISIBLEGONE = ((contentDetailInfoMultiContentEmpty) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(warning text) ? View.GONE : View.VISIBLE
                contentDetailInfoMultiWarningEmptyVISIBLEGONE = ((contentDetailInfoMultiWarningEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs for 0x10 or 0x40. A null Boolean unboxes to false and leaves the notice GONE.
        if ((dirtyFlags & 0x50L) != 0) {
                // read safeUnbox(showNotPurchasedNotice)
                boolean showNotPurchasedNoticeUnboxed = ViewDataBinding.safeUnbox(showNotPurchasedNotice);
            if((dirtyFlags & 0x50L) != 0) {
                if(showNotPurchasedNoticeUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read showNotPurchasedNotice ? View.VISIBLE : View.GONE
                showNotPurchasedNoticeBooleanVisibleGone = ((showNotPurchasedNoticeUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only for groups whose bits are set, so one setter call touches only
        // its own views.
        if ((dirtyFlags & 0x48L) != 0) {
            this.container.setVisibility(contentDetailInfoMultiNullContainerVISIBLEGONE);
            TextViewBindingAdapter.setText(this.textAttention, contentDetailInfoMultiContent);
            this.textAttention.setVisibility(contentDetailInfoMultiContentEmptyVISIBLEGONE);
            TextViewBindingAdapter.setText(this.textCorrespondingDevice, contentDetailInfoMultiGetApiCorrespondingDevice);
            this.textCorrespondingDevice.setVisibility(contentDetailInfoMultiIsFreePreviewVISIBLEGONE);
            this.textNotSupportedDeviceAlert.setVisibility(contentDetailInfoMultiIsFreePreviewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.textWarning, contentDetailInfoMultiWarning);
            this.textWarning.setVisibility(contentDetailInfoMultiWarningEmptyVISIBLEGONE);
        }
        // The include gets the view model here, before it is executed at the end.
        if ((dirtyFlags & 0x60L) != 0) {
            this.liveChatToggleButton.setViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Visibility is applied to the include's root view, since the include itself is a
            // binding and not a view.
            this.liveChatToggleButton.getRoot().setVisibility(enableLiveChatBooleanVisibileGone);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.textNotPurchasedNotice.setVisibility(showNotPurchasedNoticeBooleanVisibleGone);
        }
        // Runs the include's pending bindings last, after it has received the view model in this
        // pass.
        executeBindingsOn(liveChatToggleButton);
    }
    // bit set of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
