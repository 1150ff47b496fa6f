package jp.co.valvilio.video.showtimeplayer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewUnitListItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryAllListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryAllListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryEstListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryEstListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryRentalListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistoryRentalListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistorySvodListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPurchaseHistorySvodListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemRetryBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemScoreboardBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemSubInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemSubInfoEpisodeListFilterBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemSubInfoFilterBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemViewingHistoryListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemViewingHistoryListEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LayoutBottomDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemAttributeSettingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemBitrateSettingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemPlaybackRateSettingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemPlayerSettingsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputEditNicknameLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputMessageLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputStampLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputTextLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatPopupMessageBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.SliderNavigationLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.StampCategoryTabLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterGenreLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterSubgenreLayoutBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewDoubleTapElementsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewDownloadIcon2BindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewDownloadIconBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsDetailBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsDividerBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsLiveMissedDeliveryTimeBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsLiveSerialCodeBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsLiveTimeInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsNewLiveNormalNoticeBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsSubBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsTitleBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFreeSearchConditionItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFreeSearchListConditionItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFreeSearchSubgenreConditionItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewLiveOverlayBindingImpl;

/**
 * Maps a layout id and the root view's tag to the binding class for that layout. Every binding
 * here is built from the same two arguments, the component and the view, which pass through
 * unchanged.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layout ids 201 to 250 after checking the view's tag.
  public final ViewDataBinding createDataBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Every case either returns or throws, so none falls through to the next. The id, the tag
    // string, the binding class and the layout name in the message must all refer to the same
    // layout. A mismatch either builds the wrong binding class over the view or rejects a correct
    // tag.
    switch(layoutId) {
      // In this range the ids rise with the layout names in alphabetical order, from
      // item_pl_view_unit_list_item at 201 to view_live_overlay at 250.
      case  201: {
        // The literal sits on the left of equals, so a null tag compares false and reaches the
        // throw rather than raising a NullPointerException. The match is exact and case sensitive.
        // A tag without the "layout/" prefix, or with another suffix such as
        // "layout/item_pl_view_unit_list_item_1", is rejected.
        if ("layout/item_pl_view_unit_list_item_0".equals(tag)) {
          return new ItemPlViewUnitListItemBindingImpl(component, view);
        }
        // The message names the layout without the "layout/" prefix and without the "_0" suffix,
        // then appends the tag as received. A null tag prints as "Received: null".
        throw new IllegalArgumentException("The tag for item_pl_view_unit_list_item is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_purchase_history_all_list_0".equals(tag)) {
          return new ItemPurchaseHistoryAllListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_all_list is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_purchase_history_all_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistoryAllListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_all_list_load_more is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_purchase_history_empty_0".equals(tag)) {
          return new ItemPurchaseHistoryEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_empty is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_purchase_history_est_list_0".equals(tag)) {
          return new ItemPurchaseHistoryEstListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_est_list is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_purchase_history_est_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistoryEstListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_est_list_load_more is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_purchase_history_rental_list_0".equals(tag)) {
          return new ItemPurchaseHistoryRentalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_rental_list is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_purchase_history_rental_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistoryRentalListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_rental_list_load_more is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_purchase_history_svod_list_0".equals(tag)) {
          return new ItemPurchaseHistorySvodListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_svod_list is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_purchase_history_svod_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistorySvodListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_svod_list_load_more is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_retry_0".equals(tag)) {
          return new ItemRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_retry is invalid. Received: " + tag);
      }
      // The id alone decides which tag is expected. For example, the tag "layout/item_retry_0"
      // with id 211 builds ItemRetryBindingImpl, but the same tag with id 212 throws "The tag for
      // item_scoreboard is invalid. Received: layout/item_retry_0".
      case  212: {
        if ("layout/item_scoreboard_0".equals(tag)) {
          return new ItemScoreboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scoreboard is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_sub_info_0".equals(tag)) {
          return new ItemSubInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_info is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/item_sub_info_episode_list_filter_0".equals(tag)) {
          return new ItemSubInfoEpisodeListFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_info_episode_list_filter is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_sub_info_filter_0".equals(tag)) {
          return new ItemSubInfoFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_info_filter is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/item_viewing_history_list_0".equals(tag)) {
          return new ItemViewingHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewing_history_list is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/item_viewing_history_list_empty_0".equals(tag)) {
          return new ItemViewingHistoryListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewing_history_list_empty is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/layout_bottom_dialog_0".equals(tag)) {
          return new LayoutBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_dialog is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/list_item_attribute_setting_0".equals(tag)) {
          return new ListItemAttributeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_attribute_setting is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/list_item_bitrate_setting_0".equals(tag)) {
          return new ListItemBitrateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_bitrate_setting is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/list_item_playback_rate_setting_0".equals(tag)) {
          return new ListItemPlaybackRateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_playback_rate_setting is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/list_item_player_settings_0".equals(tag)) {
          return new ListItemPlayerSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_player_settings is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/live_chat_input_edit_nickname_layout_0".equals(tag)) {
          return new LiveChatInputEditNicknameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_edit_nickname_layout is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/live_chat_input_layout_0".equals(tag)) {
          return new LiveChatInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_layout is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/live_chat_input_message_layout_0".equals(tag)) {
          return new LiveChatInputMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_message_layout is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/live_chat_input_stamp_layout_0".equals(tag)) {
          return new LiveChatInputStampLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_stamp_layout is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/live_chat_input_text_layout_0".equals(tag)) {
          return new LiveChatInputTextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_text_layout is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/live_chat_layout_0".equals(tag)) {
          return new LiveChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_layout is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/live_chat_popup_message_0".equals(tag)) {
          return new LiveChatPopupMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_popup_message is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/live_chat_toggle_button_0".equals(tag)) {
          return new LiveChatToggleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_toggle_button is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/slider_navigation_layout_0".equals(tag)) {
          return new SliderNavigationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slider_navigation_layout is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/stamp_category_tab_layout_0".equals(tag)) {
          return new StampCategoryTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stamp_category_tab_layout is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/sub_info_filter_genre_layout_0".equals(tag)) {
          return new SubInfoFilterGenreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_info_filter_genre_layout is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/sub_info_filter_subgenre_layout_0".equals(tag)) {
          return new SubInfoFilterSubgenreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_info_filter_subgenre_layout is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/view_double_tap_elements_0".equals(tag)) {
          return new ViewDoubleTapElementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_double_tap_elements is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/view_download_icon_0".equals(tag)) {
          return new ViewDownloadIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_download_icon is invalid. Received: " + tag);
      }
      case  237: {
        // The digit from the layout name stays in the tag ahead of the suffix, giving
        // "view_download_icon_2_0". The class name folds it in as ViewDownloadIcon2BindingImpl.
        // Case 236 expects "layout/view_download_icon_0", so the two tags differ only by the "_2"
        // before the suffix.
        if ("layout/view_download_icon_2_0".equals(tag)) {
          return new ViewDownloadIcon2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_download_icon_2 is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/view_fixed_contents_0".equals(tag)) {
          return new ViewFixedContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/view_fixed_contents_detail_0".equals(tag)) {
          return new ViewFixedContentsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_detail is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/view_fixed_contents_divider_0".equals(tag)) {
          return new ViewFixedContentsDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_divider is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/view_fixed_contents_live_missed_delivery_time_0".equals(tag)) {
          return new ViewFixedContentsLiveMissedDeliveryTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_live_missed_delivery_time is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/view_fixed_contents_live_serial_code_0".equals(tag)) {
          return new ViewFixedContentsLiveSerialCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_live_serial_code is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/view_fixed_contents_live_time_info_0".equals(tag)) {
          return new ViewFixedContentsLiveTimeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_live_time_info is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/view_fixed_contents_new_live_normal_notice_0".equals(tag)) {
          return new ViewFixedContentsNewLiveNormalNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_new_live_normal_notice is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/view_fixed_contents_sub_0".equals(tag)) {
          return new ViewFixedContentsSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_sub is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/view_fixed_contents_title_0".equals(tag)) {
          return new ViewFixedContentsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_title is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/view_free_search_condition_item_0".equals(tag)) {
          return new ViewFreeSearchConditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_free_search_condition_item is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/view_free_search_list_condition_item_0".equals(tag)) {
          return new ViewFreeSearchListConditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_free_search_list_condition_item is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/view_free_search_subgenre_condition_item_0".equals(tag)) {
          return new ViewFreeSearchSubgenreConditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_free_search_subgenre_condition_item is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/view_live_overlay_0".equals(tag)) {
          return new ViewLiveOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_live_overlay is invalid. Received: " + tag);
      }
    }
    // Only ids from 201 to 250 get a case, so any other id lands here and gives null rather than
    // an exception. A caller must check for null. Within the range, a wrong tag always throws.
    return null;
  }
}
