/*
 * Abstract binding for the scoreboard item layout. It holds direct references to thirteen views: a
 * title, a top and a bottom row each with its own layout, text, image and button view, two
 * dividers, the scoreboard container and a trailing space. It inflates item_scoreboard with the
 * default binding component. No bindable variables are declared, so any content has to be written
 * to these views directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemScoreboardBinding extends ViewDataBinding {
    public final static int DEFAULT_VALUE = 0;
    @NonNull
    public final View bottomButtonView;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView bottomImageView;
    @NonNull
    public final Space endSpace;
    @NonNull
    public final RelativeLayout itemBottomLayout;
    @NonNull
    public final TextView itemBottomText;
    @NonNull
    public final RelativeLayout itemTopLayout;
    @NonNull
    public final TextView itemTopText;
    @NonNull
    public final LinearLayout scoreBoardLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topButtonView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ImageView topImageView;

    /**
     * Views arrive in the same order as the fields they fill. The subclass decides which binding
     * slot goes into each parameter.
     */
    public ItemScoreboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomButtonView, View bottomDivider, ImageView bottomImageView, Space endSpace
        , RelativeLayout itemBottomLayout, TextView itemBottomText, RelativeLayout itemTopLayout, TextView itemTopText
        , LinearLayout scoreBoardLayout, TextView titleText, View topButtonView, View topDivider, ImageView topImageView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.bottomButtonView = bottomButtonView;
        this.bottomDivider = bottomDivider;
        this.bottomImageView = bottomImageView;
        this.endSpace = endSpace;
        this.itemBottomLayout = itemBottomLayout;
        this.itemBottomText = itemBottomText;
        this.itemTopLayout = itemTopLayout;
        this.itemTopText = itemTopText;
        this.scoreBoardLayout = scoreBoardLayout;
        this.titleText = titleText;
        this.topButtonView = topButtonView;
        this.topDivider = topDivider;
        this.topImageView = topImageView;
    }

    @NonNull
    public static ItemScoreboardBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any custom component set on DataBindingUtil
        // applies to this layout too.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_scoreboard, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
