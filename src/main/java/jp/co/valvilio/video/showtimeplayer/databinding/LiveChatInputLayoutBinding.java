/*
 * Base binding for the live-chat input layout: it holds public handles to the layout's views and
 * the bindable viewModel, and its static inflate builds a concrete binding from
 * live_chat_input_layout. Subclasses supply setViewModel, and getViewModel returns whatever value
 * was last stored in mViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputStampLayout;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputTextLayout;

public abstract class LiveChatInputLayoutBinding extends ViewDataBinding {
    /**
     * Set once to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final View fadeBackground;
    @NonNull
    public final ConstraintLayout inputLayoutContainer;
    @NonNull
    public final LiveChatInputStampLayout inputStampLayout;
    @NonNull
    public final LiveChatInputTextLayout inputTextLayout;
    @NonNull
    public final View preventInputStampClick;
    @NonNull
    public final View preventInputTextClick;

    static {
        DEFAULT_VALUE = 0;
    }

    @Bindable
    public LiveChatViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks, for example 2 in
     * LiveChatInputLayoutBindingImpl.
     */
    public LiveChatInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View fadeBackground, ConstraintLayout inputLayoutContainer, LiveChatInputStampLayout inputStampLayout,
                                       LiveChatInputTextLayout inputTextLayout, View preventInputStampClick, View preventInputTextClick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fadeBackground = fadeBackground;
        this.inputLayoutContainer = inputLayoutContainer;
        this.inputStampLayout = inputStampLayout;
        this.inputTextLayout = inputTextLayout;
        this.preventInputStampClick = preventInputStampClick;
        this.preventInputTextClick = preventInputTextClick;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable LiveChatViewModel viewModel);

    @Nullable
    public LiveChatViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LiveChatInputLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; inflateInternal's generic return type makes the
        // result typed as this class.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_layout, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
