// Stand-in data for the app's API servers (the auth, api and api-live hosts of ApiManager), which can't
// be had here: the small data set that ApiServerStandIn serves and changes.
package standin.api

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Genres with sub-genres, contents (series with episodes, single titles, live events), the home
 * screen's units (with a live event on air, its times taken from the clock), notices, new-live events, the league's teams, ranking and schedule, one user
 * with purchases (each bought and valid for so many days from the clock), favourites, play history and the
 * league pack (252451) through a mobile plan, one whose device still needs activating, and one without purchases or pack. A content plays on
 * the device types it lists (2 browser, 4 Chromecast; all when it lists none). Its Remote Config values ask for
 * the review prompt of league pack holders (`by_PLG`).
 */
object ApiDataSet {
    fun load(): JSONObject = JSONObject(TEXT).also { data ->
        // a long series, so that lists page (the app asks for 20 at a time)
        val contents = data.getJSONArray("contents")
        contents.put(JSONObject("""{"id": "400", "parent_id": "0", "type": "2", "name": "Night Market Tales", "genre_id": "1",
            "sub_genre_id": "12", "comment": "One stall, one story, every night.", "price": "0", "is_free": 1, "length": "0",
            "point_ave": "41", "created_year": "2022"}"""))
        for (n in 1..21) contents.put(JSONObject(contents.getJSONObject(contents.length() - 1).toString()).put("id", (400 + n).toString())
            .put("parent_id", "400").put("type", "3").put("name", "Night Market Tales #$n").put("length", "900"))
        // the league portal's pack (its fixed id, with its notice) with a game video, and its unit page, whose link lists
        // the videos of its tag (1650: the league's game videos)
        contents.put(JSONObject("""{"id": "252451", "parent_id": "0", "type": "4", "name": "League Pass 2026", "genre_id": "2",
            "sub_genre_id": "21", "comment": "Every game of the season.", "price": "0", "is_free": 1, "length": "0",
            "point_ave": "", "created_year": "2026"}"""))
        contents.put(JSONObject(contents.getJSONObject(contents.length() - 1).toString()).put("id", "252452").put("parent_id", "252451")
            .put("type", "1").put("name", "Gulls vs Comets: the highlights").put("length", "600").put("alert", "Contains flashing lights."))
        val byId = (0 until contents.length()).associate { contents.getJSONObject(it).let { c -> c.getString("id") to c } }
        byId.getValue("252451").put("information", "Every game of the season, live and on demand.")
        // the opening game is on air: it began an hour before the start and ends two hours after it (server times, UTC)
        val now = System.currentTimeMillis()
        val serverTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        byId.getValue("300").put("delivery_started_at", serverTime.format(now - 3_600_000)).put("delivery_ended_at", serverTime.format(now + 7_200_000))
        for (id in listOf("252452", "300", "301")) byId.getValue(id).put("tags", JSONArray().put("1650"))
        data.getJSONArray("units").put(JSONObject("""{"id": "u6", "title": "League highlights", "page_type": "28", "genre_id": "",
            "type": "2", "tpl_type": "0", "contents": ["252452", "300"], "link": "https://tv.video.example/search/tag_id/1650"}"""))
        // the page of the portal's first team (its team code's page type)
        data.getJSONArray("units").put(JSONObject("""{"id": "u8", "title": "Gulls at home", "page_type": "34", "genre_id": "",
            "type": "2", "tpl_type": "0", "contents": ["300"]}"""))
    }

    private const val TEXT = """
{
  "users": [
    {"id": "viewer01", "password": "pass1234", "member_id": "1001", "name": "Sample Fan", "point": "1200",
     "isp_code": "0", "rating_type": "1", "purchases": ["200", "301", "103"], "favourites": ["100"], "history": ["201", "300"],
     "purchase_item_types": {"200": "1", "301": "3", "103": "2"},
     "purchase_periods": {"200": {"bought_days_ago": 1, "valid_days": 7}, "301": {"bought_days_ago": 3, "valid_days": 30}, "103": {"bought_days_ago": 20}},
     "extra_services": [{"content_id": "252451", "extra_service_name": "Mobile plan", "extra_service_long_name": "League Pass with the mobile plan"}]},
    {"id": "newcomer", "password": "pass5678", "member_id": "1002", "name": "New Member", "point": "0", "needs_activation": true,
     "isp_code": "0", "rating_type": "1", "purchases": [], "favourites": [], "history": [], "purchase_item_types": {}, "purchase_periods": {},
     "extra_services": []},
    {"id": "viewer02", "password": "pass2468", "member_id": "1003", "name": "Drama Fan", "point": "300",
     "isp_code": "0", "rating_type": "1", "purchases": [], "favourites": [], "history": [], "purchase_item_types": {}, "purchase_periods": {},
     "extra_services": []}
  ],
  "genres": [
    {"id": "1", "code": "DRAMA", "name": "Drama", "adult_flag": "0",
     "sub_genres": [{"id": "11", "name": "Mystery"}, {"id": "12", "name": "Romance"}]},
    {"id": "2", "code": "SPORTS", "name": "Sports", "adult_flag": "0",
     "sub_genres": [{"id": "21", "name": "Baseball"}, {"id": "22", "name": "Football"}]},
    {"id": "3", "code": "ANIME", "name": "Animation", "adult_flag": "0",
     "sub_genres": [{"id": "31", "name": "Family"}]}
  ],
  "contents": [
    {"id": "100", "parent_id": "0", "type": "2", "name": "Harbour Lights", "genre_id": "1", "sub_genre_id": "11",
     "comment": "A detective returns to the port town she left.", "price": "0", "is_free": 1, "length": "0",
     "point_ave": "42", "created_year": "2025"},
    {"id": "101", "parent_id": "100", "type": "3", "name": "Harbour Lights #1 The Return", "genre_id": "1",
     "sub_genre_id": "11", "comment": "The first night back.", "price": "0", "is_free": 1, "length": "2700",
     "point_ave": "42", "created_year": "2025"},
    {"id": "102", "parent_id": "100", "type": "3", "name": "Harbour Lights #2 Low Tide", "genre_id": "1",
     "sub_genre_id": "11", "comment": "A boat that should not be there.", "price": "330", "is_free": 0,
     "length": "2760", "point_ave": "40", "created_year": "2025"},
    {"id": "103", "parent_id": "100", "type": "3", "name": "Harbour Lights #3 Fog", "genre_id": "1",
     "sub_genre_id": "11", "comment": "Nobody saw the lighthouse go dark.", "price": "330", "is_free": 0,
     "length": "2820", "point_ave": "45", "created_year": "2025"},
    {"id": "200", "parent_id": "0", "type": "1", "name": "Spring Letters", "genre_id": "1", "sub_genre_id": "12",
     "comment": "Two pen friends finally meet.", "price": "440", "is_free": 0, "length": "6600",
     "point_ave": "39", "created_year": "2024", "device_types": ["2"]},
    {"id": "201", "parent_id": "0", "type": "1", "name": "Paper Moon Garden", "genre_id": "3", "sub_genre_id": "31",
     "comment": "A garden that grows at night.", "price": "0", "is_free": 1, "length": "5400",
     "point_ave": "47", "created_year": "2023"},
    {"id": "300", "parent_id": "0", "type": "3", "name": "Opening Game: Gulls vs Comets", "genre_id": "2",
     "sub_genre_id": "21", "comment": "Live from the bay stadium.", "price": "0", "is_free": 0, "is_member_free": 1,
     "length": "10800", "point_ave": "", "created_year": "2026", "live": true, "game_code": "G2026001"},
    {"id": "301", "parent_id": "0", "type": "3", "name": "Derby Night: Rovers vs Harriers", "genre_id": "2",
     "sub_genre_id": "22", "comment": "The city derby, live.", "price": "990", "is_free": 0, "length": "7200",
     "point_ave": "", "created_year": "2026", "live": true,
     "delivery_started_at": "2026-12-14 19:00:00", "delivery_ended_at": "2026-12-14 21:00:00"},
    {"id": "150875", "parent_id": "0", "type": "4", "name": "Partner Video Pack", "genre_id": "1", "sub_genre_id": "12",
     "comment": "A partner service's titles in one pack; its service has ended.", "price": "0", "is_free": 0, "length": "0",
     "point_ave": "", "created_year": "2021"}
  ],
  "units": [
    {"id": "u1", "title": "Watch for free", "page_type": "1", "genre_id": "", "type": "2", "tpl_type": "1", "contents": ["201", "101", "100"]},
    {"id": "u2", "title": "Live and upcoming", "page_type": "1", "genre_id": "", "type": "2", "tpl_type": "0", "contents": ["300", "301"]},
    {"id": "u3", "title": "Drama picks", "page_type": "1", "genre_id": "1", "type": "2", "tpl_type": "0", "contents": ["100", "200"]},
    {"id": "u4", "title": "Sports this week", "page_type": "2", "genre_id": "2", "type": "2", "tpl_type": "0", "contents": ["300", "301"]},
    {"id": "u5", "title": "Free to watch", "page_type": "4", "genre_id": "", "type": "2", "tpl_type": "0", "contents": ["201", "101"],
     "link": "https://tv.video.example/search?pr_icon_type_list[]=4"},
    {"id": "u7", "title": "Night market stories", "page_type": "4", "genre_id": "", "type": "2", "tpl_type": "0", "contents": ["401", "402", "403"],
     "link": "https://tv.video.example/search/genre_code/DRAMA?keyword=market"},
    {"id": "1153", "title": "Tickets on sale", "page_type": "1", "genre_id": "", "type": "2", "tpl_type": "0", "contents": ["301", "300", "150875"]},
    {"id": "u6", "title": "Continue watching", "page_type": "1", "genre_id": "", "type": "9", "tpl_type": "0", "contents": []}
  ],
  "notices": [
    {"id": "3", "name": "Year-end schedule", "comment": "Live games over the holidays.", "url": "", "show_started_at": "2026-12-10 00:00:00", "disp_flag": "1"},
    {"id": "2", "name": "New app version", "comment": "Downloads resume faster.", "url": "", "show_started_at": "2026-12-01 00:00:00", "disp_flag": "1"},
    {"id": "1", "name": "Maintenance done", "comment": "Thank you for waiting.", "url": "", "show_started_at": "2026-11-20 00:00:00", "disp_flag": "0"}
  ],
  "new_live": [
    {"id": 500, "pack_id": "50", "parent_id": "0", "name": "Winter Concert Live", "live_status": "in_live", "genre_id": 2,
     "live_started_at": "2026-12-13T09:00:00.000Z", "live_ended_at": "2026-12-13T12:00:00.000Z", "is_free": false, "price": 1500,
     "urgent_notice": {"id": 1, "title": "Start delayed", "url": "https://tv.video.example/info/urgent/500/"}},
    {"id": 501, "pack_id": "50", "parent_id": "0", "name": "Winter Concert Encore", "live_status": "before_live", "genre_id": 2,
     "live_started_at": "2026-12-20T09:00:00.000Z", "live_ended_at": "2026-12-20T11:00:00.000Z", "is_free": true, "price": 0}
  ],
  "teams": [
    {"code": "2004001", "name": "Bay Gulls", "short": "Gulls"},
    {"code": "2005003", "name": "Hill Comets", "short": "Comets"},
    {"code": "2008001", "name": "River Rovers", "short": "Rovers"},
    {"code": "1992001", "name": "Cape Herons", "short": "Herons"},
    {"code": "2005002", "name": "Valley Foxes", "short": "Foxes"},
    {"code": "2005001", "name": "Lake Otters", "short": "Otters"}
  ],
  "ranking": [
    {"team_code": "2004001", "win": "80", "lose": "60", "draw": "3", "home_run": "90", "run": "560", "runs_allowed": "480", "hit": "1180",
     "stolen_base": "95", "batting_average": ".258", "earned_run_average": "3.12", "error": "61", "strikeout": "1050", "walk": "390", "hit_by_pitch": "48"},
    {"team_code": "2005003", "win": "75", "lose": "65", "draw": "3", "home_run": "120", "run": "590", "runs_allowed": "540", "hit": "1210",
     "stolen_base": "70", "batting_average": ".262", "earned_run_average": "3.48", "error": "74", "strikeout": "1120", "walk": "420", "hit_by_pitch": "52"},
    {"team_code": "2008001", "win": "60", "lose": "80", "draw": "3", "home_run": "100", "run": "500", "runs_allowed": "610", "hit": "1130",
     "stolen_base": "82", "batting_average": ".247", "earned_run_average": "3.95", "error": "88", "strikeout": "980", "walk": "455", "hit_by_pitch": "41"},
    {"team_code": "1992001", "win": "68", "lose": "73", "draw": "2", "home_run": "105", "run": "530", "runs_allowed": "545", "hit": "1150",
     "stolen_base": "101", "batting_average": ".251", "earned_run_average": "3.53", "error": "79", "strikeout": "1010", "walk": "438", "hit_by_pitch": "55"},
    {"team_code": "2005002", "win": "78", "lose": "62", "draw": "3", "home_run": "132", "run": "575", "runs_allowed": "500", "hit": "1165",
     "stolen_base": "64", "batting_average": ".255", "earned_run_average": "3.24", "error": "66", "strikeout": "1085", "walk": "405", "hit_by_pitch": "45"},
    {"team_code": "2005001", "win": "59", "lose": "80", "draw": "4", "home_run": "84", "run": "490", "runs_allowed": "570", "hit": "1105",
     "stolen_base": "77", "batting_average": ".243", "earned_run_average": "3.70", "error": "93", "strikeout": "945", "walk": "470", "hit_by_pitch": "39"}
  ],
  "games": [
    {"code": "G2026001", "date": "2026-04-01", "time": "18:00", "home": "2004001", "visitor": "2005003", "home_score": "3", "visitor_score": "2", "live_id": "300"},
    {"code": "G2026002", "date": "2026-04-02", "time": "18:00", "home": "2008001", "visitor": "2004001", "home_score": "1", "visitor_score": "4", "live_id": ""},
    {"code": "G2026003", "date": "2026-05-10", "time": "14:00", "home": "2005003", "visitor": "2008001", "home_score": "", "visitor_score": "", "live_id": ""},
    {"code": "G2026004", "date": "2026-04-03", "time": "18:00", "home": "1992001", "visitor": "2005002", "home_score": "2", "visitor_score": "5", "live_id": ""},
    {"code": "G2026005", "date": "2026-04-03", "time": "18:00", "home": "2005001", "visitor": "2004001", "home_score": "2", "visitor_score": "2", "live_id": ""},
    {"code": "G2026006", "date": "2026-04-04", "time": "14:00", "home": "2005002", "visitor": "2005001", "home_score": "7", "visitor_score": "3", "live_id": ""},
    {"code": "G2026007", "date": "2026-04-04", "time": "14:00", "home": "2008001", "visitor": "1992001", "home_score": "4", "visitor_score": "1", "live_id": ""},
    {"code": "G2026008", "date": "2026-04-05", "time": "13:00", "home": "2005001", "visitor": "1992001", "home_score": "3", "visitor_score": "4", "live_id": ""},
    {"code": "G2026009", "date": "2026-04-05", "time": "13:00", "home": "2005003", "visitor": "2005002", "home_score": "0", "visitor_score": "1", "live_id": ""}
  ],
  "remote_config": {
    "android_review_prompt": "{\"by_Takarazuka\": false, \"by_PLG\": true, \"by_AsiaDrama\": false, \"by_VoiceActor\": false}",
    "android_screen_shot": "{\"contents\": []}"
  }
}
"""
}
