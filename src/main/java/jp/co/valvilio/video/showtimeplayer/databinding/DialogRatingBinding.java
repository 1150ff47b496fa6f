/*
 * Holds typed, final handles to a rating dialog's rating bar and two text views, one for cancel
 * and one for rating. A concrete subclass supplies the looked-up views once through the
 * constructor; no bindable values are declared.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRatingBinding extends ViewDataBinding {
    @NonNull
    public final RatingBar ratingDialogBar;

    @NonNull
    public final TextView reviewDialogCancel;

    @NonNull
    public final TextView reviewDialogRating;

    public DialogRatingBinding(Object bindingComponent, View root, int localFieldCount, RatingBar ratingDialogBar, TextView reviewDialogCancel, TextView reviewDialogRating) {
        super(bindingComponent, root, localFieldCount);
        this.ratingDialogBar = ratingDialogBar;
        this.reviewDialogCancel = reviewDialogCancel;
        this.reviewDialogRating = reviewDialogRating;
    }
}
