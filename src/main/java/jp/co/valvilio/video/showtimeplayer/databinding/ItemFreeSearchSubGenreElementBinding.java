/*
 * Declares the public view handles and the FreeSearchViewModel variable for a sub-genre section
 * that has a title, list, empty-state layout and progress overlay. Concrete subclasses implement
 * setViewModel so that assigning the variable also schedules a rebind. inflate builds the layout
 * through the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel;

public abstract class ItemFreeSearchSubGenreElementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RecyclerView subGenreList;

  @NonNull
  public final MaterialTextView title;

  /**
   * Writing this field directly skips the dirty flag and rebind that setViewModel performs in the
   * subclass.
   */
  @Bindable
  public FreeSearchViewModel mViewModel;

  public ItemFreeSearchSubGenreElementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout emptyLayout, FrameLayout progressLayout,
      RecyclerView subGenreList, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.progressLayout = progressLayout;
    this.subGenreList = subGenreList;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable FreeSearchViewModel viewModel);

  @Nullable
  public FreeSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFreeSearchSubGenreElementBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates item_free_search_sub_genre_element with the app-wide default DataBindingComponent.
    // The result is cast to this abstract type, so the concrete subclass chosen for that layout is
    // returned.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_sub_genre_element, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
