/*
 * Abstract binding for the login screen. It holds final references to the login button, text
 * fields, input areas, help and policy texts and logo, together with the bindable LoginViewModel.
 * The subclass implements setViewModel and decides how a new model triggers a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Always 0.
   */
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final AppCompatTextView loginDescriptionText;

  @NonNull
  public final AppCompatTextView loginHelpLinkText;

  @NonNull
  public final AppCompatTextView loginHelpText;

  @NonNull
  public final EditText loginIdEdit;

  @NonNull
  public final TextInputLayout loginIdInputArea;

  @NonNull
  public final EditText loginPasswordEdit;

  @NonNull
  public final TextInputLayout loginPasswordInputArea;

  @NonNull
  public final AppCompatTextView loginPrivacyPolicyText;

  @NonNull
  public final AppCompatImageView rtvLogo;

  @Bindable
  public LoginViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; each view reference is
   * assigned once here and is never reassigned.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginBtn, AppCompatTextView loginDescriptionText,
      AppCompatTextView loginHelpLinkText, AppCompatTextView loginHelpText, EditText loginIdEdit,
      TextInputLayout loginIdInputArea, EditText loginPasswordEdit,
      TextInputLayout loginPasswordInputArea, AppCompatTextView loginPrivacyPolicyText,
      AppCompatImageView rtvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtn = loginBtn;
    this.loginDescriptionText = loginDescriptionText;
    this.loginHelpLinkText = loginHelpLinkText;
    this.loginHelpText = loginHelpText;
    this.loginIdEdit = loginIdEdit;
    this.loginIdInputArea = loginIdInputArea;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginPasswordInputArea = loginPasswordInputArea;
    this.loginPrivacyPolicyText = loginPrivacyPolicyText;
    this.rtvLogo = rtvLogo;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns the last model set, or null before any call.
    return mViewModel;
  }
}
