/*
 * Declares the binding type for the stamp input layout. It holds the tab layout, the view pager,
 * the stamp list and the root container, plus a nested binding for the message input layout. A
 * subclass supplies setViewModel, getViewModel returns the current mViewModel, and inflate creates
 * a binding from the live_chat_input_stamp_layout resource using the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;

public abstract class LiveChatInputStampLayoutBinding extends ViewDataBinding {

        public static final int viewModelId = 0;
        @Bindable
        public LiveChatViewModel mViewModel;
        @NonNull
        public final com.google.android.material.tabs.TabLayout categoriesTabLayout;
        /**
         * Holds the binding of the included message input layout, not a plain view. The binding
         * for the whole layout has to pass its view model and lifecycle owner on to this nested
         * one.
         */
        @NonNull
        public final jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding inputMessageLayout;
        @NonNull
        public final androidx.constraintlayout.widget.ConstraintLayout liveChatStampsLayout;
        @NonNull
        public final  androidx.recyclerview.widget.RecyclerView stampsList;
        @NonNull
        public final androidx.viewpager2.widget.ViewPager2 stampsViewPager;


    public LiveChatInputStampLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
         com.google.android.material.tabs.TabLayout categoriesTabLayout
        , jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBinding inputMessageLayout
        , androidx.constraintlayout.widget.ConstraintLayout liveChatStampsLayout
        ,  androidx.recyclerview.widget.RecyclerView stampsList
        , androidx.viewpager2.widget.ViewPager2 stampsViewPager
    ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.categoriesTabLayout = categoriesTabLayout;
            this.inputMessageLayout = inputMessageLayout;
            this.liveChatStampsLayout = liveChatStampsLayout;
            this.stampsList = stampsList;
            this.stampsViewPager = stampsViewPager;
    }

    /**
     * Implementations are expected to store the value in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable LiveChatViewModel ViewModel);

        @Nullable
        public LiveChatViewModel getViewModel() {
                return mViewModel;
        }

        /**
         * Uses DataBindingUtil's default component, so any binding adapters that need a component
         * instance come from that global setting.
         */
        @NonNull
        public static LiveChatInputStampLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
                return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_stamp_layout, root,
                                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
}
