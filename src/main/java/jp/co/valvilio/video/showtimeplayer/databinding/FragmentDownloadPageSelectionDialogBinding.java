/*
 * Declares the four views of the download page selection dialog and an inflate helper that builds
 * the dialog from its layout. The views are final fields, set once by the constructor from
 * whatever subclass resolves them. inflate hands inflation and binding creation to the data
 * binding library, using the default binding component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.util.views.MaxHeightRecyclerView;

public abstract class FragmentDownloadPageSelectionDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final MaxHeightRecyclerView pageSelectionList;

  @NonNull
  public final AppCompatTextView title;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentDownloadPageSelectionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cancelButton, AppCompatTextView okButton,
      MaxHeightRecyclerView pageSelectionList, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.pageSelectionList = pageSelectionList;
    this.title = title;
  }

  @NonNull
  public static FragmentDownloadPageSelectionDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_page_selection_dialog, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
