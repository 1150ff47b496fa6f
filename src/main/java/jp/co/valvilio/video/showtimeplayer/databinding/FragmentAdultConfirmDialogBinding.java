/*
 * Holds typed references to the seven views of the adult confirmation dialog layout: a title, a
 * message, an information text, a check row with its checkbox, and positive and negative text
 * buttons. Callers reach these views directly, without looking them up. A subclass supplies the
 * views through the protected constructor, which forwards the binding component, root and local
 * field count to ViewDataBinding and then stores each view once. The fields are final, so they
 * stay fixed for the life of the binding.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout/fragment_adult_confirm_dialog.xml.
 */
public abstract class FragmentAdultConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout adultDialogCheckLayout;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox adultDialogCheckbox;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView adultDialogInformation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView adultDialogMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView adultDialogNegative;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView adultDialogPositive;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView adultDialogTitle;

  /**
   * The view arguments come in the same order as the fields, so a subclass must pass them in that
   * order; _localFieldCount tells the base class how many observable fields it can track.
   */
  protected FragmentAdultConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout adultDialogCheckLayout,
      com.google.android.material.checkbox.MaterialCheckBox adultDialogCheckbox,
      androidx.appcompat.widget.AppCompatTextView adultDialogInformation,
      androidx.appcompat.widget.AppCompatTextView adultDialogMessage,
      androidx.appcompat.widget.AppCompatTextView adultDialogNegative,
      androidx.appcompat.widget.AppCompatTextView adultDialogPositive,
      androidx.appcompat.widget.AppCompatTextView adultDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adultDialogCheckLayout = adultDialogCheckLayout;
    this.adultDialogCheckbox = adultDialogCheckbox;
    this.adultDialogInformation = adultDialogInformation;
    this.adultDialogMessage = adultDialogMessage;
    this.adultDialogNegative = adultDialogNegative;
    this.adultDialogPositive = adultDialogPositive;
    this.adultDialogTitle = adultDialogTitle;
  }
}
