package jp.co.valvilio.video.showtimeplayer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewLiveViewPlayerBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewMovingColorCircleBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewNewLiveOverlayBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlFixedContentsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlPreMatchResultBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlStartingPitcherBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackControlViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSelectTypeBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackSubListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlayerDebugInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewSearchConditionItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ViewVodPlayerBindingImpl;

/**
 * This mapper builds binding objects for this module's layouts, and reports the mappers it depends
 * on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Bindings from the base adapters library are resolved through this dependency mapper, not
    // through the switch here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // The result is whatever InnerBrLookup.sKeys holds for this id. No range check is done here.
    return InnerBrLookup.sKeys.get(id);
  }

  // Handles the layout indexes 251 to 266; any other index yields null.
  public final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Each case maps one layout index to one binding class. An index and its tag string must stay
    // paired, or every inflation of that layout throws.
    switch(layoutId) {
      case 251:
        // The tag must equal this exact string, including the "_0" suffix. A null tag fails the
        // equals check and so throws below instead of returning null.
        if ("layout/view_live_view_player_0".equals(tag)) {
          return new ViewLiveViewPlayerBindingImpl(bindingComponent, view);
        }
        // A known layout index with a mismatched tag throws rather than falling through. This lets
        // a caller tell a bad tag apart from an index this mapper does not own, which returns
        // null.
        throw new IllegalArgumentException("The tag for view_live_view_player is invalid. Received: " + tag);
      case 252:
        if ("layout/view_moving_color_circle_0".equals(tag)) {
          return new ViewMovingColorCircleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_moving_color_circle is invalid. Received: " + tag);
      case 253:
        if ("layout/view_new_live_overlay_0".equals(tag)) {
          return new ViewNewLiveOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_new_live_overlay is invalid. Received: " + tag);
      case 254:
        if ("layout/view_pl_fixed_contents_0".equals(tag)) {
          return new ViewPlFixedContentsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pl_fixed_contents is invalid. Received: " + tag);
      case 255:
        if ("layout/view_pl_pre_match_result_0".equals(tag)) {
          return new ViewPlPreMatchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pl_pre_match_result is invalid. Received: " + tag);
      case 256:
        if ("layout/view_pl_starting_pitcher_0".equals(tag)) {
          return new ViewPlStartingPitcherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pl_starting_pitcher is invalid. Received: " + tag);
      case 257:
        if ("layout/view_playback_control_view_0".equals(tag)) {
          return new ViewPlaybackControlViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_control_view is invalid. Received: " + tag);
      case 258:
        if ("layout/view_playback_select_type_0".equals(tag)) {
          return new ViewPlaybackSelectTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_select_type is invalid. Received: " + tag);
      case 259:
        if ("layout/view_playback_sub_list_0".equals(tag)) {
          return new ViewPlaybackSubListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_sub_list is invalid. Received: " + tag);
      case 260:
        if ("layout/view_player_debug_info_0".equals(tag)) {
          return new ViewPlayerDebugInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_player_debug_info is invalid. Received: " + tag);
      case 261:
        if ("layout/view_search_condition_item_0".equals(tag)) {
          return new ViewSearchConditionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_condition_item is invalid. Received: " + tag);
      case 262:
        if ("layout/view_team_rank_info_header_item_0".equals(tag)) {
          return new ViewTeamRankInfoHeaderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_rank_info_header_item is invalid. Received: " + tag);
      case 263:
        if ("layout/view_team_rank_info_item_0".equals(tag)) {
          return new ViewTeamRankInfoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_rank_info_item is invalid. Received: " + tag);
      case 264:
        if ("layout/view_team_record_info_header_item_0".equals(tag)) {
          return new ViewTeamRecordInfoHeaderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_record_info_header_item is invalid. Received: " + tag);
      case 265:
        if ("layout/view_team_record_info_item_0".equals(tag)) {
          return new ViewTeamRecordInfoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_record_info_item is invalid. Received: " + tag);
      case 266:
        if ("layout/view_vod_player_0".equals(tag)) {
          return new ViewVodPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_vod_player is invalid. Received: " + tag);
    }
    // A null return tells the caller this mapper has no binding for the index.
    return null;
  }

}
