/*
 * Declares the abstract binding for the home purchase history section. It holds final references
 * to ten views: three sub-menu buttons, a filter button, a loading title, a progress layout, tabs,
 * a title, a title layout and a `ViewPager2`. The bound `HomePurchaseHistoryItemData` and
 * `HomeViewModel` are kept in `@Bindable` fields. The constructor stores the views in the order
 * they are passed, and subclasses implement the two setters.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePurchaseHistoryItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public abstract class ItemHomePurchaseHistoryBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnSubMenuAdult;

    @NonNull
    public final MaterialButton btnSubMenuGeneral;

    @NonNull
    public final MaterialButton btnSubMenuHideAdult;

    @NonNull
    public final FrameLayout filterButton;

    @NonNull
    public final AppCompatTextView loadingTitle;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Read through `getData`. It stays null until a subclass's `setData` stores a value.
     */
    @Bindable
    public HomePurchaseHistoryItemData mData;

    @Bindable
    public HomeViewModel mViewModel;

    public ItemHomePurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnSubMenuAdult, MaterialButton btnSubMenuGeneral, MaterialButton btnSubMenuHideAdult,
            FrameLayout filterButton, AppCompatTextView loadingTitle, ConstraintLayout progressLayout,
            TabLayout tabs, AppCompatTextView title, ConstraintLayout titleLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubMenuAdult = btnSubMenuAdult;
        this.btnSubMenuGeneral = btnSubMenuGeneral;
        this.btnSubMenuHideAdult = btnSubMenuHideAdult;
        this.filterButton = filterButton;
        this.loadingTitle = loadingTitle;
        this.progressLayout = progressLayout;
        this.tabs = tabs;
        this.title = title;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }

    /**
     * Subclasses store the value and decide which views rebind. Null is accepted.
     */
    public abstract void setData(@Nullable HomePurchaseHistoryItemData Data);

    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);

    /**
     * Returns the stored field directly, so it reflects only the last value a setter wrote.
     */
    @Nullable
    public HomePurchaseHistoryItemData getData() {
        return mData;
    }

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
