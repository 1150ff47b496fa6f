/*
 * Holds direct references to the eight views of the moving color circle layout (two card views, a
 * container, four plain views and an image view) and declares no bindable variables.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ViewMovingColorCircleBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardViewContainer;
    @NonNull
    public final android.view.View color1;
    @NonNull
    public final android.view.View color2;
    @NonNull
    public final android.view.View color3;
    @NonNull
    public final android.view.View color4;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView innerImageView;
    @NonNull
    public final androidx.cardview.widget.CardView innerPaddingView;
  /**
   * Parameters follow the alphabetical order of the ids, which is why innerImageView precedes
   * innerPaddingView. Each field is final and written once here, so the references stay fixed for
   * the binding's life.
   */
  public ViewMovingColorCircleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView, androidx.constraintlayout.widget.ConstraintLayout cardViewContainer
        , android.view.View color1, android.view.View color2, android.view.View color3
        , android.view.View color4, com.google.android.material.imageview.ShapeableImageView innerImageView
        , androidx.cardview.widget.CardView innerPaddingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cardViewContainer = cardViewContainer;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.innerImageView = innerImageView;
        this.innerPaddingView = innerPaddingView;
    }

}
