package jp.co.valvilio.video.showtimeplayer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePurchaseHistoryBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePurchaseHistoryEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePurchaseHistoryNotFoundBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeSvodUnitBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeTicketUnitBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeUnitBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeUnitTitleBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeViewingHistoryUnitBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemLiveChatBlockListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemLiveChatBlockListEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemLoadingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageLoginButtonBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageMenuButtonBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageUsernameBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageVersionInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemNotFoundHelpListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemNoticeListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemNoticeListEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPackListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListFilterBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingFooterBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankInfoHeaderRowBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankInfoRowBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankListHeaderRowBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankListRowBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRankingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRecordBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRecordInfoHeaderRowBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTeamRecordInfoRowBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlRankingTitleBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleCalendarTeamListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleDailyDateEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleDailyDateGameInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleDailyDateInformationBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleMonthlyDayBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlScheduleMonthlyDayOfWeekBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlSearchBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlSearchEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlSearchLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewLoadingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewSearchViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewTeamListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewTeamListItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewTopBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewUnitListBindingImpl;

/**
 * Covers only the fifty layout ids from 151 through 200 in this one method. Any other id gets null
 * here rather than an exception. Each case pairs one integer id with one tag string and one
 * binding class, and all three must be kept in step when a layout is added, renamed or renumbered.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout IDs 151 to 200 to their binding implementations, checking each tag first.
  public final ViewDataBinding getDataBinderWithTag(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // There is no default branch, so an unknown id falls out of the switch silently. A known id
    // with a bad tag never falls out: it always throws inside its own case.
    switch(internalId) {
      // The message in each case names the layout without the "layout/" prefix and the "_0"
      // suffix. The tag string, the message text and the class name must be edited together, or a
      // correctly tagged view will start throwing.
      case 151: {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and ends in the throw below. Because tag is an Object, a non-String
        // tag also fails the test, even if its toString would print the same text. Only the exact
        // "_0" form is accepted, so a view tagged with any other suffix for the same layout is
        // rejected.
        if ("layout/item_home_purchase_history_0".equals(tag)) {
          // A fresh binding object is built on every call. Nothing here caches or reuses one per
          // view, so repeated calls for the same view give distinct instances.
          return new ItemHomePurchaseHistoryBindingImpl(component, view);
        }
        // The tag check catches an id paired with the wrong view. For example, id 151 with a view
        // tagged "layout/item_loading_0" does not build ItemLoadingBindingImpl. It throws here,
        // naming item_home_purchase_history and echoing the received tag. A null tag is
        // concatenated as the text "null", so the message still says which tag arrived.
        throw new IllegalArgumentException("The tag for item_home_purchase_history is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/item_home_purchase_history_empty_0".equals(tag)) {
          return new ItemHomePurchaseHistoryEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_purchase_history_empty is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/item_home_purchase_history_not_found_0".equals(tag)) {
          return new ItemHomePurchaseHistoryNotFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_purchase_history_not_found is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/item_home_svod_unit_0".equals(tag)) {
          return new ItemHomeSvodUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_svod_unit is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/item_home_ticket_unit_0".equals(tag)) {
          return new ItemHomeTicketUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_ticket_unit is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/item_home_unit_0".equals(tag)) {
          return new ItemHomeUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_unit is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/item_home_unit_title_0".equals(tag)) {
          return new ItemHomeUnitTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_unit_title is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/item_home_viewing_history_unit_0".equals(tag)) {
          return new ItemHomeViewingHistoryUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_viewing_history_unit is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/item_live_chat_block_list_0".equals(tag)) {
          return new ItemLiveChatBlockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_chat_block_list is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/item_live_chat_block_list_empty_0".equals(tag)) {
          return new ItemLiveChatBlockListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_chat_block_list_empty is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/item_loading_0".equals(tag)) {
          return new ItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/item_my_page_login_button_0".equals(tag)) {
          return new ItemMyPageLoginButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_login_button is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/item_my_page_menu_button_0".equals(tag)) {
          return new ItemMyPageMenuButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_menu_button is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/item_my_page_username_0".equals(tag)) {
          return new ItemMyPageUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_username is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/item_my_page_version_info_0".equals(tag)) {
          return new ItemMyPageVersionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_version_info is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/item_not_found_help_list_0".equals(tag)) {
          return new ItemNotFoundHelpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_not_found_help_list is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/item_notice_list_0".equals(tag)) {
          return new ItemNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_list is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/item_notice_list_empty_0".equals(tag)) {
          return new ItemNoticeListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_list_empty is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/item_pack_list_0".equals(tag)) {
          return new ItemPackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pack_list is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/item_pl_content_list_0".equals(tag)) {
          return new ItemPlContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/item_pl_content_list_empty_0".equals(tag)) {
          return new ItemPlContentListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list_empty is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/item_pl_content_list_filter_0".equals(tag)) {
          return new ItemPlContentListFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list_filter is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/item_pl_content_list_load_more_0".equals(tag)) {
          return new ItemPlContentListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list_load_more is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/item_pl_ranking_empty_0".equals(tag)) {
          return new ItemPlRankingEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_empty is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/item_pl_ranking_footer_0".equals(tag)) {
          return new ItemPlRankingFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_footer is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/item_pl_ranking_team_rank_info_header_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankInfoHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_info_header_row is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/item_pl_ranking_team_rank_info_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankInfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_info_row is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/item_pl_ranking_team_rank_list_header_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankListHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_list_header_row is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/item_pl_ranking_team_rank_list_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_list_row is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/item_pl_ranking_team_ranking_0".equals(tag)) {
          return new ItemPlRankingTeamRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_ranking is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/item_pl_ranking_team_record_0".equals(tag)) {
          return new ItemPlRankingTeamRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_record is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/item_pl_ranking_team_record_info_header_row_0".equals(tag)) {
          return new ItemPlRankingTeamRecordInfoHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_record_info_header_row is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/item_pl_ranking_team_record_info_row_0".equals(tag)) {
          return new ItemPlRankingTeamRecordInfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_record_info_row is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/item_pl_ranking_title_0".equals(tag)) {
          return new ItemPlRankingTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_title is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/item_pl_schedule_calendar_team_list_0".equals(tag)) {
          return new ItemPlScheduleCalendarTeamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_calendar_team_list is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/item_pl_schedule_daily_date_empty_0".equals(tag)) {
          return new ItemPlScheduleDailyDateEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_daily_date_empty is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/item_pl_schedule_daily_date_game_info_0".equals(tag)) {
          return new ItemPlScheduleDailyDateGameInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_daily_date_game_info is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/item_pl_schedule_daily_date_information_0".equals(tag)) {
          return new ItemPlScheduleDailyDateInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_daily_date_information is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/item_pl_schedule_monthly_day_0".equals(tag)) {
          return new ItemPlScheduleMonthlyDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_monthly_day is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/item_pl_schedule_monthly_day_of_week_0".equals(tag)) {
          return new ItemPlScheduleMonthlyDayOfWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_monthly_day_of_week is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/item_pl_search_0".equals(tag)) {
          return new ItemPlSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_search is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/item_pl_search_empty_0".equals(tag)) {
          return new ItemPlSearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_search_empty is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/item_pl_search_load_more_0".equals(tag)) {
          return new ItemPlSearchLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_search_load_more is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/item_pl_view_empty_0".equals(tag)) {
          return new ItemPlViewEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_empty is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/item_pl_view_loading_0".equals(tag)) {
          return new ItemPlViewLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_loading is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/item_pl_view_search_view_0".equals(tag)) {
          return new ItemPlViewSearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_search_view is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/item_pl_view_team_list_0".equals(tag)) {
          return new ItemPlViewTeamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_team_list is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/item_pl_view_team_list_item_0".equals(tag)) {
          return new ItemPlViewTeamListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_team_list_item is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/item_pl_view_top_0".equals(tag)) {
          return new ItemPlViewTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_top is invalid. Received: " + tag);
      }
      // 200 is the top of the range this method handles, so 201 and above return null. A new
      // layout added past this point needs its own case, or it will silently get null instead of a
      // binding.
      case 200: {
        if ("layout/item_pl_view_unit_list_0".equals(tag)) {
          return new ItemPlViewUnitListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_unit_list is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 151..200, because every case either returns a
    // binding or throws. Callers must treat null as "not handled here" and not dereference it.
    // Adding a default branch that throws would change that contract for every id this method does
    // not own.
    return null;
  }

}
