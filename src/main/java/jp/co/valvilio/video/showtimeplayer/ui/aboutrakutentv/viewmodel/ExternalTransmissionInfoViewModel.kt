/*
 * Turns a JSON description of tools, companies, the data sent to them and their policy links into
 * list rows for a screen. parseTransmissionInfo builds a header row followed by one row per JSON
 * entry and publishes the result through dataList. Row taps call onClickUrl and the help link
 * calls onClickGoToHelp. Both post ShowNotifyBrowser to CommonEventObserver behind the shared
 * GLOBAL click throttle. fetchContentTime reacts only to system maintenance, by showing an error
 * dialog.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListHeaderItemData
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListItemData
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import org.json.JSONObject

/**
 * External Transmission Info View Model
 */
class ExternalTransmissionInfoViewModel(
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {
    /**
     * Backing store that is cleared and refilled on each non-empty parse call; dataList is posted
     * with this list.
     */
    private val _dataList = mutableListOf<ExternalTransmissionInfoListAdapterItem>()
    val dataList = MutableLiveData<List<ExternalTransmissionInfoListAdapterItem>>()

    /**
     * Expected input shape: {"external_transmission_info_list": [{"tool_name", "company_name",
     * "send_info": [...], "send_purpose", "privacy_policy_url", "opt_out_url"}, ...]}.
     */
    fun parseTransmissionInfo(jsonData: String) {
        // An empty string leaves both the current rows and dataList untouched, and nothing is
        // posted.
        if (jsonData.isEmpty()) {
            return
        }

        val works = mutableListOf<ExternalTransmissionInfoListAdapterItem>()

        // The header row is added before any parsing, so it is published even when the JSON is
        // malformed.
        works.add(
            ExternalTransmissionInfoListHeaderItemData(
                StringUtils.getFormattedString(R.string.external_transmission_info_description)
            )
        )

        // Any parse failure stops the loop but keeps the rows added so far: if the third entry
        // lacks send_info, the header and the first two rows are still posted.
        try {
            val info
                = JSONObject(jsonData).getJSONArray(JSON_LIST_NAME)

            val infoCount = info.length()
            for (i in 0 until infoCount) {
                val infoItem = info.getJSONObject(i)

                // Missing text keys default to an empty string instead of failing the parse.
                val tool = infoItem.optString(JSON_ITEM_NAME_TOOL, "")
                val compName = infoItem.optString(JSON_ITEM_NAME_COMPANY, "")

                // Unlike the text fields, send_info is required; getJSONArray throws when it is
                // absent or not an array, which ends parsing at this entry.
                val jsonSendInfos = infoItem.getJSONArray(JSON_ITEM_NAME_INFO)
                val infoSize = jsonSendInfos.length()
                var sendInfos = ""
                // Joins the entries with newlines and adds none at the end: ["ID", "Age"] becomes
                // "ID\nAge", and an empty array gives "".
                for (j in 0 until infoSize) {
                    sendInfos += jsonSendInfos.getString(j)
                    if (j < infoSize - 1) {
                        sendInfos += "\n"
                    }
                }

                val sendPurpose = infoItem.optString(JSON_ITEM_NAME_PURPOSE, "")
                val privacyUrl = infoItem.optString(JSON_ITEM_NAME_POLICY_URL, "")
                val optOutUrl = infoItem.optString(JSON_ITEM_NAME_OPT_OUT_URL, "")

                works.add(ExternalTransmissionInfoListItemData(
                    tool, compName, sendInfos, sendPurpose, privacyUrl, optOutUrl))
            }
        } catch (ex: Exception) {
            // Nothing to do
        }

        // The rows are replaced only here, after the try block, so a failed parse still swaps the
        // old rows for the partial result.
        _dataList.clear()
        _dataList.addAll(works)
        dataList.postValue(_dataList)
    }

    fun fetchContentTime() {
        this.getContentTime(
            onNeedUpdateCallback = {

            },
            onFinishedCallback = { _, _ ->

            },
            onSystemMaintenance = {
                showErrorDialog(SystemMaintenance())
            }
        )
    }

    fun onClickGoToHelp() = EventThrottleUtils.throttle(
        EventThrottleTag.GLOBAL, CLICK_TIME_DELAY, action =  {
            CommonEventObserver.post(
                ShowNotifyBrowser(
                    url = FAQ_URL_EXTERNAL_TRANSMISSION_INFO,
                    openAutoLoginBrowser = false
                )
            )
        }
    )

    /**
     * Unlike onClickGoToHelp, this passes no openAutoLoginBrowser argument, so ShowNotifyBrowser's
     * default for it applies.
     */
    fun onClickUrl(url: String) = EventThrottleUtils.throttle(
        EventThrottleTag.GLOBAL, CLICK_TIME_DELAY, action =  {
            CommonEventObserver.post(
                ShowNotifyBrowser(url = url)
            )
        }
    )

    companion object {

        // Key of the top-level array; if it is missing, getJSONArray throws and only the header
        // row is published.
        private const val JSON_LIST_NAME = "external_transmission_info_list"
        private const val JSON_ITEM_NAME_TOOL = "tool_name"
        private const val JSON_ITEM_NAME_COMPANY = "company_name"
        private const val JSON_ITEM_NAME_INFO = "send_info"
        private const val JSON_ITEM_NAME_PURPOSE = "send_purpose"
        private const val JSON_ITEM_NAME_POLICY_URL = "privacy_policy_url"
        private const val JSON_ITEM_NAME_OPT_OUT_URL = "opt_out_url"

        const val FAQ_URL_EXTERNAL_TRANSMISSION_INFO
                = "https://faq.corp-service.example/search"
    }
}
