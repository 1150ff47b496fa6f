/*
 * Holds direct references to the views of the notification-permission confirm dialog, so callers
 * can reach them without looking them up by id. The constructor passes the binding component, the
 * root and the observed-field count up to ViewDataBinding, then stores each view in a final field.
 * No bindable variable is declared, so this binding carries views only.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FragmentNotificationPermissionConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView dialogConfirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView notificationPermissionImage;

  @NonNull
  public final AppCompatTextView notificationPermissionMessage;

  @NonNull
  public final AppCompatTextView notificationPermissionSubMessage;

  @NonNull
  public final LinearLayoutCompat notificationPermissionTitle;

  @NonNull
  public final AppCompatTextView notificationPermissionTitleEnd;

  @NonNull
  public final AppCompatTextView notificationPermissionTitleHighlight;

  public FragmentNotificationPermissionConfirmDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, MaterialCardView cardView,
      AppCompatTextView dialogConfirmButton, View divider,
      AppCompatImageView notificationPermissionImage,
      AppCompatTextView notificationPermissionMessage,
      AppCompatTextView notificationPermissionSubMessage,
      LinearLayoutCompat notificationPermissionTitle,
      AppCompatTextView notificationPermissionTitleEnd,
      AppCompatTextView notificationPermissionTitleHighlight) {
    // Java requires super to run first. It records the root view and sizes the observer slots from
    // _localFieldCount before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dialogConfirmButton = dialogConfirmButton;
    this.divider = divider;
    this.notificationPermissionImage = notificationPermissionImage;
    this.notificationPermissionMessage = notificationPermissionMessage;
    this.notificationPermissionSubMessage = notificationPermissionSubMessage;
    this.notificationPermissionTitle = notificationPermissionTitle;
    this.notificationPermissionTitleEnd = notificationPermissionTitleEnd;
    this.notificationPermissionTitleHighlight = notificationPermissionTitleHighlight;
  }
}
