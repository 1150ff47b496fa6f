// Stand-in for the app's API servers (the auth, api and api-live hosts of ApiManager and the services
// di/AppModule builds on them), which can't be had here. Runs on loopback on OkHttp's MockWebServer;
// the app reaches it through the system property "api.server".
package standin.api

import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves the endpoints of the app's Retrofit services from [ApiDataSet]: lookups by id, paging by
 * offset/count (or page/page_size), search and filters by the query parameters, favourites and play
 * history that change when the app posts them, and tokens that its login and token endpoints issue
 * and its other endpoints check (401 without a known token, 403 once a token has expired, as the
 * app's AuthInterceptor expects). Unknown ids get 404 with the error body the app parses.
 */
class ApiServerStandIn(
    private val data: JSONObject = ApiDataSet.load(),
    private val tokenLifetimeMillis: Long = 3_600_000L,
) {
    private val server = MockWebServer()
    private class Token(val user: JSONObject, val expiresAt: Long)
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, JSONObject>()
    private val bookmarkIds = HashMap<String, Int>()
    private var nextBookmarkId = 1

    /** The base URL that the app's `api.server` setting takes. */
    val baseUrl: String get() = server.url("/").toString()

    fun start(port: Int = 0) = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@ApiServerStandIn) { handle(request) }
        }
        server.start(InetAddress.getLoopbackAddress(), port)
    }

    fun stop() = server.shutdown()

    private companion object {
        const val DOWNLOAD_LIMIT = 5
    }

    /** [detail]: the error body's description, in the form the endpoint's response type reads (plain text unless given). */
    private class ApiError(val http: Int, val code: String, val description: String, val detail: Any = description) : Exception(description)

    private fun handle(request: RecordedRequest): MockResponse = try {
        val url = request.requestUrl!!
        val form = if (request.bodySize > 0) parseForm(request.body.readUtf8()) else emptyMap()
        val call = Call(request, url, form)
        if (url.encodedPath == "/remote_config.json") remoteConfig() else if (url.encodedPath.startsWith("/images/")) image(url.encodedPath) else if (url.encodedPath.startsWith("/ads/")) ads(url.encodedPath) else if (url.encodedPath.startsWith("/media/")) media(url.encodedPath) else ok(route(request.method ?: "GET", url.encodedPath.trimStart('/'), call))
    } catch (e: ApiError) {
        respond(e.http, "error", JSONObject().put("code", e.code).put("description", e.detail))
    }

    private inner class Call(val request: RecordedRequest, val url: HttpUrl, val form: Map<String, List<String>>) {
        fun param(name: String): String? = url.queryParameter(name) ?: form[name]?.firstOrNull()
        fun params(name: String): List<String> = url.queryParameterValues(name).filterNotNull() + (form[name] ?: emptyList())
        fun required(name: String): String = param(name)?.takeIf { it.isNotEmpty() }
            ?: throw ApiError(400, "E400", "$name is required")

        /** The signed-in user of the request's access token. */
        fun user(): JSONObject {
            val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
                ?: request.getHeader("Access-Token")
                ?: throw ApiError(401, "E401", "no access token")
            val known = accessTokens[token] ?: throw ApiError(401, "E401", "unknown access token")
            if (System.currentTimeMillis() > known.expiresAt) throw ApiError(403, "E403", "access token expired")
            return known.user
        }
    }

    private fun route(method: String, path: String, call: Call): JSONObject = when ("$method $path") {
        "POST app_auth/login.json" -> signIn(call, byRa = false)
        "POST app_auth/activate_plus.json" -> signIn(call, byRa = !call.param("Ra").isNullOrEmpty())
        "POST oauth/token.json" -> refresh(call)
        "DELETE oauth/token.json" -> JSONObject().also { accessTokens.remove(call.required("access_token")) }
        "POST oauth/token_status.json" -> JSONObject().also {
            // the app's token status codes (TokenStatusApiErrorCode): no token sent, or one that is no longer valid
            try { call.user() } catch (e: ApiError) {
                throw if (call.request.getHeader("Authorization")?.removePrefix("Bearer")?.trim().isNullOrEmpty()) ApiError(400, "40002050001", e.description)
                else ApiError(404, "40402050003", e.description)
            }
        }
        "GET oauth/temporary_code.json" -> JSONObject().also { call.user() }
            .put("temporary_code", UUID.randomUUID().toString().take(8)).put("expires_in", "300")
        "POST oauth/pairing.json" -> JSONObject().put("disabled", if (refreshTokens.remove(call.required("refresh_token")) != null) "1" else "0")
        "GET app_auth/user_info.json" -> call.user().let { user ->
            JSONObject().put("isp_code", user.getString("isp_code")).put("rating_type", user.getString("rating_type"))
                .put("encrypt_member_id", user.getString("member_id"))
        }
        "GET member/mobile_menu.json" -> call.user().let { user ->
            JSONObject().put("user_name", user.getString("name")).put("point", user.getString("point"))
                .put("new_info_id", notices().first().getString("id"))
                // the packs the user holds through a partner service (a mobile plan), each with its content's name and image
                .put("extra_service_list", JSONArray(objects(user.getJSONArray("extra_services")).map { service ->
                    content(service.getString("content_id")).let { JSONObject(service.toString()).put("content_name", it.getString("name")).put("image_url_thumb", image(it, "thumb")) }
                }))
        }
        "GET content/time.json" -> JSONObject().put("time", now("yyyyMMdd HHmmss")).put("android_version_code", "1")
        "GET unit/list.json" -> unitList(call)
        "GET web/genre.json" -> JSONObject().put("genre_list", JSONArray(genres().map { genre ->
            JSONObject().put("id", genre.getString("id")).put("code", genre.getString("code")).put("name", genre.getString("name"))
                .put("adult_flag", genre.getString("adult_flag")).put("disp_order", genre.getString("id"))
        }))
        "GET web/sub_genre.json" -> {
            val genre = genres().firstOrNull { it.getString("id") == call.required("genre_id") }
                ?: throw ApiError(404, "E404", "no genre ${call.param("genre_id")}")
            JSONObject().put("sub_genre_list", JSONArray(objects(genre.getJSONArray("sub_genres")).map {
                JSONObject().put("id", it.getString("id")).put("name", it.getString("name")).put("adult_flag", "0")
            }))
        }
        "GET web/search.json", "GET web/searchsvod.json" -> search(call)
        // a new live is in the catalogue too, marked as one: the player screen opens its page from this flag
        "GET content/detailInfoMulti.json" -> newLives().firstOrNull { it.getInt("id").toString() == call.param("content_id") }
            ?.let { newLiveJson(it).put("new_live_flag", "1").put("is_live", "1") } ?: content(call.required("content_id")).let { asked ->
            // an episode's detail is its season's, with the episode as the child the screens show and play
            val content = if (asked.getString("type") == "3" && asked.getString("parent_id") != "0") content(asked.getString("parent_id")) else asked
            // what the signed-in user may play: bought, free or free for members
            val purchased = runCatching { call.user() }.getOrNull()?.let { strings(it.getJSONArray("purchases")).contains(content.getString("id")) } == true
            val playable = purchased || content.optInt("is_free") == 1 || content.optInt("is_member_free") == 1
            val favourite = runCatching { call.user() }.getOrNull()?.let { strings(it.getJSONArray("favourites")).contains(content.getString("id")) } == true
            val reviewed = runCatching { call.user() }.getOrNull()?.optJSONObject("reviews")?.has(content.getString("id")) == true
            detail(content).put("is_purchased", if (purchased) "1" else "0").put("is_playable", if (playable) "1" else "0")
                .put("is_bookmark", if (favourite) "1" else "0").put("is_reviewed", if (reviewed) "1" else "0")
                .put("content_child_list", JSONArray(listOf(asked).filter { it !== content }.map { child(it, runCatching { call.user() }.getOrNull()) }))
        }
        "GET content/child_listmulti.json" -> childList(call)
        "GET content/item_list.json" -> content(call.required("content_id")).let { content ->
            JSONObject().put("id", content.getString("id")).put("type", content.getString("type")).put("name", content.getString("name"))
                .put("item_list", JSONArray().put(JSONObject().put("id", "i" + content.getString("id"))
                    .put("content_id", content.getString("id")).put("type", "1").put("price", content.getString("price").toInt())
                    .put("is_free", content.optInt("is_free").toString())))
        }
        "GET content/playinfo.json" -> playInfo(call)
        "POST content/playing.json" -> call.user().let { user ->
            content(call.required("content_id"))
            moveToFront(user.getJSONArray("history"), call.required("content_id"))
            JSONObject().put("available", 1)
        }
        "GET web/bookmark.json" -> favourites(call)
        "POST web/bookmark.json" -> call.user().let { user ->
            val contentId = content(call.required("content_id")).getString("id")
            val list = user.getJSONArray("favourites")
            val added = strings(list).none { it == contentId }
            if (added) list.put(contentId)
            JSONObject().put("add_flag", if (added) "1" else "0")
        }
        "DELETE web/bookmark.json" -> call.user().let { user ->
            val ids = call.params("bookmark_id_list[]").flatMap { it.split(',') }.toSet()
            removeWhere(user.getJSONArray("favourites")) { bookmarkId(it) in ids }
            JSONObject()
        }
        "DELETE web/bookmark/deleteByContentId.json" -> call.user().let { user ->
            val contentId = call.required("content_id")
            if (!removeWhere(user.getJSONArray("favourites")) { it == contentId }) throw ApiError(404, "E404", "not a favourite: $contentId")
            JSONObject()
        }
        "GET web/play_history.json" -> call.user().let { user ->
            val list = strings(user.getJSONArray("history")).map { content(it) }
            JSONObject().put("count", list.size).put("max_count", list.size).put("offset", 0)
                .put("content_list", JSONArray(list.map { JSONObject().put("content", element(it)) }))
        }
        "DELETE web/play_history.json" -> call.user().let { user ->
            val ids = call.params("content_id_list[]").flatMap { it.split(',') }.toSet()
            removeWhere(user.getJSONArray("history")) { it in ids }
            JSONObject()
        }
        "GET web/purchase_log/history.json" -> purchases(call)
        "GET information/list.json" -> {
            val all = notices().filter { call.param("disp_flag").isNullOrEmpty() || it.getString("disp_flag") == call.param("disp_flag") }
            JSONObject().put("offset", "0").put("count", all.size.toString()).put("max_count", all.size.toString())
                .put("information_list", JSONArray(all.map { notice ->
                    JSONObject(notice.toString()).put("supported_device", "android").put("show_ended_at", "")
                        .put("url", notice.getString("url").ifEmpty { "${baseUrl}information/${notice.getString("id")}.html" })
                }))
        }
        "GET information/get_new_id.json" -> JSONObject().put("new_info_id", notices().first().getString("id"))
        "GET web/live_list.json" -> liveList { JSONObject().put("content", JSONArray(it)) }
        "GET web/latest_delivery_livelist.json" -> liveList { JSONObject().put("content", JSONArray(it)) }
        "GET web/pacificleague_today_livelist.json" -> liveList { JSONObject().put("content", JSONArray(it.filter { item -> item.has("is_member_free") })) }
        "GET pl/ranking.json" -> ranking()
        "GET pl/scheduleYear.json" -> schedule(call, year = call.required("year"), month = null, day = null)
        "GET pl/scheduleDay.json" -> schedule(call, call.required("year"), call.required("month"), call.required("day"))
        "GET pl/game_info.json" -> game(call.required("game_code"))
        "GET v1/contents" -> newLiveList(call)
        // a score of one to five stars, kept as the user's review of the content
        "POST web/review.json" -> call.user().let { user ->
            val point = call.required("point").toIntOrNull()?.takeIf { it in 1..5 } ?: throw ApiError(400, "E400", "point must be 1 to 5")
            val contentId = content(call.required("content_id")).getString("id")
            (user.optJSONObject("reviews") ?: JSONObject().also { user.put("reviews", it) }).put(contentId, point)
            JSONObject().put("content_id", contentId).put("point", point)
        }
        "POST firebase/registration_token.json" -> JSONObject().also { call.user(); call.required("firebase_registration_token") }.put("updated", true)
        "GET valnora/account.json" -> JSONObject().also { call.user() }.put("valnora", JSONObject().put("enabled", false))
        "GET content/downloadedLimitInfo.json" -> JSONObject().put("limit_info", limitInfo(call.user()))
            .put("unique_info", JSONObject().put("unique_download_flag", false).put("downloaded_status", 0))
        "GET web/downloadable.json" -> downloadable(call)
        "POST content/downloaded.json" -> call.user().let { user ->
            val contentId = content(call.required("asset_id")).getString("id")
            val downloads = downloads(user)
            if (strings(downloads).none { it == contentId }) {
                if (downloads.length() >= DOWNLOAD_LIMIT) throw ApiError(400, "E400", "download limit reached")
                downloads.put(contentId)
            }
            JSONObject().put("disp_msg", "").put("expired_at", "").put("downloaded_status", 1)
        }
        "POST content/downloadedPlayable.json", "POST content/downloadedFirstPlay.json" -> call.user().let { user ->
            val contentId = content(call.required("content_id")).getString("id")
            if (strings(downloads(user)).none { it == contentId }) throw ApiError(404, "E404", "not downloaded: $contentId")
            JSONObject().put("playable", if (playable(user, content(contentId))) 1 else 0)
        }
        "POST content/downloadDelete.json", "POST content/downloadedLimitDelete.json" -> call.user().let { user ->
            val contentId = call.required("content_id")
            if (!removeWhere(downloads(user)) { it == contentId }) throw ApiError(404, "E404", "not downloaded: $contentId")
            JSONObject()
        }
        "GET v1/contents/chat-info/${call.url.pathSegments.last()}" -> call.user().let { user ->
            val content = content(call.url.pathSegments.last())
            if (!content.optBoolean("live")) throw ApiError(404, "E404", "no chat for ${content.getString("id")}")
            JSONObject().put("chat_permission", 1).put("post_restriction_bit", 0).put("user_id", "member-" + user.getString("member_id"))
                .put("access_token", UUID.randomUUID().toString()).put("nickname", user.getString("name")).put("emoji_category_ids", JSONArray())
        }
        "GET v1/contents/chat-polling/${call.url.pathSegments.last()}" -> content(call.url.pathSegments.last()).let { content ->
            call.user()
            if (!content.optBoolean("live")) throw ApiError(404, "E404", "no chat for ${content.getString("id")}")
            JSONObject().put("room_id", "room-" + content.getString("id")).put("polling_time", 30)
        }
        "GET v2/chat-blocks" -> call.user().let { user ->
            JSONObject().put("data", JSONArray(objects(blocks(user)).map { JSONObject().put("user_id", it.getString("target_id")).put("nickname", it.getString("target_nickname")) }))
        }
        "POST v1/chat-blocks" -> call.user().let { user ->
            val block = JSONObject().put("user_id", call.required("user_id")).put("content_id", call.required("content_id"))
                .put("room_id", call.required("room_id")).put("target_id", call.required("target_id")).put("target_nickname", call.param("target_nickname").orEmpty())
            if (objects(blocks(user)).none { it.getString("target_id") == block.getString("target_id") }) blocks(user).put(block)
            JSONObject(block.toString())
        }
        "DELETE v2/chat-blocks" -> call.user().let { user ->
            val targets = call.params("target_id_list[]").toSet()
            val list = blocks(user)
            for (i in list.length() - 1 downTo 0) if (list.getJSONObject(i).getString("target_id") in targets) list.remove(i)
            JSONObject()
        }
        "POST v1/bad-behavior-reports/sendbird" -> JSONObject().also { call.user(); content(call.required("content_id")) }
            .put("id", UUID.randomUUID().toString()).apply {
                listOf("content_id", "sendbird_room_id", "reporter_sendbird_id", "reporter_sendbird_nickname", "reported_sendbird_id",
                    "reported_sendbird_nickname", "reported_sendbird_message_id", "reported_sendbird_message").forEach { put(it, call.param(it).orEmpty()) }
            }
        "GET unext/genre.json" -> JSONObject().put("genre_list", JSONArray(genres().map { JSONObject().put("code", it.getString("code")).put("name", it.getString("name")) }))
        "GET unext/sub_genre.json" -> {
            val genre = genres().firstOrNull { it.getString("code") == call.required("code") } ?: throw ApiError(404, "E404", "no genre ${call.param("code")}")
            JSONObject().put("genre_list", JSONArray(objects(genre.getJSONArray("sub_genres")).map { JSONObject().put("code", it.getString("id")).put("name", it.getString("name")) }))
        }
        "GET unext/sakuhin_list.json" -> {
            val genre = call.param("genre_code").orEmpty().let { code -> genres().firstOrNull { it.getString("code") == code } }
            val list = contents().filter { it.getString("parent_id") == "0" && (genre == null || it.getString("genre_id") == genre.getString("id")) &&
                (call.param("category_code").isNullOrEmpty() || it.getString("sub_genre_id") == call.param("category_code")) }
            unextPage(call, list, "content_list") { sakuhin(it) }
        }
        "GET unext/search.json" -> {
            val keyword = call.required("keyword")
            val list = contents().filter { it.getString("parent_id") == "0" && it.getString("name").contains(keyword, true) }
            unextPage(call, list, "content_list") { sakuhin(it) }.put("search_keyword", keyword)
        }
        "GET unext/sakuhin_detail.json" -> unextContent(call.required("unext_id")).let { content ->
            sakuhin(content).put("comment_long", content.getString("comment")).put("created_year", content.getString("created_year"))
                .put("episode_count", episodes(content).size.toString()).put("episode_list", JSONArray(episodes(content).map { episode(it, content) }))
                .put("relation_content_list", JSONArray())
        }
        "GET unext/episode_list.json" -> unextContent(call.required("unext_id")).let { content ->
            unextPage(call, episodes(content), "episode_list") { episode(it, content) }
        }
        "GET unext/playlist.json" -> unextContent(call.required("unext_id")).let { content ->
            val user = call.user()
            if (!playable(user, content)) throw ApiError(400, "E400", "not purchased: ${content.getString("id")}")
            val playToken = UUID.randomUUID().toString()
            playTokens.add(playToken)
            JSONObject().put("unext_id", call.param("unext_id")).put("title", content.getString("name")).put("type", content.getString("type"))
                .put("paths", JSONArray().put(JSONObject().put("path", "${baseUrl}media/${content.getString("id")}/manifest.mpd")))
                .put("license", JSONObject().put("play_token", playToken).put("beacon_interval", "60"))
                .put("chromecast", JSONObject().put("enabled", "0"))
                .put("resume", JSONObject().put("enabled", "1").put("position", "0"))
        }
        "POST unext/resume.json" -> JSONObject().also { call.user(); unextContent(call.required("unext_id")) }.put("available", "1")
        "GET unext/beacon_signal.json", "GET unext/beacon_stop.json" -> JSONObject().also {
            if (call.required("play_token") !in playTokens) throw ApiError(404, "E404", "unknown play token")
            if (call.url.encodedPath.endsWith("beacon_stop.json")) playTokens.remove(call.param("play_token"))
        }
        else -> newLive(method, path, call)
    }

    // Downloads, chat and the partner catalogue

    private val playTokens = HashSet<String>()

    private fun downloads(user: JSONObject): JSONArray = user.optJSONArray("downloads") ?: JSONArray().also { user.put("downloads", it) }
    private fun blocks(user: JSONObject): JSONArray = user.optJSONArray("chat_blocks") ?: JSONArray().also { user.put("chat_blocks", it) }

    private fun limitInfo(user: JSONObject) = JSONObject().put("count_now_downloaded", downloads(user).length())
        .put("count_limit", DOWNLOAD_LIMIT).put("is_downloadable", downloads(user).length() < DOWNLOAD_LIMIT)

    private fun playable(user: JSONObject, content: JSONObject) = content.optInt("is_free") == 1 || content.optInt("is_member_free") == 1 ||
        strings(user.getJSONArray("purchases")).contains(content.getString("id"))

    private fun downloadable(call: Call): JSONObject {
        val user = call.user()
        val content = content(call.required("content_id"))
        if (!playable(user, content)) throw ApiError(400, "E400", "not purchased: ${content.getString("id")}")
        val path = "${baseUrl}media/${content.getString("id")}/"
        return JSONObject().put("downloadble_list", JSONArray().put(JSONObject().put("type", content.getString("type"))
            .put("content_id", content.getString("id")).put("genre_id", content.getString("genre_id")).put("title", content.getString("name"))
            .put("item_id", "i" + content.getString("id")).put("comment_short", content.getString("comment"))
            .put("image_url_main", image(content, "main")).put("image_url_jacket_h_l", image(content, "jacket"))
            .put("downloadables", JSONArray().put(JSONObject()
                .put("manifests", JSONArray().put(JSONObject().put("path", path + "manifest.mpd").put("path_playinfo", path + "manifest.mpd")))
                .put("assets", JSONArray().put(JSONObject().put("id", content.getString("id").toLong()).put("order_index", 0).put("dl_name", "HD").put("bitrate", 3_000_000L)
                    .put("size", 3_000_000L / 8 * content.getString("length").toLong())))))))
            .put("downloadble_info", JSONObject().put("retry_flag", false).put("mount_retry_flag", false))
            .put("limit_info", limitInfo(user))
    }

    private fun unextContent(unextId: String) = contents().firstOrNull { "SID" + it.getString("id") == unextId && it.getString("parent_id") == "0" }
        ?: throw ApiError(404, "E404", "no title $unextId")

    private fun episodes(content: JSONObject) = contents().filter { it.getString("parent_id") == content.getString("id") }.ifEmpty { listOf(content) }

    private fun sakuhin(content: JSONObject) = JSONObject().put("code", "SID" + content.getString("id")).put("name", content.getString("name"))
        .put("comment_short", content.getString("comment")).put("rating_type", "1").put("image_url_thumb", image(content, "thumb"))
        .put("link_url", "${baseUrl}unext/SID${content.getString("id")}")

    private fun episode(episode: JSONObject, title: JSONObject) = JSONObject().put("code", "ED" + episode.getString("id"))
        .put("name", episode.getString("name")).put("sakuhin_code", "SID" + title.getString("id")).put("sakuhin_name", title.getString("name"))
        .put("length", episode.getString("length")).put("image_url_thumb", image(episode, "thumb"))
        .put("movie_source", JSONArray().put(JSONObject().put("file_code", "F" + episode.getString("id"))))

    /** One page of [list] by page (from 1) and count, as the partner catalogue pages. */
    private fun unextPage(call: Call, list: List<JSONObject>, key: String, map: (JSONObject) -> JSONObject): JSONObject {
        val count = call.param("count")?.toIntOrNull() ?: 20
        val page = call.param("page")?.toIntOrNull() ?: 1
        val items = list.drop((page - 1) * count).take(count)
        return JSONObject().put("count", items.size.toString()).put("max_count", list.size.toString()).put("page", page.toString())
            .put(key, JSONArray(items.map(map)))
    }

    // Tokens

    /**
     * Signs in by id and password, or (activation after the sign-in service) by the member that
     * signed in there: the sign-in service is a separate stand-in, so any Ra it handed on counts,
     * for the user its cookie names ("user.random") if the data set has one, else for the data set's
     * first user. A wrong id or password answers the login's invalid-parameter code, with the
     * description list its response reads. A user whose device is not activated yet gets the need-activate
     * code of its endpoint until the activate screen's request (entry "1") activates it.
     */
    private fun signIn(call: Call, byRa: Boolean): JSONObject {
        val user = if (byRa) {
            val id = call.param("id").orEmpty().ifEmpty { call.param("Ra").orEmpty().substringBefore('.') }
            users().firstOrNull { it.getString("id") == id } ?: users().first()
        } else {
            users().firstOrNull { it.getString("id") == call.param("id") && it.getString("password") == call.param("password") }
                ?: throw ApiError(400, "40002090101", "wrong id or password", messages("The ID or password is wrong."))
        }
        if (user.optBoolean("needs_activation")) {
            if (call.param("entry") != "1") throw if (call.url.encodedPath.endsWith("activate_plus.json"))
                ApiError(403, "40302100154", "device not activated") else ApiError(400, "40002090103", "device not activated", messages("Activate this device."))
            user.put("needs_activation", false)
        }
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = user
        return issue(user).put("refresh_token", refreshToken)
    }

    /** The description list of the login's error body. */
    private fun messages(text: String) = JSONArray().put(JSONObject().put("message", text))

    private fun refresh(call: Call): JSONObject {
        if (call.request.getHeader("Authorization")?.startsWith("Basic ") != true) throw ApiError(401, "E401", "no client credentials")
        if (call.param("grant_type") != "refresh_token") throw ApiError(400, "E400", "unsupported grant_type")
        val user = refreshTokens[call.param("refresh_token")] ?: throw ApiError(403, "E403", "unknown refresh token")
        return issue(user).put("refresh_token", call.param("refresh_token"))
    }

    private fun issue(user: JSONObject): JSONObject {
        val accessToken = UUID.randomUUID().toString()
        accessTokens[accessToken] = Token(user, System.currentTimeMillis() + tokenLifetimeMillis)
        return JSONObject().put("access_token", accessToken).put("token_type", "Bearer")
            .put("expires_in", (tokenLifetimeMillis / 1000).toString())
    }

    // Contents

    private fun content(id: String): JSONObject = contents().firstOrNull { it.getString("id") == id }
        ?: throw ApiError(404, "E404", "no content $id")

    private fun image(content: JSONObject, kind: String) = "${baseUrl}images/${content.getString("id")}_$kind.png"

    /** A content as the unit, search, favourite and history lists show it. */
    private fun element(content: JSONObject) = JSONObject()
        .put("id", content.getString("id")).put("parent_id", content.getString("parent_id")).put("parentId", content.getString("parent_id"))
        .put("name", content.getString("name")).put("name_title", content.getString("name")).put("type", content.getString("type"))
        .put("image_url_thumb", image(content, "thumb")).put("image_url_main", image(content, "main"))
        .put("image_url_jacket_h_l", image(content, "jacket")).put("point_ave", content.getString("point_ave"))
        .put("price", content.getString("price")).put("original_min_price", content.getString("price"))
        .put("is_free", content.optInt("is_free")).put("is_member_free", content.optInt("is_member_free"))
        .put("is_pay", if (content.getString("price") != "0") 1 else 0).put("rating_type", "1")
        .put("link_url", "${baseUrl}content/${content.getString("id")}").put("progress", "0")
        .put("new_live_flag", "0").put("comment_short", content.getString("comment"))

    private fun unitList(call: Call): JSONObject {
        val pageType = call.param("page_type").orEmpty()
        val genreId = call.param("genre_id").orEmpty()
        val units = objects(data.getJSONArray("units")).filter { unit ->
            (pageType.isEmpty() || unit.getString("page_type") == pageType) &&
                (genreId.isEmpty() || unit.getString("genre_id").let { it.isEmpty() || it == genreId })
        }
        return JSONObject().put("unit_list", JSONArray(units.mapIndexed { index, unit ->
            JSONObject().put("id", unit.getString("id")).put("title", unit.getString("title")).put("type", unit.getString("type"))
                .put("tpl_type", unit.getString("tpl_type")).put("shoulder_title", unit.getString("title"))
                .put("disp_order", (index + 1).toString()).put("page_type", unit.getString("page_type")).put("link_url", unit.optString("link"))
                .put("element_list", JSONArray(strings(unit.getJSONArray("contents")).map { element(content(it)) }))
        }))
    }

    private fun search(call: Call): JSONObject {
        val keyword = call.param("keyword").orEmpty()
        val except = call.param("except_word").orEmpty()
        val genreId = call.param("genre_id").orEmpty()
        val subGenres = call.params("sub_genre_id_list[]") + listOfNotNull(call.param("sub_genre_id")?.takeIf { it.isNotEmpty() })
        val parentOnly = call.param("parent_flag") == "1"
        // the PR icons asked for: "4" (free to watch) marks a free title or a series with a free episode; the data set gives no other
        val prIcons = call.params("pr_icon_type_list[]")
        // the league list's team filter: a team's tag keeps the contents whose name has the team's short name
        val tags = call.params("tag_id_list[]").filter { it.isNotEmpty() }
        val teamTags = tags.mapNotNull { tag -> teams().firstOrNull { it.getString("code") == tag } }
        // any other tag (the league portal's video kinds) keeps the contents that carry it
        val otherTags = tags.filter { tag -> teams().none { it.getString("code") == tag } }
        var found = contents().filter { content ->
            (teamTags.isEmpty() || teamTags.any { content.getString("name").contains(it.getString("short")) }) &&
                otherTags.all { it in strings(content.optJSONArray("tags") ?: JSONArray()) } &&
            (keyword.isEmpty() || keyword.split(' ').all { content.getString("name").contains(it, true) || content.getString("comment").contains(it, true) }) &&
                (except.isEmpty() || !content.getString("name").contains(except, true)) &&
                (genreId.isEmpty() || content.getString("genre_id") == genreId) &&
                (subGenres.isEmpty() || content.getString("sub_genre_id") in subGenres) &&
                (!parentOnly || content.getString("parent_id") == "0") &&
                prIcons.all { it == "4" && (content.optInt("is_free") == 1 || contents().any { c -> c.getString("parent_id") == content.getString("id") && c.optInt("is_free") == 1 }) } &&
                (call.param("price_min").isNullOrEmpty() || content.getString("price").toInt() >= call.param("price_min")!!.toInt()) &&
                (call.param("price_max").isNullOrEmpty() || content.getString("price").toInt() <= call.param("price_max")!!.toInt())
        }
        found = when (call.param("sort_type")) {
            "name" -> found.sortedBy { it.getString("name") }
            "point" -> found.sortedByDescending { it.getString("point_ave").toDoubleOrNull() ?: 0.0 }
            "price" -> found.sortedBy { it.getString("price").toInt() }
            else -> found.sortedByDescending { it.getString("created_year") }
        }
        if (call.param("sort_order") == "asc" && call.param("sort_type") in setOf("point")) found = found.reversed()
        if (call.param("sort_order") == "desc" && call.param("sort_type") in setOf("name", "price")) found = found.reversed()
        val (page, offset) = page(found, call)
        return JSONObject().put("offset", offset.toString()).put("count", page.size.toString()).put("max_count", found.size.toString())
            .put("content_list", JSONArray(page.map { content ->
                element(content).put("child_count", contents().count { it.getString("parent_id") == content.getString("id") })
                    .put("genre", JSONObject().put("id", content.getString("genre_id"))).put("item_video_info", JSONObject())
            }))
            .put("facet", JSONObject().put("tag_category_list", JSONArray().put(JSONObject().put("id", "4").put("name", "Team")
                .put("tag_list", JSONArray(teams().map { JSONObject().put("id", it.getString("code")).put("name", it.getString("name")) })))))
    }

    /** One page of [list] by offset and count. */
    private fun <T> page(list: List<T>, call: Call): Pair<List<T>, Int> {
        val offset = call.param("offset")?.toIntOrNull() ?: 0
        val count = call.param("count")?.toIntOrNull() ?: 20
        return list.drop(offset).take(count) to offset
    }

    private fun detail(content: JSONObject): JSONObject {
        val genre = genres().first { it.getString("id") == content.getString("genre_id") }
        return element(content).put("pack_type", "0").put("rating_type", "1").put("name_title_short", content.getString("name"))
            .put("comment_long", content.getString("comment")).put("created_year", content.getString("created_year"))
            .put("length", content.getString("length")).put("child_count", contents().count { it.getString("parent_id") == content.getString("id") })
            .put("genre", JSONObject().put("id", genre.getString("id").toInt()).put("name", genre.getString("name")).put("code", genre.getString("code")))
            // the title whose episodes the screens list: an episode's series, else the title itself
            .put("parent", (if (content.getString("parent_id") == "0") content else content(content.getString("parent_id"))).let {
                JSONObject().put("id", it.getString("id").toInt()).put("name", it.getString("name"))
            })
            // the pack a title is sold in, when its parent is one (the league pass's game videos)
            .put("pack_list", JSONArray(listOf(content.getString("parent_id")).filter { it != "0" && content(it).getString("type") == "4" }
                .map { JSONObject().put("id", it.toInt()).put("name", content(it).getString("name")) }))
            // A live content of this host plays in the live view with its chat (the new lives are the live host's).
            .put("is_live", if (content.optBoolean("live")) "1" else "0").put("has_chat", content.optBoolean("live"))
            // a recorded title may be rated and downloaded; a live one neither
            .put("review_allow_flag", if (content.optBoolean("live")) "0" else "1").put("dl_allow_flag", !content.optBoolean("live"))
            .put("information", content.optString("information")).put("alert", content.optString("alert"))
    }

    private fun childList(call: Call): JSONObject {
        // with the parent flag, an episode's list is its season's
        val given = content(call.required("content_id"))
        val parent = if (call.param("parent_flag") == "1" && given.getString("parent_id") != "0") content(given.getString("parent_id")) else given
        val children = contents().filter { it.getString("parent_id") == parent.getString("id") }
        val (page, offset) = page(children, call)
        val user = runCatching { call.user() }.getOrNull()
        // supported on PCs (1) and Android phones (2); played by the user when free or bought; downloadable once bought (est)
        return JSONObject().put("offset", offset.toString()).put("count", page.size.toString()).put("max_count", children.size.toString())
            .put("content_list", JSONArray(page.map { child(it, user) }))
    }

    /** A content as a child list row: its detail, and whether [user] may play it. */
    private fun child(content: JSONObject, user: JSONObject?) = detail(content).put("supported_device", "3").put("pr_icon_list", JSONArray())
        .put("item_video_info", JSONObject()).put("is_new", "0").put("has_peep", "0").put("is_premium", "0").put("item_count", 1)
        .put("dl_permission_type", "1").put("dl_allow_list", JSONObject().put("dl_est_disp_flag", 1))
        .put("is_play", if (user != null && playable(user, content)) "1" else "0")

    private fun playInfo(call: Call): JSONObject {
        val user = call.user()
        val content = content(call.required("content_id"))
        val playable = content.optInt("is_free") == 1 || content.optInt("is_member_free") == 1 ||
            strings(user.getJSONArray("purchases")).contains(content.getString("id")) || call.param("trailer") == "1"
        if (!playable) throw ApiError(400, "E400", "not purchased: ${content.getString("id")}")
        val path = "${baseUrl}media/${content.getString("id")}/"
        return JSONObject().put("paths", JSONArray().put(JSONObject().put("item_id", "i" + content.getString("id")).put("type", "1")
            .put("path_dash", path + "manifest.mpd").put("path_hls", path + "master.m3u8").put("path_ss", path + "Manifest")
            .put("resolution", "2").put("attribute", "1").put("attribute_name", "HD")
            // the qualities to pick from: the manifest's one video representation (3 Mbps)
            .put("bitrates", JSONArray().put(JSONObject().put("filter_name", "2.6M").put("filter_disp_name", "540p-2.6Mbps").put("value", 3000000)))))
            .put("resume", JSONObject().put("enabled", "1").put("position", call.param("position") ?: "0"))
            .put("polling_time", 60)
            .put("content_info", JSONObject().put("content_id", content.getString("id")).put("title", content.getString("name"))
                .put("parent_id", content.getString("parent_id")).put("has_prev", sibling(content, -1)).put("has_next", sibling(content, 1))
                .put("image_url_main", image(content, "main")).put("image_url_jacket_h_l", image(content, "jacket"))
                // is_dvr_dash is the live flag (the data set has no DVR field): media() serves every live content as a dynamic
                // manifest whose time-shift window is its whole length, and as DVR the app lets its player seek in that window
                // (BasePlaybackView.isSeekAvailable), counting positions from dvr_start_position_dash (not sent: 0)
                .put("is_live", if (content.optBoolean("live")) "1" else "0").put("is_dvr_dash", if (content.optBoolean("live")) "1" else "0"))
    }

    /** "1" when the episode has an episode of its season [step] places before or after it. */
    private fun sibling(content: JSONObject, step: Int): String {
        val season = contents().filter { content.getString("parent_id") != "0" && it.getString("parent_id") == content.getString("parent_id") }
        return if (season.indexOfFirst { it.getString("id") == content.getString("id") } + step in season.indices) "1" else "0"
    }

    private fun favourites(call: Call): JSONObject {
        val user = call.user()
        var list = strings(user.getJSONArray("favourites")).map { content(it) }
        if (call.param("sort_type") == "name") list = list.sortedBy { it.getString("name") }
        if (call.param("sort_order") == "desc") list = list.reversed()
        val (page, offset) = page(list, call)
        return JSONObject().put("offset", offset.toString()).put("count", page.size.toString()).put("max_count", list.size.toString())
            .put("bookmark_list", JSONArray(page.map { content ->
                JSONObject().put("id", bookmarkId(content.getString("id")))
                    .put("content", element(content).put("is_active", "1").put("is_premium", "0").put("is_av_mihoudai", "0"))
            }))
    }

    private fun bookmarkId(contentId: String): String = bookmarkIds.getOrPut(contentId) { nextBookmarkId++ }.toString()

    private fun purchases(call: Call): JSONObject {
        val user = call.user()
        val types = call.params("item_type_list[]").toSet()
        // the item each purchase bought: 1 rental, 2 to keep (EST), 3 subscription, 4 live rental
        val itemType = { content: JSONObject -> user.getJSONObject("purchase_item_types").getString(content.getString("id")) }
        // each purchase's dates from the clock: bought so many days ago, valid for so many days (none: kept for good)
        val day = 86_400_000L
        val period = { content: JSONObject -> user.getJSONObject("purchase_periods").getJSONObject(content.getString("id")) }
        val boughtAt = { content: JSONObject -> System.currentTimeMillis() - period(content).getLong("bought_days_ago") * day }
        val validUntil = { content: JSONObject -> period(content).optLong("valid_days").takeIf { it > 0 }?.let { boughtAt(content) + it * day } }
        // the filters: the device types asked for (a content without a list plays on all), and only what can still be watched
        val devices = call.params("supported_device_type_list[]").toSet()
        val list = strings(user.getJSONArray("purchases")).map { content(it) }
            .filter { types.isEmpty() || itemType(it) in types }
            .filter { content -> devices.isEmpty() || content.optJSONArray("device_types")?.let { strings(it).any(devices::contains) } ?: true }
            .filter { call.param("expired_flag") != "1" || (validUntil(it) ?: Long.MAX_VALUE) > System.currentTimeMillis() }
        val (page, offset) = page(list, call)
        return JSONObject().put("offset", offset).put("count", page.size).put("max_count", list.size).put("is_vip", 0)
            .put("purchase_log_list", JSONArray(page.mapIndexed { index, content ->
                JSONObject().put("id", "p${offset + index + 1}").put("purchased_at", date(boughtAt(content), "yyyy-MM-dd HH:mm:ss"))
                    .put("content", element(content).put("is_active", 1).put("image_url_jacket", image(content, "jacket")))
                    .put("item", JSONObject().put("id", "i" + content.getString("id")).put("type", itemType(content)))
                    .put("upsell_info", JSONObject().put("reception_date", "").put("effective_date", "").put("is_switched", "0"))
                    .put("expire_label", "").put("recent_at", date(boughtAt(content), "yyyy-MM-dd HH:mm:ss"))
                    .put("validity_period", validUntil(content)?.let { date(it, "yyyy-MM-dd HH:mm") }.orEmpty())
                    .put("playable", 1).put("progress", "0")
            }))
    }

    private fun liveList(wrap: (List<JSONObject>) -> JSONObject): JSONObject {
        val live = contents().filter { it.optBoolean("live") }.map { content ->
            element(content).put("delivery_started_at", content.getString("delivery_started_at"))
                .put("delivery_ended_at", content.getString("delivery_ended_at")).put("supported_device", "android")
                .put("is_play", "1").put("delivery_status", "1").put("sales_status", "1").apply {
                    if (content.optInt("is_member_free") == 1) put("is_member_free", "1") else remove("is_member_free")
                }
        }
        return JSONObject().put("max_count", live.size.toString()).put("live_list", wrap(live))
    }

    // The league

    private fun teams() = objects(data.getJSONArray("teams"))
    private fun team(code: String) = teams().first { it.getString("code") == code }

    private fun ranking(): JSONObject {
        val rows = objects(data.getJSONArray("ranking")).sortedByDescending { it.getString("win").toInt() - it.getString("lose").toInt() }
            .map { JSONObject(it.toString()) }
        // the derived columns: games, winning percentage, games behind the first and the team above, games left of 143
        fun n(row: JSONObject, key: String) = row.getString(key).toDouble()
        fun behind(row: JSONObject, other: JSONObject) = ((n(other, "win") - n(row, "win")) + (n(row, "lose") - n(other, "lose"))) / 2
        rows.forEachIndexed { index, row ->
            val games = row.getString("win").toInt() + row.getString("lose").toInt() + row.getString("draw").toInt()
            row.put("game", games.toString()).put("remaining_game", (143 - games).toString())
                .put("winning_percentage", String.format(Locale.US, "%.3f", n(row, "win") / (n(row, "win") + n(row, "lose"))).removePrefix("0"))
                .put("top_game_behind", String.format(Locale.US, "%.1f", behind(row, rows.first())))
                .put("shortly_game_behind", String.format(Locale.US, "%.1f", behind(row, rows[maxOf(0, index - 1)])))
        }
        // each column's rank: 1 for the best (the most, or the fewest where fewer is better)
        val fewerIsBetter = setOf("lose", "top_game_behind", "shortly_game_behind", "runs_allowed", "earned_run_average", "error", "walk", "hit_by_pitch")
        val columns = listOf("game", "win", "draw", "winning_percentage", "remaining_game", "run", "hit", "home_run", "stolen_base",
            "batting_average", "strikeout") + fewerIsBetter
        return JSONObject().put("season", "2026").put("offseason_flag", "0")
            .put("rank_info", JSONArray(rows.mapIndexed { index, row -> JSONObject(row.toString()).put("rank", (index + 1).toString())
                .put("sort_number", (index + 1).toString()).put("games_behind_rank", (index + 1).toString()).apply {
                    columns.forEach { key -> put("${key}_rank", rankBy(rows, key, row, key in fewerIsBetter)) }
                } }))
            .put("team_info", JSONArray(teams().map { JSONObject().put("team_code", it.getString("code")).put("team_name", it.getString("name"))
                .put("short_abbreviated_name", it.getString("short")) }))
            .put("match_info", JSONArray(matchInfo()))
    }

    /** A column's rank: 1 for the team with the most, or with the fewest when [fewest]; equal values share a rank. */
    private fun rankBy(rows: List<JSONObject>, key: String, row: JSONObject, fewest: Boolean): String {
        fun value(it: JSONObject) = it.getString(key).toDouble().let { value -> if (fewest) value else -value }
        return (rows.count { value(it) < value(row) } + 1).toString()
    }

    /** Each team's record against each other team: its wins, losses and draws in the data set's games that have a score. */
    private fun matchInfo(): List<JSONObject> {
        val played = objects(data.getJSONArray("games")).filter { it.getString("home_score").isNotEmpty() }
        fun runs(game: JSONObject, team: String) = game.getString(if (game.getString("home") == team) "home_score" else "visitor_score").toInt()
        val codes = teams().map { it.getString("code") }
        return codes.flatMap { team -> codes.filter { it != team }.map { other ->
            val margins = played.filter { setOf(it.getString("home"), it.getString("visitor")) == setOf(team, other) }
                .map { runs(it, team) - runs(it, other) }
            JSONObject().put("home_team_code", team).put("visitor_team_code", other).put("win", margins.count { it > 0 }.toString())
                .put("lose", margins.count { it < 0 }.toString()).put("draw", margins.count { it == 0 }.toString())
        } }
    }

    // a game with its score is over (state "000"); every game is a regular season one, live and on demand
    private fun gameJson(game: JSONObject) = JSONObject().put("code", game.getString("code")).put("time", game.getString("time"))
        .put("state_id", if (game.getString("home_score").isEmpty()) "" else "000").put("div_id", "1").put("div_name", "Regular season")
        .put("game_delivery_type", "0").put("stadium_name", team(game.getString("home")).getString("name") + " Stadium")
        .put("home_team_code", game.getString("home")).put("home_team_name", team(game.getString("home")).getString("name"))
        .put("home_abbreviated_name", team(game.getString("home")).getString("short")).put("home_team_score", game.getString("home_score"))
        .put("visitor_team_code", game.getString("visitor")).put("visitor_team_name", team(game.getString("visitor")).getString("name"))
        .put("visitor_abbreviated_name", team(game.getString("visitor")).getString("short")).put("visitor_team_score", game.getString("visitor_score"))
        .put("video_info", JSONArray().put(JSONObject().put("live_id", game.getString("live_id"))))

    private fun schedule(call: Call, year: String, month: String?, day: String?): JSONObject {
        val teamCode = call.param("team_code").orEmpty()
        val games = objects(data.getJSONArray("games")).filter { game ->
            game.getString("date").startsWith(year) && (teamCode.isEmpty() || game.getString("home") == teamCode || game.getString("visitor") == teamCode)
        }
        val result = JSONObject().put("year", year)
            .put("season_list", JSONArray().put(JSONObject().put("start_year", year).put("end_year", year)))
            .put("team_list", JSONArray(teams().map { JSONObject().put("team_code", it.getString("code")).put("team_name", it.getString("name"))
                .put("short_abbreviated_name", it.getString("short")) }))
        if (month != null && day != null) {
            val date = "%s-%02d-%02d".format(year, month.toInt(), day.toInt())
            return result.put("month", month).put("date", day)
                .put("day_game_info_list", JSONArray(games.filter { it.getString("date") == date }.map { gameJson(it) }))
        }
        return result.put("annual_game_info_list", JSONArray(games.groupBy { it.getString("date").substring(5, 7) }.map { (m, inMonth) ->
            JSONObject().put("month", m.toInt().toString()).put("month_game_info_list", JSONArray(inMonth.groupBy { it.getString("date") }.map { (d, onDay) ->
                JSONObject().put("date", d.substring(8).toInt().toString()).put("day_game_info_list", JSONArray(onDay.map { gameJson(it) }))
            }))
        }))
    }

    private fun game(code: String): JSONObject {
        val game = objects(data.getJSONArray("games")).firstOrNull { it.getString("code") == code } ?: throw ApiError(404, "E404", "no game $code")
        return JSONObject().put("game_code", code).put("game_start_date", game.getString("date")).put("game_start_time", game.getString("time"))
            .put("stadium_name", team(game.getString("home")).getString("name") + " Stadium")
            .put("home", JSONObject().put("team_code", game.getString("home")).put("score", game.getString("home_score")))
            .put("visitor", JSONObject().put("team_code", game.getString("visitor")).put("score", game.getString("visitor_score")))
    }

    // New live (the api-live host)

    private fun newLives() = objects(data.getJSONArray("new_live"))

    private fun newLiveJson(event: JSONObject) = JSONObject().put("id", event.getInt("id")).put("name", event.getString("name")).put("type", 1)
        .put("live_status", event.getString("live_status")).put("live_started_at", event.getString("live_started_at"))
        .put("live_ended_at", event.getString("live_ended_at")).put("is_free", event.getBoolean("is_free"))
        .put("price_low", event.getInt("price")).put("price_high", event.getInt("price")).put("parent_id", event.getString("parent_id"))
        .put("image_url_main", "${baseUrl}images/${event.getInt("id")}_main.png")

    private fun newLiveList(call: Call): JSONObject {
        val list = newLives().filter { event -> call.param("pack_id").isNullOrEmpty() || event.getString("pack_id") == call.param("pack_id") }
        val perPage = call.param("page_size")?.toIntOrNull() ?: 20
        val page = call.param("page")?.toIntOrNull() ?: 1
        val lastPage = maxOf(1, (list.size + perPage - 1) / perPage)
        return JSONObject().put("child_list", JSONArray(list.drop((page - 1) * perPage).take(perPage).map { newLiveJson(it) }))
            .put("current_page", page).put("per_page", perPage).put("last_page", lastPage).put("total", list.size)
    }

    private fun newLive(method: String, path: String, call: Call): JSONObject {
        val parts = path.split('/')
        if (method != "GET" || parts.size < 3 || parts[0] != "v1" || parts[1] != "contents") throw ApiError(404, "E404", "no endpoint $method /$path")
        // The live host's own error codes (NewLivePlayInfoApiErrorCode), which AuthInterceptor reads.
        val event = newLives().firstOrNull { it.getInt("id").toString() == parts[2] } ?: throw ApiError(404, "40412243943", "no content ${parts[2]}")
        return when (parts.getOrNull(3)) {
            null -> newLiveJson(event).put("has_chat", false)
            "playinfo" -> {
                try {
                    call.user()
                } catch (e: ApiError) {
                    throw ApiError(404, "40412341018", e.description)
                }
                if (!event.getString("live_status").startsWith("in_")) throw ApiError(404, "40412348974", "not streaming: ${parts[2]}")
                JSONObject().put("live_status", event.getString("live_status")).put("polling_time", 60)
                    .put("paths", JSONArray().put(JSONObject().put("path_dash", "${baseUrl}media/${parts[2]}/manifest.mpd")
                        .put("path_hls", "${baseUrl}media/${parts[2]}/master.m3u8")))
            }
            else -> JSONObject().put("live_status", event.getString("live_status")).put("polling_time", 60)
                .put("live_started_at", event.getString("live_started_at")).put("live_ended_at", event.getString("live_ended_at"))
                .put("urgent_notice", event.optJSONObject("urgent_notice"))
        }
    }

    /** A placeholder image: one solid colour per content and kind. */
    private fun image(path: String): MockResponse {
        val picture = java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val colour = 0x404040 or (path.hashCode() and 0x7f7f7f)
        for (x in 0 until picture.width) for (y in 0 until picture.height) picture.setRGB(x, y, colour)
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(picture, "png", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(bytes))
    }

    /**
     * A content's ad tag (ads/{id}.xml): a VMAP answer with two ad breaks, a pre-roll of one linear ad of 15 seconds and
     * a mid-roll of one of 10 seconds at half the content's length (when it has one).
     */
    private fun ads(path: String): MockResponse {
        val content = content(path.split('/')[2].removeSuffix(".xml"))
        val half = content.getString("length").toLong() / 2
        fun adBreak(offset: String, seconds: Int) = "<vmap:AdBreak timeOffset=\"$offset\" breakType=\"linear\"><vmap:AdSource><vmap:VASTAdData>" +
            "<VAST version=\"3.0\"><Ad id=\"ad${content.getString("id")}\"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Sponsor</AdTitle><Creatives><Creative>" +
            "<Linear><Duration>00:00:$seconds</Duration></Linear></Creative></Creatives></InLine></Ad></VAST></vmap:VASTAdData></vmap:AdSource></vmap:AdBreak>"
        return MockResponse().setHeader("Content-Type", "application/xml").setBody("<?xml version=\"1.0\"?>" +
            "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">" + adBreak("start", 15) +
            (if (half > 0) adBreak(String.format("%02d:%02d:%02d", half / 3600, half / 60 % 60, half % 60), 10) else "") + "</vmap:VMAP>")
    }

    /** A content's stream: a clear DASH manifest with the content's length (a live content's is dynamic), no segments. */
    private fun media(path: String): MockResponse {
        val content = content(path.split('/')[2])
        val timing = if (content.optBoolean("live")) "type=\"dynamic\" timeShiftBufferDepth=\"PT${content.getString("length")}S\"" else "type=\"static\" mediaPresentationDuration=\"PT${content.getString("length")}S\""
        return MockResponse().setHeader("Content-Type", "application/dash+xml").setBody("<?xml version=\"1.0\"?><MPD $timing><Period id=\"0\">" +
            "<AdaptationSet mimeType=\"video/mp4\"><Representation id=\"v\" codecs=\"avc1.64001f\" width=\"1280\" height=\"720\" bandwidth=\"3000000\"/>" +
            "</AdaptationSet></Period></MPD>")
    }

    // Helpers

    private fun users() = objects(data.getJSONArray("users"))
    private fun genres() = objects(data.getJSONArray("genres"))
    private fun contents() = objects(data.getJSONArray("contents"))
    private fun notices() = objects(data.getJSONArray("notices"))

    private fun objects(array: JSONArray) = (0 until array.length()).map { array.getJSONObject(it) }
    private fun strings(array: JSONArray) = (0 until array.length()).map { array.getString(it) }

    private fun removeWhere(array: JSONArray, test: (String) -> Boolean): Boolean {
        var removed = false
        for (i in array.length() - 1 downTo 0) if (test(array.getString(i))) { array.remove(i); removed = true }
        return removed
    }

    private fun moveToFront(array: JSONArray, id: String) {
        val rest = strings(array).filter { it != id }
        while (array.length() > 0) array.remove(0)
        (listOf(id) + rest).forEach { array.put(it) }
    }

    private fun parseForm(body: String): Map<String, List<String>> = body.split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ java.net.URLDecoder.decode(it.first, "UTF-8") }, { it.second })

    private fun now(pattern: String) = date(System.currentTimeMillis(), pattern)

    private fun date(millis: Long, pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    /** The Remote Config values of the data set, as the app's Remote Config replacement fetches them (`remote.config.server`). */
    private fun remoteConfig() = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(JSONObject().put("entries", data.getJSONObject("remote_config")).toString())

    private fun ok(result: JSONObject) = respond(200, "success", result.put("code", result.optString("code", "200")))

    private fun respond(http: Int, status: String, result: JSONObject) = MockResponse().setResponseCode(http)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setHeader("x-current-time", now("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        .setBody(JSONObject().put("status", status).put("code", http.toString()).put("result", result).toString())
}

/** Starts the stand-in on loopback (on the port given, else a free one) and prints the base URL for the app's `api.server` setting. */
fun main(args: Array<String>) {
    val server = ApiServerStandIn().start(args.firstOrNull()?.toInt() ?: 0)
    println("api.server=${server.baseUrl}")
    Thread.currentThread().join()
}
