package jp.co.valvilio.video.showtimeplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

// Internal layout ID constants and the lookup table that maps layout resources to them.
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1 because getDataBinder reads 0 from the SparseIntArray as "not
     * listed here", so a layout given 0 could never be bound. The values follow the alphabetical
     * order of the layout file names, from the activity_ layouts at the bottom to the view_
     * layouts at the top. A layout inserted in that order would therefore need every later
     * constant, its table entry, its case label and possibly its helper range renumbered together.
     */
    private static final int LAYOUT_ACTIVITYABOUTRAKUTENTV = 1;

    /**
     * With value 2, (2 - 1) / 50 = 0, but no helper handles block 0. Like every number up to 100,
     * this one is matched by the switch inside getDataBinder itself. That switch returns or throws
     * before the block arithmetic below it runs, so the block formula never matters for numbers 1
     * to 100.
     */
    private static final int LAYOUT_ACTIVITYAPPSETTINGS = 2;

    /**
     * activity_app_settings and activity_app_settings_with_footer get the neighbouring numbers 2
     * and 3 and different binding classes. The tag comparison is an exact string match, not a
     * prefix test. A root inflated from one of them can therefore never be bound as the other,
     * even though one file name begins with the other.
     */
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

    /**
     * The file name is activity_mypage, with no underscore between my and page, while the fragment
     * at 74 is fragment_my_page. Constant names drop every underscore, so the two constants differ
     * only by their prefix. The tag strings keep the underscores exactly as in the file names and
     * must match them character for character.
     */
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

    /**
     * 27 is the first number past the activity_ layouts. Numbering follows spelling, not kind, so
     * the cast_, comp_, dialog_ and error_ layouts land between the activities and the fragments.
     * A number alone says nothing about whether its layout is a screen, a dialog, a list row or a
     * reusable view.
     */
    private static final int LAYOUT_CASTCONTROLLERVIEW = 27;

    private static final int LAYOUT_COMPSLIDER = 28;

    private static final int LAYOUT_DIALOGAPPSETTINGSBOTTOMSHEETLIST = 29;

    private static final int LAYOUT_DIALOGCOMMON = 30;

    private static final int LAYOUT_DIALOGFULLSCREENPROGRESS = 31;

    private static final int LAYOUT_DIALOGPROGRESS = 32;

    private static final int LAYOUT_DIALOGRATING = 33;

    private static final int LAYOUT_ERRORINPIP = 34;

    /**
     * 35 is the fragment layout that pairs by name with the activity layout at 1. Both map to
     * binding classes whose names do not repeat their layout file names, as their cases in
     * getDataBinder show. A search by layout name finds the cases, but not the classes themselves.
     */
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

    /**
     * Constant names are the file name upper-cased with the underscores removed. Two file names
     * that differ only in underscores would yield the same field name twice, and the class would
     * not compile. An example is view_download_icon_2 next to a hypothetical view_download_icon2.
     * Long names such as this one stay unique only because their letters differ.
     */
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

    /**
     * 70, 71 and 72 are three separate layouts sharing the fragment_live_view stem, with the
     * suffixes none, _full_screen and _full_screen_with_chat. Each has its own number, tag and
     * binding class. A root from one of them therefore always gets a binding that matches that
     * exact layout, never the binding of a sibling variant.
     */
    private static final int LAYOUT_FRAGMENTLIVEVIEW = 70;

    private static final int LAYOUT_FRAGMENTLIVEVIEWFULLSCREEN = 71;

    private static final int LAYOUT_FRAGMENTLIVEVIEWFULLSCREENWITHCHAT = 72;

    private static final int LAYOUT_FRAGMENTLOGIN = 73;

    private static final int LAYOUT_FRAGMENTMYPAGE = 74;

    private static final int LAYOUT_FRAGMENTNEWLIVECONTENTDETAILPACKVIEW = 75;

    private static final int LAYOUT_FRAGMENTNEWLIVENORMALNOTICEDIALOG = 76;

    /**
     * The fragment_new_live_ group, 75 to 79, sorts after fragment_my_page and before
     * fragment_notice_list. That places it apart from the fragment_live_ group at 70 to 72,
     * despite the shared word. Numbers here are never grouped by feature, only by the spelling of
     * the file name.
     */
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
     * 100 is the last number handled inside getDataBinder's own switch. (100 - 1) / 50 = 1, and
     * there is no helper for block 1, so every number from 51 to 100 must stay as a case label in
     * that switch. Without its case, such a number would fall through to the block checks, match
     * none of 2 to 5 and make getDataBinder return null.
     */
    private static final int LAYOUT_FRAGMENTSELECTBITRATELIST = 100;

  /**
   * Numbering jumps from 100 to 135 here. Numbers 101 to 134 have no named constant: the static
   * block and internalGetViewDataBinding2 both write them as plain integers. No shared field ties
   * those two literals together, so a change to one of those numbers must be made in both places
   * by hand.
   */
  private static final int LAYOUT_ITEMFREECONTENTLISTEMPTY = 135;

  private static final int LAYOUT_ITEMFREECONTENTLISTLOADMORE = 136;

  private static final int LAYOUT_ITEMFREECONTENTSLIDERELEMENT = 137;

  private static final int LAYOUT_ITEMFREECONTENTUNITELEMENT = 138;

  private static final int LAYOUT_ITEMFREECONTENTUNITELEMENTITEM = 139;

  private static final int LAYOUT_ITEMFREESEARCHGENREELEMENT = 140;

  private static final int LAYOUT_ITEMFREESEARCHLIST = 141;

  private static final int LAYOUT_ITEMFREESEARCHLISTLOADMORE = 142;

  private static final int LAYOUT_ITEMFREESEARCHPRICONELEMENT = 143;

  private static final int LAYOUT_ITEMFREESEARCHSUBGENREELEMENT = 144;

  private static final int LAYOUT_ITEMHOMEFREECONTENT = 145;

  private static final int LAYOUT_ITEMHOMEFREECONTENTUNITELEMENT = 146;

  private static final int LAYOUT_ITEMHOMEFREECONTENTUNITELEMENTITEM = 147;

  private static final int LAYOUT_ITEMHOMELATESTDELIVERYLIVEUNIT = 148;

  private static final int LAYOUT_ITEMHOMELIVEUNIT = 149;

  /**
   * 150 is the upper edge of block 2: (150 - 1) / 50 = 149 / 50 = 2 in integer division, so
   * internalGetViewDataBinding2 holds its case. The next number, 151, gives 150 / 50 = 3 and moves
   * to internalGetViewDataBinding3, even though its file name continues the item_home_ series.
   */
  private static final int LAYOUT_ITEMHOMEPLTODAYLIVEUNIT = 150;

  /**
   * 151 is the first number of block 3. Its case label in internalGetViewDataBinding3 uses this
   * constant, so changing the value here moves the table entry and the case label together. The
   * value must stay between 151 and 200, though. Outside that span, the block arithmetic routes it
   * to a helper that has no matching case, and the call returns null.
   */
  private static final int LAYOUT_ITEMHOMEPURCHASEHISTORY = 151;

  private static final int LAYOUT_ITEMHOMEPURCHASEHISTORYEMPTY = 152;

  private static final int LAYOUT_ITEMHOMEPURCHASEHISTORYNOTFOUND = 153;

  private static final int LAYOUT_ITEMHOMESVODUNIT = 154;

  private static final int LAYOUT_ITEMHOMETICKETUNIT = 155;

  private static final int LAYOUT_ITEMHOMEUNIT = 156;

  private static final int LAYOUT_ITEMHOMEUNITTITLE = 157;

  private static final int LAYOUT_ITEMHOMEVIEWINGHISTORYUNIT = 158;

  private static final int LAYOUT_ITEMLIVECHATBLOCKLIST = 159;

  private static final int LAYOUT_ITEMLIVECHATBLOCKLISTEMPTY = 160;

  /**
   * item_loading at 161 and item_pl_view_loading at 195 are different layouts with different
   * binding classes. They end up in the same helper only because (161 - 1) / 50 and (195 - 1) / 50
   * both equal 3, not because they are related.
   */
  private static final int LAYOUT_ITEMLOADING = 161;

  private static final int LAYOUT_ITEMMYPAGELOGINBUTTON = 162;

  private static final int LAYOUT_ITEMMYPAGEMENUBUTTON = 163;

  private static final int LAYOUT_ITEMMYPAGEUSERNAME = 164;

  private static final int LAYOUT_ITEMMYPAGEVERSIONINFO = 165;

  private static final int LAYOUT_ITEMNOTFOUNDHELPLIST = 166;

  private static final int LAYOUT_ITEMNOTICELIST = 167;

  private static final int LAYOUT_ITEMNOTICELISTEMPTY = 168;

  private static final int LAYOUT_ITEMPACKLIST = 169;

  private static final int LAYOUT_ITEMPLCONTENTLIST = 170;

  private static final int LAYOUT_ITEMPLCONTENTLISTEMPTY = 171;

  private static final int LAYOUT_ITEMPLCONTENTLISTFILTER = 172;

  private static final int LAYOUT_ITEMPLCONTENTLISTLOADMORE = 173;

  private static final int LAYOUT_ITEMPLRANKINGEMPTY = 174;

  private static final int LAYOUT_ITEMPLRANKINGFOOTER = 175;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKINFOHEADERROW = 176;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKINFOROW = 177;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKLISTHEADERROW = 178;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKLISTROW = 179;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRANKING = 180;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRECORD = 181;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRECORDINFOHEADERROW = 182;

  private static final int LAYOUT_ITEMPLRANKINGTEAMRECORDINFOROW = 183;

  private static final int LAYOUT_ITEMPLRANKINGTITLE = 184;

  private static final int LAYOUT_ITEMPLSCHEDULECALENDARTEAMLIST = 185;

  private static final int LAYOUT_ITEMPLSCHEDULEDAILYDATEEMPTY = 186;

  private static final int LAYOUT_ITEMPLSCHEDULEDAILYDATEGAMEINFO = 187;

  private static final int LAYOUT_ITEMPLSCHEDULEDAILYDATEINFORMATION = 188;

  private static final int LAYOUT_ITEMPLSCHEDULEMONTHLYDAY = 189;

  private static final int LAYOUT_ITEMPLSCHEDULEMONTHLYDAYOFWEEK = 190;

  private static final int LAYOUT_ITEMPLSEARCH = 191;

  private static final int LAYOUT_ITEMPLSEARCHEMPTY = 192;

  private static final int LAYOUT_ITEMPLSEARCHLOADMORE = 193;

  private static final int LAYOUT_ITEMPLVIEWEMPTY = 194;

  private static final int LAYOUT_ITEMPLVIEWLOADING = 195;

  private static final int LAYOUT_ITEMPLVIEWSEARCHVIEW = 196;

  private static final int LAYOUT_ITEMPLVIEWTEAMLIST = 197;

  private static final int LAYOUT_ITEMPLVIEWTEAMLISTITEM = 198;

  private static final int LAYOUT_ITEMPLVIEWTOP = 199;

  /**
   * 200 is the last number of block 3: (200 - 1) / 50 = 3. The next constant, 201, is the first
   * whose case lives in internalGetViewDataBinding4, although its file name,
   * item_pl_view_unit_list_item, continues the same item_pl_view_unit_list series. The split
   * between helpers is purely arithmetic.
   */
  private static final int LAYOUT_ITEMPLVIEWUNITLIST = 200;

  /**
   * (201 - 1) / 50 = 4, so this layout is bound in internalGetViewDataBinding4. Its near twin
   * item_pl_view_unit_list, at 200, is bound in internalGetViewDataBinding3. Anyone tracing the
   * two related layouts has to look in two different helpers.
   */
  private static final int LAYOUT_ITEMPLVIEWUNITLISTITEM = 201;

  private static final int LAYOUT_ITEMPURCHASEHISTORYALLLIST = 202;

  private static final int LAYOUT_ITEMPURCHASEHISTORYALLLISTLOADMORE = 203;

  private static final int LAYOUT_ITEMPURCHASEHISTORYEMPTY = 204;

  private static final int LAYOUT_ITEMPURCHASEHISTORYESTLIST = 205;

  private static final int LAYOUT_ITEMPURCHASEHISTORYESTLISTLOADMORE = 206;

  private static final int LAYOUT_ITEMPURCHASEHISTORYRENTALLIST = 207;

  private static final int LAYOUT_ITEMPURCHASEHISTORYRENTALLISTLOADMORE = 208;

  private static final int LAYOUT_ITEMPURCHASEHISTORYSVODLIST = 209;

  private static final int LAYOUT_ITEMPURCHASEHISTORYSVODLISTLOADMORE = 210;

  private static final int LAYOUT_ITEMRETRY = 211;

  private static final int LAYOUT_ITEMSCOREBOARD = 212;

  private static final int LAYOUT_ITEMSUBINFO = 213;

  private static final int LAYOUT_ITEMSUBINFOEPISODELISTFILTER = 214;

  private static final int LAYOUT_ITEMSUBINFOFILTER = 215;

  private static final int LAYOUT_ITEMVIEWINGHISTORYLIST = 216;

  private static final int LAYOUT_ITEMVIEWINGHISTORYLISTEMPTY = 217;

  /**
   * The file is named layout_bottom_dialog, so its constant carries the word LAYOUT twice in a
   * row. The doubled word comes from the naming rule, upper-case file name behind the LAYOUT_
   * prefix, and does not mark a different kind of entry.
   */
  private static final int LAYOUT_LAYOUTBOTTOMDIALOG = 218;

  private static final int LAYOUT_LISTITEMATTRIBUTESETTING = 219;

  private static final int LAYOUT_LISTITEMBITRATESETTING = 220;

  private static final int LAYOUT_LISTITEMPLAYBACKRATESETTING = 221;

  private static final int LAYOUT_LISTITEMPLAYERSETTINGS = 222;

  private static final int LAYOUT_LIVECHATINPUTEDITNICKNAMELAYOUT = 223;

  private static final int LAYOUT_LIVECHATINPUTLAYOUT = 224;

  private static final int LAYOUT_LIVECHATINPUTMESSAGELAYOUT = 225;

  private static final int LAYOUT_LIVECHATINPUTSTAMPLAYOUT = 226;

  private static final int LAYOUT_LIVECHATINPUTTEXTLAYOUT = 227;

  private static final int LAYOUT_LIVECHATLAYOUT = 228;

  private static final int LAYOUT_LIVECHATPOPUPMESSAGE = 229;

  private static final int LAYOUT_LIVECHATTOGGLEBUTTON = 230;

  private static final int LAYOUT_SLIDERNAVIGATIONLAYOUT = 231;

  private static final int LAYOUT_STAMPCATEGORYTABLAYOUT = 232;

  private static final int LAYOUT_SUBINFOFILTERGENRELAYOUT = 233;

  private static final int LAYOUT_SUBINFOFILTERSUBGENRELAYOUT = 234;

  /**
   * 235 is the first view_ layout. From here to 266 every file name starts with view_. Since (235
   * - 1) / 50 = 4 and (266 - 1) / 50 = 5, the view_ layouts are split across helpers 4 and 5 at
   * the line between 250 and 251.
   */
  private static final int LAYOUT_VIEWDOUBLETAPELEMENTS = 235;

  private static final int LAYOUT_VIEWDOWNLOADICON = 236;

  /**
   * This is declared after view_download_icon at 236 because "view_download_icon" sorts before
   * "view_download_icon_2". The tag keeps the underscore before the 2, giving
   * "layout/view_download_icon_2_0", so the digit is followed by the usual _0 suffix.
   */
  private static final int LAYOUT_VIEWDOWNLOADICON2 = 237;

  private static final int LAYOUT_VIEWFIXEDCONTENTS = 238;

  private static final int LAYOUT_VIEWFIXEDCONTENTSDETAIL = 239;

  private static final int LAYOUT_VIEWFIXEDCONTENTSDIVIDER = 240;

  private static final int LAYOUT_VIEWFIXEDCONTENTSLIVEMISSEDDELIVERYTIME = 241;

  private static final int LAYOUT_VIEWFIXEDCONTENTSLIVESERIALCODE = 242;

  private static final int LAYOUT_VIEWFIXEDCONTENTSLIVETIMEINFO = 243;

  private static final int LAYOUT_VIEWFIXEDCONTENTSNEWLIVENORMALNOTICE = 244;

  private static final int LAYOUT_VIEWFIXEDCONTENTSSUB = 245;

  private static final int LAYOUT_VIEWFIXEDCONTENTSTITLE = 246;

  private static final int LAYOUT_VIEWFREESEARCHCONDITIONITEM = 247;

  private static final int LAYOUT_VIEWFREESEARCHLISTCONDITIONITEM = 248;

  private static final int LAYOUT_VIEWFREESEARCHSUBGENRECONDITIONITEM = 249;

  /**
   * 250 is the last number of block 4: (250 - 1) / 50 = 4, handled in internalGetViewDataBinding4.
   * The constant declared right after it, 251, crosses into block 5 and is matched in
   * internalGetViewDataBinding5.
   */
  private static final int LAYOUT_VIEWLIVEOVERLAY = 250;

  /**
   * (251 - 1) / 50 = 5. Block 5 could span 251 to 300, but numbers here only reach 266. Any number
   * from 267 to 300 would reach internalGetViewDataBinding5, match no case and give null.
   */
  private static final int LAYOUT_VIEWLIVEVIEWPLAYER = 251;

  private static final int LAYOUT_VIEWMOVINGCOLORCIRCLE = 252;

  private static final int LAYOUT_VIEWNEWLIVEOVERLAY = 253;

  /**
   * These are declared before 254, 255 and 256 but numbered after them. "view_pl_" sorts before
   * "view_play" because the underscore's character code is lower than the letter a, and the
   * numbers follow that order. Only the values matter to the switch and the table, so declaration
   * order has no effect on lookups.
   */
  private static final int LAYOUT_VIEWPLAYBACKCONTROLVIEW = 257;

  private static final int LAYOUT_VIEWPLAYBACKSELECTTYPE = 258;

  private static final int LAYOUT_VIEWPLAYBACKSUBLIST = 259;

  private static final int LAYOUT_VIEWPLAYERDEBUGINFO = 260;

  /**
   * 254 falls between 253 and 257. Reading the fields from top to bottom gives 253, then 257 to
   * 260, then 254 to 256, then 261. A quick check for gaps by eye would wrongly flag 254 to 256 as
   * absent.
   */
  private static final int LAYOUT_VIEWPLFIXEDCONTENTS = 254;

  private static final int LAYOUT_VIEWPLPREMATCHRESULT = 255;

  private static final int LAYOUT_VIEWPLSTARTINGPITCHER = 256;

  private static final int LAYOUT_VIEWSEARCHCONDITIONITEM = 261;

  private static final int LAYOUT_VIEWTEAMRANKINFOHEADERITEM = 262;

  private static final int LAYOUT_VIEWTEAMRANKINFOITEM = 263;

  private static final int LAYOUT_VIEWTEAMRECORDINFOHEADERITEM = 264;

  private static final int LAYOUT_VIEWTEAMRECORDINFOITEM = 265;

  /**
   * 266 is the highest internal number. It equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to InnerLayoutIdLookup.sKeys, and also the number of put calls in the static block below.
   * All of these are sized for exactly this many layouts.
   */
  private static final int LAYOUT_VIEWVODPLAYER = 266;

  /**
   * The table is keyed by R.layout resource id and valued by internal number. SparseIntArray keeps
   * its keys sorted and finds them by binary search, and get returns 0 for a missing key. Both
   * getDataBinder overloads rely on that 0 to separate layouts that are not listed here from their
   * own. The capacity of 266 only presizes the arrays, and more entries would still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(266);

  static {
    // Insertion order does not matter to SparseIntArray, which sorts its keys itself; these puts
    // simply follow alphabetical layout order. Each resource id must appear only once, because a
    // second put for the same key replaces the earlier value and would silently reroute that
    // layout to another case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_about_rakuten_tv, LAYOUT_ACTIVITYABOUTRAKUTENTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_app_settings, LAYOUT_ACTIVITYAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_app_settings_with_footer, LAYOUT_ACTIVITYAPPSETTINGSWITHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_content_detail, LAYOUT_ACTIVITYCONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_debug_setting, LAYOUT_ACTIVITYDEBUGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_download_list, LAYOUT_ACTIVITYDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_external_transmission_info, LAYOUT_ACTIVITYEXTERNALTRANSMISSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_favorite_list, LAYOUT_ACTIVITYFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_content, LAYOUT_ACTIVITYFREECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_content_list, LAYOUT_ACTIVITYFREECONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_search, LAYOUT_ACTIVITYFREESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_free_search_list, LAYOUT_ACTIVITYFREESEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_mypage, LAYOUT_ACTIVITYMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_notice_list, LAYOUT_ACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_content_list, LAYOUT_ACTIVITYPLCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_ranking, LAYOUT_ACTIVITYPLRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_schedule_calendar, LAYOUT_ACTIVITYPLSCHEDULECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_schedule_daily, LAYOUT_ACTIVITYPLSCHEDULEDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_search, LAYOUT_ACTIVITYPLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_pl_view, LAYOUT_ACTIVITYPLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_player_view, LAYOUT_ACTIVITYPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_top, LAYOUT_ACTIVITYTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_unext_end_date, LAYOUT_ACTIVITYUNEXTENDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.activity_viewing_history_list, LAYOUT_ACTIVITYVIEWINGHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.cast_controller_view, LAYOUT_CASTCONTROLLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.comp_slider, LAYOUT_COMPSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_app_settings_bottom_sheet_list, LAYOUT_DIALOGAPPSETTINGSBOTTOMSHEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_full_screen_progress, LAYOUT_DIALOGFULLSCREENPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.dialog_rating, LAYOUT_DIALOGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.error_in_pip, LAYOUT_ERRORINPIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_about_rakuten_tv, LAYOUT_FRAGMENTABOUTRAKUTENTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_activate, LAYOUT_FRAGMENTACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_adult_confirm_dialog, LAYOUT_FRAGMENTADULTCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_alert_dialog, LAYOUT_FRAGMENTALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_app_settings, LAYOUT_FRAGMENTAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_pack_view, LAYOUT_FRAGMENTCONTENTDETAILPACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_series_view, LAYOUT_FRAGMENTCONTENTDETAILSERIESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_svod_view, LAYOUT_FRAGMENTCONTENTDETAILSVODVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_content_detail_view, LAYOUT_FRAGMENTCONTENTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dead_content_info, LAYOUT_FRAGMENTDEADCONTENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dead_unext_content_info, LAYOUT_FRAGMENTDEADUNEXTCONTENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_debug_setting, LAYOUT_FRAGMENTDEBUGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_device_limit_dialog, LAYOUT_FRAGMENTDOWNLOADDEVICELIMITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_license_update_or_delete_file_dialog, LAYOUT_FRAGMENTDOWNLOADLICENSEUPDATEORDELETEFILEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_list, LAYOUT_FRAGMENTDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_page_selection_dialog, LAYOUT_FRAGMENTDOWNLOADPAGESELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_select_bitrate_modal_dialog, LAYOUT_FRAGMENTDOWNLOADSELECTBITRATEMODALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_download_update_license_device_limit_dialog, LAYOUT_FRAGMENTDOWNLOADUPDATELICENSEDEVICELIMITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_dummy_content_detail_view, LAYOUT_FRAGMENTDUMMYCONTENTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_episode_view, LAYOUT_FRAGMENTEPISODEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_episode_view_full_screen, LAYOUT_FRAGMENTEPISODEVIEWFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_external_transmission_info, LAYOUT_FRAGMENTEXTERNALTRANSMISSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_favorite_list, LAYOUT_FRAGMENTFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_fixed_length_sub_info, LAYOUT_FRAGMENTFIXEDLENGTHSUBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_content, LAYOUT_FRAGMENTFREECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_content_list, LAYOUT_FRAGMENTFREECONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_search, LAYOUT_FRAGMENTFREESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_free_search_list, LAYOUT_FRAGMENTFREESEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_block_confirm_dialog, LAYOUT_FRAGMENTLIVECHATBLOCKCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_block_list_dialog, LAYOUT_FRAGMENTLIVECHATBLOCKLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_input_stamps, LAYOUT_FRAGMENTLIVECHATINPUTSTAMPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_report_confirm_dialog, LAYOUT_FRAGMENTLIVECHATREPORTCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_chat_report_user_dialog, LAYOUT_FRAGMENTLIVECHATREPORTUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_view, LAYOUT_FRAGMENTLIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_view_full_screen, LAYOUT_FRAGMENTLIVEVIEWFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_live_view_full_screen_with_chat, LAYOUT_FRAGMENTLIVEVIEWFULLSCREENWITHCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_content_detail_pack_view, LAYOUT_FRAGMENTNEWLIVECONTENTDETAILPACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_normal_notice_dialog, LAYOUT_FRAGMENTNEWLIVENORMALNOTICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_view, LAYOUT_FRAGMENTNEWLIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_view_full_screen, LAYOUT_FRAGMENTNEWLIVEVIEWFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_new_live_view_full_screen_with_chat, LAYOUT_FRAGMENTNEWLIVEVIEWFULLSCREENWITHCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_notice_list, LAYOUT_FRAGMENTNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_notification_permission_confirm_dialog, LAYOUT_FRAGMENTNOTIFICATIONPERMISSIONCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_content_list, LAYOUT_FRAGMENTPLCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_content_list_filter_dialog, LAYOUT_FRAGMENTPLCONTENTLISTFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_ranking, LAYOUT_FRAGMENTPLRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_calendar, LAYOUT_FRAGMENTPLSCHEDULECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_daily, LAYOUT_FRAGMENTPLSCHEDULEDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_daily_date, LAYOUT_FRAGMENTPLSCHEDULEDAILYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_date_picker_dialog, LAYOUT_FRAGMENTPLSCHEDULEDATEPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_schedule_monthly, LAYOUT_FRAGMENTPLSCHEDULEMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_search, LAYOUT_FRAGMENTPLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_single_view, LAYOUT_FRAGMENTPLSINGLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_single_view_full_screen, LAYOUT_FRAGMENTPLSINGLEVIEWFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_pl_view, LAYOUT_FRAGMENTPLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_play_type_select_dialog, LAYOUT_FRAGMENTPLAYTYPESELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_all_list, LAYOUT_FRAGMENTPURCHASEHISTORYALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_est_list, LAYOUT_FRAGMENTPURCHASEHISTORYESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_filter_dialog, LAYOUT_FRAGMENTPURCHASEHISTORYFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_rental_list, LAYOUT_FRAGMENTPURCHASEHISTORYRENTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_purchase_history_svod_list, LAYOUT_FRAGMENTPURCHASEHISTORYSVODLIST);
    // Value 100 closes the run of named constants in this block. The following 34 entries give 101
    // to 134 as plain integers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_select_bitrate_list, LAYOUT_FRAGMENTSELECTBITRATELIST);
    // The literal 101 here must equal the case 101 label in internalGetViewDataBinding2. If the
    // two drift apart, two failures are possible. A shifted value lands in a case built for
    // another layout, whose tag check throws IllegalArgumentException naming that other layout. A
    // value with no case at all gives null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_single_view, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_single_view_full_screen, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_episode, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_episode_list_filter_dialog, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_filter_dialog, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_sub_info_pack, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_unext_single_view, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_unext_single_view_full_screen, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.fragment_viewing_history_list, 109);
    // 110 is the first item_ layout. item_ layouts fill the range from here to 217. Those numbers
    // give blocks (110 - 1) / 50 = 2 through (217 - 1) / 50 = 4, so list-row bindings are spread
    // over helpers 2, 3 and 4.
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
    // 134 is the last literal value; the next line returns to named constants, starting at 135.
    // Both styles end up as plain ints in the table, so lookups treat them the same, and only the
    // way they are kept in step with the switch differs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_list, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_list_empty, LAYOUT_ITEMFREECONTENTLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_list_load_more, LAYOUT_ITEMFREECONTENTLISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_slider_element, LAYOUT_ITEMFREECONTENTSLIDERELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_unit_element, LAYOUT_ITEMFREECONTENTUNITELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_content_unit_element_item, LAYOUT_ITEMFREECONTENTUNITELEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_genre_element, LAYOUT_ITEMFREESEARCHGENREELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_list, LAYOUT_ITEMFREESEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_list_load_more, LAYOUT_ITEMFREESEARCHLISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_pricon_element, LAYOUT_ITEMFREESEARCHPRICONELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_free_search_sub_genre_element, LAYOUT_ITEMFREESEARCHSUBGENREELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_free_content, LAYOUT_ITEMHOMEFREECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_free_content_unit_element, LAYOUT_ITEMHOMEFREECONTENTUNITELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_free_content_unit_element_item, LAYOUT_ITEMHOMEFREECONTENTUNITELEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_latest_delivery_live_unit, LAYOUT_ITEMHOMELATESTDELIVERYLIVEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_live_unit, LAYOUT_ITEMHOMELIVEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_pl_today_live_unit, LAYOUT_ITEMHOMEPLTODAYLIVEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_purchase_history, LAYOUT_ITEMHOMEPURCHASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_purchase_history_empty, LAYOUT_ITEMHOMEPURCHASEHISTORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_purchase_history_not_found, LAYOUT_ITEMHOMEPURCHASEHISTORYNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_svod_unit, LAYOUT_ITEMHOMESVODUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_ticket_unit, LAYOUT_ITEMHOMETICKETUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_unit, LAYOUT_ITEMHOMEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_unit_title, LAYOUT_ITEMHOMEUNITTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_home_viewing_history_unit, LAYOUT_ITEMHOMEVIEWINGHISTORYUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_live_chat_block_list, LAYOUT_ITEMLIVECHATBLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_live_chat_block_list_empty, LAYOUT_ITEMLIVECHATBLOCKLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_login_button, LAYOUT_ITEMMYPAGELOGINBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_menu_button, LAYOUT_ITEMMYPAGEMENUBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_username, LAYOUT_ITEMMYPAGEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_my_page_version_info, LAYOUT_ITEMMYPAGEVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_not_found_help_list, LAYOUT_ITEMNOTFOUNDHELPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_notice_list, LAYOUT_ITEMNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_notice_list_empty, LAYOUT_ITEMNOTICELISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pack_list, LAYOUT_ITEMPACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list, LAYOUT_ITEMPLCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list_empty, LAYOUT_ITEMPLCONTENTLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list_filter, LAYOUT_ITEMPLCONTENTLISTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_content_list_load_more, LAYOUT_ITEMPLCONTENTLISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_empty, LAYOUT_ITEMPLRANKINGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_footer, LAYOUT_ITEMPLRANKINGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_info_header_row, LAYOUT_ITEMPLRANKINGTEAMRANKINFOHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_info_row, LAYOUT_ITEMPLRANKINGTEAMRANKINFOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_list_header_row, LAYOUT_ITEMPLRANKINGTEAMRANKLISTHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_rank_list_row, LAYOUT_ITEMPLRANKINGTEAMRANKLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_ranking, LAYOUT_ITEMPLRANKINGTEAMRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_record, LAYOUT_ITEMPLRANKINGTEAMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_record_info_header_row, LAYOUT_ITEMPLRANKINGTEAMRECORDINFOHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_team_record_info_row, LAYOUT_ITEMPLRANKINGTEAMRECORDINFOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_ranking_title, LAYOUT_ITEMPLRANKINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_calendar_team_list, LAYOUT_ITEMPLSCHEDULECALENDARTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_daily_date_empty, LAYOUT_ITEMPLSCHEDULEDAILYDATEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_daily_date_game_info, LAYOUT_ITEMPLSCHEDULEDAILYDATEGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_daily_date_information, LAYOUT_ITEMPLSCHEDULEDAILYDATEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_monthly_day, LAYOUT_ITEMPLSCHEDULEMONTHLYDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_schedule_monthly_day_of_week, LAYOUT_ITEMPLSCHEDULEMONTHLYDAYOFWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_search, LAYOUT_ITEMPLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_search_empty, LAYOUT_ITEMPLSEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_search_load_more, LAYOUT_ITEMPLSEARCHLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_empty, LAYOUT_ITEMPLVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_loading, LAYOUT_ITEMPLVIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_search_view, LAYOUT_ITEMPLVIEWSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_team_list, LAYOUT_ITEMPLVIEWTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_team_list_item, LAYOUT_ITEMPLVIEWTEAMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_top, LAYOUT_ITEMPLVIEWTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_unit_list, LAYOUT_ITEMPLVIEWUNITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_pl_view_unit_list_item, LAYOUT_ITEMPLVIEWUNITLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_all_list, LAYOUT_ITEMPURCHASEHISTORYALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_all_list_load_more, LAYOUT_ITEMPURCHASEHISTORYALLLISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_empty, LAYOUT_ITEMPURCHASEHISTORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_est_list, LAYOUT_ITEMPURCHASEHISTORYESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_est_list_load_more, LAYOUT_ITEMPURCHASEHISTORYESTLISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_rental_list, LAYOUT_ITEMPURCHASEHISTORYRENTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_rental_list_load_more, LAYOUT_ITEMPURCHASEHISTORYRENTALLISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_svod_list, LAYOUT_ITEMPURCHASEHISTORYSVODLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_purchase_history_svod_list_load_more, LAYOUT_ITEMPURCHASEHISTORYSVODLISTLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_retry, LAYOUT_ITEMRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_scoreboard, LAYOUT_ITEMSCOREBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info, LAYOUT_ITEMSUBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info_episode_list_filter, LAYOUT_ITEMSUBINFOEPISODELISTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_sub_info_filter, LAYOUT_ITEMSUBINFOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_viewing_history_list, LAYOUT_ITEMVIEWINGHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.item_viewing_history_list_empty, LAYOUT_ITEMVIEWINGHISTORYLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.layout_bottom_dialog, LAYOUT_LAYOUTBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_attribute_setting, LAYOUT_LISTITEMATTRIBUTESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_bitrate_setting, LAYOUT_LISTITEMBITRATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_playback_rate_setting, LAYOUT_LISTITEMPLAYBACKRATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.list_item_player_settings, LAYOUT_LISTITEMPLAYERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_edit_nickname_layout, LAYOUT_LIVECHATINPUTEDITNICKNAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_layout, LAYOUT_LIVECHATINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_message_layout, LAYOUT_LIVECHATINPUTMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_stamp_layout, LAYOUT_LIVECHATINPUTSTAMPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_input_text_layout, LAYOUT_LIVECHATINPUTTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_layout, LAYOUT_LIVECHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_popup_message, LAYOUT_LIVECHATPOPUPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_toggle_button, LAYOUT_LIVECHATTOGGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.slider_navigation_layout, LAYOUT_SLIDERNAVIGATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.stamp_category_tab_layout, LAYOUT_STAMPCATEGORYTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.sub_info_filter_genre_layout, LAYOUT_SUBINFOFILTERGENRELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.sub_info_filter_subgenre_layout, LAYOUT_SUBINFOFILTERSUBGENRELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_double_tap_elements, LAYOUT_VIEWDOUBLETAPELEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_download_icon, LAYOUT_VIEWDOWNLOADICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_download_icon_2, LAYOUT_VIEWDOWNLOADICON2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents, LAYOUT_VIEWFIXEDCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_detail, LAYOUT_VIEWFIXEDCONTENTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_divider, LAYOUT_VIEWFIXEDCONTENTSDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_missed_delivery_time, LAYOUT_VIEWFIXEDCONTENTSLIVEMISSEDDELIVERYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_serial_code, LAYOUT_VIEWFIXEDCONTENTSLIVESERIALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_live_time_info, LAYOUT_VIEWFIXEDCONTENTSLIVETIMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_new_live_normal_notice, LAYOUT_VIEWFIXEDCONTENTSNEWLIVENORMALNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_sub, LAYOUT_VIEWFIXEDCONTENTSSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_fixed_contents_title, LAYOUT_VIEWFIXEDCONTENTSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_condition_item, LAYOUT_VIEWFREESEARCHCONDITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_list_condition_item, LAYOUT_VIEWFREESEARCHLISTCONDITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_free_search_subgenre_condition_item, LAYOUT_VIEWFREESEARCHSUBGENRECONDITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_live_overlay, LAYOUT_VIEWLIVEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_live_view_player, LAYOUT_VIEWLIVEVIEWPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_moving_color_circle, LAYOUT_VIEWMOVINGCOLORCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_new_live_overlay, LAYOUT_VIEWNEWLIVEOVERLAY);
    // view_pl_fixed_contents takes 254, between view_new_live_overlay at 253 and
    // view_playback_control_view at 257. The puts here are in value order, even though the field
    // declarations above list 257 to 260 before 254.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_fixed_contents, LAYOUT_VIEWPLFIXEDCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_pre_match_result, LAYOUT_VIEWPLPREMATCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_starting_pitcher, LAYOUT_VIEWPLSTARTINGPITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_control_view, LAYOUT_VIEWPLAYBACKCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_select_type, LAYOUT_VIEWPLAYBACKSELECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_playback_sub_list, LAYOUT_VIEWPLAYBACKSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_player_debug_info, LAYOUT_VIEWPLAYERDEBUGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_search_condition_item, LAYOUT_VIEWSEARCHCONDITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_rank_info_header_item, LAYOUT_VIEWTEAMRANKINFOHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_rank_info_item, LAYOUT_VIEWTEAMRANKINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_record_info_header_item, LAYOUT_VIEWTEAMRECORDINFOHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_team_record_info_item, LAYOUT_VIEWTEAMRECORDINFOITEM);
    // This final entry holds value 266, the highest number any helper handles. It is matched by
    // the last case of internalGetViewDataBinding5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.video.showtimeplayer.R.layout.view_vod_player, LAYOUT_VIEWVODPLAYER);
  }

    /**
     * Takes the root view of an inflated layout and that layout's R.layout id. It returns the
     * binding for that view, or null when the id is not in this table. A listed id with an
     * untagged or wrongly tagged root throws instead of returning null. A null result therefore
     * means the id belongs to some other mapper, or lies past 266.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Turns the resource id into the dense number 1 to 266. Dense numbers make the case labels
      // contiguous, so the split into fifty-wide blocks, (n - 1) / 50, can route each number to
      // exactly one helper. An id that is not listed gives 0.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // Zero means this mapper does not know the layout. Returning null at that point, rather than
      // throwing, leaves room for a caller that holds several mappers, such as the ones returned
      // by collectDependencies, to ask the next one.
      if(localizedLayoutId > 0) {
        // The tag is read once here and then handed to whichever helper handles the number. Every
        // comparison, in this switch or in the helpers, therefore sees the same value, even if the
        // view's tag were changed afterwards.
        final Object tag = view.getTag();
        // A null tag is rejected before any switch, with a plain RuntimeException rather than the
        // IllegalArgumentException used for a wrong tag. The two failures can be told apart by
        // type: an untagged root, versus a root tagged for some other layout.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Numbers 1 to 100 each have a case here, and each case either returns a new binding or
        // throws. Control leaves this switch only for numbers above 100, which then go to the
        // block arithmetic.
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYABOUTRAKUTENTV: {
            if ("layout/activity_about_rakuten_tv_0".equals(tag)) {
              // This binding class is named ActivityAboutCyteRiaBindingImpl, which does not follow
              // from the layout file name; the fragment case at 35 is built the same way. Renaming
              // either the layout or the class touches this line, the tag literal, the exception
              // message and the InnerLayoutIdLookup entry, and none of them updates the others.
              return new ActivityAboutCyteRiaBindingImpl(component, view);
            }
            // The message names the expected layout and prints the tag actually found. For a root
            // from a different layout, that is the other layout's own "layout/..._0" string, which
            // points straight at the mix-up.
            throw new IllegalArgumentException("The tag for activity_about_rakuten_tv is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAPPSETTINGS: {
            // The tag literal is the only link between a view and this case. If the layout file
            // were renamed, a stale R.layout reference in the static table would fail to compile.
            // A stale literal here would throw IllegalArgumentException, and a stale
            // InnerLayoutIdLookup entry would make getLayoutId return 0.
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
            // A fresh binding object is created on every call, and nothing here caches bindings.
            // Two calls with the same view and id give two distinct objects, so holding on to one
            // binding per view is up to the caller.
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
            // Each constructor receives the component and the root view and nothing else. The
            // internal number and the tag only choose the class and are not passed on, so the
            // binding cannot tell which path produced it.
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
            // activity_free_content (10) and activity_free_content_list (11) are neighbours whose
            // tags share a prefix. equals compares whole strings, so
            // "layout/activity_free_content_list_0" fails this check and matches only case 11.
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
            // The case is chosen by the resource id first, and only then is the tag checked. A
            // root tagged "layout/fragment_my_page_0" arriving with this layout's id therefore
            // throws here; it is never redirected to case 74.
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
              // As with case 1, the class name here does not repeat the layout file name. A search
              // by layout name finds this case and its tag literal, but not the binding class's
              // own source.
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
            // This is one of the longest tag literals in the switch, and it is compared in full. A
            // truncated or reordered name on the root would throw, with the received string
            // printed in the message for side-by-side comparison.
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
              // This is the first of the three fragment_live_view layouts, numbers 70 to 72. Each
              // compares against its own full tag, so the base, _full_screen and
              // _full_screen_with_chat roots each receive their own binding class and never one
              // another's.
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
              // The fragment_new_live_view layouts, 77 to 79, mirror the three fragment_live_view
              // ones at 70 to 72, but they are separate entries with separate classes. Nothing
              // links the two groups in this mapper.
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
              // fragment_pl_view (93) comes before fragment_play_type_select_dialog (94) because
              // "pl_" sorts before "pla". The same character order puts the view_pl_ layouts, 254
              // to 256, before view_playback_ at 257.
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
          // Number 100 is the last case in this switch. Its return or throw keeps it away from the
          // block arithmetic below, where (100 - 1) / 50 = 1 has no helper.
          case  LAYOUT_FRAGMENTSELECTBITRATELIST: {
            if ("layout/fragment_select_bitrate_list_0".equals(tag)) {
              return new FragmentSelectBitrateListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_bitrate_list is invalid. Received: " + tag);
          }
        }
        // Layouts past the first hundred are bound by helpers, one per block of fifty
        int block = (localizedLayoutId - 1) / 50;
        // Block 2 covers 101 to 150. For 135, (135 - 1) / 50 = 134 / 50 = 2 in integer division,
        // and for 150, 149 / 50 = 2. For 101, 100 / 50 = 2 as well, so the helper's lowest case is
        // reached.
        if (block == 2) {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 3 covers 151 to 200: for 151, 150 / 50 = 3, and for 200, 199 / 50 = 3. The
        // subtraction of 1 is what keeps each multiple of 50 in the block below it.
        if (block == 3) {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Block 4 covers 201 to 250. For example, 218 gives 217 / 50 = 4, so layout_bottom_dialog
        // is bound by internalGetViewDataBinding4.
        if (block == 4) {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Block 5 covers 251 to 300, though only 251 to 266 exist. A number in that span without a
        // case gets null from the helper, not an exception; any block above 5 matches no check and
        // falls to the final return.
        if (block == 5) {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
      // This is reached when the id is unlisted (0) or when a helper returns null. Blocks 0 and 1
      // cannot arrive here, because the switch above has already returned or thrown for every
      // number from 1 to 100.
      return null;
    }

    /**
     * This is the reverse of the tag check. It takes a root tag such as "layout/item_retry_0" and
     * returns the R.layout resource id from InnerLayoutIdLookup, not the internal 1 to 266 number.
     * Null and unknown tags both give 0, which is never a valid resource id, so 0 reads as "no
     * match".
     */
    @Override
    public int getLayoutId(String tag) {
      // The result would be 0 anyway, since no null key is ever stored. This check just skips the
      // map lookup for a null tag.
      if (tag == null) {
        return 0;
      }
      // The map holds boxed Integers, and get returns null for a tag it does not know. Unboxing
      // that null would throw NullPointerException, which is why the next line tests for null
      // before returning.
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * This overload is for inflations that yield several root views. It reads the first view's tag
     * only to reject an untagged first root for a listed layout. Every non-throwing path returns
     * null, so this mapper produces no binding from an array of views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
      // Null or empty arrays return null here before views[0] is read. Without this check, that
      // read would throw NullPointerException or ArrayIndexOutOfBoundsException.
      if(views == null || views.length == 0) {
        return null;
      }
      // This is the same resource-id-to-number lookup as the single-view overload. An unlisted id
      // skips the tag check entirely and returns null.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      // Every path that does not throw reaches this return.
      return null;
    }

  /*
   * Data binder mapper: internalGetViewDataBinding2 maps layout ids 101 to 150 to their binding
   * implementation and checks the layout tag before creating it.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int layoutId, Object tag) {
    // layoutId here is the internal number, not a resource id; getDataBinder passes
    // localizedLayoutId. A resource id passed by mistake would match none of the cases from 101 to
    // 150 and give null.
    switch(layoutId) {
      // The literal 101 must agree with the put for fragment_single_view in the static block. No
      // named constant keeps the two in step, so the pair is checked only by reading both.
      case 101: {
        if ("layout/fragment_single_view_0".equals(tag)) {
          return new FragmentSingleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_view is invalid. Received: " + tag);
      }
      case 102: {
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
        if ("layout/fragment_unext_single_view_0".equals(tag)) {
          return new FragmentUnextSingleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unext_single_view is invalid. Received: " + tag);
      }
      case 108: {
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
          // 110 comes from the literal put for item_action_button_contents in the static block.
          // (110 - 1) / 50 = 2, which is why this case lives in this helper rather than in
          // getDataBinder's switch.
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
        // item_empty has the shortest tag in this helper. The exact match means that more specific
        // layouts, such as item_free_content_empty at 133, can never satisfy this case, nor can
        // item_empty satisfy theirs.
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
      // 134 is the last literal case label. From the next case on, the labels are named constants
      // starting at 135, so this helper mixes both styles within one contiguous range.
      case 134: {
        if ("layout/item_free_content_list_0".equals(tag)) {
          return new ItemFreeContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_list is invalid. Received: " + tag);
      }
      // LAYOUT_ITEMFREECONTENTLISTEMPTY is 135. A static final int initialised with a literal is a
      // compile-time constant, so it may serve as a case label. If two labels in one switch ever
      // held the same value, compilation would fail with a duplicate case. That catches reuse
      // inside a helper, but not across two different helpers.
      case LAYOUT_ITEMFREECONTENTLISTEMPTY: {
        if ("layout/item_free_content_list_empty_0".equals(tag)) {
          return new ItemFreeContentListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_list_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREECONTENTLISTLOADMORE: {
        if ("layout/item_free_content_list_load_more_0".equals(tag)) {
          return new ItemFreeContentListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_list_load_more is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREECONTENTSLIDERELEMENT: {
        if ("layout/item_free_content_slider_element_0".equals(tag)) {
          return new ItemFreeContentSliderElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_slider_element is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREECONTENTUNITELEMENT: {
        if ("layout/item_free_content_unit_element_0".equals(tag)) {
          return new ItemFreeContentUnitElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_unit_element is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREECONTENTUNITELEMENTITEM: {
        if ("layout/item_free_content_unit_element_item_0".equals(tag)) {
          return new ItemFreeContentUnitElementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_content_unit_element_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREESEARCHGENREELEMENT: {
        if ("layout/item_free_search_genre_element_0".equals(tag)) {
          return new ItemFreeSearchGenreElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_genre_element is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREESEARCHLIST: {
        if ("layout/item_free_search_list_0".equals(tag)) {
          return new ItemFreeSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREESEARCHLISTLOADMORE: {
        if ("layout/item_free_search_list_load_more_0".equals(tag)) {
          return new ItemFreeSearchListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_list_load_more is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREESEARCHPRICONELEMENT: {
        if ("layout/item_free_search_pricon_element_0".equals(tag)) {
          return new ItemFreeSearchPriconElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_pricon_element is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFREESEARCHSUBGENREELEMENT: {
        if ("layout/item_free_search_sub_genre_element_0".equals(tag)) {
          return new ItemFreeSearchSubGenreElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_search_sub_genre_element is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEFREECONTENT: {
        if ("layout/item_home_free_content_0".equals(tag)) {
          return new ItemHomeFreeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_free_content is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEFREECONTENTUNITELEMENT: {
        if ("layout/item_home_free_content_unit_element_0".equals(tag)) {
          return new ItemHomeFreeContentUnitElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_free_content_unit_element is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEFREECONTENTUNITELEMENTITEM: {
        if ("layout/item_home_free_content_unit_element_item_0".equals(tag)) {
          return new ItemHomeFreeContentUnitElementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_free_content_unit_element_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMELATESTDELIVERYLIVEUNIT: {
        if ("layout/item_home_latest_delivery_live_unit_0".equals(tag)) {
          return new ItemHomeLatestDeliveryLiveUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_latest_delivery_live_unit is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMELIVEUNIT: {
        if ("layout/item_home_live_unit_0".equals(tag)) {
          return new ItemHomeLiveUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_live_unit is invalid. Received: " + tag);
      }
      // 150 is the highest number this helper handles. The block arithmetic sends 151 to
      // internalGetViewDataBinding3, never here.
      case LAYOUT_ITEMHOMEPLTODAYLIVEUNIT: {
        if ("layout/item_home_pl_today_live_unit_0".equals(tag)) {
          return new ItemHomePlTodayLiveUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_pl_today_live_unit is invalid. Received: " + tag);
      }
    }
    // This is reached only for a number from 101 to 150 with no case. Every listed number returns
    // or throws first.
    return null;
  }

  /*
   * Covers only the fifty layout ids from 151 through 200 in this one method. Any other id gets null
   * here rather than an exception. Each case pairs one integer id with one tag string and one
   * binding class, and all three must be kept in step when a layout is added, renamed or renumbered.
   */
  // Maps layout IDs 151 to 200 to their binding implementations, checking each tag first.
  public final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the dense number, not a resource id. The cases run from 151 to 200 in
    // alphabetical layout order, and each label is a named constant, so the value and the label
    // move together.
    switch(internalId) {
      case LAYOUT_ITEMHOMEPURCHASEHISTORY: {
        if ("layout/item_home_purchase_history_0".equals(tag)) {
          return new ItemHomePurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_purchase_history is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEPURCHASEHISTORYEMPTY: {
        if ("layout/item_home_purchase_history_empty_0".equals(tag)) {
          return new ItemHomePurchaseHistoryEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_purchase_history_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEPURCHASEHISTORYNOTFOUND: {
        if ("layout/item_home_purchase_history_not_found_0".equals(tag)) {
          return new ItemHomePurchaseHistoryNotFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_purchase_history_not_found is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMESVODUNIT: {
        if ("layout/item_home_svod_unit_0".equals(tag)) {
          return new ItemHomeSvodUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_svod_unit is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMETICKETUNIT: {
        if ("layout/item_home_ticket_unit_0".equals(tag)) {
          return new ItemHomeTicketUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_ticket_unit is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEUNIT: {
        if ("layout/item_home_unit_0".equals(tag)) {
          // item_home_unit (156) and item_home_unit_title (157) are matched by whole-tag equality.
          // The shorter name is no prefix match for the longer one, and each root must carry its
          // own complete tag.
          return new ItemHomeUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_unit is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEUNITTITLE: {
        if ("layout/item_home_unit_title_0".equals(tag)) {
          return new ItemHomeUnitTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_unit_title is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEVIEWINGHISTORYUNIT: {
        if ("layout/item_home_viewing_history_unit_0".equals(tag)) {
          return new ItemHomeViewingHistoryUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_viewing_history_unit is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLIVECHATBLOCKLIST: {
        if ("layout/item_live_chat_block_list_0".equals(tag)) {
          return new ItemLiveChatBlockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_chat_block_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLIVECHATBLOCKLISTEMPTY: {
        if ("layout/item_live_chat_block_list_empty_0".equals(tag)) {
          return new ItemLiveChatBlockListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_chat_block_list_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOADING: {
        if ("layout/item_loading_0".equals(tag)) {
          return new ItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYPAGELOGINBUTTON: {
        if ("layout/item_my_page_login_button_0".equals(tag)) {
          return new ItemMyPageLoginButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_login_button is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYPAGEMENUBUTTON: {
        if ("layout/item_my_page_menu_button_0".equals(tag)) {
          return new ItemMyPageMenuButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_menu_button is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYPAGEUSERNAME: {
        if ("layout/item_my_page_username_0".equals(tag)) {
          return new ItemMyPageUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_username is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYPAGEVERSIONINFO: {
        if ("layout/item_my_page_version_info_0".equals(tag)) {
          return new ItemMyPageVersionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_page_version_info is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTFOUNDHELPLIST: {
        if ("layout/item_not_found_help_list_0".equals(tag)) {
          return new ItemNotFoundHelpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_not_found_help_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTICELIST: {
        if ("layout/item_notice_list_0".equals(tag)) {
          return new ItemNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTICELISTEMPTY: {
        if ("layout/item_notice_list_empty_0".equals(tag)) {
          return new ItemNoticeListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_list_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPACKLIST: {
        if ("layout/item_pack_list_0".equals(tag)) {
          return new ItemPackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pack_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLCONTENTLIST: {
        if ("layout/item_pl_content_list_0".equals(tag)) {
          return new ItemPlContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLCONTENTLISTEMPTY: {
        if ("layout/item_pl_content_list_empty_0".equals(tag)) {
          return new ItemPlContentListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLCONTENTLISTFILTER: {
        if ("layout/item_pl_content_list_filter_0".equals(tag)) {
          return new ItemPlContentListFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list_filter is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLCONTENTLISTLOADMORE: {
        if ("layout/item_pl_content_list_load_more_0".equals(tag)) {
          return new ItemPlContentListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_content_list_load_more is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGEMPTY: {
        if ("layout/item_pl_ranking_empty_0".equals(tag)) {
          return new ItemPlRankingEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGFOOTER: {
        if ("layout/item_pl_ranking_footer_0".equals(tag)) {
          return new ItemPlRankingFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_footer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRANKINFOHEADERROW: {
        // Header rows and plain rows get separate numbers, as with 176 and 177 here, and separate
        // binding classes. A list that shows both inflates two different layouts, and each goes
        // through its own case.
        if ("layout/item_pl_ranking_team_rank_info_header_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankInfoHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_info_header_row is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRANKINFOROW: {
        if ("layout/item_pl_ranking_team_rank_info_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankInfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_info_row is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRANKLISTHEADERROW: {
        if ("layout/item_pl_ranking_team_rank_list_header_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankListHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_list_header_row is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRANKLISTROW: {
        if ("layout/item_pl_ranking_team_rank_list_row_0".equals(tag)) {
          return new ItemPlRankingTeamRankListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_rank_list_row is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRANKING: {
        if ("layout/item_pl_ranking_team_ranking_0".equals(tag)) {
          return new ItemPlRankingTeamRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_ranking is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRECORD: {
        if ("layout/item_pl_ranking_team_record_0".equals(tag)) {
          return new ItemPlRankingTeamRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_record is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRECORDINFOHEADERROW: {
        if ("layout/item_pl_ranking_team_record_info_header_row_0".equals(tag)) {
          return new ItemPlRankingTeamRecordInfoHeaderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_record_info_header_row is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTEAMRECORDINFOROW: {
        if ("layout/item_pl_ranking_team_record_info_row_0".equals(tag)) {
          return new ItemPlRankingTeamRecordInfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_team_record_info_row is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLRANKINGTITLE: {
        if ("layout/item_pl_ranking_title_0".equals(tag)) {
          return new ItemPlRankingTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_ranking_title is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSCHEDULECALENDARTEAMLIST: {
        if ("layout/item_pl_schedule_calendar_team_list_0".equals(tag)) {
          return new ItemPlScheduleCalendarTeamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_calendar_team_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSCHEDULEDAILYDATEEMPTY: {
        if ("layout/item_pl_schedule_daily_date_empty_0".equals(tag)) {
          return new ItemPlScheduleDailyDateEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_daily_date_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSCHEDULEDAILYDATEGAMEINFO: {
        if ("layout/item_pl_schedule_daily_date_game_info_0".equals(tag)) {
          return new ItemPlScheduleDailyDateGameInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_daily_date_game_info is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSCHEDULEDAILYDATEINFORMATION: {
        if ("layout/item_pl_schedule_daily_date_information_0".equals(tag)) {
          return new ItemPlScheduleDailyDateInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_daily_date_information is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSCHEDULEMONTHLYDAY: {
        if ("layout/item_pl_schedule_monthly_day_0".equals(tag)) {
          return new ItemPlScheduleMonthlyDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_monthly_day is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSCHEDULEMONTHLYDAYOFWEEK: {
        if ("layout/item_pl_schedule_monthly_day_of_week_0".equals(tag)) {
          return new ItemPlScheduleMonthlyDayOfWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_schedule_monthly_day_of_week is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSEARCH: {
        if ("layout/item_pl_search_0".equals(tag)) {
          return new ItemPlSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_search is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSEARCHEMPTY: {
        if ("layout/item_pl_search_empty_0".equals(tag)) {
          return new ItemPlSearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_search_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLSEARCHLOADMORE: {
        if ("layout/item_pl_search_load_more_0".equals(tag)) {
          return new ItemPlSearchLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_search_load_more is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLVIEWEMPTY: {
        if ("layout/item_pl_view_empty_0".equals(tag)) {
          return new ItemPlViewEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLVIEWLOADING: {
        if ("layout/item_pl_view_loading_0".equals(tag)) {
          return new ItemPlViewLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_loading is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLVIEWSEARCHVIEW: {
        if ("layout/item_pl_view_search_view_0".equals(tag)) {
          return new ItemPlViewSearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_search_view is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLVIEWTEAMLIST: {
        if ("layout/item_pl_view_team_list_0".equals(tag)) {
          return new ItemPlViewTeamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_team_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLVIEWTEAMLISTITEM: {
        if ("layout/item_pl_view_team_list_item_0".equals(tag)) {
          return new ItemPlViewTeamListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_team_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLVIEWTOP: {
        if ("layout/item_pl_view_top_0".equals(tag)) {
          return new ItemPlViewTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_top is invalid. Received: " + tag);
      }
      // Number 200 is the last case here. item_pl_view_unit_list_item, at 201, is matched in
      // internalGetViewDataBinding4 instead.
      case LAYOUT_ITEMPLVIEWUNITLIST: {
        if ("layout/item_pl_view_unit_list_0".equals(tag)) {
          return new ItemPlViewUnitListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_unit_list is invalid. Received: " + tag);
      }
    }
    // This is reached only for a number from 151 to 200 with no case. Every listed one returns or
    // throws before this line.
    return null;
  }

  /*
   * Maps a layout id and the root view's tag to the binding class for that layout. Every binding
   * here is built from the same two arguments, the component and the view, which pass through
   * unchanged.
   */
  // Builds the binding for layout ids 201 to 250 after checking the view's tag.
  public final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // The switch pattern matches the other helpers. The component passes unchanged into each
    // binding constructor, and the view must be the same root whose tag getDataBinder read, since
    // the tag is not read again here.
    switch(layoutId) {
      case  LAYOUT_ITEMPLVIEWUNITLISTITEM: {
        if ("layout/item_pl_view_unit_list_item_0".equals(tag)) {
          return new ItemPlViewUnitListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pl_view_unit_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYALLLIST: {
        if ("layout/item_purchase_history_all_list_0".equals(tag)) {
          return new ItemPurchaseHistoryAllListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_all_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYALLLISTLOADMORE: {
        if ("layout/item_purchase_history_all_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistoryAllListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_all_list_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYEMPTY: {
        if ("layout/item_purchase_history_empty_0".equals(tag)) {
          return new ItemPurchaseHistoryEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYESTLIST: {
        if ("layout/item_purchase_history_est_list_0".equals(tag)) {
          return new ItemPurchaseHistoryEstListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_est_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYESTLISTLOADMORE: {
        if ("layout/item_purchase_history_est_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistoryEstListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_est_list_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYRENTALLIST: {
        if ("layout/item_purchase_history_rental_list_0".equals(tag)) {
          return new ItemPurchaseHistoryRentalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_rental_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYRENTALLISTLOADMORE: {
        if ("layout/item_purchase_history_rental_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistoryRentalListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_rental_list_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYSVODLIST: {
        if ("layout/item_purchase_history_svod_list_0".equals(tag)) {
          return new ItemPurchaseHistorySvodListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_svod_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEHISTORYSVODLISTLOADMORE: {
        if ("layout/item_purchase_history_svod_list_load_more_0".equals(tag)) {
          return new ItemPurchaseHistorySvodListLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_history_svod_list_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRETRY: {
        // item_retry is 211, and (211 - 1) / 50 = 4. Its tag "layout/item_retry_0" is also the
        // example key that getLayoutId resolves back to R.layout.item_retry through
        // InnerLayoutIdLookup.
        if ("layout/item_retry_0".equals(tag)) {
          return new ItemRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCOREBOARD: {
        if ("layout/item_scoreboard_0".equals(tag)) {
          return new ItemScoreboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scoreboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBINFO: {
        if ("layout/item_sub_info_0".equals(tag)) {
          return new ItemSubInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBINFOEPISODELISTFILTER: {
        if ("layout/item_sub_info_episode_list_filter_0".equals(tag)) {
          return new ItemSubInfoEpisodeListFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_info_episode_list_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBINFOFILTER: {
        if ("layout/item_sub_info_filter_0".equals(tag)) {
          return new ItemSubInfoFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_info_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWINGHISTORYLIST: {
        if ("layout/item_viewing_history_list_0".equals(tag)) {
          return new ItemViewingHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewing_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWINGHISTORYLISTEMPTY: {
        if ("layout/item_viewing_history_list_empty_0".equals(tag)) {
          return new ItemViewingHistoryListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewing_history_list_empty is invalid. Received: " + tag);
      }
      // The tag is "layout/layout_bottom_dialog_0", with the word layout both as the directory
      // part and as the start of the file name. The comparison still needs the whole string, so
      // both occurrences must be present.
      case  LAYOUT_LAYOUTBOTTOMDIALOG: {
        if ("layout/layout_bottom_dialog_0".equals(tag)) {
          return new LayoutBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMATTRIBUTESETTING: {
        if ("layout/list_item_attribute_setting_0".equals(tag)) {
          return new ListItemAttributeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_attribute_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBITRATESETTING: {
        if ("layout/list_item_bitrate_setting_0".equals(tag)) {
          return new ListItemBitrateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_bitrate_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPLAYBACKRATESETTING: {
        if ("layout/list_item_playback_rate_setting_0".equals(tag)) {
          return new ListItemPlaybackRateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_playback_rate_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPLAYERSETTINGS: {
        if ("layout/list_item_player_settings_0".equals(tag)) {
          return new ListItemPlayerSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_player_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATINPUTEDITNICKNAMELAYOUT: {
        if ("layout/live_chat_input_edit_nickname_layout_0".equals(tag)) {
          return new LiveChatInputEditNicknameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_edit_nickname_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATINPUTLAYOUT: {
        if ("layout/live_chat_input_layout_0".equals(tag)) {
          return new LiveChatInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATINPUTMESSAGELAYOUT: {
        if ("layout/live_chat_input_message_layout_0".equals(tag)) {
          return new LiveChatInputMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATINPUTSTAMPLAYOUT: {
        if ("layout/live_chat_input_stamp_layout_0".equals(tag)) {
          return new LiveChatInputStampLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_stamp_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATINPUTTEXTLAYOUT: {
        if ("layout/live_chat_input_text_layout_0".equals(tag)) {
          return new LiveChatInputTextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_input_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATLAYOUT: {
        if ("layout/live_chat_layout_0".equals(tag)) {
          return new LiveChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATPOPUPMESSAGE: {
        if ("layout/live_chat_popup_message_0".equals(tag)) {
          return new LiveChatPopupMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_popup_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVECHATTOGGLEBUTTON: {
        if ("layout/live_chat_toggle_button_0".equals(tag)) {
          return new LiveChatToggleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_chat_toggle_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDERNAVIGATIONLAYOUT: {
        if ("layout/slider_navigation_layout_0".equals(tag)) {
          return new SliderNavigationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slider_navigation_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STAMPCATEGORYTABLAYOUT: {
        if ("layout/stamp_category_tab_layout_0".equals(tag)) {
          return new StampCategoryTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stamp_category_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBINFOFILTERGENRELAYOUT: {
        if ("layout/sub_info_filter_genre_layout_0".equals(tag)) {
          return new SubInfoFilterGenreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_info_filter_genre_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBINFOFILTERSUBGENRELAYOUT: {
        if ("layout/sub_info_filter_subgenre_layout_0".equals(tag)) {
          return new SubInfoFilterSubgenreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_info_filter_subgenre_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDOUBLETAPELEMENTS: {
        if ("layout/view_double_tap_elements_0".equals(tag)) {
          return new ViewDoubleTapElementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_double_tap_elements is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDOWNLOADICON: {
        if ("layout/view_download_icon_0".equals(tag)) {
          return new ViewDownloadIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_download_icon is invalid. Received: " + tag);
      }
      // The tag ends in "_2_0": the _2 belongs to the file name and the _0 is the suffix every tag
      // here carries. Dropping either part makes this check throw.
      case  LAYOUT_VIEWDOWNLOADICON2: {
        if ("layout/view_download_icon_2_0".equals(tag)) {
          return new ViewDownloadIcon2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_download_icon_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTS: {
        if ("layout/view_fixed_contents_0".equals(tag)) {
          return new ViewFixedContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSDETAIL: {
        if ("layout/view_fixed_contents_detail_0".equals(tag)) {
          return new ViewFixedContentsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSDIVIDER: {
        if ("layout/view_fixed_contents_divider_0".equals(tag)) {
          return new ViewFixedContentsDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSLIVEMISSEDDELIVERYTIME: {
        if ("layout/view_fixed_contents_live_missed_delivery_time_0".equals(tag)) {
          return new ViewFixedContentsLiveMissedDeliveryTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_live_missed_delivery_time is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSLIVESERIALCODE: {
        if ("layout/view_fixed_contents_live_serial_code_0".equals(tag)) {
          return new ViewFixedContentsLiveSerialCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_live_serial_code is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSLIVETIMEINFO: {
        if ("layout/view_fixed_contents_live_time_info_0".equals(tag)) {
          return new ViewFixedContentsLiveTimeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_live_time_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSNEWLIVENORMALNOTICE: {
        if ("layout/view_fixed_contents_new_live_normal_notice_0".equals(tag)) {
          return new ViewFixedContentsNewLiveNormalNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_new_live_normal_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSSUB: {
        if ("layout/view_fixed_contents_sub_0".equals(tag)) {
          return new ViewFixedContentsSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFIXEDCONTENTSTITLE: {
        if ("layout/view_fixed_contents_title_0".equals(tag)) {
          return new ViewFixedContentsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fixed_contents_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFREESEARCHCONDITIONITEM: {
        if ("layout/view_free_search_condition_item_0".equals(tag)) {
          return new ViewFreeSearchConditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_free_search_condition_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFREESEARCHLISTCONDITIONITEM: {
        if ("layout/view_free_search_list_condition_item_0".equals(tag)) {
          return new ViewFreeSearchListConditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_free_search_list_condition_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFREESEARCHSUBGENRECONDITIONITEM: {
        if ("layout/view_free_search_subgenre_condition_item_0".equals(tag)) {
          return new ViewFreeSearchSubgenreConditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_free_search_subgenre_condition_item is invalid. Received: " + tag);
      }
      // 250 is the top of this helper's span. view_live_view_player, at 251, is bound in
      // internalGetViewDataBinding5.
      case  LAYOUT_VIEWLIVEOVERLAY: {
        if ("layout/view_live_overlay_0".equals(tag)) {
          return new ViewLiveOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_live_overlay is invalid. Received: " + tag);
      }
    }
    // This is reached only for a number from 201 to 250 with no case.
    return null;
  }

  /**
   * Lists the mappers of libraries whose layouts or bindings this module relies on; here there is
   * only the data binding library's baseAdapters mapper. A new list and a new mapper instance are
   * built on every call, with room for exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a BR id in InnerBrLookup. SparseArray.get returns null for an id outside 0 to 44, so
   * an unknown id yields null rather than an exception. For example, 43 gives "viewModel" and 0
   * gives "_all".
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  // Handles the layout indexes 251 to 266; any other index yields null.
  public final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // The cases here have no braces, unlike those in the other helpers. Each case still ends in
    // return or throw, so none falls through into the next, despite having no break statement.
    switch(layoutId) {
      case LAYOUT_VIEWLIVEVIEWPLAYER:
        if ("layout/view_live_view_player_0".equals(tag)) {
          return new ViewLiveViewPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_live_view_player is invalid. Received: " + tag);
      case LAYOUT_VIEWMOVINGCOLORCIRCLE:
        if ("layout/view_moving_color_circle_0".equals(tag)) {
          return new ViewMovingColorCircleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_moving_color_circle is invalid. Received: " + tag);
      case LAYOUT_VIEWNEWLIVEOVERLAY:
        if ("layout/view_new_live_overlay_0".equals(tag)) {
          return new ViewNewLiveOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_new_live_overlay is invalid. Received: " + tag);
      // 254 is listed after 253 here, while the field declarations put 257 first. Switch order
      // does not matter, because labels are matched by value.
      case LAYOUT_VIEWPLFIXEDCONTENTS:
        if ("layout/view_pl_fixed_contents_0".equals(tag)) {
          return new ViewPlFixedContentsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pl_fixed_contents is invalid. Received: " + tag);
      case LAYOUT_VIEWPLPREMATCHRESULT:
        if ("layout/view_pl_pre_match_result_0".equals(tag)) {
          return new ViewPlPreMatchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pl_pre_match_result is invalid. Received: " + tag);
      case LAYOUT_VIEWPLSTARTINGPITCHER:
        if ("layout/view_pl_starting_pitcher_0".equals(tag)) {
          return new ViewPlStartingPitcherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pl_starting_pitcher is invalid. Received: " + tag);
      // 257 is the first of the view_playback_ layouts. (257 - 1) / 50 = 5, the same block as 251,
      // so the out-of-order field declarations do not change which helper handles it.
      case LAYOUT_VIEWPLAYBACKCONTROLVIEW:
        if ("layout/view_playback_control_view_0".equals(tag)) {
          return new ViewPlaybackControlViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_control_view is invalid. Received: " + tag);
      case LAYOUT_VIEWPLAYBACKSELECTTYPE:
        if ("layout/view_playback_select_type_0".equals(tag)) {
          return new ViewPlaybackSelectTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_select_type is invalid. Received: " + tag);
      case LAYOUT_VIEWPLAYBACKSUBLIST:
        if ("layout/view_playback_sub_list_0".equals(tag)) {
          return new ViewPlaybackSubListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_sub_list is invalid. Received: " + tag);
      case LAYOUT_VIEWPLAYERDEBUGINFO:
        if ("layout/view_player_debug_info_0".equals(tag)) {
          return new ViewPlayerDebugInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_player_debug_info is invalid. Received: " + tag);
      case LAYOUT_VIEWSEARCHCONDITIONITEM:
        if ("layout/view_search_condition_item_0".equals(tag)) {
          return new ViewSearchConditionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_condition_item is invalid. Received: " + tag);
      case LAYOUT_VIEWTEAMRANKINFOHEADERITEM:
        if ("layout/view_team_rank_info_header_item_0".equals(tag)) {
          return new ViewTeamRankInfoHeaderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_rank_info_header_item is invalid. Received: " + tag);
      case LAYOUT_VIEWTEAMRANKINFOITEM:
        if ("layout/view_team_rank_info_item_0".equals(tag)) {
          return new ViewTeamRankInfoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_rank_info_item is invalid. Received: " + tag);
      case LAYOUT_VIEWTEAMRECORDINFOHEADERITEM:
        if ("layout/view_team_record_info_header_item_0".equals(tag)) {
          return new ViewTeamRecordInfoHeaderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_record_info_header_item is invalid. Received: " + tag);
      case LAYOUT_VIEWTEAMRECORDINFOITEM:
        if ("layout/view_team_record_info_item_0".equals(tag)) {
          return new ViewTeamRecordInfoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_team_record_info_item is invalid. Received: " + tag);
      // 266 is the highest number in the whole mapper, matching the last put in the static block.
      case LAYOUT_VIEWVODPLAYER:
        if ("layout/view_vod_player_0".equals(tag)) {
          return new ViewVodPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_vod_player is invalid. Received: " + tag);
    }
    // This is reached for any number from 251 to 300 without a case, which covers every number
    // from 267 to 300.
    return null;
  }

  /*
   * Nested lookup classes that map layout binding keys to layout resource IDs and
   * binding IDs to their variable names.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 45 matches the 45 puts, ids 0 to 44. SparseArray keeps its keys sorted and
     * finds them by binary search.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // Id 0 is "_all", which sorts before every letter. The other names follow in character-code
      // order from 1 to 44.
      sKeys.put(0, "_all");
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
      // Character-code order places upper-case letters before lower-case ones, so isSVOD at 19
      // comes before isSelected at 20. isSeriesFromMonthlyPack at 21 follows because "isSel" sorts
      // before "isSer".
      sKeys.put(19, "isSVOD");
      sKeys.put(20, "isSelected");
      sKeys.put(21, "isSeriesFromMonthlyPack");
      sKeys.put(22, "isSuccessDownloadedLimitInfoFetching");
      sKeys.put(23, "liveChatViewModel");
      sKeys.put(24, "manifestSize");
      sKeys.put(25, "message");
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
      // 44 is the last id, and convertBrIdToString returns null for any BR id above it.
      sKeys.put(44, "visibleChatButton");
    }
  }

  /**
   * This is used by getLayoutId. Its keys are the same tag literals that the switch cases compare
   * against. If a layout's tag changes, the map entry and the case literal must both change, or
   * getLayoutId and getDataBinder will disagree about that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A capacity of 266 makes HashMap round its table up to 512 buckets. At the default load
     * factor of 0.75, that table's threshold is 384, so the 266 tags fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(266);

    static {
      // Each call lists four layouts. The first resource id comes before the map, and after the
      // map the arguments alternate a tag string with the next resource id. Each tag follows its
      // own id, with the first one's id placed before the map. There are 66 such calls, covering
      // 264 layouts.
      IntMapPopulator.putEntries(R.layout.activity_about_rakuten_tv, sKeys,
                  "layout/activity_about_rakuten_tv_0", R.layout.activity_app_settings,
                  "layout/activity_app_settings_0", R.layout.activity_app_settings_with_footer,
                  "layout/activity_app_settings_with_footer_0", R.layout.activity_content_detail,
                  "layout/activity_content_detail_0");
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
      // This group holds the tags for internal numbers 101 to 104, the ones written as literals
      // elsewhere. This map stores resource ids, not internal numbers, so those literals do not
      // affect it.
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
      // This is the last grouped call, and it ends on view_team_record_info_header_item, leaving
      // two layouts for the direct puts below.
      IntMapPopulator.putEntries(R.layout.view_search_condition_item, sKeys,
                  "layout/view_search_condition_item_0", R.layout.view_team_rank_info_header_item,
                  "layout/view_team_rank_info_header_item_0", R.layout.view_team_rank_info_item,
                  "layout/view_team_rank_info_item_0", R.layout.view_team_record_info_header_item,
                  "layout/view_team_record_info_header_item_0");
      // 66 calls of four layouts give 264, and these two direct puts bring the listed tags to 266,
      // the same count as INTERNAL_LAYOUT_ID_LOOKUP. The direct form shows the map's shape: the
      // tag string is the key and the resource id is the value.
      sKeys.put("layout/view_team_record_info_item_0", R.layout.view_team_record_info_item);
      // The last tag listed belongs to view_vod_player, whose internal number, 266, is the last
      // case in internalGetViewDataBinding5.
      sKeys.put("layout/view_vod_player_0", R.layout.view_vod_player);
    }
  }
}
