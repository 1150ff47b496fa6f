/*
 * Concrete binding that resolves seven views through mapBindings, passes six to the parent
 * constructor and keeps the root RelativeLayout privately. No variables or observed fields exist,
 * so the single dirty bit set by invalidateAll only marks that one pass is due. executeBindings
 * clears it without touching any view.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ActivityAppSettingsWithFooterBindingImpl extends ActivityAppSettingsWithFooterBinding {

  @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Ids map to slots 2 to 6; the root (slot 0) and the toolbar (slot 1) are not listed, so they
   * are resolved through their binding tags.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 2);
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.content_fragment_layout, 4);
    sViewsWithIds.put(R.id.footer_layout, 5);
    sViewsWithIds.put(R.id.mini_controller_layout, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ActivityAppSettingsWithFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots in total: root, toolbar, toolbar container, app bar, content container, footer and
    // mini-controller container, in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAppSettingsWithFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Called last, after every field is assigned, so the scheduled pass never sees a half-built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variable is declared, so any id returns true without changing state.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
	// dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
