/*
 * Holds typed handles for the account deletion screen: two ConstraintLayout rows, each with an
 * arrow image, plus a bindable view model reference. A subclass fills the view fields through the
 * constructor and supplies setViewModel. getViewModel returns only what that setter stored in
 * mViewModel.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountViewModel;

public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatImageView deleteRakutenMembershipArrow;

  @NonNull
  public final AppCompatImageView deleteRakutenMembershipFaqArrow;

  @NonNull
  public final ConstraintLayout deleteRakutenMembershipFaqLayout;

  @NonNull
  public final ConstraintLayout deleteRakutenMembershipLayout;

  /**
   * Null until setViewModel runs; the subclass reads it each time a row is clicked.
   */
  @Bindable
  public DeleteAccountViewModel mViewModel;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteRakutenMembershipArrow,
      AppCompatImageView deleteRakutenMembershipFaqArrow,
      ConstraintLayout deleteRakutenMembershipFaqLayout,
      ConstraintLayout deleteRakutenMembershipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteRakutenMembershipArrow = deleteRakutenMembershipArrow;
    this.deleteRakutenMembershipFaqArrow = deleteRakutenMembershipFaqArrow;
    this.deleteRakutenMembershipFaqLayout = deleteRakutenMembershipFaqLayout;
    this.deleteRakutenMembershipLayout = deleteRakutenMembershipLayout;
  }

  public abstract void setViewModel(@Nullable DeleteAccountViewModel viewModel);

  @Nullable
  public DeleteAccountViewModel getViewModel() {
    return mViewModel;
  }
}
