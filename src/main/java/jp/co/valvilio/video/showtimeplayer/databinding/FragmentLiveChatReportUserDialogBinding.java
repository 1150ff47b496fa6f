/*
 * Declares the typed handle for the report-user dialog layout: six view references fixed in the
 * constructor, three bindable variables with getters, and an inflate factory. The concrete
 * subclass supplies the setters. Callers get an instance through inflate, which hands the layout
 * resource to the data binding runtime; the runtime returns the concrete binding for that layout
 * with its views already resolved.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapterItem;

public abstract class FragmentLiveChatReportUserDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Bindable state returned by the getters below; the subclass setters are what write these
     * fields.
     */
    @Bindable
    public String mMessage;

    @NonNull
    public final AppCompatTextView btnBlock;

    @NonNull
    public final View btnBlockSeparatorLine;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnReport;

    @NonNull
    public final View btnReportSeparatorLine;

    @Bindable
    public LiveChatAdapterItem mData;

    @NonNull
    public final AppCompatTextView messageText;

    @Bindable
    public String mUserName;

    /**
     * Views arrive already resolved from the inflated layout; _localFieldCount tells the base
     * class how many observable slots to reserve.
     */
    public FragmentLiveChatReportUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnBlock,
            View btnBlockSeparatorLine, AppCompatTextView btnCancel, AppCompatTextView btnReport, View btnReportSeparatorLine, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBlock = btnBlock;
        this.btnBlockSeparatorLine = btnBlockSeparatorLine;
        this.btnCancel = btnCancel;
        this.btnReport = btnReport;
        this.btnReportSeparatorLine = btnReportSeparatorLine;
        this.messageText = messageText;
    }

    /**
     * Implemented by the concrete binding, which decides whether storing a value also marks views
     * for rebinding.
     */
    public abstract void setData(@Nullable LiveChatAdapterItem data);
    public abstract void setMessage(@Nullable String message);
    public abstract void setUserName(@Nullable String userName);

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    @Nullable
    public LiveChatAdapterItem getData() {
        return mData;
    }

    @Nullable
    public String getUserName() {
        return mUserName;
    }

    @NonNull
    public static FragmentLiveChatReportUserDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set as the default through DataBindingUtil; attachToRoot has
        // the usual LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_report_user_dialog, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
