/*
 * Backs the app settings screen: it exposes display values as LiveData and turns user actions into
 * one-time events or direct system-settings launches. The display values are read from
 * RTVSharedPreference and platform state when the view model is created. Each update method writes
 * the new value to preferences, then re-reads it and posts the resulting label. Click handlers
 * post AppSettingOneTimeEvent values to a private MutableLiveData that the view observes through
 * oneTimeEvent. Some handlers start system settings activities themselves, using the Context the
 * caller passes in.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.SeekRange

class AppSettingsViewModel(
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {
    /**
     * postValue is used throughout, so any thread can emit events; the view observes only the
     * wrapper built by asLiveEvent, never this mutable source.
     */
    private val _oneTimeEvent = MutableLiveData<AppSettingOneTimeEvent>()
    /**
     * Read-only view of the one-time events for the screen to observe.
     */
    val oneTimeEvent = _oneTimeEvent.asLiveEvent()

    // 保存済みのモバイルのプレーヤー設定値の表示用値取得
    val playerSettingMobileBitrate =
        MutableLiveData<String?>(
            BitrateRange.getBitrateRangeFromFilterName(
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).mobileBitrate
            ).compositeLabel)

    // 保存済みのWIFIのプレーヤー設定値の表示用値取得
    val playerSettingBitrate =
        MutableLiveData<String?>(
            BitrateRange.getBitrateRangeFromFilterName(
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).settingBitrate
            ).compositeLabel)

    // 保存済みのシークバーのプレーヤー設定値の表示用値取得
    val seekValueSetting =
        MutableLiveData<String?>(
            SeekRange.getLabel(
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).seekValue
            ).label)

    // 保存済みのWIFIアラート設定値取得
    val wifiAlert =
        MutableLiveData<Boolean?>(
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiAlert)

    // 保存済みの予約ダウンロードのWIFIのみ設定値取得
    val wifiOnlyDownload =
        MutableLiveData<Boolean?>(
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiOnlyDownload)

    // PiP設定の再生条件取得
    val isPiPSettings =
        MutableLiveData<String?>(
            RTVApplication.context.getString(
                if (RTVUtils.isPictureInPictureAllowed) R.string.app_setting_pip_set_summary_enable
                else R.string.app_setting_pip_set_summary_disable))

    // 現在のユーザの通知設定を取得
    val isPushSettings = MutableLiveData(RTVUtils.isNotificationEnabled(RTVApplication.context))

    // 年齢設定ページ遷移処理
    fun onClickAgeSet() {
        // All three throttled click handlers in this class use the same GLOBAL tag and
        // CLICK_TIME_DELAY, so they are throttled as one group.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(AppSettingOneTimeEvent.OpenBrowser(Const.URL_PARENTAL_CONTROL))
        }
    }

    // debugcase
    fun openDebugSetting() {
        // Not throttled, unlike the user-facing click handlers.
        _oneTimeEvent.postValue(AppSettingOneTimeEvent.OpenDebugSetting)
    }

    // PiP設定クリック処理
    fun onClickPiPSet() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(AppSettingOneTimeEvent.OpenPiPSetting)
        }
    }

    // プレイヤ設定のリスト(Wi-Fi設定・モバイル設定・シークバー値設定）クリック時の処理
    fun onClickPlaybackSettings(playbackSettings: PlaybackSettings) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(AppSettingOneTimeEvent.ShowBottomSheet(playbackSettings))
        }
    }

    // リンククリック時の処理（未ログイン時はログインへ）
    fun openUrl(url: String) {
        // With a stored token and id, the URL goes to the app-wide CommonEventObserver rather than
        // to this view model's events. Otherwise the URL is dropped and only the login event is
        // posted.
        if (RTVUtils.hasStoredTokenAndId()) {
            CommonEventObserver.postEvent(ShowNotifyBrowser(url, true))
        } else {
            _oneTimeEvent.postValue(AppSettingOneTimeEvent.OpenLogin)
        }
    }

    // アプリ内PiPの設定一覧へ遷移する
    fun openPiPSettings(context: Context?) {
        // A null context and a device without PiP support both end in the same not-supported
        // message event.
        if (context != null && RTVUtils.isPictureInPictureSupported) {
            // 設定メニューに遷移するIntent構築
            try {
                // The data URI is the prefix plus the app's package, e.g. package "a.b" gives
                // "package:a.b", so the system opens PiP settings for this app.
                val intent =
                    Intent(
                        INTENT_PIP_SETTING_ACTION,
                        Uri.parse("$INTENT_URI_PACKAGE${context.packageName}"))
                context.startActivity(intent)
            } catch (error: Exception) {
                // Any failure to start the activity, such as no activity handling the action, is
                // recorded and swallowed, and the user sees nothing.
                CrashlyticsHelper.recordException(error)
            }
        } else {
            _oneTimeEvent.postValue(AppSettingOneTimeEvent.ShowNotSupportPiPMessage)
        }
    }

    // 通知設定クリック時の処理
    fun onPushSettingsClick(context: Context?, pcurrentState: Boolean) {
        // true opens the app's system details screen directly; false posts an event so the view
        // shows a guidance dialog first.
        if(pcurrentState) {
            openAppDetailsSettings(context)
        } else {
            _oneTimeEvent.postValue(AppSettingOneTimeEvent.OpenPushSettingDialog)  // 案内ダイアログ表示
        }
    }

    // 通知設定を開いたとき実行
    fun openAppDetailsSettings(context: Context?) {
        // With a null context the call does nothing and posts no event.
        if (context != null) {
            // アプリ詳細設定画面を新規タスクで開き、履歴・最近のタスクに残さない
            val flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_NO_HISTORY
                        or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. It also keeps
            // the settings screen out of this app's back stack.
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.parse("$INTENT_URI_PACKAGE${context.packageName}")
                addFlags(flags)
            }
            context.startActivity(intent)
        }
    }

    fun openTestContent() {
        // Not throttled; only posts the event for the view to open test content.
        _oneTimeEvent.postValue(AppSettingOneTimeEvent.OpenTestContent)
    }

    // 設定画面の表示用の情報を更新する
    fun refreshSettings() {
        // モバイル（データ）のBitrate設定更新
        playerSettingMobileBitrate.postValue(
            BitrateRange.getBitrateRangeFromFilterName(RTVSharedPreference
                .getOrCreateInstance(RTVApplication.context).mobileBitrate)
                .compositeLabel)
        // WiFiのBitrate設定更新
        playerSettingBitrate.postValue(
            BitrateRange.getBitrateRangeFromFilterName(
                RTVSharedPreference
                    .getOrCreateInstance(RTVApplication.context).settingBitrate)
                .compositeLabel)

        // PiP条件更新
        isPiPSettings.postValue(
            RTVApplication.context.getString(
                if (RTVUtils.isPictureInPictureAllowed)
                    R.string.app_setting_pip_set_summary_enable
                else
                    R.string.app_setting_pip_set_summary_disable))

        // 通知設定更新
        isPushSettings.postValue(RTVUtils.isNotificationEnabled(RTVApplication.context))
    }

    // WiFiのBitrate設定更新
    fun updatePlayerSettingBitrate(playerSettingBitrate: String) {
        // The value is written first and then read back from preferences, so the posted label
        // matches what is actually stored. The stored filter name is mapped to a BitrateRange, and
        // its compositeLabel is shown.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).settingBitrate =
            playerSettingBitrate
        this.playerSettingBitrate.postValue(
            BitrateRange.getBitrateRangeFromFilterName(RTVSharedPreference
                .getOrCreateInstance(RTVApplication.context).settingBitrate)
                .compositeLabel)
    }

    // モバイル（データ）のBitrate設定更新
    fun updatePlayerSettingMobileBitrate(playerSettingMobileBitrate: String) {
        // Same write-then-reread pattern as the Wi-Fi bitrate, but for the mobile-data preference.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).mobileBitrate =
            playerSettingMobileBitrate
        this.playerSettingMobileBitrate.postValue(
            BitrateRange.getBitrateRangeFromFilterName(RTVSharedPreference
                .getOrCreateInstance(RTVApplication.context).mobileBitrate)
                .compositeLabel)
    }

    // 保存済みのシークバーのプレーヤー設定更新
    fun updateSeekValueSetting(seekValue: Int) {
        // The seek value is stored as an Int, and SeekRange.getLabel turns the stored value into
        // the label that is displayed.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).seekValue = seekValue
        this.seekValueSetting.postValue(
            SeekRange.getLabel(RTVSharedPreference
                .getOrCreateInstance(RTVApplication.context).seekValue)
                .label)
    }

    // WIFIアラート設定更新
    fun updateWifiAlert(alertEnabled: Boolean) {
        // Posts the re-read preference rather than the argument, keeping the UI tied to stored
        // state.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiAlert = alertEnabled
        this.wifiAlert.postValue(
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiAlert)
    }

    // 予約ダウンロードのWIFIのみ設定更新
    fun updateWifiOnlyDownload(wifiOnly: Boolean) {
        // Writes the Wi-Fi-only preference that the download manager reads its requirements from.
        RTVSharedPreference
            .getOrCreateInstance(RTVApplication.context).wifiOnlyDownload = wifiOnly
        this.wifiOnlyDownload.postValue(
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiOnlyDownload)
        // Tells the download manager to re-evaluate its requirements after the preference changes.
        // This is skipped when the application has no download manager.
        RTVApplication.application.downloadManager?.updateRequirements()
    }

    // getContentTimeを直で叩く場合
    fun fetchContentTime() {
        // Calls the BaseViewModel content-time request directly; of the three callbacks, only
        // maintenance is handled, by showing an error dialog.
        getContentTime(
            onNeedUpdateCallback = { },
            onFinishedCallback = { _, _ -> },
            onSystemMaintenance = { showErrorDialog(SystemMaintenance()) })
    }

    /**
     * Intent constants shared by the PiP and app-details settings launches.
     */
    companion object {
        // intentに利用する値
        private const val INTENT_PIP_SETTING_ACTION =
            "android.settings.PICTURE_IN_PICTURE_SETTINGS"
        /**
         * Prefix used to build package: data URIs for both system settings intents.
         */
        private const val INTENT_URI_PACKAGE = "package:"
    }
}
