package jp.co.valvilio.video.showtimeplayer;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/*
 * Nested lookup classes that map layout binding keys to layout resource IDs and
 * binding IDs to their variable names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Lookup from a numeric binding ID to the name of the variable or property it stands for. The
   * numbers are dense, from 0 to 44 with no gaps, and the names run in ascending character-code
   * order. So adding or removing a name shifts the number of every name after it, and this table
   * must change together with every place that uses those numbers. An ID outside 0..44 has no
   * entry here, and a SparseArray lookup for it returns null rather than throwing.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 45 equals the number of entries put below, IDs 0 through 44, so the
     * backing arrays never grow during the static block. If the table gains entries, raise this
     * figure with it; a smaller figure still works but forces a regrowth. This block runs once,
     * when the nested class is first used, not when the outer mapper class loads.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // ID 0 is "_all". In Android data binding, a change notified with this ID means every bound
      // property is to be treated as changed, so it must stay at 0 and must never be given to a
      // real variable.
      sKeys.put(0, "_all");
      // Keys are put in strictly ascending order, 0, 1, 2 and so on. SparseArray keeps its keys
      // sorted, so each put here lands at the end of the arrays and nothing already stored has to
      // move. The ordering of the names is by raw character code, not by dictionary order.
      sKeys.put(1, "body");
      sKeys.put(2, "callback");
      sKeys.put(3, "contentDetailInfoMulti");
      sKeys.put(4, "contentDetailViewModel");
      sKeys.put(5, "data");
      sKeys.put(6, "dataTitle");
      sKeys.put(7, "description");
      sKeys.put(8, "displayDebugInfo");
      sKeys.put(9, "downloadViewModel");
      sKeys.put(10, "enableLiveChat");
      sKeys.put(11, "exoPlayerViewModel");
      sKeys.put(12, "forceDisabledDownload");
      sKeys.put(13, "infoViewModel");
      sKeys.put(14, "isDebugMode");
      sKeys.put(15, "isDownloaded");
      sKeys.put(16, "isFromMonthlyPack");
      sKeys.put(17, "isFullScreenMode");
      sKeys.put(18, "isPipMode");
      // Because the order is by character code, uppercase letters come before lowercase ones. That
      // is why "isSVOD" gets 19 and comes before "isSelected" at 20 ('S' is 0x53, 'e' is 0x65). A
      // new name has to be placed by the same rule, or its number will not agree with the numbers
      // used elsewhere.
      sKeys.put(19, "isSVOD");
      sKeys.put(20, "isSelected");
      sKeys.put(21, "isSeriesFromMonthlyPack");
      sKeys.put(22, "isSuccessDownloadedLimitInfoFetching");
      sKeys.put(23, "liveChatViewModel");
      sKeys.put(24, "manifestSize");
      sKeys.put(25, "message");
      // Generic names such as "model", "state", "text", "title", "type" and "viewModel" each
      // appear only once. Every layout that declares a variable with one of these names shares the
      // same ID, so one number can refer to different objects in different layouts.
      sKeys.put(26, "model");
      sKeys.put(27, "newLiveViewModel");
      sKeys.put(28, "plCallback");
      sKeys.put(29, "plType");
      sKeys.put(30, "playButtonSetting");
      sKeys.put(31, "playbackSettings");
      sKeys.put(32, "playerInfoViewModel");
      sKeys.put(33, "playerType");
      sKeys.put(34, "requireHeader");
      sKeys.put(35, "showNotPurchasedNotice");
      sKeys.put(36, "state");
      sKeys.put(37, "subInfoAdapter");
      sKeys.put(38, "text");
      sKeys.put(39, "title");
      sKeys.put(40, "type");
      sKeys.put(41, "urgentNoticeVisible");
      sKeys.put(42, "userName");
      sKeys.put(43, "viewModel");
      // This is the last and highest ID, 44, which is why the capacity above is 45. A new name
      // that sorts after "visibleChatButton" would become 45.
      sKeys.put(44, "visibleChatButton");
    }
  }

  /**
   * Lookup from a layout tag string to its R.layout resource ID. Each key is "layout/" plus the
   * resource name plus "_0". For example, R.layout.item_retry is stored under
   * "layout/item_retry_0". A tag that is not in the map gets null from HashMap.get. Callers must
   * handle that null before unboxing it to an int, or they will get a NullPointerException.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The map holds 266 entries: 66 putEntries calls of four pairs each give 264, plus the two
     * direct puts at the end. With the default load factor of 0.75, a HashMap created with
     * capacity 266 rounds its table up to 512 slots, which resizes only after 384 entries. So
     * filling it here never triggers a rehash. Keep this figure in step with the entry count when
     * layouts are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(266);

    static {
      // Arguments are interleaved. The first resource ID comes before the map, and after the map
      // the strings and IDs alternate. Each key string is the one built from the resource ID just
      // before it, so the pairs read (activity_about_rakuten_tv, its key), (activity_app_settings,
      // its key), and so on. Moving a single argument breaks the pairing, and every later key in
      // the call then points at the wrong layout. Since each key is built from the resource name,
      // comparing the two names side by side is the quickest check when editing a call.
      IntMapPopulator.putEntries(R.layout.activity_about_rakuten_tv, sKeys,
                  "layout/activity_about_rakuten_tv_0", R.layout.activity_app_settings,
                  "layout/activity_app_settings_0", R.layout.activity_app_settings_with_footer,
                  "layout/activity_app_settings_with_footer_0", R.layout.activity_content_detail,
                  "layout/activity_content_detail_0");
      // Every call carries exactly four pairs. The order of calls, and of pairs within a call, has
      // no effect on lookups, because the map is keyed by string. The alphabetical order only
      // helps when scanning for a layout.
      IntMapPopulator.putEntries(R.layout.activity_debug_setting, sKeys,
                  "layout/activity_debug_setting_0", R.layout.activity_delete_account,
                  "layout/activity_delete_account_0", R.layout.activity_download_list,
                  "layout/activity_download_list_0", R.layout.activity_external_transmission_info,
                  "layout/activity_external_transmission_info_0");
      IntMapPopulator.putEntries(R.layout.activity_favorite_list, sKeys,
                  "layout/activity_favorite_list_0", R.layout.activity_free_content,
                  "layout/activity_free_content_0", R.layout.activity_free_content_list,
                  "layout/activity_free_content_list_0", R.layout.activity_free_search,
                  "layout/activity_free_search_0");
      IntMapPopulator.putEntries(R.layout.activity_free_search_list, sKeys,
                  "layout/activity_free_search_list_0", R.layout.activity_mypage,
                  "layout/activity_mypage_0", R.layout.activity_notice_list,
                  "layout/activity_notice_list_0", R.layout.activity_pl_content_list,
                  "layout/activity_pl_content_list_0");
      IntMapPopulator.putEntries(R.layout.activity_pl_ranking, sKeys,
                  "layout/activity_pl_ranking_0", R.layout.activity_pl_schedule_calendar,
                  "layout/activity_pl_schedule_calendar_0", R.layout.activity_pl_schedule_daily,
                  "layout/activity_pl_schedule_daily_0", R.layout.activity_pl_search,
                  "layout/activity_pl_search_0");
      IntMapPopulator.putEntries(R.layout.activity_pl_view, sKeys,
                  "layout/activity_pl_view_0", R.layout.activity_player_view,
                  "layout/activity_player_view_0", R.layout.activity_splash,
                  "layout/activity_splash_0", R.layout.activity_top,
                  "layout/activity_top_0");
      IntMapPopulator.putEntries(R.layout.activity_unext_end_date, sKeys,
                  "layout/activity_unext_end_date_0", R.layout.activity_viewing_history_list,
                  "layout/activity_viewing_history_list_0", R.layout.cast_controller_view,
                  "layout/cast_controller_view_0", R.layout.comp_slider,
                  "layout/comp_slider_0");
      IntMapPopulator.putEntries(R.layout.dialog_app_settings_bottom_sheet_list, sKeys,
                  "layout/dialog_app_settings_bottom_sheet_list_0", R.layout.dialog_common,
                  "layout/dialog_common_0", R.layout.dialog_full_screen_progress,
                  "layout/dialog_full_screen_progress_0", R.layout.dialog_progress,
                  "layout/dialog_progress_0");
      IntMapPopulator.putEntries(R.layout.dialog_rating, sKeys,
                  "layout/dialog_rating_0", R.layout.error_in_pip,
                  "layout/error_in_pip_0", R.layout.fragment_about_rakuten_tv,
                  "layout/fragment_about_rakuten_tv_0", R.layout.fragment_activate,
                  "layout/fragment_activate_0");
      IntMapPopulator.putEntries(R.layout.fragment_adult_confirm_dialog, sKeys,
                  "layout/fragment_adult_confirm_dialog_0", R.layout.fragment_alert_dialog,
                  "layout/fragment_alert_dialog_0", R.layout.fragment_app_settings,
                  "layout/fragment_app_settings_0", R.layout.fragment_content_detail_pack_view,
                  "layout/fragment_content_detail_pack_view_0");
      IntMapPopulator.putEntries(R.layout.fragment_content_detail_series_view, sKeys,
                  "layout/fragment_content_detail_series_view_0", R.layout.fragment_content_detail_svod_view,
                  "layout/fragment_content_detail_svod_view_0", R.layout.fragment_content_detail_view,
                  "layout/fragment_content_detail_view_0", R.layout.fragment_dead_content_info,
                  "layout/fragment_dead_content_info_0");
      IntMapPopulator.putEntries(R.layout.fragment_dead_unext_content_info, sKeys,
                  "layout/fragment_dead_unext_content_info_0", R.layout.fragment_debug_setting,
                  "layout/fragment_debug_setting_0", R.layout.fragment_delete_account,
                  "layout/fragment_delete_account_0", R.layout.fragment_download_device_limit_dialog,
                  "layout/fragment_download_device_limit_dialog_0");
      IntMapPopulator.putEntries(R.layout.fragment_download_license_update_or_delete_file_dialog, sKeys,
                  "layout/fragment_download_license_update_or_delete_file_dialog_0", R.layout.fragment_download_list,
                  "layout/fragment_download_list_0", R.layout.fragment_download_page_selection_dialog,
                  "layout/fragment_download_page_selection_dialog_0", R.layout.fragment_download_select_bitrate_modal_dialog,
                  "layout/fragment_download_select_bitrate_modal_dialog_0");
      IntMapPopulator.putEntries(R.layout.fragment_download_update_license_device_limit_dialog, sKeys,
                  "layout/fragment_download_update_license_device_limit_dialog_0", R.layout.fragment_dummy_content_detail_view,
                  "layout/fragment_dummy_content_detail_view_0", R.layout.fragment_episode_view,
                  "layout/fragment_episode_view_0", R.layout.fragment_episode_view_full_screen,
                  "layout/fragment_episode_view_full_screen_0");
      IntMapPopulator.putEntries(R.layout.fragment_external_transmission_info, sKeys,
                  "layout/fragment_external_transmission_info_0", R.layout.fragment_favorite_list,
                  "layout/fragment_favorite_list_0", R.layout.fragment_fixed_length_sub_info,
                  "layout/fragment_fixed_length_sub_info_0", R.layout.fragment_free_content,
                  "layout/fragment_free_content_0");
      IntMapPopulator.putEntries(R.layout.fragment_free_content_list, sKeys,
                  "layout/fragment_free_content_list_0", R.layout.fragment_free_search,
                  "layout/fragment_free_search_0", R.layout.fragment_free_search_list,
                  "layout/fragment_free_search_list_0", R.layout.fragment_home,
                  "layout/fragment_home_0");
      IntMapPopulator.putEntries(R.layout.fragment_live_chat_block_confirm_dialog, sKeys,
                  "layout/fragment_live_chat_block_confirm_dialog_0", R.layout.fragment_live_chat_block_list_dialog,
                  "layout/fragment_live_chat_block_list_dialog_0", R.layout.fragment_live_chat_input_stamps,
                  "layout/fragment_live_chat_input_stamps_0", R.layout.fragment_live_chat_report_confirm_dialog,
                  "layout/fragment_live_chat_report_confirm_dialog_0");
      IntMapPopulator.putEntries(R.layout.fragment_live_chat_report_user_dialog, sKeys,
                  "layout/fragment_live_chat_report_user_dialog_0", R.layout.fragment_live_view,
                  "layout/fragment_live_view_0", R.layout.fragment_live_view_full_screen,
                  "layout/fragment_live_view_full_screen_0", R.layout.fragment_live_view_full_screen_with_chat,
                  "layout/fragment_live_view_full_screen_with_chat_0");
      IntMapPopulator.putEntries(R.layout.fragment_login, sKeys,
                  "layout/fragment_login_0", R.layout.fragment_my_page,
                  "layout/fragment_my_page_0", R.layout.fragment_new_live_content_detail_pack_view,
                  "layout/fragment_new_live_content_detail_pack_view_0", R.layout.fragment_new_live_normal_notice_dialog,
                  "layout/fragment_new_live_normal_notice_dialog_0");
      IntMapPopulator.putEntries(R.layout.fragment_new_live_view, sKeys,
                  "layout/fragment_new_live_view_0", R.layout.fragment_new_live_view_full_screen,
                  "layout/fragment_new_live_view_full_screen_0", R.layout.fragment_new_live_view_full_screen_with_chat,
                  "layout/fragment_new_live_view_full_screen_with_chat_0", R.layout.fragment_notice_list,
                  "layout/fragment_notice_list_0");
      IntMapPopulator.putEntries(R.layout.fragment_notification_permission_confirm_dialog, sKeys,
                  "layout/fragment_notification_permission_confirm_dialog_0", R.layout.fragment_pl_content_list,
                  "layout/fragment_pl_content_list_0", R.layout.fragment_pl_content_list_filter_dialog,
                  "layout/fragment_pl_content_list_filter_dialog_0", R.layout.fragment_pl_ranking,
                  "layout/fragment_pl_ranking_0");
      IntMapPopulator.putEntries(R.layout.fragment_pl_schedule_calendar, sKeys,
                  "layout/fragment_pl_schedule_calendar_0", R.layout.fragment_pl_schedule_daily,
                  "layout/fragment_pl_schedule_daily_0", R.layout.fragment_pl_schedule_daily_date,
                  "layout/fragment_pl_schedule_daily_date_0", R.layout.fragment_pl_schedule_date_picker_dialog,
                  "layout/fragment_pl_schedule_date_picker_dialog_0");
      IntMapPopulator.putEntries(R.layout.fragment_pl_schedule_monthly, sKeys,
                  "layout/fragment_pl_schedule_monthly_0", R.layout.fragment_pl_search,
                  "layout/fragment_pl_search_0", R.layout.fragment_pl_single_view,
                  "layout/fragment_pl_single_view_0", R.layout.fragment_pl_single_view_full_screen,
                  "layout/fragment_pl_single_view_full_screen_0");
      IntMapPopulator.putEntries(R.layout.fragment_pl_view, sKeys,
                  "layout/fragment_pl_view_0", R.layout.fragment_play_type_select_dialog,
                  "layout/fragment_play_type_select_dialog_0", R.layout.fragment_purchase_history_all_list,
                  "layout/fragment_purchase_history_all_list_0", R.layout.fragment_purchase_history_est_list,
                  "layout/fragment_purchase_history_est_list_0");
      IntMapPopulator.putEntries(R.layout.fragment_purchase_history_filter_dialog, sKeys,
                  "layout/fragment_purchase_history_filter_dialog_0", R.layout.fragment_purchase_history_rental_list,
                  "layout/fragment_purchase_history_rental_list_0", R.layout.fragment_purchase_history_svod_list,
                  "layout/fragment_purchase_history_svod_list_0", R.layout.fragment_select_bitrate_list,
                  "layout/fragment_select_bitrate_list_0");
      IntMapPopulator.putEntries(R.layout.fragment_single_view, sKeys,
                  "layout/fragment_single_view_0", R.layout.fragment_single_view_full_screen,
                  "layout/fragment_single_view_full_screen_0", R.layout.fragment_sub_info_episode,
                  "layout/fragment_sub_info_episode_0", R.layout.fragment_sub_info_episode_list_filter_dialog,
                  "layout/fragment_sub_info_episode_list_filter_dialog_0");
      IntMapPopulator.putEntries(R.layout.fragment_sub_info_filter_dialog, sKeys,
                  "layout/fragment_sub_info_filter_dialog_0", R.layout.fragment_sub_info_pack,
                  "layout/fragment_sub_info_pack_0", R.layout.fragment_unext_single_view,
                  "layout/fragment_unext_single_view_0", R.layout.fragment_unext_single_view_full_screen,
                  "layout/fragment_unext_single_view_full_screen_0");
      IntMapPopulator.putEntries(R.layout.fragment_viewing_history_list, sKeys,
                  "layout/fragment_viewing_history_list_0", R.layout.item_action_button_contents,
                  "layout/item_action_button_contents_0", R.layout.item_app_settings_bottom_sheet,
                  "layout/item_app_settings_bottom_sheet_0", R.layout.item_bitrate,
                  "layout/item_bitrate_0");
      IntMapPopulator.putEntries(R.layout.item_chat_input_stamp, sKeys,
                  "layout/item_chat_input_stamp_0", R.layout.item_chat_load_more,
                  "layout/item_chat_load_more_0", R.layout.item_chat_over_limit_message,
                  "layout/item_chat_over_limit_message_0", R.layout.item_chat_stamp_message,
                  "layout/item_chat_stamp_message_0");
      IntMapPopulator.putEntries(R.layout.item_chat_text_message, sKeys,
                  "layout/item_chat_text_message_0", R.layout.item_content_detail_header,
                  "layout/item_content_detail_header_0", R.layout.item_download_list,
                  "layout/item_download_list_0", R.layout.item_download_list_empty,
                  "layout/item_download_list_empty_0");
      IntMapPopulator.putEntries(R.layout.item_download_list_error, sKeys,
                  "layout/item_download_list_error_0", R.layout.item_download_list_load_more,
                  "layout/item_download_list_load_more_0", R.layout.item_download_page_selection_list,
                  "layout/item_download_page_selection_list_0", R.layout.item_each_story_list,
                  "layout/item_each_story_list_0");
      IntMapPopulator.putEntries(R.layout.item_empty, sKeys,
                  "layout/item_empty_0", R.layout.item_episode_list,
                  "layout/item_episode_list_0", R.layout.item_external_transmission_info,
                  "layout/item_external_transmission_info_0", R.layout.item_external_transmission_info_header,
                  "layout/item_external_transmission_info_header_0");
      IntMapPopulator.putEntries(R.layout.item_favorite_list, sKeys,
                  "layout/item_favorite_list_0", R.layout.item_favorite_list_empty,
                  "layout/item_favorite_list_empty_0", R.layout.item_favorite_list_load_more,
                  "layout/item_favorite_list_load_more_0", R.layout.item_favorite_list_recommend,
                  "layout/item_favorite_list_recommend_0");
      IntMapPopulator.putEntries(R.layout.item_free_content_empty, sKeys,
                  "layout/item_free_content_empty_0", R.layout.item_free_content_list,
                  "layout/item_free_content_list_0", R.layout.item_free_content_list_empty,
                  "layout/item_free_content_list_empty_0", R.layout.item_free_content_list_load_more,
                  "layout/item_free_content_list_load_more_0");
      IntMapPopulator.putEntries(R.layout.item_free_content_slider_element, sKeys,
                  "layout/item_free_content_slider_element_0", R.layout.item_free_content_unit_element,
                  "layout/item_free_content_unit_element_0", R.layout.item_free_content_unit_element_item,
                  "layout/item_free_content_unit_element_item_0", R.layout.item_free_search_genre_element,
                  "layout/item_free_search_genre_element_0");
      IntMapPopulator.putEntries(R.layout.item_free_search_list, sKeys,
                  "layout/item_free_search_list_0", R.layout.item_free_search_list_load_more,
                  "layout/item_free_search_list_load_more_0", R.layout.item_free_search_pricon_element,
                  "layout/item_free_search_pricon_element_0", R.layout.item_free_search_sub_genre_element,
                  "layout/item_free_search_sub_genre_element_0");
      IntMapPopulator.putEntries(R.layout.item_home_free_content, sKeys,
                  "layout/item_home_free_content_0", R.layout.item_home_free_content_unit_element,
                  "layout/item_home_free_content_unit_element_0", R.layout.item_home_free_content_unit_element_item,
                  "layout/item_home_free_content_unit_element_item_0", R.layout.item_home_latest_delivery_live_unit,
                  "layout/item_home_latest_delivery_live_unit_0");
      IntMapPopulator.putEntries(R.layout.item_home_live_unit, sKeys,
                  "layout/item_home_live_unit_0", R.layout.item_home_pl_today_live_unit,
                  "layout/item_home_pl_today_live_unit_0", R.layout.item_home_purchase_history,
                  "layout/item_home_purchase_history_0", R.layout.item_home_purchase_history_empty,
                  "layout/item_home_purchase_history_empty_0");
      IntMapPopulator.putEntries(R.layout.item_home_purchase_history_not_found, sKeys,
                  "layout/item_home_purchase_history_not_found_0", R.layout.item_home_svod_unit,
                  "layout/item_home_svod_unit_0", R.layout.item_home_ticket_unit,
                  "layout/item_home_ticket_unit_0", R.layout.item_home_unit,
                  "layout/item_home_unit_0");
      IntMapPopulator.putEntries(R.layout.item_home_unit_title, sKeys,
                  "layout/item_home_unit_title_0", R.layout.item_home_viewing_history_unit,
                  "layout/item_home_viewing_history_unit_0", R.layout.item_live_chat_block_list,
                  "layout/item_live_chat_block_list_0", R.layout.item_live_chat_block_list_empty,
                  "layout/item_live_chat_block_list_empty_0");
      IntMapPopulator.putEntries(R.layout.item_loading, sKeys,
                  "layout/item_loading_0", R.layout.item_my_page_login_button,
                  "layout/item_my_page_login_button_0", R.layout.item_my_page_menu_button,
                  "layout/item_my_page_menu_button_0", R.layout.item_my_page_username,
                  "layout/item_my_page_username_0");
      IntMapPopulator.putEntries(R.layout.item_my_page_version_info, sKeys,
                  "layout/item_my_page_version_info_0", R.layout.item_not_found_help_list,
                  "layout/item_not_found_help_list_0", R.layout.item_notice_list,
                  "layout/item_notice_list_0", R.layout.item_notice_list_empty,
                  "layout/item_notice_list_empty_0");
      IntMapPopulator.putEntries(R.layout.item_pack_list, sKeys,
                  "layout/item_pack_list_0", R.layout.item_pl_content_list,
                  "layout/item_pl_content_list_0", R.layout.item_pl_content_list_empty,
                  "layout/item_pl_content_list_empty_0", R.layout.item_pl_content_list_filter,
                  "layout/item_pl_content_list_filter_0");
      IntMapPopulator.putEntries(R.layout.item_pl_content_list_load_more, sKeys,
                  "layout/item_pl_content_list_load_more_0", R.layout.item_pl_ranking_empty,
                  "layout/item_pl_ranking_empty_0", R.layout.item_pl_ranking_footer,
                  "layout/item_pl_ranking_footer_0", R.layout.item_pl_ranking_team_rank_info_header_row,
                  "layout/item_pl_ranking_team_rank_info_header_row_0");
      IntMapPopulator.putEntries(R.layout.item_pl_ranking_team_rank_info_row, sKeys,
                  "layout/item_pl_ranking_team_rank_info_row_0", R.layout.item_pl_ranking_team_rank_list_header_row,
                  "layout/item_pl_ranking_team_rank_list_header_row_0", R.layout.item_pl_ranking_team_rank_list_row,
                  "layout/item_pl_ranking_team_rank_list_row_0", R.layout.item_pl_ranking_team_ranking,
                  "layout/item_pl_ranking_team_ranking_0");
      IntMapPopulator.putEntries(R.layout.item_pl_ranking_team_record, sKeys,
                  "layout/item_pl_ranking_team_record_0", R.layout.item_pl_ranking_team_record_info_header_row,
                  "layout/item_pl_ranking_team_record_info_header_row_0", R.layout.item_pl_ranking_team_record_info_row,
                  "layout/item_pl_ranking_team_record_info_row_0", R.layout.item_pl_ranking_title,
                  "layout/item_pl_ranking_title_0");
      IntMapPopulator.putEntries(R.layout.item_pl_schedule_calendar_team_list, sKeys,
                  "layout/item_pl_schedule_calendar_team_list_0", R.layout.item_pl_schedule_daily_date_empty,
                  "layout/item_pl_schedule_daily_date_empty_0", R.layout.item_pl_schedule_daily_date_game_info,
                  "layout/item_pl_schedule_daily_date_game_info_0", R.layout.item_pl_schedule_daily_date_information,
                  "layout/item_pl_schedule_daily_date_information_0");
      IntMapPopulator.putEntries(R.layout.item_pl_schedule_monthly_day, sKeys,
                  "layout/item_pl_schedule_monthly_day_0", R.layout.item_pl_schedule_monthly_day_of_week,
                  "layout/item_pl_schedule_monthly_day_of_week_0", R.layout.item_pl_search,
                  "layout/item_pl_search_0", R.layout.item_pl_search_empty,
                  "layout/item_pl_search_empty_0");
      IntMapPopulator.putEntries(R.layout.item_pl_search_load_more, sKeys,
                  "layout/item_pl_search_load_more_0", R.layout.item_pl_view_empty,
                  "layout/item_pl_view_empty_0", R.layout.item_pl_view_loading,
                  "layout/item_pl_view_loading_0", R.layout.item_pl_view_search_view,
                  "layout/item_pl_view_search_view_0");
      IntMapPopulator.putEntries(R.layout.item_pl_view_team_list, sKeys,
                  "layout/item_pl_view_team_list_0", R.layout.item_pl_view_team_list_item,
                  "layout/item_pl_view_team_list_item_0", R.layout.item_pl_view_top,
                  "layout/item_pl_view_top_0", R.layout.item_pl_view_unit_list,
                  "layout/item_pl_view_unit_list_0");
      IntMapPopulator.putEntries(R.layout.item_pl_view_unit_list_item, sKeys,
                  "layout/item_pl_view_unit_list_item_0", R.layout.item_purchase_history_all_list,
                  "layout/item_purchase_history_all_list_0", R.layout.item_purchase_history_all_list_load_more,
                  "layout/item_purchase_history_all_list_load_more_0", R.layout.item_purchase_history_empty,
                  "layout/item_purchase_history_empty_0");
      IntMapPopulator.putEntries(R.layout.item_purchase_history_est_list, sKeys,
                  "layout/item_purchase_history_est_list_0", R.layout.item_purchase_history_est_list_load_more,
                  "layout/item_purchase_history_est_list_load_more_0", R.layout.item_purchase_history_rental_list,
                  "layout/item_purchase_history_rental_list_0", R.layout.item_purchase_history_rental_list_load_more,
                  "layout/item_purchase_history_rental_list_load_more_0");
      IntMapPopulator.putEntries(R.layout.item_purchase_history_svod_list, sKeys,
                  "layout/item_purchase_history_svod_list_0", R.layout.item_purchase_history_svod_list_load_more,
                  "layout/item_purchase_history_svod_list_load_more_0", R.layout.item_retry,
                  "layout/item_retry_0", R.layout.item_scoreboard,
                  "layout/item_scoreboard_0");
      IntMapPopulator.putEntries(R.layout.item_sub_info, sKeys,
                  "layout/item_sub_info_0", R.layout.item_sub_info_episode_list_filter,
                  "layout/item_sub_info_episode_list_filter_0", R.layout.item_sub_info_filter,
                  "layout/item_sub_info_filter_0", R.layout.item_viewing_history_list,
                  "layout/item_viewing_history_list_0");
      IntMapPopulator.putEntries(R.layout.item_viewing_history_list_empty, sKeys,
                  "layout/item_viewing_history_list_empty_0", R.layout.layout_bottom_dialog,
                  "layout/layout_bottom_dialog_0", R.layout.list_item_attribute_setting,
                  "layout/list_item_attribute_setting_0", R.layout.list_item_bitrate_setting,
                  "layout/list_item_bitrate_setting_0");
      IntMapPopulator.putEntries(R.layout.list_item_playback_rate_setting, sKeys,
                  "layout/list_item_playback_rate_setting_0", R.layout.list_item_player_settings,
                  "layout/list_item_player_settings_0", R.layout.live_chat_input_edit_nickname_layout,
                  "layout/live_chat_input_edit_nickname_layout_0", R.layout.live_chat_input_layout,
                  "layout/live_chat_input_layout_0");
      IntMapPopulator.putEntries(R.layout.live_chat_input_message_layout, sKeys,
                  "layout/live_chat_input_message_layout_0", R.layout.live_chat_input_stamp_layout,
                  "layout/live_chat_input_stamp_layout_0", R.layout.live_chat_input_text_layout,
                  "layout/live_chat_input_text_layout_0", R.layout.live_chat_layout,
                  "layout/live_chat_layout_0");
      IntMapPopulator.putEntries(R.layout.live_chat_popup_message, sKeys,
                  "layout/live_chat_popup_message_0", R.layout.live_chat_toggle_button,
                  "layout/live_chat_toggle_button_0", R.layout.slider_navigation_layout,
                  "layout/slider_navigation_layout_0", R.layout.stamp_category_tab_layout,
                  "layout/stamp_category_tab_layout_0");
      IntMapPopulator.putEntries(R.layout.sub_info_filter_genre_layout, sKeys,
                  "layout/sub_info_filter_genre_layout_0", R.layout.sub_info_filter_subgenre_layout,
                  "layout/sub_info_filter_subgenre_layout_0", R.layout.view_double_tap_elements,
                  "layout/view_double_tap_elements_0", R.layout.view_download_icon,
                  "layout/view_download_icon_0");
      // The "_0" suffix is appended even when the resource name already ends in a digit. So
      // view_download_icon_2 is stored under "layout/view_download_icon_2_0", not
      // "layout/view_download_icon_0". The key is not "layout/view_download_icon_2" either, and a
      // lookup by that string finds nothing.
      IntMapPopulator.putEntries(R.layout.view_download_icon_2, sKeys,
                  "layout/view_download_icon_2_0", R.layout.view_fixed_contents,
                  "layout/view_fixed_contents_0", R.layout.view_fixed_contents_detail,
                  "layout/view_fixed_contents_detail_0", R.layout.view_fixed_contents_divider,
                  "layout/view_fixed_contents_divider_0");
      IntMapPopulator.putEntries(R.layout.view_fixed_contents_live_missed_delivery_time, sKeys,
                  "layout/view_fixed_contents_live_missed_delivery_time_0", R.layout.view_fixed_contents_live_serial_code,
                  "layout/view_fixed_contents_live_serial_code_0", R.layout.view_fixed_contents_live_time_info,
                  "layout/view_fixed_contents_live_time_info_0", R.layout.view_fixed_contents_new_live_normal_notice,
                  "layout/view_fixed_contents_new_live_normal_notice_0");
      IntMapPopulator.putEntries(R.layout.view_fixed_contents_sub, sKeys,
                  "layout/view_fixed_contents_sub_0", R.layout.view_fixed_contents_title,
                  "layout/view_fixed_contents_title_0", R.layout.view_free_search_condition_item,
                  "layout/view_free_search_condition_item_0", R.layout.view_free_search_list_condition_item,
                  "layout/view_free_search_list_condition_item_0");
      IntMapPopulator.putEntries(R.layout.view_free_search_subgenre_condition_item, sKeys,
                  "layout/view_free_search_subgenre_condition_item_0", R.layout.view_live_overlay,
                  "layout/view_live_overlay_0", R.layout.view_live_view_player,
                  "layout/view_live_view_player_0", R.layout.view_moving_color_circle,
                  "layout/view_moving_color_circle_0");
      IntMapPopulator.putEntries(R.layout.view_new_live_overlay, sKeys,
                  "layout/view_new_live_overlay_0", R.layout.view_pl_fixed_contents,
                  "layout/view_pl_fixed_contents_0", R.layout.view_pl_pre_match_result,
                  "layout/view_pl_pre_match_result_0", R.layout.view_pl_starting_pitcher,
                  "layout/view_pl_starting_pitcher_0");
      IntMapPopulator.putEntries(R.layout.view_playback_control_view, sKeys,
                  "layout/view_playback_control_view_0", R.layout.view_playback_select_type,
                  "layout/view_playback_select_type_0", R.layout.view_playback_sub_list,
                  "layout/view_playback_sub_list_0", R.layout.view_player_debug_info,
                  "layout/view_player_debug_info_0");
      // This is the 66th and last four-pair call. With it, 264 of the 266 entries are in the map.
      IntMapPopulator.putEntries(R.layout.view_search_condition_item, sKeys,
                  "layout/view_search_condition_item_0", R.layout.view_team_rank_info_header_item,
                  "layout/view_team_rank_info_header_item_0", R.layout.view_team_rank_info_item,
                  "layout/view_team_rank_info_item_0", R.layout.view_team_record_info_header_item,
                  "layout/view_team_record_info_header_item_0");
      // The two entries left after the groups of four (266 = 66 × 4 + 2) go in with plain put
      // calls, using the same key format. If two entries anywhere in this block shared a key, the
      // later put would replace the earlier one. One of the layouts would then not be reachable by
      // its tag, and the map would end up smaller than the capacity figure assumes.
      sKeys.put("layout/view_team_record_info_item_0", R.layout.view_team_record_info_item);
      sKeys.put("layout/view_vod_player_0", R.layout.view_vod_player);
    }
  }
}
