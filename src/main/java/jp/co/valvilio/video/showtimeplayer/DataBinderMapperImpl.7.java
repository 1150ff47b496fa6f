package jp.co.valvilio.video.showtimeplayer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.HashMap;

import jp.co.valvilio.video.showtimeplayer.databinding.ActivityAboutCyteRiaBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityAppSettingsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityAppSettingsWithFooterBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityContentDetailBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityDebugSettingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityDeleteAccountBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityDownloadListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityExternalTransmissionInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFavoriteListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeContentBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeContentListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeSearchBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeSearchListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityMypageBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityNoticeListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlContentListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlRankingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlScheduleCalendarBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlScheduleDailyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlSearchBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlayerViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivitySplashBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityTopBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityUnextEndDateBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityViewingHistoryListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.CastControllerViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.CompSliderBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.DialogAppSettingsBottomSheetListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.DialogCommonBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.DialogFullScreenProgressBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.DialogProgressBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.DialogRatingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.ErrorInPipBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAboutCyteRiaBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentActivateBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAdultConfirmDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAlertDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAppSettingsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailPackViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailSeriesViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailSvodViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDeadContentInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDeadUnextContentInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDebugSettingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDeleteAccountBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadDeviceLimitDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadLicenseUpdateOrDeleteFileDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadPageSelectionDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadSelectBitrateModalDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadUpdateLicenseDeviceLimitDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDummyContentDetailViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentEpisodeViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentEpisodeViewFullScreenBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentExternalTransmissionInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFavoriteListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFixedLengthSubInfoBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeContentBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeContentListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeSearchBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeSearchListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentHomeBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatBlockConfirmDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatBlockListDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatInputStampsBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatReportConfirmDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatReportUserDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveViewFullScreenBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveViewFullScreenWithChatBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLoginBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentMyPageBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveContentDetailPackViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveNormalNoticeDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveViewFullScreenBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveViewFullScreenWithChatBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNoticeListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNotificationPermissionConfirmDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlContentListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlContentListFilterDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlRankingBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleCalendarBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDailyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDailyDateBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDatePickerDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleMonthlyBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlSearchBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlSingleViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlSingleViewFullScreenBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlViewBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlayTypeSelectDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryAllListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryEstListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryFilterDialogBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryRentalListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistorySvodListBindingImpl;
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSelectBitrateListBindingImpl;

/**
 * Maps layout ids and view tags to the generated binding classes. getDataBinder turns a layout id
 * into a local id, checks the view's tag against the single string expected for that layout, and
 * constructs the matching *BindingImpl. Local ids 1 to 100 are handled inline, and higher ones by
 * one helper per block of fifty.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run from 1 to 100 with no gaps, in the same order as the switch cases below. The
     * block arithmetic further down assumes ids beyond 100 continue the same sequence. 0 is never
     * used, because the lookup returns 0 for "not found".
     */
    private static final int LAYOUT_ACTIVITYABOUTRAKUTENTV = 1;

    private static final int LAYOUT_ACTIVITYAPPSETTINGS = 2;

    private static final int LAYOUT_ACTIVITYAPPSETTINGSWITHFOOTER = 3;

    private static final int LAYOUT_ACTIVITYCONTENTDETAIL = 4;

    private static final int LAYOUT_ACTIVITYDEBUGSETTING = 5;

    private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 6;

    private static final int LAYOUT_ACTIVITYDOWNLOADLIST = 7;

    private static final int LAYOUT_ACTIVITYEXTERNALTRANSMISSIONINFO = 8;

    private static final int LAYOUT_ACTIVITYFAVORITELIST = 9;

    private static final int LAYOUT_ACTIVITYFREECONTENT = 10;

    private static final int LAYOUT_ACTIVITYFREECONTENTLIST = 11;

    private static final int LAYOUT_ACTIVITYFREESEARCH = 12;

    private static final int LAYOUT_ACTIVITYFREESEARCHLIST = 13;

    private static final int LAYOUT_ACTIVITYMYPAGE = 14;

    private static final int LAYOUT_ACTIVITYNOTICELIST = 15;

    private static final int LAYOUT_ACTIVITYPLCONTENTLIST = 16;

    private static final int LAYOUT_ACTIVITYPLRANKING = 17;

    private static final int LAYOUT_ACTIVITYPLSCHEDULECALENDAR = 18;

    private static final int LAYOUT_ACTIVITYPLSCHEDULEDAILY = 19;

    private static final int LAYOUT_ACTIVITYPLSEARCH = 20;

    private static final int LAYOUT_ACTIVITYPLVIEW = 21;

    private static final int LAYOUT_ACTIVITYPLAYERVIEW = 22;

    private static final int LAYOUT_ACTIVITYSPLASH = 23;

    private static final int LAYOUT_ACTIVITYTOP = 24;

    private static final int LAYOUT_ACTIVITYUNEXTENDDATE = 25;

    private static final int LAYOUT_ACTIVITYVIEWINGHISTORYLIST = 26;

    private static final int LAYOUT_CASTCONTROLLERVIEW = 27;

    private static final int LAYOUT_COMPSLIDER = 28;

    private static final int LAYOUT_DIALOGAPPSETTINGSBOTTOMSHEETLIST = 29;

    private static final int LAYOUT_DIALOGCOMMON = 30;

    private static final int LAYOUT_DIALOGFULLSCREENPROGRESS = 31;

    private static final int LAYOUT_DIALOGPROGRESS = 32;

    private static final int LAYOUT_DIALOGRATING = 33;

    private static final int LAYOUT_ERRORINPIP = 34;

    private static final int LAYOUT_FRAGMENTABOUTRAKUTENTV = 35;

    private static final int LAYOUT_FRAGMENTACTIVATE = 36;

    private static final int LAYOUT_FRAGMENTADULTCONFIRMDIALOG = 37;

    private static final int LAYOUT_FRAGMENTALERTDIALOG = 38;

    private static final int LAYOUT_FRAGMENTAPPSETTINGS = 39;

    private static final int LAYOUT_FRAGMENTCONTENTDETAILPACKVIEW = 40;

    private static final int LAYOUT_FRAGMENTCONTENTDETAILSERIESVIEW = 41;

    private static final int LAYOUT_FRAGMENTCONTENTDETAILSVODVIEW = 42;

    private static final int LAYOUT_FRAGMENTCONTENTDETAILVIEW = 43;

    private static final int LAYOUT_FRAGMENTDEADCONTENTINFO = 44;

    private static final int LAYOUT_FRAGMENTDEADUNEXTCONTENTINFO = 45;

    private static final int LAYOUT_FRAGMENTDEBUGSETTING = 46;

    private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 47;

    private static final int LAYOUT_FRAGMENTDOWNLOADDEVICELIMITDIALOG = 48;

    private static final int LAYOUT_FRAGMENTDOWNLOADLICENSEUPDATEORDELETEFILEDIALOG = 49;

    private static final int LAYOUT_FRAGMENTDOWNLOADLIST = 50;

    private static final int LAYOUT_FRAGMENTDOWNLOADPAGESELECTIONDIALOG = 51;

    private static final int LAYOUT_FRAGMENTDOWNLOADSELECTBITRATEMODALDIALOG = 52;

    private static final int LAYOUT_FRAGMENTDOWNLOADUPDATELICENSEDEVICELIMITDIALOG = 53;

    private static final int LAYOUT_FRAGMENTDUMMYCONTENTDETAILVIEW = 54;

    private static final int LAYOUT_FRAGMENTEPISODEVIEW = 55;

    private static final int LAYOUT_FRAGMENTEPISODEVIEWFULLSCREEN = 56;

    private static final int LAYOUT_FRAGMENTEXTERNALTRANSMISSIONINFO = 57;

    private static final int LAYOUT_FRAGMENTFAVORITELIST = 58;

    private static final int LAYOUT_FRAGMENTFIXEDLENGTHSUBINFO = 59;

    private static final int LAYOUT_FRAGMENTFREECONTENT = 60;

    private static final int LAYOUT_FRAGMENTFREECONTENTLIST = 61;

    private static final int LAYOUT_FRAGMENTFREESEARCH = 62;

    private static final int LAYOUT_FRAGMENTFREESEARCHLIST = 63;

    private static final int LAYOUT_FRAGMENTHOME = 64;

    private static final int LAYOUT_FRAGMENTLIVECHATBLOCKCONFIRMDIALOG = 65;

    private static final int LAYOUT_FRAGMENTLIVECHATBLOCKLISTDIALOG = 66;

    private static final int LAYOUT_FRAGMENTLIVECHATINPUTSTAMPS = 67;

    private static final int LAYOUT_FRAGMENTLIVECHATREPORTCONFIRMDIALOG = 68;

    private static final int LAYOUT_FRAGMENTLIVECHATREPORTUSERDIALOG = 69;

    private static final int LAYOUT_FRAGMENTLIVEVIEW = 70;

    private static final int LAYOUT_FRAGMENTLIVEVIEWFULLSCREEN = 71;

    private static final int LAYOUT_FRAGMENTLIVEVIEWFULLSCREENWITHCHAT = 72;

    private static final int LAYOUT_FRAGMENTLOGIN = 73;

    private static final int LAYOUT_FRAGMENTMYPAGE = 74;

    private static final int LAYOUT_FRAGMENTNEWLIVECONTENTDETAILPACKVIEW = 75;

    private static final int LAYOUT_FRAGMENTNEWLIVENORMALNOTICEDIALOG = 76;

    private static final int LAYOUT_FRAGMENTNEWLIVEVIEW = 77;

    private static final int LAYOUT_FRAGMENTNEWLIVEVIEWFULLSCREEN = 78;

    private static final int LAYOUT_FRAGMENTNEWLIVEVIEWFULLSCREENWITHCHAT = 79;

    private static final int LAYOUT_FRAGMENTNOTICELIST = 80;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONPERMISSIONCONFIRMDIALOG = 81;

    private static final int LAYOUT_FRAGMENTPLCONTENTLIST = 82;

    private static final int LAYOUT_FRAGMENTPLCONTENTLISTFILTERDIALOG = 83;

    private static final int LAYOUT_FRAGMENTPLRANKING = 84;

    private static final int LAYOUT_FRAGMENTPLSCHEDULECALENDAR = 85;

    private static final int LAYOUT_FRAGMENTPLSCHEDULEDAILY = 86;

    private static final int LAYOUT_FRAGMENTPLSCHEDULEDAILYDATE = 87;

    private static final int LAYOUT_FRAGMENTPLSCHEDULEDATEPICKERDIALOG = 88;

    private static final int LAYOUT_FRAGMENTPLSCHEDULEMONTHLY = 89;

    private static final int LAYOUT_FRAGMENTPLSEARCH = 90;

    private static final int LAYOUT_FRAGMENTPLSINGLEVIEW = 91;

    private static final int LAYOUT_FRAGMENTPLSINGLEVIEWFULLSCREEN = 92;

    private static final int LAYOUT_FRAGMENTPLVIEW = 93;

    private static final int LAYOUT_FRAGMENTPLAYTYPESELECTDIALOG = 94;

    private static final int LAYOUT_FRAGMENTPURCHASEHISTORYALLLIST = 95;

    private static final int LAYOUT_FRAGMENTPURCHASEHISTORYESTLIST = 96;

    private static final int LAYOUT_FRAGMENTPURCHASEHISTORYFILTERDIALOG = 97;

    private static final int LAYOUT_FRAGMENTPURCHASEHISTORYRENTALLIST = 98;

    private static final int LAYOUT_FRAGMENTPURCHASEHISTORYSVODLIST = 99;

    /**
     * Highest id handled inline. A local id of 101 or more matches no case, leaves the switch, and
     * is routed by block to a helper.
     */
    private static final int LAYOUT_FRAGMENTSELECTBITRATELIST = 100;

    /**
     * Maps a layoutId to one of the local ids above. 266 is only the initial capacity; the array
     * grows as entries are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(266);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a key that is absent, so 0 doubles as "not mapped by this
      // class". Local ids therefore start at 1. An entry stored as 0 or a negative number would be
      // treated exactly like an unknown layout.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // Any local id of 0 or less skips straight to the null return, without reading the tag.
      if(localizedLayoutId > 0) {
        // The tag is read once and checked before the switch. An untagged view for any mapped
        // layout, including those routed to the block helpers, fails with RuntimeException instead
        // of returning null.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case accepts the view only when its tag equals one exact string. Any other non-null
        // tag throws IllegalArgumentException naming the layout and echoing the tag received. The
        // case labels are the LAYOUT_ constants, so changing one constant's value reroutes its
        // layout to a different case or helper.
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYABOUTRAKUTENTV: {
            // The constant string is on the left of equals. For a tag that is not a String, equals
            // is simply false and control falls to the throw below.
            if ("layout/activity_about_rakuten_tv_0".equals(tag)) {
              return new ActivityAboutCyteRiaBindingImpl(component, view);
            }
            // The received tag is appended through string concatenation, so its toString appears
            // in the message. This helps spot a view inflated from a different layout.
            throw new IllegalArgumentException("The tag for activity_about_rakuten_tv is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAPPSETTINGS: {
            if ("layout/activity_app_settings_0".equals(tag)) {
              return new ActivityAppSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_app_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAPPSETTINGSWITHFOOTER: {
            if ("layout/activity_app_settings_with_footer_0".equals(tag)) {
              return new ActivityAppSettingsWithFooterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_app_settings_with_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONTENTDETAIL: {
            if ("layout/activity_content_detail_0".equals(tag)) {
              return new ActivityContentDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_content_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDEBUGSETTING: {
            if ("layout/activity_debug_setting_0".equals(tag)) {
              return new ActivityDebugSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_debug_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDELETEACCOUNT: {
            if ("layout/activity_delete_account_0".equals(tag)) {
              return new ActivityDeleteAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDOWNLOADLIST: {
            if ("layout/activity_download_list_0".equals(tag)) {
              return new ActivityDownloadListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_download_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEXTERNALTRANSMISSIONINFO: {
            if ("layout/activity_external_transmission_info_0".equals(tag)) {
              return new ActivityExternalTransmissionInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_external_transmission_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFAVORITELIST: {
            if ("layout/activity_favorite_list_0".equals(tag)) {
              return new ActivityFavoriteListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_favorite_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFREECONTENT: {
            if ("layout/activity_free_content_0".equals(tag)) {
              return new ActivityFreeContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_free_content is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFREECONTENTLIST: {
            if ("layout/activity_free_content_list_0".equals(tag)) {
              return new ActivityFreeContentListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_free_content_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFREESEARCH: {
            if ("layout/activity_free_search_0".equals(tag)) {
              return new ActivityFreeSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_free_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFREESEARCHLIST: {
            if ("layout/activity_free_search_list_0".equals(tag)) {
              return new ActivityFreeSearchListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_free_search_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYPAGE: {
            if ("layout/activity_mypage_0".equals(tag)) {
              return new ActivityMypageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mypage is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYNOTICELIST: {
            if ("layout/activity_notice_list_0".equals(tag)) {
              return new ActivityNoticeListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLCONTENTLIST: {
            if ("layout/activity_pl_content_list_0".equals(tag)) {
              return new ActivityPlContentListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pl_content_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLRANKING: {
            if ("layout/activity_pl_ranking_0".equals(tag)) {
              return new ActivityPlRankingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pl_ranking is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLSCHEDULECALENDAR: {
            if ("layout/activity_pl_schedule_calendar_0".equals(tag)) {
              return new ActivityPlScheduleCalendarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pl_schedule_calendar is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLSCHEDULEDAILY: {
            if ("layout/activity_pl_schedule_daily_0".equals(tag)) {
              return new ActivityPlScheduleDailyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pl_schedule_daily is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLSEARCH: {
            if ("layout/activity_pl_search_0".equals(tag)) {
              return new ActivityPlSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pl_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLVIEW: {
            if ("layout/activity_pl_view_0".equals(tag)) {
              return new ActivityPlViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pl_view is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPLAYERVIEW: {
            if ("layout/activity_player_view_0".equals(tag)) {
              return new ActivityPlayerViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_player_view is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTOP: {
            if ("layout/activity_top_0".equals(tag)) {
              return new ActivityTopBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_top is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUNEXTENDDATE: {
            if ("layout/activity_unext_end_date_0".equals(tag)) {
              return new ActivityUnextEndDateBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_unext_end_date is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVIEWINGHISTORYLIST: {
            if ("layout/activity_viewing_history_list_0".equals(tag)) {
              return new ActivityViewingHistoryListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_viewing_history_list is invalid. Received: " + tag);
          }
          // Non-activity layouts follow the same pattern. The case is chosen by the local id, and
          // the tag must still name this exact layout.
          case  LAYOUT_CASTCONTROLLERVIEW: {
            if ("layout/cast_controller_view_0".equals(tag)) {
              return new CastControllerViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for cast_controller_view is invalid. Received: " + tag);
          }
          case  LAYOUT_COMPSLIDER: {
            if ("layout/comp_slider_0".equals(tag)) {
              return new CompSliderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for comp_slider is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGAPPSETTINGSBOTTOMSHEETLIST: {
            if ("layout/dialog_app_settings_bottom_sheet_list_0".equals(tag)) {
              return new DialogAppSettingsBottomSheetListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_app_settings_bottom_sheet_list is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCOMMON: {
            if ("layout/dialog_common_0".equals(tag)) {
              return new DialogCommonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGFULLSCREENPROGRESS: {
            if ("layout/dialog_full_screen_progress_0".equals(tag)) {
              return new DialogFullScreenProgressBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_full_screen_progress is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPROGRESS: {
            if ("layout/dialog_progress_0".equals(tag)) {
              return new DialogProgressBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGRATING: {
            if ("layout/dialog_rating_0".equals(tag)) {
              return new DialogRatingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_ERRORINPIP: {
            if ("layout/error_in_pip_0".equals(tag)) {
              return new ErrorInPipBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for error_in_pip is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTABOUTRAKUTENTV: {
            if ("layout/fragment_about_rakuten_tv_0".equals(tag)) {
              return new FragmentAboutCyteRiaBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_about_rakuten_tv is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACTIVATE: {
            if ("layout/fragment_activate_0".equals(tag)) {
              return new FragmentActivateBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_activate is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADULTCONFIRMDIALOG: {
            if ("layout/fragment_adult_confirm_dialog_0".equals(tag)) {
              return new FragmentAdultConfirmDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_adult_confirm_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTALERTDIALOG: {
            if ("layout/fragment_alert_dialog_0".equals(tag)) {
              return new FragmentAlertDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_alert_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAPPSETTINGS: {
            if ("layout/fragment_app_settings_0".equals(tag)) {
              return new FragmentAppSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_app_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTENTDETAILPACKVIEW: {
            if ("layout/fragment_content_detail_pack_view_0".equals(tag)) {
              return new FragmentContentDetailPackViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_content_detail_pack_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTENTDETAILSERIESVIEW: {
            if ("layout/fragment_content_detail_series_view_0".equals(tag)) {
              return new FragmentContentDetailSeriesViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_content_detail_series_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTENTDETAILSVODVIEW: {
            if ("layout/fragment_content_detail_svod_view_0".equals(tag)) {
              return new FragmentContentDetailSvodViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_content_detail_svod_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTENTDETAILVIEW: {
            if ("layout/fragment_content_detail_view_0".equals(tag)) {
              return new FragmentContentDetailViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_content_detail_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDEADCONTENTINFO: {
            if ("layout/fragment_dead_content_info_0".equals(tag)) {
              return new FragmentDeadContentInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dead_content_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDEADUNEXTCONTENTINFO: {
            if ("layout/fragment_dead_unext_content_info_0".equals(tag)) {
              return new FragmentDeadUnextContentInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dead_unext_content_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDEBUGSETTING: {
            if ("layout/fragment_debug_setting_0".equals(tag)) {
              return new FragmentDebugSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_debug_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDELETEACCOUNT: {
            if ("layout/fragment_delete_account_0".equals(tag)) {
              return new FragmentDeleteAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDOWNLOADDEVICELIMITDIALOG: {
            if ("layout/fragment_download_device_limit_dialog_0".equals(tag)) {
              return new FragmentDownloadDeviceLimitDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_download_device_limit_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDOWNLOADLICENSEUPDATEORDELETEFILEDIALOG: {
            if ("layout/fragment_download_license_update_or_delete_file_dialog_0".equals(tag)) {
              return new FragmentDownloadLicenseUpdateOrDeleteFileDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_download_license_update_or_delete_file_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDOWNLOADLIST: {
            if ("layout/fragment_download_list_0".equals(tag)) {
              return new FragmentDownloadListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_download_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDOWNLOADPAGESELECTIONDIALOG: {
            if ("layout/fragment_download_page_selection_dialog_0".equals(tag)) {
              return new FragmentDownloadPageSelectionDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_download_page_selection_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDOWNLOADSELECTBITRATEMODALDIALOG: {
            if ("layout/fragment_download_select_bitrate_modal_dialog_0".equals(tag)) {
              return new FragmentDownloadSelectBitrateModalDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_download_select_bitrate_modal_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDOWNLOADUPDATELICENSEDEVICELIMITDIALOG: {
            if ("layout/fragment_download_update_license_device_limit_dialog_0".equals(tag)) {
              return new FragmentDownloadUpdateLicenseDeviceLimitDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_download_update_license_device_limit_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDUMMYCONTENTDETAILVIEW: {
            if ("layout/fragment_dummy_content_detail_view_0".equals(tag)) {
              return new FragmentDummyContentDetailViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dummy_content_detail_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEPISODEVIEW: {
            if ("layout/fragment_episode_view_0".equals(tag)) {
              return new FragmentEpisodeViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_episode_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEPISODEVIEWFULLSCREEN: {
            if ("layout/fragment_episode_view_full_screen_0".equals(tag)) {
              return new FragmentEpisodeViewFullScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_episode_view_full_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEXTERNALTRANSMISSIONINFO: {
            if ("layout/fragment_external_transmission_info_0".equals(tag)) {
              return new FragmentExternalTransmissionInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_external_transmission_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFAVORITELIST: {
            if ("layout/fragment_favorite_list_0".equals(tag)) {
              return new FragmentFavoriteListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_favorite_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFIXEDLENGTHSUBINFO: {
            if ("layout/fragment_fixed_length_sub_info_0".equals(tag)) {
              return new FragmentFixedLengthSubInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fixed_length_sub_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFREECONTENT: {
            if ("layout/fragment_free_content_0".equals(tag)) {
              return new FragmentFreeContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_free_content is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFREECONTENTLIST: {
            if ("layout/fragment_free_content_list_0".equals(tag)) {
              return new FragmentFreeContentListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_free_content_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFREESEARCH: {
            if ("layout/fragment_free_search_0".equals(tag)) {
              return new FragmentFreeSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_free_search is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFREESEARCHLIST: {
            if ("layout/fragment_free_search_list_0".equals(tag)) {
              return new FragmentFreeSearchListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_free_search_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new FragmentHomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVECHATBLOCKCONFIRMDIALOG: {
            if ("layout/fragment_live_chat_block_confirm_dialog_0".equals(tag)) {
              return new FragmentLiveChatBlockConfirmDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_chat_block_confirm_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVECHATBLOCKLISTDIALOG: {
            if ("layout/fragment_live_chat_block_list_dialog_0".equals(tag)) {
              return new FragmentLiveChatBlockListDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_chat_block_list_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVECHATINPUTSTAMPS: {
            if ("layout/fragment_live_chat_input_stamps_0".equals(tag)) {
              return new FragmentLiveChatInputStampsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_chat_input_stamps is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVECHATREPORTCONFIRMDIALOG: {
            if ("layout/fragment_live_chat_report_confirm_dialog_0".equals(tag)) {
              return new FragmentLiveChatReportConfirmDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_chat_report_confirm_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVECHATREPORTUSERDIALOG: {
            if ("layout/fragment_live_chat_report_user_dialog_0".equals(tag)) {
              return new FragmentLiveChatReportUserDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_chat_report_user_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVEVIEW: {
            if ("layout/fragment_live_view_0".equals(tag)) {
              return new FragmentLiveViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVEVIEWFULLSCREEN: {
            if ("layout/fragment_live_view_full_screen_0".equals(tag)) {
              return new FragmentLiveViewFullScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_view_full_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIVEVIEWFULLSCREENWITHCHAT: {
            if ("layout/fragment_live_view_full_screen_with_chat_0".equals(tag)) {
              return new FragmentLiveViewFullScreenWithChatBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_view_full_screen_with_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOGIN: {
            if ("layout/fragment_login_0".equals(tag)) {
              return new FragmentLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMYPAGE: {
            if ("layout/fragment_my_page_0".equals(tag)) {
              return new FragmentMyPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_page is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWLIVECONTENTDETAILPACKVIEW: {
            if ("layout/fragment_new_live_content_detail_pack_view_0".equals(tag)) {
              return new FragmentNewLiveContentDetailPackViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_live_content_detail_pack_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWLIVENORMALNOTICEDIALOG: {
            if ("layout/fragment_new_live_normal_notice_dialog_0".equals(tag)) {
              return new FragmentNewLiveNormalNoticeDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_live_normal_notice_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWLIVEVIEW: {
            if ("layout/fragment_new_live_view_0".equals(tag)) {
              return new FragmentNewLiveViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_live_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWLIVEVIEWFULLSCREEN: {
            if ("layout/fragment_new_live_view_full_screen_0".equals(tag)) {
              return new FragmentNewLiveViewFullScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_live_view_full_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWLIVEVIEWFULLSCREENWITHCHAT: {
            if ("layout/fragment_new_live_view_full_screen_with_chat_0".equals(tag)) {
              return new FragmentNewLiveViewFullScreenWithChatBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_live_view_full_screen_with_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNOTICELIST: {
            if ("layout/fragment_notice_list_0".equals(tag)) {
              return new FragmentNoticeListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_notice_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNOTIFICATIONPERMISSIONCONFIRMDIALOG: {
            if ("layout/fragment_notification_permission_confirm_dialog_0".equals(tag)) {
              return new FragmentNotificationPermissionConfirmDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_notification_permission_confirm_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLCONTENTLIST: {
            if ("layout/fragment_pl_content_list_0".equals(tag)) {
              return new FragmentPlContentListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_content_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLCONTENTLISTFILTERDIALOG: {
            if ("layout/fragment_pl_content_list_filter_dialog_0".equals(tag)) {
              return new FragmentPlContentListFilterDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_content_list_filter_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLRANKING: {
            if ("layout/fragment_pl_ranking_0".equals(tag)) {
              return new FragmentPlRankingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_ranking is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSCHEDULECALENDAR: {
            if ("layout/fragment_pl_schedule_calendar_0".equals(tag)) {
              return new FragmentPlScheduleCalendarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_schedule_calendar is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSCHEDULEDAILY: {
            if ("layout/fragment_pl_schedule_daily_0".equals(tag)) {
              return new FragmentPlScheduleDailyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_schedule_daily is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSCHEDULEDAILYDATE: {
            if ("layout/fragment_pl_schedule_daily_date_0".equals(tag)) {
              return new FragmentPlScheduleDailyDateBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_schedule_daily_date is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSCHEDULEDATEPICKERDIALOG: {
            if ("layout/fragment_pl_schedule_date_picker_dialog_0".equals(tag)) {
              return new FragmentPlScheduleDatePickerDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_schedule_date_picker_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSCHEDULEMONTHLY: {
            if ("layout/fragment_pl_schedule_monthly_0".equals(tag)) {
              return new FragmentPlScheduleMonthlyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_schedule_monthly is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSEARCH: {
            if ("layout/fragment_pl_search_0".equals(tag)) {
              return new FragmentPlSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_search is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSINGLEVIEW: {
            if ("layout/fragment_pl_single_view_0".equals(tag)) {
              return new FragmentPlSingleViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_single_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLSINGLEVIEWFULLSCREEN: {
            if ("layout/fragment_pl_single_view_full_screen_0".equals(tag)) {
              return new FragmentPlSingleViewFullScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_single_view_full_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLVIEW: {
            if ("layout/fragment_pl_view_0".equals(tag)) {
              return new FragmentPlViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pl_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLAYTYPESELECTDIALOG: {
            if ("layout/fragment_play_type_select_dialog_0".equals(tag)) {
              return new FragmentPlayTypeSelectDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_play_type_select_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPURCHASEHISTORYALLLIST: {
            if ("layout/fragment_purchase_history_all_list_0".equals(tag)) {
              return new FragmentPurchaseHistoryAllListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_purchase_history_all_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPURCHASEHISTORYESTLIST: {
            if ("layout/fragment_purchase_history_est_list_0".equals(tag)) {
              return new FragmentPurchaseHistoryEstListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_purchase_history_est_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPURCHASEHISTORYFILTERDIALOG: {
            if ("layout/fragment_purchase_history_filter_dialog_0".equals(tag)) {
              return new FragmentPurchaseHistoryFilterDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_purchase_history_filter_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPURCHASEHISTORYRENTALLIST: {
            if ("layout/fragment_purchase_history_rental_list_0".equals(tag)) {
              return new FragmentPurchaseHistoryRentalListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_purchase_history_rental_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPURCHASEHISTORYSVODLIST: {
            if ("layout/fragment_purchase_history_svod_list_0".equals(tag)) {
              return new FragmentPurchaseHistorySvodListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_purchase_history_svod_list is invalid. Received: " + tag);
          }
          // Last inline case. Adding a layout here means giving it a new constant, a case with its
          // exact tag, and an entry in both lookup tables, or it is never reached.
          case  LAYOUT_FRAGMENTSELECTBITRATELIST: {
            if ("layout/fragment_select_bitrate_list_0".equals(tag)) {
              return new FragmentSelectBitrateListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_bitrate_list is invalid. Received: " + tag);
          }
        }
        // Layouts past the first hundred are bound by helpers, one per block of fifty
        int block = (localizedLayoutId - 1) / 50;
        // Worked example of the block arithmetic: id 101 gives (101 - 1) / 50 = 2, and id 150
        // gives 149 / 50 = 2, so both go to the 101-to-150 helper. Id 151 gives 150 / 50 = 3.
        // Subtracting one first keeps each multiple of fifty in the block it ends rather than the
        // next one. Blocks 0 and 1 never reach this point, because every id from 1 to 100 has a
        // case above that either returns or throws.
        if (block == 2) {
          return getDataBinderForLayouts101To150(component, view, localizedLayoutId, tag);
        }
        // Ids from 151 to 200 give (id - 1) / 50 = 3.
        if (block == 3) {
          return getDataBinderForLayouts151To200(component, view, localizedLayoutId, tag);
        }
        // Ids from 201 to 250 give (id - 1) / 50 = 4.
        if (block == 4) {
          return getDataBinderForLayouts201To250(component, view, localizedLayoutId, tag);
        }
        // Ids from 251 to 300 give block 5. Ids above 300 give block 6 or more, match no branch
        // and fall through to the null return below.
        if (block == 5) {
          return getDataBinderForLayouts251To300(component, view, localizedLayoutId, tag);
        }
      }
      // Reached when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP (get yields 0) or when the
      // local id is above 300. Null tells the caller this mapper has no binding for that layout.
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      // A null tag answers 0 without a map lookup. That is the same answer as for a tag missing
      // from sKeys, so callers cannot tell the two cases apart.
      if (tag == null) {
        return 0;
      }
      // The result stays boxed until the null check. Unboxing a missing entry straight into an int
      // would throw NullPointerException.
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      // 0 means "unknown here", matching the convention that local ids start at 1.
      return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Overload for a binding built from an array of views. Only views[0] is inspected, and every
     * path either returns null or throws, so this overload never produces a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
      // A null or empty array returns null before any lookup, which keeps views[0] below in range.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first view's tag is read; the rest of the array is not looked at.
        final Object tag = views[0].getTag();
        // Same rule as the single-view overload: for a mapped layout, an untagged first view
        // throws instead of returning null.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    /**
     * Tag-to-id table read by getLayoutId. Keys are matched by String equality, so a tag must
     * match exactly, including its suffix. 266 is an initial capacity, not a limit.
     */
    public static class InnerLayoutIdLookup {
      /**
       * Public, static and mutable. Any entry put here changes what getLayoutId returns for every
       * caller in the process.
       */
      public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(266);
    }
  }
