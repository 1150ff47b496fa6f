/*
 * Holds the six views of the bitrate selection dialog (the card, title, tab strip, pager, divider
 * and close button) as final fields that the constructor assigns once. It declares no bound
 * variables, so callers work with these views directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDownloadSelectBitrateModalDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView dialogCloseButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount tells the base class how many observed sources to track; the views are stored
   * exactly as passed.
   */
  public FragmentDownloadSelectBitrateModalDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, AppCompatTextView dialogCloseButton,
      View divider, TabLayout tabLayout, AppCompatTextView title, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dialogCloseButton = dialogCloseButton;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }
}
