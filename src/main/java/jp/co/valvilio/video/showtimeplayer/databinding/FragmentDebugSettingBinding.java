/*
 * Holds typed handles for the debug settings screen layout: edit fields for content and code
 * entry, on/off radio buttons grouped under RadioGroups, a directory spinner, proxy edit fields
 * and several action buttons. The constructor fills each handle once, and a concrete subclass
 * calls it after it has located the views. The static inflate method is the entry point: it
 * inflates the layout and returns that subclass typed as this class. No bindable variables are
 * declared, so callers work with the views directly.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so only a subclass that can locate each view constructs it; code that holds the
 * binding uses this type and its public final fields.
 */
public abstract class FragmentDebugSettingBinding extends ViewDataBinding {
  /**
   * Zero because the layout observes no fields; the subclass passes the same 0 as _localFieldCount
   * to the base constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final EditText contentDetailIdEdit;

  @NonNull
  public final EditText contentIdEdit;

  /**
   * Each RadioGroup here has a matching ...On and ...Off RadioButton field; all three refer to
   * views in the same inflated tree, so checked state can be read from either the group or its
   * buttons.
   */
  @NonNull
  public final RadioGroup isHnextGroup;

  @NonNull
  public final RadioButton isHnextOff;

  @NonNull
  public final RadioButton isHnextOn;

  @NonNull
  public final RadioGroup isUnextGroup;

  @NonNull
  public final RadioButton isUnextOff;

  @NonNull
  public final RadioButton isUnextOn;

  @NonNull
  public final RadioGroup peepGroup;

  @NonNull
  public final RadioButton peepOff;

  @NonNull
  public final RadioButton peepOn;

  @NonNull
  public final LinearLayout playerDebugDisplaySwitchLayout;

  @NonNull
  public final RadioGroup playerDebugGroup;

  @NonNull
  public final RadioButton playerDebugOff;

  @NonNull
  public final RadioButton playerDebugOn;

  @NonNull
  public final LinearLayout qaDebugDirectory;

  @NonNull
  public final Spinner qaDebugDirectorySpinner;

  @NonNull
  public final EditText qaDebugProxyAddr;

  @NonNull
  public final EditText qaDebugProxyPass;

  @NonNull
  public final EditText qaDebugProxyPort;

  @NonNull
  public final EditText qaDebugProxyUser;

  @NonNull
  public final Button showDetailButton;

  @NonNull
  public final RadioGroup showDetailNewLiveGroup;

  @NonNull
  public final RadioButton showDetailNewLiveOff;

  @NonNull
  public final RadioButton showDetailNewLiveOn;

  @NonNull
  public final Button startPlaybackButton;

  @NonNull
  public final RadioGroup startPlaybackNewLiveGroup;

  @NonNull
  public final RadioButton startPlaybackNewLiveOff;

  @NonNull
  public final RadioButton startPlaybackNewLiveOn;

  @NonNull
  public final LinearLayout tokenDelete;

  @NonNull
  public final Button tokenDeleteButton;

  @NonNull
  public final RadioGroup trailerGroup;

  @NonNull
  public final RadioButton trailerOff;

  @NonNull
  public final RadioButton trailerOn;

  @NonNull
  public final EditText unextEpisodeCodeEdit;

  @NonNull
  public final EditText unextFileCodeEdit;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Takes the views in alphabetical field order, not layout order, with each Off button ahead of
   * its On button. A subclass must pass them in exactly this order, because many parameters share
   * a type and a swapped EditText or RadioButton would compile yet point at the wrong view.
   */
  public FragmentDebugSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentDetailIdEdit, EditText contentIdEdit, RadioGroup isHnextGroup,
      RadioButton isHnextOff, RadioButton isHnextOn, RadioGroup isUnextGroup, RadioButton isUnextOff,
      RadioButton isUnextOn, RadioGroup peepGroup, RadioButton peepOff, RadioButton peepOn,
      LinearLayout playerDebugDisplaySwitchLayout, RadioGroup playerDebugGroup,
      RadioButton playerDebugOff, RadioButton playerDebugOn, LinearLayout qaDebugDirectory,
      Spinner qaDebugDirectorySpinner, EditText qaDebugProxyAddr, EditText qaDebugProxyPass,
      EditText qaDebugProxyPort, EditText qaDebugProxyUser, Button showDetailButton,
      RadioGroup showDetailNewLiveGroup, RadioButton showDetailNewLiveOff,
      RadioButton showDetailNewLiveOn, Button startPlaybackButton, RadioGroup startPlaybackNewLiveGroup,
      RadioButton startPlaybackNewLiveOff, RadioButton startPlaybackNewLiveOn, LinearLayout tokenDelete,
      Button tokenDeleteButton, RadioGroup trailerGroup, RadioButton trailerOff,
      RadioButton trailerOn, EditText unextEpisodeCodeEdit, EditText unextFileCodeEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDetailIdEdit = contentDetailIdEdit;
    this.contentIdEdit = contentIdEdit;
    this.isHnextGroup = isHnextGroup;
    this.isHnextOff = isHnextOff;
    this.isHnextOn = isHnextOn;
    this.isUnextGroup = isUnextGroup;
    this.isUnextOff = isUnextOff;
    this.isUnextOn = isUnextOn;
    this.peepGroup = peepGroup;
    this.peepOff = peepOff;
    this.peepOn = peepOn;
    this.playerDebugDisplaySwitchLayout = playerDebugDisplaySwitchLayout;
    this.playerDebugGroup = playerDebugGroup;
    this.playerDebugOff = playerDebugOff;
    this.playerDebugOn = playerDebugOn;
    this.qaDebugDirectory = qaDebugDirectory;
    this.qaDebugDirectorySpinner = qaDebugDirectorySpinner;
    this.qaDebugProxyAddr = qaDebugProxyAddr;
    this.qaDebugProxyPass = qaDebugProxyPass;
    this.qaDebugProxyPort = qaDebugProxyPort;
    this.qaDebugProxyUser = qaDebugProxyUser;
    this.showDetailButton = showDetailButton;
    this.showDetailNewLiveGroup = showDetailNewLiveGroup;
    this.showDetailNewLiveOff = showDetailNewLiveOff;
    this.showDetailNewLiveOn = showDetailNewLiveOn;
    this.startPlaybackButton = startPlaybackButton;
    this.startPlaybackNewLiveGroup = startPlaybackNewLiveGroup;
    this.startPlaybackNewLiveOff = startPlaybackNewLiveOff;
    this.startPlaybackNewLiveOn = startPlaybackNewLiveOn;
    this.tokenDelete = tokenDelete;
    this.tokenDeleteButton = tokenDeleteButton;
    this.trailerGroup = trailerGroup;
    this.trailerOff = trailerOff;
    this.trailerOn = trailerOn;
    this.unextEpisodeCodeEdit = unextEpisodeCodeEdit;
    this.unextFileCodeEdit = unextFileCodeEdit;
  }

  /**
   * Inflates R.layout.fragment_debug_setting through the base class with the default component
   * from DataBindingUtil. As with LayoutInflater, attachToRoot true adds the new view to root, and
   * a null root gives it no parent layout params. The object returned is the concrete subclass,
   * typed as this class.
   */
  @NonNull
  public static FragmentDebugSettingBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.fragment_debug_setting, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
