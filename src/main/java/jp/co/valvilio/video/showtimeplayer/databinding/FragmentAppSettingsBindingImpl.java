/*
 * Keeps the app-settings screen's views in step with an AppSettingsViewModel and sends row clicks
 * back to it. Changes come in through the setters (debug flag, playback setting, view model) or
 * through seven LiveData values that the view model exposes. Each change sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock
 * and touches only the views whose inputs changed. Click listeners are built once in the
 * constructor, attached on the first full bind, and all lead into _internalCallbackOnClick, which
 * reads the current view model at click time.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Implements the listener interface so the seven click listeners built in the constructor can call
 * back into this binding with their source id.
 */
public class FragmentAppSettingsBindingImpl extends FragmentAppSettingsBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 16 to 38 of the bindings array; these are views with an id but
     * no binding expression. Slots 0 to 15 hold the views found through their layout tags, which
     * is why mapBindings is asked for 39 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playback_set_label, 16);
        sViewsWithIds.put(R.id.bitrate_set_mobile, 17);
        sViewsWithIds.put(R.id.bitrate_set_mobile_chevron_left, 18);
        sViewsWithIds.put(R.id.bitrate_set_wifi, 19);
        sViewsWithIds.put(R.id.bitrate_set_wifi_chevron_left, 20);
        sViewsWithIds.put(R.id.seek_set, 21);
        sViewsWithIds.put(R.id.seek_set_chevron_left, 22);
        sViewsWithIds.put(R.id.pip_set, 23);
        sViewsWithIds.put(R.id.pip_set_chevron_left, 24);
        sViewsWithIds.put(R.id.wifi_alert_set_layout, 25);
        sViewsWithIds.put(R.id.wifi_alert_set, 26);
        sViewsWithIds.put(R.id.age_set, 27);
        sViewsWithIds.put(R.id.age_set_chevron_left, 28);
        sViewsWithIds.put(R.id.open_test_content, 29);
        sViewsWithIds.put(R.id.open_test_content_left, 30);
        sViewsWithIds.put(R.id.download_set_label, 31);
        sViewsWithIds.put(R.id.wifi_download_set_layout, 32);
        sViewsWithIds.put(R.id.wifi_download_set, 33);
        sViewsWithIds.put(R.id.push_set_label, 34);
        sViewsWithIds.put(R.id.push_set_layout, 35);
        sViewsWithIds.put(R.id.push_set, 36);
        sViewsWithIds.put(R.id.debug_set_label, 37);
        sViewsWithIds.put(R.id.debug_set_title, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Debug-only container whose visibility follows isDebugMode; it is held only here, not passed
     * to the base binding.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    /**
     * Shows the mobile bitrate string read from the view model.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Shows the Wi-Fi bitrate string.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Shows the seek value string.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    /**
     * Shows the PiP setting string.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    /**
     * Each click listener carries the source id that _internalCallbackOnClick switches on; the
     * number in the field name is not that id, e.g. mCallback67 carries id 2 and serves
     * bitrateSetWifiLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 39-slot array from the layout tags and sViewsWithIds; the
     * private constructor then unpacks that array.
     */
    public FragmentAppSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentAppSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots, matching local field ids 0 to 6 in
        // onFieldChange; the rest of the arguments pass the base binding its views by array slot.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
            );
        // Clears the layout tags that mapBindings used to locate the views with binding
        // expressions.
        this.ageSetLayout.setTag(null);
        this.bitrateSetMobileLayout.setTag(null);
        this.bitrateSetWifiLayout.setTag(null);
        this.debugSetLayout.setTag(null);
        // Views that have expressions but no public field in the base binding are kept privately
        // here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.openTestContentLayout.setTag(null);
        this.pipSetLayout.setTag(null);
        this.pushSetSwitch.setTag(null);
        this.seekSetLayout.setTag(null);
        this.wifiAlertSetSwitch.setTag(null);
        this.wifiDownloadSetSwitch.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback67 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Listeners are created once and reused; they are attached only when bit 0x400 is set,
        // that is on the first bind or after invalidateAll.
        mCallback70 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 5);
        mCallback68 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback71 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 6);
        mCallback69 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 4);
        mCallback72 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 7);
        mCallback66 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until it runs, no view shows view-model data and no row
        // has a click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x400 is in every test mask of executeBindings, so this one
        // full-rebind bit already covers any pending bits it drops, including the all-ones start
        // value.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full-rebind request, counts as pending; it is read under
            // the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a value by its variable id and returns false for ids this layout does not
        // declare; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        // variable ids: 14 isDebugMode, 31 playbackSettings, 43 viewModel
        if (14 == variableId) {
            setIsDebugMode((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            // playbackSettings has no setter of its own here, so it is stored directly, then marks
            // bit 0x100 and requests a rebind like the other setters.
            this.mPlaybackSettings = (jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(31);
            super.requestRebind();
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDebugMode(@Nullable java.lang.Boolean IsDebugMode) {
        // Marks bit 0x80, which only the 0x480 tests in executeBindings read, so this rebind
        // changes only the debug container's visibility.
        this.mIsDebugMode = IsDebugMode;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel ViewModel) {
        // Marks bit 0x200, which is in all seven LiveData masks. The next bind fetches every
        // LiveData from the new model, moves the observers onto them and refreshes all seven
        // views. A null model unregisters them, which leaves null text and unchecked switches.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings;
        // returning true reports that a bit was marked so a rebind follows, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWifiAlert((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelWifiOnlyDownload((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSeekValueSetting((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPlayerSettingMobileBitrate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPlayerSettingBitrate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsPushSettings((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPiPSettings((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelWifiAlert(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWifiAlert, int fieldId) {
        // Any fieldId other than 0 is ignored and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, each handler owning one bit: 0x2 here, then 0x4, 0x8, 0x10, 0x20 and
     * 0x40 for slots 2 to 6.
     */
    private boolean onChangeViewModelWifiOnlyDownload(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWifiOnlyDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeekValueSetting(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSeekValueSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerSettingMobileBitrate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayerSettingMobileBitrate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerSettingBitrate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayerSettingBitrate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPushSettings(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPushSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPiPSettings(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIsPiPSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x40 are LiveData slots 0 to 6 (wifi alert, wifi-only download, seek value,
     * mobile bitrate, wifi bitrate, push, PiP), 0x80 is the debug flag, 0x100 the playback
     * setting, 0x200 the view model and 0x400 a full rebind. For example, a wifi-alert change
     * leaves only 0x1, so only the 0x601 blocks run and only wifiAlertSetSwitch is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during
        // binding sets a fresh bit and is picked up on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once so every read in this pass sees the same view model
        // and flag.
        java.lang.Boolean isDebugMode = mIsDebugMode;
        jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWifiAlert = null;
        boolean viewModelWifiAlertGetValue = false;
        java.lang.String viewModelSeekValueSettingGetValue = null;
        boolean viewModelWifiOnlyDownloadGetValue = false;
        java.lang.String viewModelPlayerSettingMobileBitrateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPushSettings = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlayerSettingBitrate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSeekValueSetting = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlayerSettingMobileBitrate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIsPiPSettings = null;
        int isDebugModeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIsPiPSettingsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWifiOnlyDownload = null;
        boolean viewModelIsPushSettingsGetValue = false;
        java.lang.String viewModelPlayerSettingBitrateGetValue = null;

        // Runs for a debug-flag change or a full rebind; safeUnbox turns a null flag into false,
        // so a null isDebugMode hides the container with GONE.
        if ((dirtyFlags & 0x480L) != 0) {

                // read safeUnbox(isDebugMode)
                boolean isDebugModeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isDebugMode);
            // Bits 0x800 and 0x1000 are set only on the local copy and never reach mDirtyFlags.
            if ((dirtyFlags & 0x480L) != 0) {
                if (isDebugModeUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read isDebugMode ? View.VISIBLE : View.GONE
                isDebugModeViewVISIBLEViewGONE = ((isDebugModeUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x67f covers slots 0 to 6 plus 0x200 and 0x400, so LiveData is read only when one of
        // them or the model itself changed.
        if ((dirtyFlags & 0x67fL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    // With no view model the LiveData stays null, so the registration below drops
                    // the old observer and the unboxed value falls back to false.
                    if (viewModel != null) {
                        // read viewModel.getWifiAlert()
                        viewModelWifiAlert = viewModel.getWifiAlert();
                    }
                    // Slot 0 must match its case in onFieldChange; registering again on each
                    // matching pass moves the observer to whichever LiveData the current model
                    // returns.
                    updateLiveDataRegistration(0, viewModelWifiAlert);


                    // read safeUnbox(viewModel.getWifiAlert().getValue())
                    viewModelWifiAlertGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWifiAlert != null ? viewModelWifiAlert.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWifiOnlyDownload()
                        viewModelWifiOnlyDownload = viewModel.getWifiOnlyDownload();
                    }
                    updateLiveDataRegistration(1, viewModelWifiOnlyDownload);


                    // read safeUnbox(viewModel.getWifiOnlyDownload().getValue())
                    viewModelWifiOnlyDownloadGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWifiOnlyDownload != null ? viewModelWifiOnlyDownload.getValue() : null);
            }
            // String values are read directly and stay null when the model or its LiveData is
            // missing, so the text view then gets null.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSeekValueSetting()
                        viewModelSeekValueSetting = viewModel.getSeekValueSetting();
                    }
                    updateLiveDataRegistration(2, viewModelSeekValueSetting);

                    if (viewModelSeekValueSetting != null) {
                        // read viewModel.getSeekValueSetting().getValue()
                        viewModelSeekValueSettingGetValue = viewModelSeekValueSetting.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPlayerSettingMobileBitrate()
                        viewModelPlayerSettingMobileBitrate = viewModel.getPlayerSettingMobileBitrate();
                    }
                    updateLiveDataRegistration(3, viewModelPlayerSettingMobileBitrate);

                    if (viewModelPlayerSettingMobileBitrate != null) {
                        // read viewModel.getPlayerSettingMobileBitrate().getValue()
                        viewModelPlayerSettingMobileBitrateGetValue = viewModelPlayerSettingMobileBitrate.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPlayerSettingBitrate()
                        viewModelPlayerSettingBitrate = viewModel.getPlayerSettingBitrate();
                    }
                    updateLiveDataRegistration(4, viewModelPlayerSettingBitrate);

                    if (viewModelPlayerSettingBitrate != null) {
                        // read viewModel.getPlayerSettingBitrate().getValue()
                        viewModelPlayerSettingBitrateGetValue = viewModelPlayerSettingBitrate.getValue();
                    }
            }
            // Push is a Boolean LiveData, so it is unboxed like the wifi switches; PiP below is a
            // String and stays nullable.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPushSettings()
                        viewModelIsPushSettings = viewModel.isPushSettings();
                    }
                    updateLiveDataRegistration(5, viewModelIsPushSettings);


                    // read safeUnbox(viewModel.isPushSettings().getValue())
                    viewModelIsPushSettingsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPushSettings != null ? viewModelIsPushSettings.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPiPSettings()
                        viewModelIsPiPSettings = viewModel.isPiPSettings();
                    }
                    updateLiveDataRegistration(6, viewModelIsPiPSettings);

                    if (viewModelIsPiPSettings != null) {
                        // read viewModel.isPiPSettings().getValue()
                        viewModelIsPiPSettingsGetValue = viewModelIsPiPSettings.getValue();
                    }
            }
        }
        // Listeners are attached only on a full rebind; later partial passes leave them in place.
        if ((dirtyFlags & 0x400L) != 0) {

            this.ageSetLayout.setOnClickListener(mCallback70);
            this.bitrateSetMobileLayout.setOnClickListener(mCallback66);
            this.bitrateSetWifiLayout.setOnClickListener(mCallback67);
            this.debugSetLayout.setOnClickListener(mCallback72);
            this.openTestContentLayout.setOnClickListener(mCallback71);
            this.pipSetLayout.setOnClickListener(mCallback69);
            this.seekSetLayout.setOnClickListener(mCallback68);
        }
        // Applies the visibility computed in the first 0x480 block.
        if ((dirtyFlags & 0x480L) != 0) {

            this.mboundView14.setVisibility(isDebugModeViewVISIBLEViewGONE);
        }
        // Each text and switch update is guarded by the same mask as the read that produced its
        // value, so no view gets the default value of a variable that was not read in this pass.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPlayerSettingMobileBitrateGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPlayerSettingBitrateGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelSeekValueSettingGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelIsPiPSettingsGetValue);
        }
        // Switches get unboxed booleans, so a null LiveData value shows as unchecked.
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushSetSwitch, viewModelIsPushSettingsGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wifiAlertSetSwitch, viewModelWifiAlertGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wifiDownloadSetSwitch, viewModelWifiOnlyDownloadGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id a listener was built with: 1 mobile bitrate row, 2 wifi bitrate row,
        // 3 seek row, 4 PiP row, 5 age row, 6 test content row, 7 debug row. The model is read at
        // click time, so a click before setViewModel, or after it was set to null, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Ids 1 to 3 share one view-model handler and differ only by the
                    // PlaybackSettings constant passed.
                    viewModel.onClickPlaybackSettings(jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings.MOBILE_BITRATE);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPlaybackSettings(jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings.WIFI_BITRATE);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPlaybackSettings(jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings.SEEK_VALUE);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPiPSet();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAgeSet();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openTestContent();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openDebugSetting();
                }
                break;
            }
            // Ids outside 1 to 7 are ignored.
            default:
                break;
        }
    }
}
