/*
 * Clears local user state in one call. The table reached through valnoraDao is emptied on the
 * application coroutine scope, while the shared preference values are overwritten right away with
 * their default settings.
 */
package jp.co.valvilio.video.showtimeplayer.util

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam
import jp.co.valvilio.video.showtimeplayer.data.enums.PlayAttribute
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVDatabase
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.SeekSetValue
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import kotlinx.coroutines.launch

object UserDataHelper {
    fun resetUserData() {
        // The delete runs asynchronously, so when resetUserData returns the preferences are
        // already reset but the table may not be empty yet. Code that reads the table right after
        // this call cannot assume it is cleared.
        RTVApplication.applicationScope.launch {
            RTVDatabase.getInstance().valnoraDao.deleteAll()
        }
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).run {
            RatingTypeUtils.setRatingType("")
            encryptMemberId = ""
            purchaseSupportChromecast = ""
            purchaseViewable = "1"
            wifiAlert = true
            settingBitrate = BitrateRange.AUTO.rtvFilterName
            mobileBitrate = BitrateRange.AUTO.rtvFilterName
            castSettingBitrate = BitrateRange.AUTO.rtvFilterName
            settingLang = PlayAttribute.SUB.type
            liveConditionLang = PlayAttribute.JAPANESE.type
            autoPlay = false
            plScoreboardDisplay = true
            plScheduleSelectedTeam = PLScheduleTeam.ALL_TEAM.teamCode
            wifiOnlyDownload = true
            adultDisplayed = false
            adultDisplayedDialog = true
            noticeReadIdList = ""
            seekValue = SeekSetValue.SeekValue10.value
            multiAudioTrack = ""
        }
    }
}
