package jp.co.valvilio.video.showtimeplayer;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Holds a single lookup from layout resource ID to a small positive int. The keys are R.layout
 * constants and can change from build to build, while the values are fixed in this file: 266
 * layouts numbered 1 through 266, with no gaps and no repeats. Every write happens in the static
 * block below. The JVM runs that block once and finishes it before any thread can use the class,
 * so later reads see the full table without locking, as long as nothing writes to it afterwards.
 * SparseIntArray does no synchronisation of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource IDs to internal layout IDs.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(266);

  static {
    // Entries whose names start with activity_ take 1 through 26. Numbering starts at 1 on
    // purpose. SparseIntArray.get(key) returns 0 for a key it does not hold, so 0 has to stay
    // unused: a 0 result then means "not in the table", and a layout stored as 0 could not be told
    // apart from a missing one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_about_rakuten_tv, 1);
    // Values follow the order of the layout names, and a shorter name that is a prefix of a longer
    // one sorts first. Here activity_app_settings gets 2 and activity_app_settings_with_footer
    // gets 3. Keeping this order means a new layout inserted mid-list shifts every later number up
    // by one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_app_settings, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_app_settings_with_footer, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_content_detail, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_debug_setting, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_delete_account, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_download_list, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_external_transmission_info, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_favorite_list, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_content, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_content_list, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_search, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_search_list, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_mypage, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_notice_list, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_content_list, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_ranking, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_schedule_calendar, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_schedule_daily, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_search, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_view, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_player_view, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_splash, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_top, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_unext_end_date, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_viewing_history_list, 26);
    // cast_controller_view (27) and comp_slider (28) have no shared prefix with their neighbours.
    // They land between the activity_ and dialog_ groups purely by name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.cast_controller_view, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.comp_slider, 28);
    // Entries starting with dialog_ take 29 through 33. error_in_pip follows at 34.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_app_settings_bottom_sheet_list, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_common, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_full_screen_progress, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_progress, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_rating, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.error_in_pip, 34);
    // Entries starting with fragment_ take 35 through 109, which is 75 layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_about_rakuten_tv, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_activate, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_adult_confirm_dialog, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_alert_dialog, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_app_settings, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_pack_view, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_series_view, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_svod_view, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_view, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dead_content_info, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dead_unext_content_info, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_debug_setting, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_delete_account, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_device_limit_dialog, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_license_update_or_delete_file_dialog, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_list, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_page_selection_dialog, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_select_bitrate_modal_dialog, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_update_license_device_limit_dialog, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dummy_content_detail_view, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_episode_view, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_episode_view_full_screen, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_external_transmission_info, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_favorite_list, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_fixed_length_sub_info, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_content, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_content_list, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_search, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_search_list, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_home, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_block_confirm_dialog, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_block_list_dialog, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_input_stamps, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_report_confirm_dialog, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_report_user_dialog, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_view, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_view_full_screen, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_view_full_screen_with_chat, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_login, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_my_page, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_content_detail_pack_view, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_normal_notice_dialog, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_view, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_view_full_screen, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_view_full_screen_with_chat, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_notice_list, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_notification_permission_confirm_dialog, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_content_list, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_content_list_filter_dialog, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_ranking, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_calendar, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_daily, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_daily_date, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_date_picker_dialog, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_monthly, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_search, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_single_view, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_single_view_full_screen, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_view, 93);
    // In this ordering '_' sorts before lowercase letters. That is why fragment_pl_view (93) comes
    // before fragment_play_type_select_dialog (94), even though "pl" is shorter than "play".
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_play_type_select_dialog, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_all_list, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_est_list, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_filter_dialog, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_rental_list, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_svod_list, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_select_bitrate_list, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_single_view, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_single_view_full_screen, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_episode, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_episode_list_filter_dialog, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_filter_dialog, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_pack, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_unext_single_view, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_unext_single_view_full_screen, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_viewing_history_list, 109);
    // Entries starting with item_ take 110 through 217, which is 108 layouts and the largest
    // group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_action_button_contents, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_app_settings_bottom_sheet, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_bitrate, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_chat_input_stamp, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_chat_load_more, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_chat_over_limit_message, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_chat_stamp_message, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_chat_text_message, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_content_detail_header, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_download_list, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_download_list_empty, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_download_list_error, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_download_list_load_more, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_download_page_selection_list, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_each_story_list, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_empty, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_episode_list, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_external_transmission_info, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_external_transmission_info_header, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_favorite_list, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_favorite_list_empty, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_favorite_list_load_more, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_favorite_list_recommend, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_empty, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_list, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_list_empty, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_list_load_more, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_slider_element, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_unit_element, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_unit_element_item, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_genre_element, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_list, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_list_load_more, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_pricon_element, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_sub_genre_element, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_free_content, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_free_content_unit_element, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_free_content_unit_element_item, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_latest_delivery_live_unit, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_live_unit, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_pl_today_live_unit, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_purchase_history, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_purchase_history_empty, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_purchase_history_not_found, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_svod_unit, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_ticket_unit, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_unit, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_unit_title, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_viewing_history_unit, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_live_chat_block_list, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_live_chat_block_list_empty, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_loading, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_login_button, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_menu_button, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_username, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_version_info, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_not_found_help_list, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_notice_list, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_notice_list_empty, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pack_list, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list_empty, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list_filter, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list_load_more, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_empty, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_footer, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_info_header_row, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_info_row, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_list_header_row, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_list_row, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_ranking, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_record, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_record_info_header_row, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_record_info_row, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_title, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_calendar_team_list, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_daily_date_empty, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_daily_date_game_info, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_daily_date_information, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_monthly_day, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_monthly_day_of_week, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_search, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_search_empty, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_search_load_more, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_empty, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_loading, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_search_view, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_team_list, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_team_list_item, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_top, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_unit_list, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_unit_list_item, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_all_list, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_all_list_load_more, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_empty, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_est_list, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_est_list_load_more, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_rental_list, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_rental_list_load_more, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_svod_list, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_svod_list_load_more, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_retry, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_scoreboard, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info_episode_list_filter, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info_filter, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_viewing_history_list, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_viewing_history_list_empty, 217);
    // layout_bottom_dialog stands alone at 218, between the item_ and list_item_ groups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.layout_bottom_dialog, 218);
    // Entries starting with list_item_ take 219 through 222. They sort after layout_ because 'i'
    // follows 'a' in the second letter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_attribute_setting, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_bitrate_setting, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_playback_rate_setting, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_player_settings, 222);
    // Entries starting with live_chat_ take 223 through 230. They come after list_item_ because
    // 'v' follows 's'. slider_navigation_layout (231), stamp_category_tab_layout (232) and the two
    // sub_info_filter_ entries (233, 234) fill the gap before the view_ group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_edit_nickname_layout, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_layout, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_message_layout, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_stamp_layout, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_text_layout, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_layout, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_popup_message, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_toggle_button, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.slider_navigation_layout, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.stamp_category_tab_layout, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.sub_info_filter_genre_layout, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.sub_info_filter_subgenre_layout, 234);
    // Entries starting with view_ take 235 through 266, which is 32 layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_double_tap_elements, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_download_icon, 236);
    // view_download_icon_2 (237) directly follows view_download_icon (236), because a name that is
    // a prefix of another sorts first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_download_icon_2, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_detail, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_divider, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_missed_delivery_time, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_serial_code, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_time_info, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_new_live_normal_notice, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_sub, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_title, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_condition_item, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_list_condition_item, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_subgenre_condition_item, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_live_overlay, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_live_view_player, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_moving_color_circle, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_new_live_overlay, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_fixed_contents, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_pre_match_result, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_starting_pitcher, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_control_view, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_select_type, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_sub_list, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_player_debug_info, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_search_condition_item, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_rank_info_header_item, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_rank_info_item, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_record_info_header_item, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_record_info_item, 265);
    // The last value, 266, equals both the entry count and the capacity passed to the constructor,
    // so filling the table never grows its backing arrays. A layout added after this line would
    // take 267; raising the capacity to match avoids one array copy during the fill. put() on a
    // key already present silently overwrites it, so listing the same R.layout constant twice
    // keeps only the later number. Nothing here checks that two layouts do not share a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_vod_player, 266);
  }
}
