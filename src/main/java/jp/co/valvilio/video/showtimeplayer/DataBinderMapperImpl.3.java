package jp.co.valvilio.video.showtimeplayer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSingleViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSingleViewFullScreenBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeListFilterDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoFilterDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoPackBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentUnextSingleViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentUnextSingleViewFullScreenBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentViewingHistoryListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemActionButtonContentsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemAppSettingsBottomSheetBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemBitrateBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatInputStampBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatOverLimitMessageBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatStampMessageBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemChatTextMessageBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemContentDetailHeaderBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListErrorBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadPageSelectionListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemEachStoryListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemEpisodeListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemExternalTransmissionInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemExternalTransmissionInfoHeaderBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListRecommendBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentListEmptyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentSliderElementBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentUnitElementBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeContentUnitElementItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchGenreElementBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchListLoadMoreBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchPriconElementBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchSubGenreElementBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeFreeContentBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeFreeContentUnitElementBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeFreeContentUnitElementItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeLatestDeliveryLiveUnitBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeLiveUnitBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePlTodayLiveUnitBindingImpl;

/**
 * Data binder mapper: createBinding maps layout ids 101 to 150 to their binding
 * implementation and checks the layout tag before creating it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Returns a new binding only when layoutId is one of 101 to 150 and the tag equals that layout's
   * single accepted string exactly. A known id with any other tag throws IllegalArgumentException.
   * Any id outside 101 to 150 returns null instead of throwing, so callers must handle both
   * outcomes. The method is final, so subclasses cannot change this mapping.
   */
  public final ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Every case is a braced block that either returns or throws, so control never falls through
    // to the next case. A new case must keep that shape, or it would silently run the next
    // layout's check. Case labels must stay unique, since Java rejects duplicate labels at compile
    // time.
    switch(layoutId) {
      // The tag check is strict equality, not a prefix test. Each id accepts exactly one string of
      // the form "layout/<name>_0". A "_1" suffix, a different folder prefix, or a different
      // letter case all fail and throw.
      case 101: {
        // The literal is the receiver of equals, so a null tag gives false and reaches the throw
        // below, not a NullPointerException. A tag that is not a String, such as an Integer, also
        // gives false, because String.equals returns true only for a String with the same
        // characters.
        if ("layout/fragment_single_view_0".equals(tag)) {
          // A fresh binding object is built on every call and nothing is cached here. component
          // and view are passed through unchecked, so this method does not reject null values for
          // them.
          return new FragmentSingleViewBindingImpl(component, view);
        }
        // String concatenation turns a null tag into the text "null", so the message is still
        // built when no tag was set.
        throw new IllegalArgumentException("The tag for fragment_single_view is invalid. Received: " + tag);
      }
      case 102: {
        // This tag starts with the tag of id 101. Because the test is equals,
        // "layout/fragment_single_view_0" under id 102 throws, and this longer tag under id 101
        // throws as well.
        if ("layout/fragment_single_view_full_screen_0".equals(tag)) {
          return new FragmentSingleViewFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_view_full_screen is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_sub_info_episode_0".equals(tag)) {
          return new FragmentSubInfoEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_info_episode is invalid. Received: " + tag);
      }
      case 104: {
        // This tag and the one for id 105 differ only by "_episode_list". Each is accepted under
        // its own id only.
        if ("layout/fragment_sub_info_episode_list_filter_dialog_0".equals(tag)) {
          return new FragmentSubInfoEpisodeListFilterDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_info_episode_list_filter_dialog is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_sub_info_filter_dialog_0".equals(tag)) {
          return new FragmentSubInfoFilterDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_info_filter_dialog is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_sub_info_pack_0".equals(tag)) {
          return new FragmentSubInfoPackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_info_pack is invalid. Received: " + tag);
      }
      case 107: {
        // Id 107 and id 108 repeat the pairing of ids 101 and 102: a plain layout and a
        // full_screen layout with distinct tags. Neither tag is accepted under the other's id.
        if ("layout/fragment_unext_single_view_0".equals(tag)) {
          return new FragmentUnextSingleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unext_single_view is invalid. Received: " + tag);
      }
      case 108: {
        // Ids 101 to 109 hold the fragment_ layouts and ids 110 to 150 hold the item_ layouts.
        // Each group runs in alphabetical order of layout name, with one id per layout and no
        // gaps.
        if ("layout/fragment_unext_single_view_full_screen_0".equals(tag)) {
          return new FragmentUnextSingleViewFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unext_single_view_full_screen is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_viewing_history_list_0".equals(tag)) {
          return new FragmentViewingHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_viewing_history_list is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/item_action_button_contents_0".equals(tag)) {
          return new ItemActionButtonContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_action_button_contents is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/item_app_settings_bottom_sheet_0".equals(tag)) {
          return new ItemAppSettingsBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_settings_bottom_sheet is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/item_bitrate_0".equals(tag)) {
          return new ItemBitrateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bitrate is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/item_chat_input_stamp_0".equals(tag)) {
          return new ItemChatInputStampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_input_stamp is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/item_chat_load_more_0".equals(tag)) {
          return new ItemChatLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_load_more is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/item_chat_over_limit_message_0".equals(tag)) {
          return new ItemChatOverLimitMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_over_limit_message is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/item_chat_stamp_message_0".equals(tag)) {
          return new ItemChatStampMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_stamp_message is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/item_chat_text_message_0".equals(tag)) {
          return new ItemChatTextMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_text_message is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/item_content_detail_header_0".equals(tag)) {
          return new ItemContentDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content_detail_header is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/item_download_list_0".equals(tag)) {
          return new ItemDownloadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_list is invalid. Received: " + tag);
      }
      case 120: {
        // Ids 119 to 122 are four layouts that share the item_download_list stem. A tag that names
        // the wrong member of the group, such as the error layout under id 120, throws rather than
        // falling back to the plain list binding.
        if ("layout/item_download_list_empty_0".equals(tag)) {
          return new ItemDownloadListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_list_empty is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/item_download_list_error_0".equals(tag)) {
          return new ItemDownloadListErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_list_error is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/item_download_list_load_more_0".equals(tag)) {
          return new ItemDownloadListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_list_load_more is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/item_download_page_selection_list_0".equals(tag)) {
          return new ItemDownloadPageSelectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_page_selection_list is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/item_each_story_list_0".equals(tag)) {
          return new ItemEachStoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_each_story_list is invalid. Received: " + tag);
      }
      case 125: {
        // The shortest tag in the switch is here. Longer names that contain "empty" appear under
        // ids 120, 130, 133 and 135, and none of them match this id, because the whole string must
        // be equal.
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/item_episode_list_0".equals(tag)) {
          return new ItemEpisodeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_episode_list is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/item_external_transmission_info_0".equals(tag)) {
          return new ItemExternalTransmissionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_external_transmission_info is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/item_external_transmission_info_header_0".equals(tag)) {
          return new ItemExternalTransmissionInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_external_transmission_info_header is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/item_favorite_list_0".equals(tag)) {
          return new ItemFavoriteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_list is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/item_favorite_list_empty_0".equals(tag)) {
          return new ItemFavoriteListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_list_empty is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/item_favorite_list_load_more_0".equals(tag)) {
          return new ItemFavoriteListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_list_load_more is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/item_favorite_list_recommend_0".equals(tag)) {
          return new ItemFavoriteListRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_list_recommend is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/item_free_content_empty_0".equals(tag)) {
          return new ItemFreeContentEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_empty is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/item_free_content_list_0".equals(tag)) {
          return new ItemFreeContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_list is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/item_free_content_list_empty_0".equals(tag)) {
          return new ItemFreeContentListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_list_empty is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/item_free_content_list_load_more_0".equals(tag)) {
          return new ItemFreeContentListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_list_load_more is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/item_free_content_slider_element_0".equals(tag)) {
          return new ItemFreeContentSliderElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_slider_element is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/item_free_content_unit_element_0".equals(tag)) {
          return new ItemFreeContentUnitElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_unit_element is invalid. Received: " + tag);
      }
      case 139: {
        // This tag extends the tag of id 138 by "_item". Ids 146 and 147 repeat the same pairing.
        // Each tag maps only to its own binding class.
        if ("layout/item_free_content_unit_element_item_0".equals(tag)) {
          return new ItemFreeContentUnitElementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_unit_element_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/item_free_search_genre_element_0".equals(tag)) {
          return new ItemFreeSearchGenreElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_genre_element is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/item_free_search_list_0".equals(tag)) {
          return new ItemFreeSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_list is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/item_free_search_list_load_more_0".equals(tag)) {
          return new ItemFreeSearchListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_list_load_more is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/item_free_search_pricon_element_0".equals(tag)) {
          return new ItemFreeSearchPriconElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_pricon_element is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/item_free_search_sub_genre_element_0".equals(tag)) {
          return new ItemFreeSearchSubGenreElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_sub_genre_element is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/item_home_free_content_0".equals(tag)) {
          return new ItemHomeFreeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_free_content is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/item_home_free_content_unit_element_0".equals(tag)) {
          return new ItemHomeFreeContentUnitElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_free_content_unit_element is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/item_home_free_content_unit_element_item_0".equals(tag)) {
          return new ItemHomeFreeContentUnitElementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_free_content_unit_element_item is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/item_home_latest_delivery_live_unit_0".equals(tag)) {
          return new ItemHomeLatestDeliveryLiveUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_latest_delivery_live_unit is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/item_home_live_unit_0".equals(tag)) {
          return new ItemHomeLiveUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_live_unit is invalid. Received: " + tag);
      }
      // Id 150 is the last id handled. Adding a layout means adding a case with a new id, its
      // exact tag and its binding class, all in the same return-or-throw form.
      case 150: {
        if ("layout/item_home_pl_today_live_unit_0".equals(tag)) {
          return new ItemHomePlTodayLiveUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_pl_today_live_unit is invalid. Received: " + tag);
      }
    }
    // This line is reached only when layoutId matched no case, because every case returns or
    // throws. Null, not an exception, is the result for unknown ids such as 100 or 151.
    return null;
  }

}
