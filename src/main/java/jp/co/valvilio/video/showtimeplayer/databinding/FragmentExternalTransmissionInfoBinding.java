/*
 * Declares the binding for the external transmission info screen: one RecyclerView reference fixed
 * at construction, and a bindable ExternalTransmissionInfoViewModel that a subclass stores through
 * setViewModel. getViewModel returns the model last stored, or null before any has been set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel;

public abstract class FragmentExternalTransmissionInfoBinding extends ViewDataBinding {
    @Bindable
    public ExternalTransmissionInfoViewModel mViewModel;
    @NonNull
    public final RecyclerView externalTransmissionList;

    /**
     * _localFieldCount goes unchanged to the base class, which uses it to size its observed-field
     * tracking.
     */
    public FragmentExternalTransmissionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView externalTransmissionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalTransmissionList = externalTransmissionList;
    }

    public abstract void setViewModel(@Nullable ExternalTransmissionInfoViewModel viewModel);

    @Nullable
    public ExternalTransmissionInfoViewModel getViewModel() {
        return mViewModel;
    }
}
