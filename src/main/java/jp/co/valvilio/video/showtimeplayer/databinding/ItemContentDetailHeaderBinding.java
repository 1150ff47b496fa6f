/*
 * Declares the content detail header row: a header image view inside a row layout, and one
 * bindable player info view model. No public setter exists for the view model, so it is set
 * through setVariable, and getViewModel returns the last value stored.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;

public abstract class ItemContentDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ConstraintLayout rowRoot;

    /**
     * Its contentDetailInfoMulti LiveData supplies the header image URL.
     */
    @Bindable
    public PlayerInfoViewModel mViewModel;

    public ItemContentDetailHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView headerImage, ConstraintLayout rowRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.rowRoot = rowRoot;
    }

    @Nullable
    public PlayerInfoViewModel getViewModel() {
        return mViewModel;
    }
}
