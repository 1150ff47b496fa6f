/*
 * Declares the title block: a jacket image and series title, title and sub info text views inside
 * a title container, plus bindable player type and title model variables. Subclasses implement
 * both setters. The getters read back mPlayerType and mModel, which are null when nothing has been
 * stored. inflate builds the block from view_fixed_contents_title with the default binding
 * component, and the constructor stores the five views it is given.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;

public abstract class ViewFixedContentsTitleBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        // No observable fields are tracked, so the binding is not told of edits made inside the
        // model object.
        LOCAL_FIELD_COUNT = 0;
    }
    //--------------------------------------------------
    // @ Bind
    //--------------------------------------------------
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageJacket;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView seriesTitle;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subInfo;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleContainer;
    //--------------------------------------------------
    // @ Variable
    //--------------------------------------------------
    @Bindable
    public PlayerViewActivity.PlayerType mPlayerType;
    @Bindable
    public FixedContentsView.FixedContentItemTitleData mModel;
    //--------------------------------------------------
    // @ Constructor
    //--------------------------------------------------
    public ViewFixedContentsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageJacket
        , androidx.appcompat.widget.AppCompatTextView seriesTitle
        , androidx.appcompat.widget.AppCompatTextView subInfo
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.constraintlayout.widget.ConstraintLayout titleContainer
    ) {
        // Three of the parameters share the text view type, so a caller passing them in the wrong
        // order still compiles and fills the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageJacket = imageJacket;
        this.seriesTitle = seriesTitle;
        this.subInfo = subInfo;
        this.title = title;
        this.titleContainer = titleContainer;
    }
    //--------------------------------------------------
    // @ Setter
    //--------------------------------------------------
    public abstract void setPlayerType(@androidx.annotation.Nullable PlayerViewActivity.PlayerType playerType);
    public abstract void setModel(@androidx.annotation.Nullable FixedContentsView.FixedContentItemTitleData model);

    @Nullable
    public PlayerViewActivity.PlayerType getPlayerType() {
        // Returns the field as last stored, null when nothing has been stored.
        return mPlayerType;
    }

    @Nullable
    public FixedContentsView.FixedContentItemTitleData getModel() {
        // Same as the player type: the stored field, or null when nothing has been stored.
        return mModel;
    }

    @NonNull
    public static ViewFixedContentsTitleBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the block is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_title, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
