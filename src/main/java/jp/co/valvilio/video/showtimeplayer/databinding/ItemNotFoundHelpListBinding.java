/*
 * Declares the abstract binding for a help-list row. It holds final references to the row's
 * content container, image card, image, title and description views, and it has no bindable
 * variables. The subclass passes the references in, and they stay fixed for the binding's life.
 * Nothing here puts data into them, so any content has to be set on the views directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemNotFoundHelpListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView contentDescriptionView;

    @NonNull
    public final MaterialCardView contentImageLayout;

    @NonNull
    public final AppCompatImageView contentImageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView contentTitleView;

    /**
     * contentLayout is the root view in the subclass, slot 0 of its bindings array.
     */
    public ItemNotFoundHelpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView contentDescriptionView, MaterialCardView contentImageLayout,
        AppCompatImageView contentImageView, ConstraintLayout contentLayout,
        AppCompatTextView contentTitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentDescriptionView = contentDescriptionView;
        this.contentImageLayout = contentImageLayout;
        this.contentImageView = contentImageView;
        this.contentLayout = contentLayout;
        this.contentTitleView = contentTitleView;
    }

}
