/*
 * Gives callers typed access to the views of the fixed contents layout and to five bindable
 * values: content detail info, the live chat switch, the info view model, the player type and the
 * not-purchased notice flag. The concrete subclass implements four setters, and the stored values
 * are public fields read back through the getters. mIsNewLiveBreakThrough is set and read through
 * the plain setter and getter here. inflate builds the layout through the default binding
 * component and returns the binding registered for it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel;

public abstract class ViewFixedContentsBinding extends ViewDataBinding {
    /**
     * Assigned 0 in the static block; not read in this class.
     */
    public static final int ZERO;

    @Bindable
    public ContentDetailInfoMultiModel mContentDetailInfoMulti;

    /**
     * A boxed Boolean, so null is a third state besides true and false, and readers must allow for
     * it.
     */
    @Bindable
    public Boolean mEnableLiveChat;

    @Bindable
    public PlayerInfoViewModel mInfoViewModel;

    /**
     * This class declares a getter for this value but no setter.
     */
    @Bindable
    public PlayerViewActivity.PlayerType mPlayerType;

    @Bindable
    public Boolean mShowNotPurchasedNotice;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LiveChatLayout liveChatLayout;

    /**
     * Typed as a binding object rather than a view, so the views inside it are reached through its
     * own fields.
     */
    @NonNull
    public final LiveChatToggleButtonBinding liveChatToggleButton;

    @NonNull
    public final AppCompatTextView newLiveUrgentNoticeDetail;

    @NonNull
    public final LinearLayout newLiveUrgentNoticeLayout;

    @NonNull
    public final AppCompatTextView newLiveUrgentNoticeMessage;

    @NonNull
    public final AppCompatTextView newLiveUrgentNoticeTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView textAttention;

    @NonNull
    public final AppCompatTextView textCorrespondingDevice;

    @NonNull
    public final AppCompatTextView textNotPurchasedNotice;

    @NonNull
    public final AppCompatTextView textNotSupportedDeviceAlert;

    @NonNull
    public final AppCompatTextView textWarning;

    @NonNull
    public final LinearLayout topLayout;

    static {
        ZERO = 0;
    }

    public ViewFixedContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, LiveChatLayout liveChatLayout,
            LiveChatToggleButtonBinding liveChatToggleButton,
            AppCompatTextView newLiveUrgentNoticeDetail, LinearLayout newLiveUrgentNoticeLayout,
            AppCompatTextView newLiveUrgentNoticeMessage,
            AppCompatTextView newLiveUrgentNoticeTitle, RecyclerView recyclerView,
            AppCompatTextView textAttention, AppCompatTextView textCorrespondingDevice,
            AppCompatTextView textNotPurchasedNotice, AppCompatTextView textNotSupportedDeviceAlert,
            AppCompatTextView textWarning, LinearLayout topLayout) {
        // Each reference is stored as passed. The fields are final, so they stay fixed for the
        // life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.liveChatLayout = liveChatLayout;
        this.liveChatToggleButton = liveChatToggleButton;
        this.newLiveUrgentNoticeDetail = newLiveUrgentNoticeDetail;
        this.newLiveUrgentNoticeLayout = newLiveUrgentNoticeLayout;
        this.newLiveUrgentNoticeMessage = newLiveUrgentNoticeMessage;
        this.newLiveUrgentNoticeTitle = newLiveUrgentNoticeTitle;
        this.recyclerView = recyclerView;
        this.textAttention = textAttention;
        this.textCorrespondingDevice = textCorrespondingDevice;
        this.textNotPurchasedNotice = textNotPurchasedNotice;
        this.textNotSupportedDeviceAlert = textNotSupportedDeviceAlert;
        this.textWarning = textWarning;
        this.topLayout = topLayout;
    }

    /**
     * Left to the subclass; the getters below only return the stored fields.
     */
    public abstract void setContentDetailInfoMulti(@Nullable ContentDetailInfoMultiModel contentDetailInfoMulti);

    public abstract void setEnableLiveChat(@Nullable Boolean enableLiveChat);

    public abstract void setInfoViewModel(@Nullable PlayerInfoViewModel infoViewModel);

    public abstract void setShowNotPurchasedNotice(@Nullable Boolean showNotPurchasedNotice);

    @Nullable
    public ContentDetailInfoMultiModel getContentDetailInfoMulti() {
        return mContentDetailInfoMulti;
    }

    @Nullable
    public Boolean getEnableLiveChat() {
        return mEnableLiveChat;
    }

    @Nullable
    public PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @Nullable
    public PlayerViewActivity.PlayerType getPlayerType() {
        // Returns whatever was last stored in the public field, or null if nothing was.
        return mPlayerType;
    }

    @Nullable
    public Boolean getShowNotPurchasedNotice() {
        return mShowNotPurchasedNotice;
    }

    /**
     * Set by the fixed contents view for a new live in break through. No layout expression reads
     * it, so it has no variable id and setting it schedules no rebind.
     */
    @Bindable
    public Boolean mIsNewLiveBreakThrough;

    @Nullable
    public Boolean getIsNewLiveBreakThrough() {
        return mIsNewLiveBreakThrough;
    }

    /**
     * Because the field is public, writing it directly has the same effect as calling this setter.
     */
    public void setIsNewLiveBreakThrough(@Nullable Boolean isNewLiveBreakThrough) {
        this.mIsNewLiveBreakThrough = isNewLiveBreakThrough;
    }

    @NonNull
    public static ViewFixedContentsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates view_fixed_contents and passes attachToRoot through; when it is true, the
        // inflated tree is added to root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
