/*
 * Holds the genre element layout's title text view and genre RecyclerView; it declares no bindable
 * variables, so the binding itself sets neither view's content.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemFreeSearchGenreElementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView genreList;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Both view references are fixed at construction.
   */
  public ItemFreeSearchGenreElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView genreList, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreList = genreList;
    this.title = title;
  }
}
