/*
 * Collects the app's fixed values: flavor names, API parameter keys and values, content and pack
 * IDs, and URLs built from a scheme, a subdomain prefix and a domain. The hosts that are
 * compile-time constants come from Environment, so CONTENT_DETAIL_URL_BASE, URL_WEB_SITE and the
 * others built from it are the same in every build. The license and image hosts are chosen from
 * BuildConfig.FLAVOR when the object initializes. The init block assigns the seven non-const vals
 * once, on first access to Const, and they do not change after that.
 */
package jp.co.valvilio.video.showtimeplayer.util.const_

import jp.co.valvilio.video.showtimeplayer.BuildConfig

object Const {
    /**
     * Assigned only in init: the license host picked for the current flavor, followed by a fixed
     * rights-manager path.
     */
    val URL_LICENSE: String
    /**
     * Alias that returns exactly URL_LICENSE.
     */
    val licenseUrl: String get() = URL_LICENSE
    val URL_IMAGE_API: String
    val PALEAGUE_SCHEDULE_LOGO_URL: String
    val URL_TERMS_OF_SERVICE: String
    val URL_COMPANY_PROFILE: String
    val URL_PARENTAL_CONTROL: String
    val NBA_SPECIAL_WEB: String
    /**
     * Recomputed on every read from BuildConfig.FLAVOR. Any flavor other than product, qa, sqa or
     * staging gets the dev prefix, and that includes mock, dev and qadeveloper. For example,
     * flavor "qa" returns URL_SUB_IMAGE_QA, which makes URL_IMAGE_API equal to URL_SCHEME +
     * "qa-im.akimg." + URL_DOMAIN.
     */
    val imageHostPrefix: String
        get() = if (BuildConfig.FLAVOR == PRO_FLAVOR) {
            URL_SUB_IMAGE_PRO
        } else if (BuildConfig.FLAVOR == QA_FLAVOR) {
            URL_SUB_IMAGE_QA
        } else if (BuildConfig.FLAVOR == SQA_FLAVOR) {
            URL_SUB_IMAGE_SQA
        } else if (BuildConfig.FLAVOR == STG_FLAVOR) {
            URL_SUB_IMAGE_STG
        } else {
            if (BuildConfig.FLAVOR == MOCK_FLAVOR) {
                URL_SUB_IMAGE_DEV
            } else {
                URL_SUB_IMAGE_DEV
            }
        }

    /**
     * Runs once, when Const is first touched. Everything it reads is either a const val or the
     * imageHostPrefix getter, which itself reads only constants, so the assignments below do not
     * depend on each other's order.
     */
    init {
        // License host depends on the build flavor
        val licenseSub = if (BuildConfig.FLAVOR == PRO_FLAVOR) {
            URL_SUB_LICENSE_PRO
        } else if (BuildConfig.FLAVOR == QA_FLAVOR) {
            URL_SUB_LICENSE_QA
        } else if (BuildConfig.FLAVOR == SQA_FLAVOR) {
            URL_SUB_LICENSE_SQA
        } else if (BuildConfig.FLAVOR == STG_FLAVOR) {
            URL_SUB_LICENSE_STG
        } else {
            if (BuildConfig.FLAVOR == MOCK_FLAVOR) {
                URL_SUB_LICENSE_DEV
            } else {
                URL_SUB_LICENSE_DEV
            }
        }
        URL_LICENSE = "$URL_SCHEME$licenseSub$URL_DOMAIN/Silverlight/rightsmanager.asmx"
        // The image API base has no trailing path, while the logo URL on the next line adds a path
        // that ends with a slash.
        URL_IMAGE_API = URL_SCHEME + imageHostPrefix + URL_DOMAIN
        PALEAGUE_SCHEDULE_LOGO_URL = "$URL_SCHEME$imageHostPrefix$URL_DOMAIN/pacificleague/teamlogo/"
        // These four pages build on URL_WEB_SITE, whose subdomain comes from Environment and not
        // from the flavor, so they point at the same host in every build.
        URL_TERMS_OF_SERVICE = "$URL_WEB_SITE/static/app/rule/"
        URL_COMPANY_PROFILE = "$URL_WEB_SITE/static/app/company/"
        URL_PARENTAL_CONTROL = "$URL_WEB_SITE/parental_control/"
        NBA_SPECIAL_WEB = "$URL_WEB_SITE/nba"
    }

    const val EST = 2

    // period type
    const val PERIOD_DAILY = "daily"
    const val PERIOD_WEEKLY = "weekly"
    const val PERIOD_MONTHLY = "monthly"

    const val VALNORA_CUSTOM_DIMEN_AD_TYPE_AVOD = "AVOD"
    const val VALNORA_CUSTOM_DIMEN_AD_TYPE_SSAI = "SSAI"

    // constants for cast
    const val CASE_NAME_SPACE = "urn:x-cast:jp.co.valvilio.video.cast.media"
    /**
     * The *_PARAM constants end in "=", so a value is concatenated straight after them. For
     * example, JOIN_QUESTION + RESIZE_REQUEST_PARAM + RESIZE_REQUEST_VALUE_THUMBNAIL gives
     * "?resize=640:360", and further pairs are joined with JOIN_AMPERSAND.
     */
    const val JOIN_QUESTION = "?"
    const val JOIN_AMPERSAND = "&"
    const val RESIZE_REQUEST_PARAM = "resize="
    const val RESIZE_REQUEST_VALUE_SUMMARY = "280:210"
    const val RESIZE_REQUEST_VALUE_SLIDER = "960:540"
    const val RESIZE_REQUEST_VALUE_JACKET = "280:*"
    const val RESIZE_REQUEST_VALUE_THUMBNAIL = "640:360"
    const val OUTPUT_FORMAT_REQUEST_PARAM = "output-format="
    const val OUTPUT_FORMAT_REQUEST_VALUE = "webp"
    const val OUTPUT_QUALITY_REQUEST_PARAM = "output-quality="
    const val OUTPUT_QUALITY_REQUEST_VALUE = "70"

    const val CAST_APP_ID_QA_D00 = "YOUR_CAST_APP_ID_D00"
    const val CAST_APP_ID_QA_D01 = "YOUR_CAST_APP_ID_D01"
    const val CAST_APP_ID_QA_D02 = "YOUR_CAST_APP_ID_D02"
    const val QA_D00 = "_d00/"
    const val QA_D01 = "_d01/"
    const val QA_D02 = "_d02/"

    // Flavor names
    const val QA_FLAVOR = "qa"
    const val QA_DEVELOPER_FLAVOR = "qadeveloper"
    const val SQA_FLAVOR = "sqa"
    const val STG_FLAVOR = "staging"
    const val MOCK_FLAVOR = "mock"
    const val PRO_FLAVOR = "product"
    const val DEV_FLAVOR = "dev"

    private const val PACKAGE_NAME = "jp.co.valvilio.video.showtimeplayer"
    /**
     * Both values embed PACKAGE_NAME. The first is an HTTPS store page and the second uses the
     * market scheme.
     */
    const val PLAYER_VERSION = "https://play.google.com/store/apps/details?id=$PACKAGE_NAME"
    const val PLAYER_VERSION_SCHEME = "market://details?id=$PACKAGE_NAME"

    const val FIRST_CONTENT_ID_LENGTH = 2
    const val LAST_CONTENT_ID_LENGTH = 2
    const val CONTENT_ID_DELIMITER = "/"

    const val URL_SCHEME = "https://"
    private const val URL_HTTP = "http://"
    private const val URL_DOMAIN_FAQ = "tv.faq.providerhelp.example"
    private const val URL_DOMAIN_RAKUTEN = "provider.example"
    /**
     * A compile-time concatenation, which lets other const vals such as URL_HELP reuse it.
     */
    const val URL_FAQ_WEB_SITE = URL_SCHEME + URL_DOMAIN_FAQ
    // URL
    const val URL_DOMAIN = "tv.provider.example"

    const val URL_LIVE_CHAT_TERMS_OF_USE = "${URL_SCHEME}${URL_DOMAIN}/static/review/"

    const val VOD = 1

    // Resolution
    const val RESOLUTION_SD = "0"
    const val RESOLUTION_HD = "1"

    // Rating Type
    const val RATING_TYPE_G = "0"
    const val RATING_TYPE_RG12 = "12"
    const val RATING_TYPE_R15 = "15"
    const val RATING_TYPE_R18 = "18"
    /**
     * The default rating reuses the R18 value "18". RATING_TYPE_ADULT ("99") is a separate value
     * and not the default.
     */
    const val RATING_TYPE_DEFAULT = RATING_TYPE_R18
    const val RATING_TYPE_ADULT = "99"

    // Age limit
    const val AGE_13 = 13
    const val AGE_16 = 16
    const val AGE_18 = 18
    const val AGE_20 = 20

    // Akamai API Constants
    const val AKAMAI_IMAGE_WIDTH_KEY = "imwidth"
    /**
     * Default number for the parameter named by AKAMAI_IMAGE_WIDTH_KEY.
     */
    const val AKAMAI_IMAGE_WIDTH_DEFAULE = 1024

    const val ADTAG_PARAM_CUST_KEY = "cust_params"
    /**
     * Ends in "=", so the value that follows is appended directly.
     */
    const val ADTAG_PARAM_CUST_VALUE_PREFIX = "game="
    const val ADTAG_PARAM_BITRATE_RANGE_KEY = "dai-sr"
    const val AD_TAG_PARAM_IU_KEY = "iu"
    const val AD_TAG_PARAM_IU_VALUE = "/NETWORK_CODE/AD_UNIT"
    const val AD_TAG_PARAM_PROGRAMMATIC_ADS_DESCRIPTION_URL_KEY = "description_url"
    const val AD_TAG_PARAM_PROGRAMMATIC_ADS_DESCRIPTION_URL_VALUE = "https://provider.example"
    const val AD_TAG_PARAM_PROGRAMMATIC_ADS_URL_KEY = "url"
    /**
     * The same address as the description URL value, already percent-encoded (":" as %3A and "/"
     * as %2F).
     */
    const val AD_TAG_PARAM_PROGRAMMATIC_ADS_URL_VALUE = "https%3A%2F%2Fprovider.example"

    const val ANDROID = 2

    // Unit Link type
    const val UNIT_LINK_CONTENT = "content"
    const val UNIT_LINK_ADULT = "adult"
    /**
     * Integer counterparts of the string constants RESOLUTION_SD ("0") and RESOLUTION_HD ("1").
     */
    const val RESOLUTION_NUM_SD = 0
    const val RESOLUTION_NUM_HD = 1

    const val CHROME_CAST = 8

    const val DOWNLOAD = 4

    const val ASVOD = 11
    const val SUPPORT_FLAG_CHROMECAST = 8
    /**
     * Numerically, 10 is SUPPORT_FLAG_ANDROID (2) plus SUPPORT_FLAG_CHROMECAST (8).
     */
    const val SUPPORT_FLAG_ANDROID_CHROMECAST = 10
    const val SUPPORT_FLAG_ANDROID = 2

    // Boolean values used by the API
    const val API_BOOLEAN_INT_1 = 1
    const val API_BOOLEAN_STR_0 = "0"
    const val API_BOOLEAN_STR_1 = "1"

    const val JSON_RESPONSE_SUCCESS = "success"

    // 下記、再生する場合のJSONに追加されるPlayAttribute項目であり、デバイスやContent属性ではない。
    const val PLAY_ATTRIBUTE_NORMAL = 0
    const val PLAY_ATTRIBUTE_DUB = 1
    const val PLAY_ATTRIBUTE_SUB = 2
    const val PLAY_ATTRIBUTE_TRAILER = 3
    const val PLAY_ATTRIBUTE_JAPANESE = 4
    const val PLAY_ATTRIBUTE_ENGLISH = 5

    const val VIDEO_TYPE_PLAY = "play"
    const val VIDEO_TYPE_TRAILER = "trailer"

    // Parent type
    const val PARENT_TYPE_EPISODE = "0"
    const val PARENT_TYPE_PRODUCT = "1"

    const val ISP_ID = "1"

    const val UNEXT_END_DATE = "20220831 000000"

    // NBA配信用フィルター初期値
    const val NBA_FILTER_DEFAULT_VALUE = "0"
    const val RAKUTEN_TICKET_ID = "1153"
    const val NBA_PACK_ID = "233584"
    const val LATEST_DELIVERY_LIVE_LIST_ID = "1339"

    // PA_LEAGUE
    const val SP_PACK_FILTER_DEFAULT_VALUE = "0"
    const val EAGLES_LIVE_CONTENT_ID = "98391"
    const val PALEAGUE_FILTER_DEFAULT_VALUE = "0"
    const val PALEAGUE_LIVE_MULTI_ID = "1651"
    const val PALEAGUE_PACK_ID = "252451"
    const val TOUCH_LIVE_MULTI_ID = "1966"
    const val PL_TODAY_LIVE_LIST_ID = "1338"

    const val OS_NAME = "android"
    const val SVOD = 3

    const val SUPPORT_DEVICE_ANDROID = "2"
    const val SUPPORT_DEVICE_CHROMECAST = "4"

    const val DEVICE_ID_PHONE = "13"
    const val DEVICE_ID_TABLET = "14"
    const val DEVICE_ID_OTHER = "15"

    /**
     * URL_SUB_DESTINATION_PRO is empty, so the production host is URL_DOMAIN itself. The other
     * prefixes go in front of the domain. The staging prefix ends in "-" rather than ".", so it
     * joins the next label directly.
     */
    const val URL_SUB_DESTINATION_DEV = "dev."
    const val URL_SUB_DESTINATION_QA = "qa."
    const val URL_SUB_DESTINATION_SQA = "sqa."
    const val URL_SUB_DESTINATION_PRO = ""
    const val URL_SUB_DESTINATION_STG = "stg-"

    /**
     * The init block picks one of these per flavor. Environment also reads the PRO value.
     */
    const val URL_SUB_LICENSE_DEV = "dev.license."
    const val URL_SUB_LICENSE_QA = "qa.license."
    const val URL_SUB_LICENSE_SQA = "sqa.license."
    const val URL_SUB_LICENSE_PRO = "license."
    const val URL_SUB_LICENSE_STG = "stg-license."

    const val URL_SUB_IMAGE_DEV = "dev-im.akimg."
    const val URL_SUB_IMAGE_QA = "qa-im.akimg."
    const val URL_SUB_IMAGE_SQA = "sqa-im.akimg."
    const val URL_SUB_IMAGE_PRO = "im.akimg."
    const val URL_SUB_IMAGE_STG = "stg-im.akimg."

    const val TEST_CONTENT_ID = "387878"

    /**
     * The play-enabled flag is compared as "true"/"false" strings. The resume flags use "1" and
     * the single letters "t"/"f".
     */
    const val JSON_PLAY_ENABLED_TRUE = "true"
    const val JSON_PLAY_ENABLED_FALSE = "false"
    const val JSON_RESUME_AVAILABLE_TRUE = "1"
    const val JSON_RESUME_IS_START = "t"
    const val JSON_RESUME_IS_NOT_START = "f"

    /**
     * Because these are const vals, Environment.URL_SUB_DESTINATION is inlined at compile time.
     * With the empty production prefix, CONTENT_DETAIL_URL_BASE becomes URL_SCHEME + URL_DOMAIN +
     * "/content/", and the live variant inserts "live." before the domain.
     */
    const val NEW_LIVE_CONTENT_DETAIL_URL_BASE = "${URL_SCHEME}live.${Environment.URL_SUB_DESTINATION}${URL_DOMAIN}/content/"
    const val CONTENT_DETAIL_URL_BASE = "${URL_SCHEME}${Environment.URL_SUB_DESTINATION}${URL_DOMAIN}/content/"
    const val DEVICE_PAIRING_URL = "${URL_SCHEME}${Environment.URL_SUB_DESTINATION}${URL_DOMAIN}/device_pairing/"
    const val URL_HELP = URL_FAQ_WEB_SITE
    /**
     * The init block reads this before its declaration. That is allowed because a const val is
     * inlined and not initialized at runtime.
     */
    const val URL_WEB_SITE = URL_SCHEME + Environment.URL_SUB_DESTINATION + URL_DOMAIN
    const val SCHEME_DOWNLOAD_LIST = "providervideo://video.provider.example/downloads"

    const val URL_PRIVACY_POLICY = "${URL_SCHEME}privacy.${URL_DOMAIN_RAKUTEN}/app/"
    const val URL_PRIVACY_POLICY_REVISION_DATE = URL_SCHEME + "privacy.$URL_DOMAIN_RAKUTEN/date/jp_utf8.txt"
    const val URL_DELETE_ACCOUNT = "${URL_SCHEME}member.id.${URL_DOMAIN_RAKUTEN}/rms/nid/logindelete"

    /**
     * Read as a DecimalFormat pattern, it renders 1234567 as "1,234,567".
     */
    const val DECIMAL_FORMAT = "###,###,###"

    // arguments
    const val ARG_USER_RAKING_SCOPE = "scope"
    const val ARG_USER_RAKING_PERIOD = "period"
    const val ARG_USER_RAKING_KEY = "userRankingKey"
    const val ARG_RLIVE_ID = "rLiveId"

    //intent
    const val INTENT_USER_RAKING_SCOPE = ARG_USER_RAKING_SCOPE
    const val INTENT_USER_RAKING_PERIOD = ARG_USER_RAKING_PERIOD
    const val INTENT_USER_RAKING_KEY = ARG_USER_RAKING_KEY

    const val URL_UNEXT = "${URL_SCHEME}unext.${URL_DOMAIN}"
    const val UNEXT_CONTENT_DETAIL_URL_BASE = "${URL_UNEXT}/content/"

    // static html
    const val LOGIN_INFORMATION_URL =
        "${URL_SCHEME}${URL_DOMAIN_FAQ}/detail/000001637"
    const val URL_UNEXT_END_DATE_INFO =
        "${URL_WEB_SITE}/static/info/20220831/"
    const val URL_REQUEST_FORM =
        "$URL_SCHEME$URL_DOMAIN_FAQ/detail/000001647"
    const val DELETE_ACCOUNT_FAQ_URL =
        "$URL_SCHEME$URL_DOMAIN_FAQ/detail/000001906"
    const val EXTERNAL_TRANSMISSION_INFO_HELP =
        "${URL_SCHEME}corp.faq.providerhelp.example/search"
}
