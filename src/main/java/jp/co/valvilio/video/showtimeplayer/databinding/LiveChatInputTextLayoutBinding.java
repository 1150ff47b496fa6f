/*
 * Declares the binding type for the text input layout. It exposes the root container and two
 * nested bindings, one for the message input layout and one for the nickname editing layout.
 * setViewModel is left to a subclass, getViewModel returns mViewModel, and inflate builds the
 * binding from live_chat_input_text_layout with the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;

public abstract class LiveChatInputTextLayoutBinding extends ViewDataBinding {

        public static final int viewModelId = 0;
        @Bindable
        public LiveChatViewModel mViewModel;
        @NonNull
        public final androidx.constraintlayout.widget.ConstraintLayout inputLayout;
        /**
         * The message input layout's own binding holds the message text views, the stamp preview
         * and the send button.
         */
        @NonNull
        public final jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding inputMessageLayout;
        /**
         * The nickname editing layout's binding sits beside the message binding under the same
         * container.
         */
        @NonNull
        public final jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputEditNicknameLayoutBinding inputNicknameLayout;


    /**
     * _localFieldCount is handed to ViewDataBinding and fixes how many observed slots the subclass
     * may register.
     */
    public LiveChatInputTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
         androidx.constraintlayout.widget.ConstraintLayout inputLayout
        , jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding inputMessageLayout
        , jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputEditNicknameLayoutBinding inputNicknameLayout
    ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.inputLayout = inputLayout;
            this.inputMessageLayout = inputMessageLayout;
            this.inputNicknameLayout = inputNicknameLayout;
    }

    public abstract void setViewModel(@Nullable LiveChatViewModel ViewModel);

        @Nullable
        public LiveChatViewModel getViewModel() {
                return mViewModel;
        }

        /**
         * Passing attachToRoot as true adds the inflated view to root, while false only uses root
         * for layout parameters.
         */
        @NonNull
        public static LiveChatInputTextLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
                return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_text_layout, root,
                                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
}
