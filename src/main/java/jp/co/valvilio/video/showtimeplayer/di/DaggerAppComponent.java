/*
 * Builds the app's dependency graph once per application object and hands parts of it to Android
 * classes when they ask to be injected. The constructor runs initialize, which chains providers
 * from the ApiManager and the local database through API services, DAOs, repositories and use
 * cases up to view models. Every API service, DAO, repository, the database and the ApiManager sit
 * behind DoubleCheck, so each is built once on first demand; no use case or view model is cached,
 * so each get goes back to its factory. Injection runs through a DispatchingAndroidInjector fed by
 * a class-keyed map of subcomponent factories. Each activity or fragment subcomponent writes a
 * fresh dispatching injector and, in most cases, a ViewModelFactory keyed by view-model class into
 * its target, while the two services receive download objects instead.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.RTVApplication;
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager;
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager_Factory;
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVDatabase;
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao;
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PLApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PlayInfoApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.download.DownloadApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.GenreListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.SubGenreListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information.InformationApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist.ItemListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetLiveListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage.MyPageApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth.OauthTemporaryCodeApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pairing.PairingApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player.ValnoraApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking.PLRankingApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory.GetPurchaseLogHistoryApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification.PushNotificationApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search.SearchApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.textplain.GetTextPlainDataService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IAccessTokenRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IActivatePlusRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IContentTimeRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IFavoriteListRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGetTextPlainDataRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IHomeRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IInformationRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ILiveChatRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IMyPageRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.INewLiveRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthTemporaryCodeRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOldLoginRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPushNotificationRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IReviewRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISubGenreListRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnextRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IViewingHistoryRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLRankingRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLRankingRepository_Factory;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLScheduleCalendarRepository;
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLScheduleCalendarRepository_Factory;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.PlayInfoUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.PlayInfoUseCase_Factory;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.deeplink.DeepLinkUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase_Factory;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist.FavoriteListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.livechat.LiveChatUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.login.ILoginUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.noticelist.NoticeListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.oauthtempcode.OauthTemporaryCodeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.IPairingUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plcontentlist.PLContentListUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plranking.PLRankingUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plsearch.PLSearchUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plview.PLViewUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pushnotification.PushNotificationUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.review.IReviewUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.SettingUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.SettingUseCase_Factory;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.viewinghistory.ViewingHistoryListUseCase;
import jp.co.valvilio.video.showtimeplayer.ui.AppInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.AppInfoViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.ViewModelFactory;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.AboutCyteRiaActivity;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.DeleteAccountActivity;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.ExternalTransmissionInfoActivity;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.AboutCyteRiaViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.AboutCyteRiaViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsWithFooterActivity;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.DebugSettingActivity;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogFragment;
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity;
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragment;
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.SelectBitrateListFragment;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.SampleDownloadPlayerViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.SampleDownloadPlayerViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity.DownloadListActivity;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity;
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentListActivity;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchActivity;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchListActivity;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListDialogFragment;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.SampleLiveChatViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.SampleLiveChatViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.ActivateActivity;
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.LoginActivity;
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.ActivateFragment;
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragment;
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.OmniLoginViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.OmniLoginViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.logout.viewmodel.LogoutViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.logout.viewmodel.LogoutViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity;
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity.NoticeListActivity;
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeFragment;
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoPackFragment;
import jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel.ContentChildListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel.ContentChildListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel.TokenCheckViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel.TokenCheckViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.activity.PLContentListActivity;
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.activity.PLRankingActivity;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleCalendarActivity;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleDailyActivity;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.activity.PLSearchActivity;
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel.SampleLiveViewViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel.SampleLiveViewViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity;
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity;
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.ui.unext.UnextEndDateActivity;
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.activity.ViewingHistoryListActivity;
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel_Factory;
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadService;

/**
 * Unchecked and rawtypes warnings are silenced for the whole class because both lookup maps are
 * built as raw Map objects and then returned or passed on as typed maps, and the application
 * inject casts a raw DispatchingAndroidInjector. The raw puts are what let one map hold providers
 * of many different value types under plain Class keys.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Holds the one Valnora API service, built from the shared ApiManager on the first get and
  // reused by the Valnora repository after that.
  private Provider<ValnoraApiService> provideValnoraApiServiceProvider;

  // Read by both DAO providers, so it must be assigned in initialize before either DAO provider is
  // created; a DAO provider built earlier would capture null instead.
  private Provider<RTVDatabase> provideDbProvider;

  private Provider<ValnoraDao> provideValnoraDaoProvider;

  // Typed as the interface, so every consumer sees only IValnoraRepository; which concrete class
  // backs it is decided inside RepositoryModule, which this component never inspects.
  private Provider<IValnoraRepository> provideValnoraRepositoryProvider;

  // Concrete SettingUseCase binding made by constructor injection; only the splash view model
  // reads it, while the player-info, ExoPlayer and app-info view models take the ISettingUseCase
  // binding in provideSettingUseCaseProvider.
  private Provider<SettingUseCase> settingUseCaseProvider;

  // The deep link use case comes from UseCaseModule with no inputs, so this provider depends on no
  // other field and could be assigned at any point in initialize.
  private Provider<DeepLinkUseCase> provideDeepLinkUseCaseUseCaseProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<OauthTemporaryCodeApiService> provideOauthTemporaryApiServiceProvider;

  private Provider<IOauthTemporaryCodeRepository> provideOauthTemporaryCodeRepositoryProvider;

  private Provider<OauthTemporaryCodeUseCase> provideOauthTemporaryCodeUseCaseProvider;

  private Provider<DownloadApiService> provideDownloadApiServiceProvider;

  private Provider<DownloadDao> provideDownloadDaoProvider;

  private Provider<IDownloadRepository> provideDownloadRepositoryProvider;

  // Concrete DownloadUseCase binding read by eleven view models, while five others take the
  // IDownloadUseCase binding in provideDownloadUseCaseProvider; both wrap the same cached download
  // repository, so they differ only in type and factory.
  private Provider<DownloadUseCase> downloadUseCaseProvider;

  private Provider<TopViewModel> topViewModelProvider;

  private Provider<PlayInfoApiService> providePlayInfoApiServiceProvider;

  private Provider<PLApiService> providePLApiServiceProvider;

  private Provider<IPlayInfoRepository> providePlayInfoRepositoryProvider;

  private Provider<SearchApiService> provideSearchApiServiceProvider;

  // One cached search repository serves seven use-case providers: both play-info bindings and the
  // PL search, PL content list, free content list, free search and free search list use cases.
  private Provider<ISearchRepository> provideSearchRepositoryProvider;

  private Provider<UnextApiService> provideUnextApiServiceProvider;

  private Provider<ItemListApiService> provideItemListApiServiceProvider;

  private Provider<IUnextRepository> provideUnextRepositoryProvider;

  // Interface play-info binding from UseCaseModule, read by the player-info, ExoPlayer and
  // download view models; the concrete binding in playInfoUseCaseProvider is built over the same
  // three repositories.
  private Provider<IPlayInfoUseCase> providePlayInfoUseCaseProvider;

  private Provider<FavoriteListApiService> provideFavoriteListApiServiceProvider;

  private Provider<IFavoriteListRepository> provideFavouriteListRepositoryProvider;

  private Provider<FavoriteListUseCase> provideFavoriteListUseCaseProvider;

  private Provider<ReviewApiService> provideReviewApiServiceProvider;

  private Provider<IReviewRepository> provideReviewRepositoryProvider;

  private Provider<IReviewUseCase> provideReviewUseCaseProvider;

  // Read twice in initialize, by the content-time repository and by PLScheduleCalendarRepository;
  // because it is cached, both repositories call through the very same service object.
  private Provider<ContentTimeApiService> provideContentTimeApiServiceProvider;

  private Provider<IContentTimeRepository> provideContentTimeRepositoryProvider;

  // Taken by 25 view-model providers, more than any other use case; since it is not cached,
  // sharing between those view models happens only at the repository beneath it.
  private Provider<ContentTimeUseCase> provideContentTimeUseCaseProvider;

  private Provider<IDownloadUseCase> provideDownloadUseCaseProvider;

  private Provider<NewLiveApiService> provideNewLiveApiServiceProvider;

  private Provider<INewLiveRepository> provideNewLiveRepositoryProvider;

  private Provider<NewLiveUseCase> provideNewLiveUseCaseProvider;

  private Provider<ISettingUseCase> provideSettingUseCaseProvider;

  private Provider<PlayerInfoViewModel> playerInfoViewModelProvider;

  private Provider<UserInfoApiService> provideUserInfoApiServiceProvider;

  private Provider<IUserInfoRepository> provideUserInfoRepositoryProvider;

  private Provider<AccessTokenApiService> provideGetAccessTokenApiServiceProvider;

  private Provider<TokenStatusApiService> provideTokenStatusApiServiceProvider;

  private Provider<IAccessTokenRepository> provideAccessTokenRepositoryProvider;

  private Provider<UserInfoUseCase> provideUserInfoUseCaseProvider;

  private Provider<TokenCheckViewModel> tokenCheckViewModelProvider;

  private Provider<RTVExoPlayerViewModel> rTVExoPlayerViewModelProvider;

  private Provider<LiveChatApiService> provideLiveChatApiServiceProvider;

  private Provider<ILiveChatRepository> provideLiveChatRepositoryProvider;

  private Provider<LiveChatUseCase> provideLiveChatUseCaseProvider;

  private Provider<LiveChatViewModel> liveChatViewModelProvider;

  private Provider<LiveChatBlockListDialogViewModel> liveChatBlockListDialogViewModelProvider;

  private Provider<FavoriteListViewModel> favoriteListViewModelProvider;

  private Provider<GetChannelUnitApiService> provideGetChannelUnitApiServiceProvider;

  private Provider<GetLiveListApiService> provideGetLiveListApiServiceProvider;

  private Provider<GetPlayHistoryListApiService> providePlayHistoryListApiServiceProvider;

  private Provider<GetPurchaseLogHistoryApiService> provideGetPurchaseLogHistoryApiServiceProvider;

  private Provider<IHomeRepository> provideHomeRepositoryProvider;

  private Provider<HomeUseCase> provideHomeUseCaseProvider;

  private Provider<MyPageApiService> provideMyPageApiServiceProvider;

  private Provider<IMyPageRepository> provideMyPageRepositoryProvider;

  private Provider<InformationApiService> provideInformationApiServiceProvider;

  private Provider<IInformationRepository> provideInformationRepositoryProvider;

  private Provider<PairingApiService> providePairingApiServiceeProvider;

  // Read by four use cases, my page, activate, login and pairing, so its assignment has to come
  // before the first of them in initialize.
  private Provider<IOauthPairingRepository> provideOauthPairingRepositoryProvider;

  private Provider<MyPageUseCase> provideMyPageUseCaseProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<IUnitListRepository> provideUnitListRepositoryProvider;

  private Provider<FreeContentUseCase> provideFreeContentUseCaseProvider;

  private Provider<FreeContentViewModel> freeContentViewModelProvider;

  private Provider<PurchaseHistoryAllListViewModel> purchaseHistoryAllListViewModelProvider;

  private Provider<PurchaseHistoryEstListViewModel> purchaseHistoryEstListViewModelProvider;

  private Provider<PurchaseHistoryRentalListViewModel> purchaseHistoryRentalListViewModelProvider;

  private Provider<PurchaseHistorySvodListViewModel> purchaseHistorySvodListViewModelProvider;

  private Provider<IViewingHistoryRepository> provideViewingHistoryRepositoryProvider;

  private Provider<ViewingHistoryListUseCase> provideViewingHistoryListUseCaseProvider;

  private Provider<ViewingHistoryListViewModel> viewingHistoryListViewModelProvider;

  private Provider<AppSettingsViewModel> appSettingsViewModelProvider;

  private Provider<AboutCyteRiaViewModel> aboutCyteRiaViewModelProvider;

  private Provider<ActivatePlusApiService> provideActivatePlusApiServiceProvider;

  private Provider<IActivatePlusRepository> provideActivatePlusRepositoryProvider;

  private Provider<IActivateUseCase> provideActivateUseCaseProvider;

  private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

  private Provider<ExternalTransmissionInfoViewModel> externalTransmissionInfoViewModelProvider;

  private Provider<MyPageViewModel> myPageViewModelProvider;

  private Provider<NoticeListUseCase> provideNoticeListUseCaseProvider;

  private Provider<NoticeListViewModel> noticeListViewModelProvider;

  private Provider<PLViewUseCase> providePLViewUseCaseProvider;

  private Provider<PLViewViewModel> pLViewViewModelProvider;

  private Provider<PLSearchUseCase> providePLSearchUseCaseProvider;

  private Provider<PLSearchViewModel> pLSearchViewModelProvider;

  private Provider<PLScheduleApiService> providePLScheduleApiServiceProvider;

  // Unlike most repositories this one is built by its own factory over constructor injection
  // rather than through RepositoryModule, but it is still cached through DoubleCheck.
  private Provider<PLScheduleCalendarRepository> pLScheduleCalendarRepositoryProvider;

  private Provider<PLScheduleCalendarUseCase> providePLScheduleCalendarUseCaseProvider;

  private Provider<PLScheduleCalendarViewModel> pLScheduleCalendarViewModelProvider;

  private Provider<PLScheduleDailyViewModel> pLScheduleDailyViewModelProvider;

  private Provider<DownloadListViewModel> downloadListViewModelProvider;

  private Provider<PLContentListUseCase> providePLContentListUseCaseProvider;

  private Provider<PLContentListViewModel> pLContentListViewModelProvider;

  private Provider<DownloadViewModel> downloadViewModelProvider;

  // Second play-info binding, made by constructor injection over the same three cached
  // repositories as the interface binding; only the sub-info filter dialog view model reads it.
  private Provider<PlayInfoUseCase> playInfoUseCaseProvider;

  private Provider<SubInfoFilterDialogViewModel> subInfoFilterDialogViewModelProvider;

  private Provider<PLRankingApiService> providePLRankingApiServiceProvider;

  // Like the PL schedule repository, built by its own factory instead of RepositoryModule and
  // cached through DoubleCheck.
  private Provider<PLRankingRepository> pLRankingRepositoryProvider;

  private Provider<PLRankingUseCase> providePLRankingUseCaseProvider;

  private Provider<PLRankingViewModel> pLRankingViewModelProvider;

  private Provider<SampleLiveChatViewModel> sampleLiveChatViewModelProvider;

  private Provider<SampleDownloadPlayerViewModel> sampleDownloadPlayerViewModelProvider;

  private Provider<OldLoginApiService> provideOldLoginApiServiceProvider;

  private Provider<IOldLoginRepository> provideOldLoginRepositoryProvider;

  private Provider<GetTextPlainDataService> provideGetTextPlainDataServiceProvider;

  private Provider<IGetTextPlainDataRepository> provideGetTextPlainDataRepositoryProvider;

  private Provider<ILoginUseCase> provideLoginUseCaseProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<ActivateViewModel> activateViewModelProvider;

  private Provider<OmniLoginViewModel> omniLoginViewModelProvider;

  private Provider<IPairingUseCase> providePairingUseCaseProvider;

  private Provider<LogoutViewModel> logoutViewModelProvider;

  private Provider<NewLiveViewViewModel> newLiveViewViewModelProvider;

  private Provider<PushNotificationApiService> providePushNotificationApiServiceProvider;

  private Provider<IPushNotificationRepository> providePushNotificationRepositoryProvider;

  private Provider<PushNotificationUseCase> providePushNotificationUseCaseProvider;

  private Provider<AppInfoViewModel> appInfoViewModelProvider;

  private Provider<ContentChildListViewModel> contentChildListViewModelProvider;

  private Provider<GenreListApiService> provideGenreListApiServiceProvider;

  private Provider<IGenreListRepository> provideGenreListRepositoryProvider;

  private Provider<FreeContentListUseCase> provideFreeContentListUseCaseProvider;

  private Provider<FreeContentListViewModel> freeContentListViewModelProvider;

  private Provider<SubGenreListApiService> provideSubGenreListApiServiceProvider;

  private Provider<ISubGenreListRepository> provideSubGenreListRepositoryProvider;

  private Provider<FreeSearchUseCase> provideFreeSearchUseCaseProvider;

  private Provider<FreeSearchViewModel> freeSearchViewModelProvider;

  private Provider<FreeSearchListUseCase> provideFreeSearchListUseCaseProvider;

  private Provider<FreeSearchListViewModel> freeSearchListViewModelProvider;

  // Each subcomponent-factory field holds a method reference to an inner-class constructor, so
  // each get makes a new, stateless factory object bound to this component instance.
  private Provider<ActivityBindingModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeTopActivityInjector.TopActivitySubcomponent.Factory> topActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePlayerViewActivityInjector.PlayerViewActivitySubcomponent.Factory> playerViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeBasePlayerViewActivityInjector.BasePlayerViewActivitySubcomponent.Factory> basePlayerViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeFreeContentActivityInjector.FreeContentActivitySubcomponent.Factory> freeContentActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeFavoriteListActivityInjector.FavoriteListActivitySubcomponent.Factory> favoriteListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeDownloadListActivityInjector.DownloadListActivitySubcomponent.Factory> downloadListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeViewingHistoryListActivityInjector.ViewingHistoryListActivitySubcomponent.Factory> viewingHistoryListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeAppSettingActivityInjector.AppSettingsActivitySubcomponent.Factory> appSettingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeAppSettingsWithFooterActivityInjector.AppSettingsWithFooterActivitySubcomponent.Factory> appSettingsWithFooterActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeDebugSettingActivityInjector.DebugSettingActivitySubcomponent.Factory> debugSettingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeAboutCyteRiaActivityInjector.AboutCyteRiaActivitySubcomponent.Factory> aboutCyteRiaActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeDeleteAccountActivityInjector.DeleteAccountActivitySubcomponent.Factory> deleteAccountActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeExternalTransmissionInfoActivityInjector.ExternalTransmissionInfoActivitySubcomponent.Factory> externalTransmissionInfoActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeNoticeListActivityInjector.NoticeListActivitySubcomponent.Factory> noticeListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePLViewActivityInjector.PLViewActivitySubcomponent.Factory> pLViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePLSearchActivityInjector.PLSearchActivitySubcomponent.Factory> pLSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePLScheduleCalendarActivityInjector.PLScheduleCalendarActivitySubcomponent.Factory> pLScheduleCalendarActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePLScheduleDailyActivityInjector.PLScheduleDailyActivitySubcomponent.Factory> pLScheduleDailyActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePLContentListActivityInjector.PLContentListActivitySubcomponent.Factory> pLContentListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributePLRankingActivityInjector.PLRankingActivitySubcomponent.Factory> pLRankingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeActivateActivity.ActivateActivitySubcomponent.Factory> activateActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeMyPageActivity.MyPageActivitySubcomponent.Factory> myPageActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeUnextEndDateActivity.UnextEndDateActivitySubcomponent.Factory> unextEndDateActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeContentDetailActivityInjector.ContentDetailActivitySubcomponent.Factory> contentDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeFreeContentListActivityInjector.FreeContentListActivitySubcomponent.Factory> freeContentListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeSearchActivityInjector.FreeSearchActivitySubcomponent.Factory> freeSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ContributeFreeSearchListActivityInjector.FreeSearchListActivitySubcomponent.Factory> freeSearchListActivitySubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeLiveChatBlockListDialogFragment.LiveChatBlockListDialogFragmentSubcomponent.Factory> liveChatBlockListDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeDownloadListFragment.DownloadListFragmentSubcomponent.Factory> downloadListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeSelectBitrateListFragment.SelectBitrateListFragmentSubcomponent.Factory> selectBitrateListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeSubInfoEpisodeFragment.SubInfoEpisodeFragmentSubcomponent.Factory> subInfoEpisodeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeSubInfoPackFragment.SubInfoPackFragmentSubcomponent.Factory> subInfoPackFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeContentDetailViewFragment.ContentDetailViewFragmentSubcomponent.Factory> contentDetailViewFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeActivateFragment.ActivateFragmentSubcomponent.Factory> activateFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule_ContributeSubInfoFilterDialogFragment.SubInfoFilterDialogFragmentSubcomponent.Factory> subInfoFilterDialogFragmentSubcomponentFactoryProvider;

  // The two service subcomponent factories differ from the rest: their subcomponents inject
  // download objects, not an injector and a view-model factory.
  private Provider<ServicesModule_ProvideRTVDownloadService.RTVDownloadServiceSubcomponent.Factory> rTVDownloadServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ProvideApplicationService.ApplicationServiceSubcomponent.Factory> applicationServiceSubcomponentFactoryProvider;

  // Root of the network side: every API service provider in initialize is given this one provider,
  // so all services share a single ApiManager per component.
  private Provider<ApiManager> apiManagerProvider;

  // Takes the four module instances and the application and wires everything at once, so the
  // component is fully usable as soon as the constructor returns.
  public DaggerAppComponent(AppModule appModuleParam, UseCaseModule useCaseModuleParam,
      RepositoryModule repositoryModuleParam, RoomLocalDataModule roomLocalDataModuleParam,
      RTVApplication applicationParam) {

    // Wiring happens eagerly here but creates only provider objects; DoubleCheck and the factories
    // defer building until a get call, so no service, repository or view model exists yet.
    initialize(appModuleParam, useCaseModuleParam, repositoryModuleParam, roomLocalDataModuleParam, applicationParam);

  }

  // Entry point for building the component: callers take this factory and pass it the application
  // to get the injector.
  public static AppComponent.Factory factory() {
    // The factory has no fields, so a new one per call costs little and any two are
    // interchangeable.
    return new Factory();
  }

  // Assigns every provider field in dependency order: each line passes already-assigned fields to
  // a factory constructor, and Java passes the field's value at that moment, so reading a field
  // above its own assignment would hand that factory null. The subcomponent factories go first
  // because they depend on nothing but this instance.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final UseCaseModule useCaseModuleParam,
      final RepositoryModule repositoryModuleParam,
      final RoomLocalDataModule roomLocalDataModuleParam, final RTVApplication applicationParam) {
    // Because the referenced classes are inner classes, each get captures this component as the
    // enclosing instance, and the subcomponent later reads its providers through it.
    this.splashActivitySubcomponentFactoryProvider = SplashActivitySubcomponentFactory::new;
    this.topActivitySubcomponentFactoryProvider = TopActivitySubcomponentFactory::new;
    this.playerViewActivitySubcomponentFactoryProvider = PlayerViewActivitySubcomponentFactory::new;
    this.basePlayerViewActivitySubcomponentFactoryProvider = BasePlayerViewActivitySubcomponentFactory::new;
    this.freeContentActivitySubcomponentFactoryProvider = FreeContentActivitySubcomponentFactory::new;
    this.favoriteListActivitySubcomponentFactoryProvider = FavoriteListActivitySubcomponentFactory::new;
    this.downloadListActivitySubcomponentFactoryProvider = DownloadListActivitySubcomponentFactory::new;
    this.viewingHistoryListActivitySubcomponentFactoryProvider = ViewingHistoryListActivitySubcomponentFactory::new;
    this.appSettingsActivitySubcomponentFactoryProvider = AppSettingsActivitySubcomponentFactory::new;
    this.appSettingsWithFooterActivitySubcomponentFactoryProvider = AppSettingsWithFooterActivitySubcomponentFactory::new;
    this.debugSettingActivitySubcomponentFactoryProvider = DebugSettingActivitySubcomponentFactory::new;
    this.aboutCyteRiaActivitySubcomponentFactoryProvider = AboutCyteRiaActivitySubcomponentFactory::new;
    this.deleteAccountActivitySubcomponentFactoryProvider = DeleteAccountActivitySubcomponentFactory::new;
    this.externalTransmissionInfoActivitySubcomponentFactoryProvider = ExternalTransmissionInfoActivitySubcomponentFactory::new;
    this.noticeListActivitySubcomponentFactoryProvider = NoticeListActivitySubcomponentFactory::new;
    this.pLViewActivitySubcomponentFactoryProvider = PLViewActivitySubcomponentFactory::new;
    this.pLSearchActivitySubcomponentFactoryProvider = PLSearchActivitySubcomponentFactory::new;
    this.pLScheduleCalendarActivitySubcomponentFactoryProvider = PLScheduleCalendarActivitySubcomponentFactory::new;
    this.pLScheduleDailyActivitySubcomponentFactoryProvider = PLScheduleDailyActivitySubcomponentFactory::new;
    this.pLContentListActivitySubcomponentFactoryProvider = PLContentListActivitySubcomponentFactory::new;
    this.pLRankingActivitySubcomponentFactoryProvider = PLRankingActivitySubcomponentFactory::new;
    this.loginActivitySubcomponentFactoryProvider = LoginActivitySubcomponentFactory::new;
    this.activateActivitySubcomponentFactoryProvider = ActivateActivitySubcomponentFactory::new;
    this.myPageActivitySubcomponentFactoryProvider = MyPageActivitySubcomponentFactory::new;
    this.unextEndDateActivitySubcomponentFactoryProvider = UnextEndDateActivitySubcomponentFactory::new;
    this.contentDetailActivitySubcomponentFactoryProvider = ContentDetailActivitySubcomponentFactory::new;
    this.freeContentListActivitySubcomponentFactoryProvider = FreeContentListActivitySubcomponentFactory::new;
    this.freeSearchActivitySubcomponentFactoryProvider = FreeSearchActivitySubcomponentFactory::new;
    this.freeSearchListActivitySubcomponentFactoryProvider = FreeSearchListActivitySubcomponentFactory::new;
    this.liveChatBlockListDialogFragmentSubcomponentFactoryProvider = LiveChatBlockListDialogFragmentSubcomponentFactory::new;
    this.downloadListFragmentSubcomponentFactoryProvider = DownloadListFragmentSubcomponentFactory::new;
    this.selectBitrateListFragmentSubcomponentFactoryProvider = SelectBitrateListFragmentSubcomponentFactory::new;
    this.subInfoEpisodeFragmentSubcomponentFactoryProvider = SubInfoEpisodeFragmentSubcomponentFactory::new;
    this.subInfoPackFragmentSubcomponentFactoryProvider = SubInfoPackFragmentSubcomponentFactory::new;
    this.contentDetailViewFragmentSubcomponentFactoryProvider = ContentDetailViewFragmentSubcomponentFactory::new;
    this.loginFragmentSubcomponentFactoryProvider = LoginFragmentSubcomponentFactory::new;
    this.activateFragmentSubcomponentFactoryProvider = ActivateFragmentSubcomponentFactory::new;
    this.subInfoFilterDialogFragmentSubcomponentFactoryProvider = SubInfoFilterDialogFragmentSubcomponentFactory::new;
    this.rTVDownloadServiceSubcomponentFactoryProvider = RTVDownloadServiceSubcomponentFactory::new;
    this.applicationServiceSubcomponentFactoryProvider = ApplicationServiceSubcomponentFactory::new;
    // ApiManager_Factory.create takes no arguments, so the manager depends on nothing in this
    // graph; DoubleCheck makes it one instance per component.
    this.apiManagerProvider = DoubleCheck.provider(ApiManager_Factory.create());
    // Every API service below follows this pattern: an AppModule factory over the shared
    // ApiManager provider, wrapped in DoubleCheck, so a service is built on first demand and
    // reused after that.
    this.provideValnoraApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideValnoraApiServiceFactory(appModuleParam, apiManagerProvider));
    // The database is scoped, so the Valnora DAO and the download DAO both come from the same
    // RTVDatabase instance.
    this.provideDbProvider = DoubleCheck.provider(new RepositoryModule_ProvideDbFactory(repositoryModuleParam));
    // Built from provideDbProvider, which is assigned just above; the DAO provider is cached too,
    // so each repository that asks receives the same DAO object.
    this.provideValnoraDaoProvider = DoubleCheck.provider(new RoomLocalDataModule_ProvideValnoraDaoFactory(roomLocalDataModuleParam, provideDbProvider));
    // This one scoped Valnora repository is shared by the setting, live chat, activate and login
    // use cases and by SettingUseCase, so any state it holds is visible to all of them.
    this.provideValnoraRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideValnoraRepositoryFactory(repositoryModuleParam, provideValnoraApiServiceProvider, provideValnoraDaoProvider));
    // Constructor-injected SettingUseCase over the Valnora repository; nothing here caches it, so
    // each get runs the factory again and callers share only the repository.
    this.settingUseCaseProvider = new SettingUseCase_Factory(provideValnoraRepositoryProvider);
    // Takes only the module, so it has no upstream providers in this graph.
    this.provideDeepLinkUseCaseUseCaseProvider = new UseCaseModule_ProvideDeepLinkUseCaseUseCaseFactory(useCaseModuleParam);
    // The splash view model takes the concrete setting use case and the deep link use case, both
    // assigned on the two lines above.
    this.splashViewModelProvider = new SplashViewModel_Factory(settingUseCaseProvider, provideDeepLinkUseCaseUseCaseProvider);
    this.provideOauthTemporaryApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideOauthTemporaryApiServiceFactory(appModuleParam, apiManagerProvider));
    // The OAuth temporary-code repository needs only its API service; the use case on the next
    // line is read by both the top and token-check view models.
    this.provideOauthTemporaryCodeRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideOauthTemporaryCodeRepositoryFactory(repositoryModuleParam, provideOauthTemporaryApiServiceProvider));
    this.provideOauthTemporaryCodeUseCaseProvider = new UseCaseModule_ProvideOauthTemporaryCodeUseCaseFactory(useCaseModuleParam, provideOauthTemporaryCodeRepositoryProvider);
    // The download API service and the download DAO both feed the download repository, which is
    // the one repository behind every download use case and both injected services.
    this.provideDownloadApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideDownloadApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideDownloadDaoProvider = DoubleCheck.provider(new RoomLocalDataModule_ProvideDownloadDaoFactory(roomLocalDataModuleParam, provideDbProvider));
    this.provideDownloadRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideDownloadRepositoryFactory(repositoryModuleParam, provideDownloadApiServiceProvider, provideDownloadDaoProvider));
    // A second, interface-typed binding over the same repository is made further down, and the
    // static downloadUseCase method builds a third path by calling the constructor directly.
    this.downloadUseCaseProvider = new DownloadUseCase_Factory(provideDownloadRepositoryProvider);
    // Both inputs, the OAuth temporary-code use case and the concrete download use case, are
    // assigned above, so the top view model factory never sees a null provider.
    this.topViewModelProvider = new TopViewModel_Factory(provideOauthTemporaryCodeUseCaseProvider, downloadUseCaseProvider);
    this.providePlayInfoApiServiceProvider = DoubleCheck.provider(new AppModule_ProvidePlayInfoApiServiceFactory(appModuleParam, apiManagerProvider));
    this.providePLApiServiceProvider = DoubleCheck.provider(new AppModule_ProvidePLApiServiceFactory(appModuleParam, apiManagerProvider));
    // The play-info repository combines two API services, so both must be assigned first; it is
    // later read by both play-info bindings and by the PL view use case.
    this.providePlayInfoRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvidePlayInfoRepositoryFactory(repositoryModuleParam, providePlayInfoApiServiceProvider, providePLApiServiceProvider));
    this.provideSearchApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideSearchApiServiceFactory(appModuleParam, apiManagerProvider));
    // The search repository must exist before the interface play-info binding below, which is its
    // first reader.
    this.provideSearchRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideSearchRepositoryFactory(repositoryModuleParam, provideSearchApiServiceProvider));
    this.provideUnextApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideUnextApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideItemListApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideItemListApiServiceFactory(appModuleParam, apiManagerProvider));
    // This repository combines two API services and is read only by the two play-info bindings.
    this.provideUnextRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideUnextRepositoryFactory(repositoryModuleParam, provideUnextApiServiceProvider, provideItemListApiServiceProvider));
    // The interface play-info binding combines three cached repositories: play info, search and
    // the one on the line above.
    this.providePlayInfoUseCaseProvider = new UseCaseModule_ProvidePlayInfoUseCaseFactory(useCaseModuleParam, providePlayInfoRepositoryProvider, provideSearchRepositoryProvider, provideUnextRepositoryProvider);
    this.provideFavoriteListApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideFavoriteListApiServiceFactory(appModuleParam, apiManagerProvider));
    // The favorites repository is read only by the favorite list use case, which in turn feeds the
    // player-info and favorite list view models.
    this.provideFavouriteListRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideFavouriteListRepositoryFactory(repositoryModuleParam, provideFavoriteListApiServiceProvider));
    this.provideFavoriteListUseCaseProvider = new UseCaseModule_ProvideFavoriteListUseCaseFactory(useCaseModuleParam, provideFavouriteListRepositoryProvider);
    this.provideReviewApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideReviewApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideReviewRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideReviewRepositoryFactory(repositoryModuleParam, provideReviewApiServiceProvider));
    // The review use case reaches only the player-info view model.
    this.provideReviewUseCaseProvider = new UseCaseModule_ProvideReviewUseCaseFactory(useCaseModuleParam, provideReviewRepositoryProvider);
    // Must stay above the PL schedule calendar repository, which reads this provider as well as
    // the content-time repository does.
    this.provideContentTimeApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideContentTimeApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideContentTimeRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideContentTimeRepositoryFactory(repositoryModuleParam, provideContentTimeApiServiceProvider));
    // Nothing caches this use case, so each of its many consumers gets the factory itself, not a
    // stored instance; only the repository beneath it is a single object.
    this.provideContentTimeUseCaseProvider = new UseCaseModule_ProvideContentTimeUseCaseFactory(useCaseModuleParam, provideContentTimeRepositoryProvider);
    // Interface-typed download use case from UseCaseModule, distinct from the constructor-injected
    // binding; both read the one cached repository provider.
    this.provideDownloadUseCaseProvider = new UseCaseModule_ProvideDownloadUseCaseFactory(useCaseModuleParam, provideDownloadRepositoryProvider);
    this.provideNewLiveApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideNewLiveApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideNewLiveRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideNewLiveRepositoryFactory(repositoryModuleParam, provideNewLiveApiServiceProvider));
    // The new live use case feeds the player-info, sample live chat and new live view view models.
    this.provideNewLiveUseCaseProvider = new UseCaseModule_ProvideNewLiveUseCaseFactory(useCaseModuleParam, provideNewLiveRepositoryProvider);
    // SettingUseCase comes in two bindings, here and on line 664. Both wrap the same Valnora
    // repository.
    this.provideSettingUseCaseProvider = new UseCaseModule_ProvideSettingUseCaseFactory(useCaseModuleParam, provideValnoraRepositoryProvider);
    // The player-info view model takes seven use cases, more than any other view model here, and
    // every one of them must be assigned above; this is why the line sits after the interface
    // setting binding.
    this.playerInfoViewModelProvider = new PlayerInfoViewModel_Factory(providePlayInfoUseCaseProvider, provideFavoriteListUseCaseProvider, provideReviewUseCaseProvider, provideContentTimeUseCaseProvider, provideDownloadUseCaseProvider, provideNewLiveUseCaseProvider, provideSettingUseCaseProvider);
    this.provideUserInfoApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideUserInfoApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideUserInfoRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideUserInfoRepositoryFactory(repositoryModuleParam, provideUserInfoApiServiceProvider));
    this.provideGetAccessTokenApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideGetAccessTokenApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideTokenStatusApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideTokenStatusApiServiceFactory(appModuleParam, apiManagerProvider));
    // The access-token repository combines the access-token and token-status services; it is read
    // by the user info and login use cases.
    this.provideAccessTokenRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideAccessTokenRepositoryFactory(repositoryModuleParam, provideGetAccessTokenApiServiceProvider, provideTokenStatusApiServiceProvider));
    // The user info use case draws on the user info and access token repositories and feeds eight
    // view models, among them token check, home and my page.
    this.provideUserInfoUseCaseProvider = new UseCaseModule_ProvideUserInfoUseCaseFactory(useCaseModuleParam, provideUserInfoRepositoryProvider, provideAccessTokenRepositoryProvider);
    // The token check view model needs the content-time, user info and OAuth temporary-code use
    // cases, all assigned above.
    this.tokenCheckViewModelProvider = new TokenCheckViewModel_Factory(provideContentTimeUseCaseProvider, provideUserInfoUseCaseProvider, provideOauthTemporaryCodeUseCaseProvider);
    // The ExoPlayer view model takes the interface bindings for play info, download and setting,
    // not the concrete ones.
    this.rTVExoPlayerViewModelProvider = new RTVExoPlayerViewModel_Factory(providePlayInfoUseCaseProvider, provideDownloadUseCaseProvider, provideSettingUseCaseProvider);
    this.provideLiveChatApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideLiveChatApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideLiveChatRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideLiveChatRepositoryFactory(repositoryModuleParam, provideLiveChatApiServiceProvider));
    // The live chat use case combines the chat repository with the Valnora repository; both chat
    // view models below take this same use-case provider.
    this.provideLiveChatUseCaseProvider = new UseCaseModule_ProvideLiveChatUseCaseFactory(useCaseModuleParam, provideLiveChatRepositoryProvider, provideValnoraRepositoryProvider);
    this.liveChatViewModelProvider = new LiveChatViewModel_Factory(provideLiveChatUseCaseProvider);
    // The chat view model and this block-list dialog view model share a provider, not an instance:
    // every get on it runs the use-case factory again.
    this.liveChatBlockListDialogViewModelProvider = new LiveChatBlockListDialogViewModel_Factory(provideLiveChatUseCaseProvider);
    // The favorite list view model takes the favorite list, user info and content-time use cases.
    this.favoriteListViewModelProvider = new FavoriteListViewModel_Factory(provideFavoriteListUseCaseProvider, provideUserInfoUseCaseProvider, provideContentTimeUseCaseProvider);
    this.provideGetChannelUnitApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideGetChannelUnitApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideGetLiveListApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideGetLiveListApiServiceFactory(appModuleParam, apiManagerProvider));
    this.providePlayHistoryListApiServiceProvider = DoubleCheck.provider(new AppModule_ProvidePlayHistoryListApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideGetPurchaseLogHistoryApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideGetPurchaseLogHistoryApiServiceFactory(appModuleParam, apiManagerProvider));
    // The home repository combines four services: channel unit, live list, play history and
    // purchase log history. The first and third are also read by the unit list and viewing history
    // repositories further down.
    this.provideHomeRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideHomeRepositoryFactory(repositoryModuleParam, provideGetChannelUnitApiServiceProvider, provideGetLiveListApiServiceProvider, providePlayHistoryListApiServiceProvider, provideGetPurchaseLogHistoryApiServiceProvider));
    // The home use case feeds the home view model and all four purchase history view models.
    this.provideHomeUseCaseProvider = new UseCaseModule_ProvideHomeUseCaseFactory(useCaseModuleParam, provideHomeRepositoryProvider);
    this.provideMyPageApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideMyPageApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideMyPageRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideMyPageRepositoryFactory(repositoryModuleParam, provideMyPageApiServiceProvider));
    this.provideInformationApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideInformationApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideInformationRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideInformationRepositoryFactory(repositoryModuleParam, provideInformationApiServiceProvider));
    this.providePairingApiServiceeProvider = DoubleCheck.provider(new AppModule_ProvidePairingApiServiceeFactory(appModuleParam, apiManagerProvider));
    // The pairing repository has to be assigned here, before the my page, activate, login and
    // pairing use cases read it; moving any of those above would pass them null.
    this.provideOauthPairingRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideOauthPairingRepositoryFactory(repositoryModuleParam, providePairingApiServiceeProvider));
    // The my page use case combines three repositories: my page, information and pairing; the
    // information repository is read again by the notice list use case.
    this.provideMyPageUseCaseProvider = new UseCaseModule_ProvideMyPageUseCaseFactory(useCaseModuleParam, provideMyPageRepositoryProvider, provideInformationRepositoryProvider, provideOauthPairingRepositoryProvider);
    // The home view model takes five use cases: home, user info, concrete download, my page and
    // content time.
    this.homeViewModelProvider = new HomeViewModel_Factory(provideHomeUseCaseProvider, provideUserInfoUseCaseProvider, downloadUseCaseProvider, provideMyPageUseCaseProvider, provideContentTimeUseCaseProvider);
    // The unit list repository reuses the channel unit service already built for the home
    // repository, so both repositories call through one service object.
    this.provideUnitListRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideUnitListRepositoryFactory(repositoryModuleParam, provideGetChannelUnitApiServiceProvider));
    // The free content use case reads only the unit list repository; the PL view use case below
    // reads that repository too.
    this.provideFreeContentUseCaseProvider = new UseCaseModule_ProvideFreeContentUseCaseFactory(useCaseModuleParam, provideUnitListRepositoryProvider);
    this.freeContentViewModelProvider = new FreeContentViewModel_Factory(provideFreeContentUseCaseProvider, downloadUseCaseProvider, provideContentTimeUseCaseProvider);
    // The all, Est and Rental purchase history view models take the home use case plus the
    // concrete download use case; the Svod one below takes the my page use case in place of
    // download.
    this.purchaseHistoryAllListViewModelProvider = new PurchaseHistoryAllListViewModel_Factory(provideHomeUseCaseProvider, downloadUseCaseProvider);
    this.purchaseHistoryEstListViewModelProvider = new PurchaseHistoryEstListViewModel_Factory(provideHomeUseCaseProvider, downloadUseCaseProvider);
    this.purchaseHistoryRentalListViewModelProvider = new PurchaseHistoryRentalListViewModel_Factory(provideHomeUseCaseProvider, downloadUseCaseProvider);
    this.purchaseHistorySvodListViewModelProvider = new PurchaseHistorySvodListViewModel_Factory(provideHomeUseCaseProvider, provideMyPageUseCaseProvider);
    // The viewing history repository reuses the play history service that the home repository also
    // reads.
    this.provideViewingHistoryRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideViewingHistoryRepositoryFactory(repositoryModuleParam, providePlayHistoryListApiServiceProvider));
    this.provideViewingHistoryListUseCaseProvider = new UseCaseModule_ProvideViewingHistoryListUseCaseFactory(useCaseModuleParam, provideViewingHistoryRepositoryProvider);
    // The viewing history list view model takes its own list use case plus the user info and
    // content-time use cases.
    this.viewingHistoryListViewModelProvider = new ViewingHistoryListViewModel_Factory(provideViewingHistoryListUseCaseProvider, provideUserInfoUseCaseProvider, provideContentTimeUseCaseProvider);
    // The app settings, about and external transmission view models take only the content-time use
    // case.
    this.appSettingsViewModelProvider = new AppSettingsViewModel_Factory(provideContentTimeUseCaseProvider);
    this.aboutCyteRiaViewModelProvider = new AboutCyteRiaViewModel_Factory(provideContentTimeUseCaseProvider);
    this.provideActivatePlusApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideActivatePlusApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideActivatePlusRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideActivatePlusRepositoryFactory(repositoryModuleParam, provideActivatePlusApiServiceProvider));
    // The activate use case combines four repositories, including the shared Valnora and pairing
    // ones, and feeds the delete-account, login, activate and omni-login view models.
    this.provideActivateUseCaseProvider = new UseCaseModule_ProvideActivateUseCaseFactory(useCaseModuleParam, provideActivatePlusRepositoryProvider, provideValnoraRepositoryProvider, provideUserInfoRepositoryProvider, provideOauthPairingRepositoryProvider);
    this.deleteAccountViewModelProvider = new DeleteAccountViewModel_Factory(provideActivateUseCaseProvider, provideContentTimeUseCaseProvider);
    this.externalTransmissionInfoViewModelProvider = new ExternalTransmissionInfoViewModel_Factory(provideContentTimeUseCaseProvider);
    // The my page view model takes the my page, user info and content-time use cases.
    this.myPageViewModelProvider = new MyPageViewModel_Factory(provideMyPageUseCaseProvider, provideUserInfoUseCaseProvider, provideContentTimeUseCaseProvider);
    // The notice list use case reads the information repository that the my page use case already
    // holds.
    this.provideNoticeListUseCaseProvider = new UseCaseModule_ProvideNoticeListUseCaseFactory(useCaseModuleParam, provideInformationRepositoryProvider);
    this.noticeListViewModelProvider = new NoticeListViewModel_Factory(provideNoticeListUseCaseProvider, provideContentTimeUseCaseProvider);
    // The PL view use case pairs the play-info repository with the unit list repository.
    this.providePLViewUseCaseProvider = new UseCaseModule_ProvidePLViewUseCaseFactory(useCaseModuleParam, providePlayInfoRepositoryProvider, provideUnitListRepositoryProvider);
    // The PL view view model takes four use cases, including the concrete download one.
    this.pLViewViewModelProvider = new PLViewViewModel_Factory(provideUserInfoUseCaseProvider, providePLViewUseCaseProvider, downloadUseCaseProvider, provideContentTimeUseCaseProvider);
    // The PL search use case is built over the shared search repository only.
    this.providePLSearchUseCaseProvider = new UseCaseModule_ProvidePLSearchUseCaseFactory(useCaseModuleParam, provideSearchRepositoryProvider);
    this.pLSearchViewModelProvider = new PLSearchViewModel_Factory(providePLSearchUseCaseProvider, downloadUseCaseProvider, provideContentTimeUseCaseProvider);
    // The PL schedule service is read only by PLScheduleCalendarRepository on the next line.
    this.providePLScheduleApiServiceProvider = DoubleCheck.provider(new AppModule_ProvidePLScheduleApiServiceFactory(appModuleParam, apiManagerProvider));
    // This repository takes the content-time service and the PL schedule service; since both are
    // cached, it shares the content-time service with the content-time repository.
    this.pLScheduleCalendarRepositoryProvider = DoubleCheck.provider(new PLScheduleCalendarRepository_Factory(provideContentTimeApiServiceProvider, providePLScheduleApiServiceProvider));
    this.providePLScheduleCalendarUseCaseProvider = new UseCaseModule_ProvidePLScheduleCalendarUseCaseFactory(useCaseModuleParam, pLScheduleCalendarRepositoryProvider);
    this.pLScheduleCalendarViewModelProvider = new PLScheduleCalendarViewModel_Factory(providePLScheduleCalendarUseCaseProvider, provideContentTimeUseCaseProvider);
    // The daily view model reads the same schedule use-case provider as the calendar view model,
    // plus the interface download use case.
    this.pLScheduleDailyViewModelProvider = new PLScheduleDailyViewModel_Factory(providePLScheduleCalendarUseCaseProvider, provideDownloadUseCaseProvider, provideContentTimeUseCaseProvider);
    // The download list view model takes the user info, concrete download and content-time use
    // cases.
    this.downloadListViewModelProvider = new DownloadListViewModel_Factory(provideUserInfoUseCaseProvider, downloadUseCaseProvider, provideContentTimeUseCaseProvider);
    this.providePLContentListUseCaseProvider = new UseCaseModule_ProvidePLContentListUseCaseFactory(useCaseModuleParam, provideSearchRepositoryProvider);
    // The PL content list view model takes its own use case and the user info, concrete download
    // and content-time use cases.
    this.pLContentListViewModelProvider = new PLContentListViewModel_Factory(providePLContentListUseCaseProvider, provideUserInfoUseCaseProvider, downloadUseCaseProvider, provideContentTimeUseCaseProvider);
    // The download view model takes the interface bindings for play info and download.
    this.downloadViewModelProvider = new DownloadViewModel_Factory(providePlayInfoUseCaseProvider, provideDownloadUseCaseProvider);
    // The concrete play-info binding repeats the three repository inputs of the interface binding,
    // so both read the same cached repositories.
    this.playInfoUseCaseProvider = new PlayInfoUseCase_Factory(providePlayInfoRepositoryProvider, provideSearchRepositoryProvider, provideUnextRepositoryProvider);
    // Reads the concrete play-info binding, not the interface one.
    this.subInfoFilterDialogViewModelProvider = new SubInfoFilterDialogViewModel_Factory(playInfoUseCaseProvider);
    this.providePLRankingApiServiceProvider = DoubleCheck.provider(new AppModule_ProvidePLRankingApiServiceFactory(appModuleParam, apiManagerProvider));
    // The ranking repository comes from its own factory over one service and is cached through
    // DoubleCheck.
    this.pLRankingRepositoryProvider = DoubleCheck.provider(new PLRankingRepository_Factory(providePLRankingApiServiceProvider));
    this.providePLRankingUseCaseProvider = new UseCaseModule_ProvidePLRankingUseCaseFactory(useCaseModuleParam, pLRankingRepositoryProvider);
    // The ranking view model takes the content-time and ranking use cases.
    this.pLRankingViewModelProvider = new PLRankingViewModel_Factory(provideContentTimeUseCaseProvider, providePLRankingUseCaseProvider);
    // Both sample view models reuse providers already made for other screens: the new live use
    // case and the interface download use case.
    this.sampleLiveChatViewModelProvider = new SampleLiveChatViewModel_Factory(provideNewLiveUseCaseProvider);
    this.sampleDownloadPlayerViewModelProvider = new SampleDownloadPlayerViewModel_Factory(provideDownloadUseCaseProvider);
    this.provideOldLoginApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideOldLoginApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideOldLoginRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideOldLoginRepositoryFactory(repositoryModuleParam, provideOldLoginApiServiceProvider));
    this.provideGetTextPlainDataServiceProvider = DoubleCheck.provider(new AppModule_ProvideGetTextPlainDataServiceFactory(appModuleParam, apiManagerProvider));
    // The text-plain repository is read only by the login use case.
    this.provideGetTextPlainDataRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideGetTextPlainDataRepositoryFactory(repositoryModuleParam, provideGetTextPlainDataServiceProvider));
    // The login use case takes six repositories, more than any other use case here; all must be
    // assigned above, including the pairing, user info and access token ones from earlier blocks.
    this.provideLoginUseCaseProvider = new UseCaseModule_ProvideLoginUseCaseFactory(useCaseModuleParam, provideOldLoginRepositoryProvider, provideValnoraRepositoryProvider, provideAccessTokenRepositoryProvider, provideUserInfoRepositoryProvider, provideOauthPairingRepositoryProvider, provideGetTextPlainDataRepositoryProvider);
    // The login view model takes both the login and activate use cases, plus content time.
    this.loginViewModelProvider = new LoginViewModel_Factory(provideLoginUseCaseProvider, provideActivateUseCaseProvider, provideContentTimeUseCaseProvider);
    this.activateViewModelProvider = new ActivateViewModel_Factory(provideActivateUseCaseProvider, provideContentTimeUseCaseProvider);
    // The activate and omni-login view models take the same two use cases, activate and content
    // time.
    this.omniLoginViewModelProvider = new OmniLoginViewModel_Factory(provideActivateUseCaseProvider, provideContentTimeUseCaseProvider);
    // The pairing use case wraps only the pairing repository and feeds the logout view model.
    this.providePairingUseCaseProvider = new UseCaseModule_ProvidePairingUseCaseFactory(useCaseModuleParam, provideOauthPairingRepositoryProvider);
    this.logoutViewModelProvider = new LogoutViewModel_Factory(providePairingUseCaseProvider);
    this.newLiveViewViewModelProvider = new NewLiveViewViewModel_Factory(provideNewLiveUseCaseProvider);
    this.providePushNotificationApiServiceProvider = DoubleCheck.provider(new AppModule_ProvidePushNotificationApiServiceFactory(appModuleParam, apiManagerProvider));
    this.providePushNotificationRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvidePushNotificationRepositoryFactory(repositoryModuleParam, providePushNotificationApiServiceProvider));
    this.providePushNotificationUseCaseProvider = new UseCaseModule_ProvidePushNotificationUseCaseFactory(useCaseModuleParam, providePushNotificationRepositoryProvider);
    // The app info view model takes the interface setting use case and the push notification use
    // case.
    this.appInfoViewModelProvider = new AppInfoViewModel_Factory(provideSettingUseCaseProvider, providePushNotificationUseCaseProvider);
    // The content child list view model needs only the concrete download use case.
    this.contentChildListViewModelProvider = new ContentChildListViewModel_Factory(downloadUseCaseProvider);
    this.provideGenreListApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideGenreListApiServiceFactory(appModuleParam, apiManagerProvider));
    // The genre list repository is read by the free content list and free search use cases.
    this.provideGenreListRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideGenreListRepositoryFactory(repositoryModuleParam, provideGenreListApiServiceProvider));
    this.provideFreeContentListUseCaseProvider = new UseCaseModule_ProvideFreeContentListUseCaseFactory(useCaseModuleParam, provideSearchRepositoryProvider, provideGenreListRepositoryProvider);
    this.freeContentListViewModelProvider = new FreeContentListViewModel_Factory(provideFreeContentListUseCaseProvider, provideContentTimeUseCaseProvider);
    this.provideSubGenreListApiServiceProvider = DoubleCheck.provider(new AppModule_ProvideSubGenreListApiServiceFactory(appModuleParam, apiManagerProvider));
    this.provideSubGenreListRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvideSubGenreListRepositoryFactory(repositoryModuleParam, provideSubGenreListApiServiceProvider));
    // The free search use case combines the search, genre list and sub-genre list repositories;
    // the sub-genre repository has no other reader.
    this.provideFreeSearchUseCaseProvider = new UseCaseModule_ProvideFreeSearchUseCaseFactory(useCaseModuleParam, provideSearchRepositoryProvider, provideGenreListRepositoryProvider, provideSubGenreListRepositoryProvider);
    this.freeSearchViewModelProvider = new FreeSearchViewModel_Factory(provideFreeSearchUseCaseProvider, provideContentTimeUseCaseProvider);
    // The free search list use case reads the shared search repository only, and its view model
    // pairs it with content time.
    this.provideFreeSearchListUseCaseProvider = new UseCaseModule_ProvideFreeSearchListUseCaseFactory(useCaseModuleParam, provideSearchRepositoryProvider);
    this.freeSearchListViewModelProvider = new FreeSearchListViewModel_Factory(provideFreeSearchListUseCaseProvider, provideContentTimeUseCaseProvider);
  }

  // Injects the application itself: it sets DaggerApplication's injector through its members
  // injector, then fills dispatchingFragmentInjector.
  @Override
  public void inject(RTVApplication rtvApplication) {
    // dispatchingAndroidInjectorOfObject is called once per field, so the two fields hold
    // different injector objects built from equal maps.
    dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(rtvApplication, dispatchingAndroidInjectorOfObject(this));
    // The raw cast drops the Object type argument so the injector fits the field's declared type;
    // the class-level suppression covers the warning.
    rtvApplication.dispatchingFragmentInjector = (DispatchingAndroidInjector) dispatchingAndroidInjectorOfObject(this);
  }

  // Builds a DownloadUseCase by calling its constructor directly, bypassing both download use-case
  // providers; each call makes a new use case, but the repository from the cached provider is the
  // same object every time.
  public static DownloadUseCase downloadUseCase(DaggerAppComponent component) {
    return new DownloadUseCase(component.provideDownloadRepositoryProvider.get());
  }

  // Maps each injectable Android class to the factory of its subcomponent.
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesForMapOfClassOfAndProviderOfFactoryOf() {
    // The expected size of 40 matches the 40 puts below, 29 activities, 9 fragments and 2
    // services, so the map is sized once up front.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(40);
    // The linked map keeps insertion order, and each key below is a distinct class, so no put
    // overwrites another.
    map.put(SplashActivity.class, splashActivitySubcomponentFactoryProvider);
    map.put(TopActivity.class, topActivitySubcomponentFactoryProvider);
    map.put(PlayerViewActivity.class, playerViewActivitySubcomponentFactoryProvider);
    map.put(BasePlayerViewActivity.class, basePlayerViewActivitySubcomponentFactoryProvider);
    map.put(FreeContentActivity.class, freeContentActivitySubcomponentFactoryProvider);
    map.put(FavoriteListActivity.class, favoriteListActivitySubcomponentFactoryProvider);
    map.put(DownloadListActivity.class, downloadListActivitySubcomponentFactoryProvider);
    map.put(ViewingHistoryListActivity.class, viewingHistoryListActivitySubcomponentFactoryProvider);
    map.put(AppSettingsActivity.class, appSettingsActivitySubcomponentFactoryProvider);
    map.put(AppSettingsWithFooterActivity.class, appSettingsWithFooterActivitySubcomponentFactoryProvider);
    map.put(DebugSettingActivity.class, debugSettingActivitySubcomponentFactoryProvider);
    map.put(AboutCyteRiaActivity.class, aboutCyteRiaActivitySubcomponentFactoryProvider);
    map.put(DeleteAccountActivity.class, deleteAccountActivitySubcomponentFactoryProvider);
    map.put(ExternalTransmissionInfoActivity.class, externalTransmissionInfoActivitySubcomponentFactoryProvider);
    map.put(NoticeListActivity.class, noticeListActivitySubcomponentFactoryProvider);
    map.put(PLViewActivity.class, pLViewActivitySubcomponentFactoryProvider);
    map.put(PLSearchActivity.class, pLSearchActivitySubcomponentFactoryProvider);
    map.put(PLScheduleCalendarActivity.class, pLScheduleCalendarActivitySubcomponentFactoryProvider);
    map.put(PLScheduleDailyActivity.class, pLScheduleDailyActivitySubcomponentFactoryProvider);
    map.put(PLContentListActivity.class, pLContentListActivitySubcomponentFactoryProvider);
    map.put(PLRankingActivity.class, pLRankingActivitySubcomponentFactoryProvider);
    map.put(LoginActivity.class, loginActivitySubcomponentFactoryProvider);
    map.put(ActivateActivity.class, activateActivitySubcomponentFactoryProvider);
    map.put(MyPageActivity.class, myPageActivitySubcomponentFactoryProvider);
    map.put(UnextEndDateActivity.class, unextEndDateActivitySubcomponentFactoryProvider);
    map.put(ContentDetailActivity.class, contentDetailActivitySubcomponentFactoryProvider);
    map.put(FreeContentListActivity.class, freeContentListActivitySubcomponentFactoryProvider);
    map.put(FreeSearchActivity.class, freeSearchActivitySubcomponentFactoryProvider);
    map.put(FreeSearchListActivity.class, freeSearchListActivitySubcomponentFactoryProvider);
    // Fragment entries follow the activities; keys are classes, so fragments and activities live
    // in one map without clashing.
    map.put(LiveChatBlockListDialogFragment.class, liveChatBlockListDialogFragmentSubcomponentFactoryProvider);
    map.put(DownloadListFragment.class, downloadListFragmentSubcomponentFactoryProvider);
    map.put(SelectBitrateListFragment.class, selectBitrateListFragmentSubcomponentFactoryProvider);
    map.put(SubInfoEpisodeFragment.class, subInfoEpisodeFragmentSubcomponentFactoryProvider);
    map.put(SubInfoPackFragment.class, subInfoPackFragmentSubcomponentFactoryProvider);
    map.put(ContentDetailViewFragment.class, contentDetailViewFragmentSubcomponentFactoryProvider);
    map.put(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
    map.put(ActivateFragment.class, activateFragmentSubcomponentFactoryProvider);
    map.put(SubInfoFilterDialogFragment.class, subInfoFilterDialogFragmentSubcomponentFactoryProvider);
    // The two service entries; their subcomponents inject download objects rather than an injector
    // and a view-model factory.
    map.put(RTVDownloadService.class, rTVDownloadServiceSubcomponentFactoryProvider);
    map.put(RTVApplication.ApplicationService.class, applicationServiceSubcomponentFactoryProvider);
    // With 40 puts the map is never empty here, so the result is always the unmodifiable wrapper,
    // and callers cannot add or remove entries through it.
    return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
  }

  // Builds a factory that holds the provider of each view model class.
  public static ViewModelFactory iViewModelFactory(DaggerAppComponent component) {
    // Rebuilt on every call, so each injected activity or fragment gets its own ViewModelFactory
    // and map; the expected size of 45 equals the puts below.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(45);
    map.put(SplashViewModel.class, component.splashViewModelProvider);
    map.put(TopViewModel.class, component.topViewModelProvider);
    map.put(PlayerInfoViewModel.class, component.playerInfoViewModelProvider);
    map.put(TokenCheckViewModel.class, component.tokenCheckViewModelProvider);
    map.put(RTVExoPlayerViewModel.class, component.rTVExoPlayerViewModelProvider);
    map.put(LiveChatViewModel.class, component.liveChatViewModelProvider);
    map.put(LiveChatBlockListDialogViewModel.class, component.liveChatBlockListDialogViewModelProvider);
    map.put(FavoriteListViewModel.class, component.favoriteListViewModelProvider);
    // This entry, like the content-detail and live-view ones, comes from a no-argument create
    // rather than a component field, so those view models take nothing from this graph.
    map.put(SampleLiveViewViewModel.class, SampleLiveViewViewModel_Factory.create());
    map.put(HomeViewModel.class, component.homeViewModelProvider);
    map.put(FreeContentViewModel.class, component.freeContentViewModelProvider);
    map.put(PurchaseHistoryAllListViewModel.class, component.purchaseHistoryAllListViewModelProvider);
    map.put(PurchaseHistoryEstListViewModel.class, component.purchaseHistoryEstListViewModelProvider);
    map.put(PurchaseHistoryRentalListViewModel.class, component.purchaseHistoryRentalListViewModelProvider);
    map.put(PurchaseHistorySvodListViewModel.class, component.purchaseHistorySvodListViewModelProvider);
    map.put(ViewingHistoryListViewModel.class, component.viewingHistoryListViewModelProvider);
    map.put(AppSettingsViewModel.class, component.appSettingsViewModelProvider);
    map.put(AboutCyteRiaViewModel.class, component.aboutCyteRiaViewModelProvider);
    map.put(DeleteAccountViewModel.class, component.deleteAccountViewModelProvider);
    map.put(ExternalTransmissionInfoViewModel.class, component.externalTransmissionInfoViewModelProvider);
    map.put(MyPageViewModel.class, component.myPageViewModelProvider);
    map.put(NoticeListViewModel.class, component.noticeListViewModelProvider);
    map.put(PLViewViewModel.class, component.pLViewViewModelProvider);
    map.put(PLSearchViewModel.class, component.pLSearchViewModelProvider);
    map.put(PLScheduleCalendarViewModel.class, component.pLScheduleCalendarViewModelProvider);
    map.put(PLScheduleDailyViewModel.class, component.pLScheduleDailyViewModelProvider);
    map.put(DownloadListViewModel.class, component.downloadListViewModelProvider);
    map.put(PLContentListViewModel.class, component.pLContentListViewModelProvider);
    map.put(DownloadViewModel.class, component.downloadViewModelProvider);
    // Another no-argument create: a new provider object is made each time this map is built.
    map.put(ContentDetailViewModel.class, ContentDetailViewModel_Factory.create());
    map.put(SubInfoFilterDialogViewModel.class, component.subInfoFilterDialogViewModelProvider);
    map.put(PLRankingViewModel.class, component.pLRankingViewModelProvider);
    map.put(SampleLiveChatViewModel.class, component.sampleLiveChatViewModelProvider);
    map.put(SampleDownloadPlayerViewModel.class, component.sampleDownloadPlayerViewModelProvider);
    map.put(LoginViewModel.class, component.loginViewModelProvider);
    map.put(ActivateViewModel.class, component.activateViewModelProvider);
    map.put(OmniLoginViewModel.class, component.omniLoginViewModelProvider);
    map.put(LogoutViewModel.class, component.logoutViewModelProvider);
    map.put(NewLiveViewViewModel.class, component.newLiveViewViewModelProvider);
    map.put(AppInfoViewModel.class, component.appInfoViewModelProvider);
    // The third view model whose provider is made here instead of in initialize.
    map.put(LiveViewViewModel.class, LiveViewViewModel_Factory.create());
    map.put(ContentChildListViewModel.class, component.contentChildListViewModelProvider);
    map.put(FreeContentListViewModel.class, component.freeContentListViewModelProvider);
    map.put(FreeSearchViewModel.class, component.freeSearchViewModelProvider);
    map.put(FreeSearchListViewModel.class, component.freeSearchListViewModelProvider);
    // The map has 45 entries and is never empty, so viewModelProviders is always an unmodifiable
    // view over it.
    Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    // The factory receives only class-to-provider pairs; any view model needing the graph is built
    // when the factory calls get on the matching provider.
    return new ViewModelFactory(viewModelProviders);
  }

  // Each call builds a new class-keyed map and a new DispatchingAndroidInjector; the second
  // argument is an empty string-keyed map, so only the classes registered in the class-keyed map
  // can be injected through it.
  public static DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
      DaggerAppComponent component) {
    return DispatchingAndroidInjector_Factory.newInstance(component.injectorFactoriesForMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Returns the cached download repository provider itself; get on it yields the same repository
  // that downloadUseCase wraps.
  public static Provider<IDownloadRepository> downloadRepositoryProvider(
      DaggerAppComponent component) {
    return component.provideDownloadRepositoryProvider;
  }

  // Creates the component from an application; other code holds it as the AppComponent.Factory
  // type.
  public static final class Factory extends AppComponent.Factory {
    public Factory() {
    }

    @Override
    public AndroidInjector<RTVApplication> create(RTVApplication application) {
      // A null application fails here with NullPointerException before any module is built.
      Objects.requireNonNull(application);
      // Fresh module instances are made per component, so two components never share module
      // objects or the singletons cached inside their DoubleCheck providers.
      return new DaggerAppComponent(new AppModule(), new UseCaseModule(), new RepositoryModule(), new RoomLocalDataModule(), application);
    }
  }

  // Stored behind splashActivitySubcomponentFactoryProvider and registered for SplashActivity;
  // create rejects null and wraps the activity in a new subcomponent.
  public final class SplashActivitySubcomponentFactory implements ActivityBindingModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<SplashActivity> create(SplashActivity activity) {
      Objects.requireNonNull(activity);
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  // The constructor discards its argument, so the subcomponent keeps no reference to the activity;
  // inject receives the activity again.
  public final class SplashActivitySubcomponentImpl implements ActivityBindingModule_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    public SplashActivitySubcomponentImpl(SplashActivity activity) {
    }

    @Override
    public void inject(SplashActivity activity) {
      // Both assignments read component state through DaggerAppComponent.this, and each builds a
      // new object: a 40-entry injector and a 45-entry view-model factory.
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for TopActivity; each get on its provider field yields a new factory object.
  public final class TopActivitySubcomponentFactory implements ActivityBindingModule_ContributeTopActivityInjector.TopActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<TopActivity> create(TopActivity activity) {
      Objects.requireNonNull(activity);
      return new TopActivitySubcomponentImpl(activity);
    }
  }

  public final class TopActivitySubcomponentImpl implements ActivityBindingModule_ContributeTopActivityInjector.TopActivitySubcomponent {
    public TopActivitySubcomponentImpl(TopActivity activity) {
    }

    @Override
    public void inject(TopActivity activity) {
      // Calling inject again replaces both fields with fresh objects, while the cached
      // repositories behind the providers stay shared.
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for PlayerViewActivity separately from BasePlayerViewActivity below, since the
  // dispatching injector looks up the object's own class.
  public final class PlayerViewActivitySubcomponentFactory implements ActivityBindingModule_ContributePlayerViewActivityInjector.PlayerViewActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<PlayerViewActivity> create(PlayerViewActivity activity) {
      Objects.requireNonNull(activity);
      return new PlayerViewActivitySubcomponentImpl(activity);
    }
  }

  public final class PlayerViewActivitySubcomponentImpl implements ActivityBindingModule_ContributePlayerViewActivityInjector.PlayerViewActivitySubcomponent {
    public PlayerViewActivitySubcomponentImpl(PlayerViewActivity activity) {
    }

    @Override
    public void inject(PlayerViewActivity activity) {
      // The two writes are independent, so their order does not matter.
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // BasePlayerViewActivity has its own key and subcomponent pair, matching the separate
  // BasePlayerViewActivitySubcomponent type.
  public final class BasePlayerViewActivitySubcomponentFactory implements ActivityBindingModule_ContributeBasePlayerViewActivityInjector.BasePlayerViewActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<BasePlayerViewActivity> create(BasePlayerViewActivity activity) {
      Objects.requireNonNull(activity);
      return new BasePlayerViewActivitySubcomponentImpl(activity);
    }
  }

  public final class BasePlayerViewActivitySubcomponentImpl implements ActivityBindingModule_ContributeBasePlayerViewActivityInjector.BasePlayerViewActivitySubcomponent {
    public BasePlayerViewActivitySubcomponentImpl(BasePlayerViewActivity activity) {
    }

    @Override
    public void inject(BasePlayerViewActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for FreeContentActivity; a null activity stops at requireNonNull before any
  // subcomponent exists.
  public final class FreeContentActivitySubcomponentFactory implements ActivityBindingModule_ContributeFreeContentActivityInjector.FreeContentActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<FreeContentActivity> create(FreeContentActivity activity) {
      Objects.requireNonNull(activity);
      return new FreeContentActivitySubcomponentImpl(activity);
    }
  }

  public final class FreeContentActivitySubcomponentImpl implements ActivityBindingModule_ContributeFreeContentActivityInjector.FreeContentActivitySubcomponent {
    public FreeContentActivitySubcomponentImpl(FreeContentActivity activity) {
    }

    @Override
    public void inject(FreeContentActivity activity) {
      // The injector written here lets fragments hosted by this activity resolve their own
      // subcomponents through the same 40-entry map.
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for FavoriteListActivity under the favorite list factory provider.
  public final class FavoriteListActivitySubcomponentFactory implements ActivityBindingModule_ContributeFavoriteListActivityInjector.FavoriteListActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<FavoriteListActivity> create(FavoriteListActivity activity) {
      Objects.requireNonNull(activity);
      return new FavoriteListActivitySubcomponentImpl(activity);
    }
  }

  public final class FavoriteListActivitySubcomponentImpl implements ActivityBindingModule_ContributeFavoriteListActivityInjector.FavoriteListActivitySubcomponent {
    public FavoriteListActivitySubcomponentImpl(FavoriteListActivity activity) {
    }

    @Override
    public void inject(FavoriteListActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for DownloadListActivity; the DownloadListFragment has a separate fragment entry of
  // its own.
  public final class DownloadListActivitySubcomponentFactory implements ActivityBindingModule_ContributeDownloadListActivityInjector.DownloadListActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<DownloadListActivity> create(DownloadListActivity activity) {
      Objects.requireNonNull(activity);
      return new DownloadListActivitySubcomponentImpl(activity);
    }
  }

  public final class DownloadListActivitySubcomponentImpl implements ActivityBindingModule_ContributeDownloadListActivityInjector.DownloadListActivitySubcomponent {
    public DownloadListActivitySubcomponentImpl(DownloadListActivity activity) {
    }

    @Override
    public void inject(DownloadListActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for ViewingHistoryListActivity.
  public final class ViewingHistoryListActivitySubcomponentFactory implements ActivityBindingModule_ContributeViewingHistoryListActivityInjector.ViewingHistoryListActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<ViewingHistoryListActivity> create(ViewingHistoryListActivity activity) {
      Objects.requireNonNull(activity);
      return new ViewingHistoryListActivitySubcomponentImpl(activity);
    }
  }

  public final class ViewingHistoryListActivitySubcomponentImpl implements ActivityBindingModule_ContributeViewingHistoryListActivityInjector.ViewingHistoryListActivitySubcomponent {
    public ViewingHistoryListActivitySubcomponentImpl(ViewingHistoryListActivity activity) {
    }

    @Override
    public void inject(ViewingHistoryListActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for AppSettingsActivity through the ContributeAppSettingActivityInjector module
  // type.
  public final class AppSettingsActivitySubcomponentFactory implements ActivityBindingModule_ContributeAppSettingActivityInjector.AppSettingsActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<AppSettingsActivity> create(AppSettingsActivity activity) {
      Objects.requireNonNull(activity);
      return new AppSettingsActivitySubcomponentImpl(activity);
    }
  }

  public final class AppSettingsActivitySubcomponentImpl implements ActivityBindingModule_ContributeAppSettingActivityInjector.AppSettingsActivitySubcomponent {
    public AppSettingsActivitySubcomponentImpl(AppSettingsActivity activity) {
    }

    @Override
    public void inject(AppSettingsActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // AppSettingsWithFooterActivity has its own entry, separate from AppSettingsActivity.
  public final class AppSettingsWithFooterActivitySubcomponentFactory implements ActivityBindingModule_ContributeAppSettingsWithFooterActivityInjector.AppSettingsWithFooterActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<AppSettingsWithFooterActivity> create(
        AppSettingsWithFooterActivity activity) {
      Objects.requireNonNull(activity);
      return new AppSettingsWithFooterActivitySubcomponentImpl(activity);
    }
  }

  public final class AppSettingsWithFooterActivitySubcomponentImpl implements ActivityBindingModule_ContributeAppSettingsWithFooterActivityInjector.AppSettingsWithFooterActivitySubcomponent {
    public AppSettingsWithFooterActivitySubcomponentImpl(AppSettingsWithFooterActivity activity) {
    }

    @Override
    public void inject(AppSettingsWithFooterActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for DebugSettingActivity; its inject is the same two writes as every other activity
  // subcomponent.
  public final class DebugSettingActivitySubcomponentFactory implements ActivityBindingModule_ContributeDebugSettingActivityInjector.DebugSettingActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<DebugSettingActivity> create(DebugSettingActivity activity) {
      Objects.requireNonNull(activity);
      return new DebugSettingActivitySubcomponentImpl(activity);
    }
  }

  public final class DebugSettingActivitySubcomponentImpl implements ActivityBindingModule_ContributeDebugSettingActivityInjector.DebugSettingActivitySubcomponent {
    public DebugSettingActivitySubcomponentImpl(DebugSettingActivity activity) {
    }

    @Override
    public void inject(DebugSettingActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for AboutCyteRiaActivity.
  public final class AboutCyteRiaActivitySubcomponentFactory implements ActivityBindingModule_ContributeAboutCyteRiaActivityInjector.AboutCyteRiaActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<AboutCyteRiaActivity> create(AboutCyteRiaActivity activity) {
      Objects.requireNonNull(activity);
      return new AboutCyteRiaActivitySubcomponentImpl(activity);
    }
  }

  public final class AboutCyteRiaActivitySubcomponentImpl implements ActivityBindingModule_ContributeAboutCyteRiaActivityInjector.AboutCyteRiaActivitySubcomponent {
    public AboutCyteRiaActivitySubcomponentImpl(AboutCyteRiaActivity activity) {
    }

    @Override
    public void inject(AboutCyteRiaActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for DeleteAccountActivity.
  public final class DeleteAccountActivitySubcomponentFactory implements ActivityBindingModule_ContributeDeleteAccountActivityInjector.DeleteAccountActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<DeleteAccountActivity> create(DeleteAccountActivity activity) {
      Objects.requireNonNull(activity);
      return new DeleteAccountActivitySubcomponentImpl(activity);
    }
  }

  public final class DeleteAccountActivitySubcomponentImpl implements ActivityBindingModule_ContributeDeleteAccountActivityInjector.DeleteAccountActivitySubcomponent {
    public DeleteAccountActivitySubcomponentImpl(DeleteAccountActivity activity) {
    }

    @Override
    public void inject(DeleteAccountActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for ExternalTransmissionInfoActivity.
  public final class ExternalTransmissionInfoActivitySubcomponentFactory implements ActivityBindingModule_ContributeExternalTransmissionInfoActivityInjector.ExternalTransmissionInfoActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<ExternalTransmissionInfoActivity> create(
        ExternalTransmissionInfoActivity activity) {
      Objects.requireNonNull(activity);
      return new ExternalTransmissionInfoActivitySubcomponentImpl(activity);
    }
  }

  public final class ExternalTransmissionInfoActivitySubcomponentImpl implements ActivityBindingModule_ContributeExternalTransmissionInfoActivityInjector.ExternalTransmissionInfoActivitySubcomponent {
    public ExternalTransmissionInfoActivitySubcomponentImpl(ExternalTransmissionInfoActivity activity) {
    }

    @Override
    public void inject(ExternalTransmissionInfoActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for NoticeListActivity.
  public final class NoticeListActivitySubcomponentFactory implements ActivityBindingModule_ContributeNoticeListActivityInjector.NoticeListActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<NoticeListActivity> create(NoticeListActivity activity) {
      Objects.requireNonNull(activity);
      return new NoticeListActivitySubcomponentImpl(activity);
    }
  }

  public final class NoticeListActivitySubcomponentImpl implements ActivityBindingModule_ContributeNoticeListActivityInjector.NoticeListActivitySubcomponent {
    public NoticeListActivitySubcomponentImpl(NoticeListActivity activity) {
    }

    @Override
    public void inject(NoticeListActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for PLViewActivity.
  public final class PLViewActivitySubcomponentFactory implements ActivityBindingModule_ContributePLViewActivityInjector.PLViewActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<PLViewActivity> create(PLViewActivity activity) {
      Objects.requireNonNull(activity);
      return new PLViewActivitySubcomponentImpl(activity);
    }
  }

  public final class PLViewActivitySubcomponentImpl implements ActivityBindingModule_ContributePLViewActivityInjector.PLViewActivitySubcomponent {
    public PLViewActivitySubcomponentImpl(PLViewActivity activity) {
    }

    @Override
    public void inject(PLViewActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for PLSearchActivity.
  public final class PLSearchActivitySubcomponentFactory implements ActivityBindingModule_ContributePLSearchActivityInjector.PLSearchActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<PLSearchActivity> create(PLSearchActivity activity) {
      Objects.requireNonNull(activity);
      return new PLSearchActivitySubcomponentImpl(activity);
    }
  }

  public final class PLSearchActivitySubcomponentImpl implements ActivityBindingModule_ContributePLSearchActivityInjector.PLSearchActivitySubcomponent {
    public PLSearchActivitySubcomponentImpl(PLSearchActivity activity) {
    }

    @Override
    public void inject(PLSearchActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for PLScheduleCalendarActivity, with PLScheduleDailyActivity registered separately
  // below.
  public final class PLScheduleCalendarActivitySubcomponentFactory implements ActivityBindingModule_ContributePLScheduleCalendarActivityInjector.PLScheduleCalendarActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<PLScheduleCalendarActivity> create(PLScheduleCalendarActivity activity) {
      Objects.requireNonNull(activity);
      return new PLScheduleCalendarActivitySubcomponentImpl(activity);
    }
  }

  public final class PLScheduleCalendarActivitySubcomponentImpl implements ActivityBindingModule_ContributePLScheduleCalendarActivityInjector.PLScheduleCalendarActivitySubcomponent {
    public PLScheduleCalendarActivitySubcomponentImpl(PLScheduleCalendarActivity activity) {
    }

    @Override
    public void inject(PLScheduleCalendarActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for PLScheduleDailyActivity.
  public final class PLScheduleDailyActivitySubcomponentFactory implements ActivityBindingModule_ContributePLScheduleDailyActivityInjector.PLScheduleDailyActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<PLScheduleDailyActivity> create(PLScheduleDailyActivity activity) {
      Objects.requireNonNull(activity);
      return new PLScheduleDailyActivitySubcomponentImpl(activity);
    }
  }

  public final class PLScheduleDailyActivitySubcomponentImpl implements ActivityBindingModule_ContributePLScheduleDailyActivityInjector.PLScheduleDailyActivitySubcomponent {
    public PLScheduleDailyActivitySubcomponentImpl(PLScheduleDailyActivity activity) {
    }

    @Override
    public void inject(PLScheduleDailyActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for PLContentListActivity.
  public final class PLContentListActivitySubcomponentFactory implements ActivityBindingModule_ContributePLContentListActivityInjector.PLContentListActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<PLContentListActivity> create(PLContentListActivity activity) {
      Objects.requireNonNull(activity);
      return new PLContentListActivitySubcomponentImpl(activity);
    }
  }

  public final class PLContentListActivitySubcomponentImpl implements ActivityBindingModule_ContributePLContentListActivityInjector.PLContentListActivitySubcomponent {
    public PLContentListActivitySubcomponentImpl(PLContentListActivity activity) {
    }

    @Override
    public void inject(PLContentListActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for PLRankingActivity.
  public final class PLRankingActivitySubcomponentFactory implements ActivityBindingModule_ContributePLRankingActivityInjector.PLRankingActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<PLRankingActivity> create(PLRankingActivity activity) {
      Objects.requireNonNull(activity);
      return new PLRankingActivitySubcomponentImpl(activity);
    }
  }

  public final class PLRankingActivitySubcomponentImpl implements ActivityBindingModule_ContributePLRankingActivityInjector.PLRankingActivitySubcomponent {
    public PLRankingActivitySubcomponentImpl(PLRankingActivity activity) {
    }

    @Override
    public void inject(PLRankingActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for LoginActivity; LoginFragment has its own fragment entry with a narrower inject.
  public final class LoginActivitySubcomponentFactory implements ActivityBindingModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<LoginActivity> create(LoginActivity activity) {
      Objects.requireNonNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  public final class LoginActivitySubcomponentImpl implements ActivityBindingModule_ContributeLoginActivity.LoginActivitySubcomponent {
    public LoginActivitySubcomponentImpl(LoginActivity activity) {
    }

    @Override
    public void inject(LoginActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for ActivateActivity, alongside a separate ActivateFragment entry.
  public final class ActivateActivitySubcomponentFactory implements ActivityBindingModule_ContributeActivateActivity.ActivateActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<ActivateActivity> create(ActivateActivity activity) {
      Objects.requireNonNull(activity);
      return new ActivateActivitySubcomponentImpl(activity);
    }
  }

  public final class ActivateActivitySubcomponentImpl implements ActivityBindingModule_ContributeActivateActivity.ActivateActivitySubcomponent {
    public ActivateActivitySubcomponentImpl(ActivateActivity activity) {
    }

    @Override
    public void inject(ActivateActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for MyPageActivity.
  public final class MyPageActivitySubcomponentFactory implements ActivityBindingModule_ContributeMyPageActivity.MyPageActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<MyPageActivity> create(MyPageActivity activity) {
      Objects.requireNonNull(activity);
      return new MyPageActivitySubcomponentImpl(activity);
    }
  }

  public final class MyPageActivitySubcomponentImpl implements ActivityBindingModule_ContributeMyPageActivity.MyPageActivitySubcomponent {
    public MyPageActivitySubcomponentImpl(MyPageActivity activity) {
    }

    @Override
    public void inject(MyPageActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for UnextEndDateActivity.
  public final class UnextEndDateActivitySubcomponentFactory implements ActivityBindingModule_ContributeUnextEndDateActivity.UnextEndDateActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<UnextEndDateActivity> create(UnextEndDateActivity activity) {
      Objects.requireNonNull(activity);
      return new UnextEndDateActivitySubcomponentImpl(activity);
    }
  }

  public final class UnextEndDateActivitySubcomponentImpl implements ActivityBindingModule_ContributeUnextEndDateActivity.UnextEndDateActivitySubcomponent {
    public UnextEndDateActivitySubcomponentImpl(UnextEndDateActivity activity) {
    }

    @Override
    public void inject(UnextEndDateActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for ContentDetailActivity; ContentDetailViewFragment is injected by its own
  // subcomponent.
  public final class ContentDetailActivitySubcomponentFactory implements ActivityBindingModule_ContributeContentDetailActivityInjector.ContentDetailActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<ContentDetailActivity> create(ContentDetailActivity activity) {
      Objects.requireNonNull(activity);
      return new ContentDetailActivitySubcomponentImpl(activity);
    }
  }

  public final class ContentDetailActivitySubcomponentImpl implements ActivityBindingModule_ContributeContentDetailActivityInjector.ContentDetailActivitySubcomponent {
    public ContentDetailActivitySubcomponentImpl(ContentDetailActivity activity) {
    }

    @Override
    public void inject(ContentDetailActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for FreeContentListActivity.
  public final class FreeContentListActivitySubcomponentFactory implements ActivityBindingModule_ContributeFreeContentListActivityInjector.FreeContentListActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<FreeContentListActivity> create(FreeContentListActivity activity) {
      Objects.requireNonNull(activity);
      return new FreeContentListActivitySubcomponentImpl(activity);
    }
  }

  public final class FreeContentListActivitySubcomponentImpl implements ActivityBindingModule_ContributeFreeContentListActivityInjector.FreeContentListActivitySubcomponent {
    public FreeContentListActivitySubcomponentImpl(FreeContentListActivity activity) {
    }

    @Override
    public void inject(FreeContentListActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for FreeSearchActivity, though its subcomponent type comes from the
  // ContributeSearchActivityInjector module type.
  public final class FreeSearchActivitySubcomponentFactory implements ActivityBindingModule_ContributeSearchActivityInjector.FreeSearchActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<FreeSearchActivity> create(FreeSearchActivity activity) {
      Objects.requireNonNull(activity);
      return new FreeSearchActivitySubcomponentImpl(activity);
    }
  }

  public final class FreeSearchActivitySubcomponentImpl implements ActivityBindingModule_ContributeSearchActivityInjector.FreeSearchActivitySubcomponent {
    public FreeSearchActivitySubcomponentImpl(FreeSearchActivity activity) {
    }

    @Override
    public void inject(FreeSearchActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for FreeSearchListActivity, the last activity entry in the map.
  public final class FreeSearchListActivitySubcomponentFactory implements ActivityBindingModule_ContributeFreeSearchListActivityInjector.FreeSearchListActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<FreeSearchListActivity> create(FreeSearchListActivity activity) {
      Objects.requireNonNull(activity);
      return new FreeSearchListActivitySubcomponentImpl(activity);
    }
  }

  public final class FreeSearchListActivitySubcomponentImpl implements ActivityBindingModule_ContributeFreeSearchListActivityInjector.FreeSearchListActivitySubcomponent {
    public FreeSearchListActivitySubcomponentImpl(FreeSearchListActivity activity) {
    }

    @Override
    public void inject(FreeSearchListActivity activity) {
      activity.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      activity.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // The first fragment entry; fragment subcomponents follow the same create-and-wrap shape as the
  // activity ones.
  public final class LiveChatBlockListDialogFragmentSubcomponentFactory implements FragmentBindingModule_ContributeLiveChatBlockListDialogFragment.LiveChatBlockListDialogFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<LiveChatBlockListDialogFragment> create(
        LiveChatBlockListDialogFragment fragment) {
      Objects.requireNonNull(fragment);
      return new LiveChatBlockListDialogFragmentSubcomponentImpl(fragment);
    }
  }

  public final class LiveChatBlockListDialogFragmentSubcomponentImpl implements FragmentBindingModule_ContributeLiveChatBlockListDialogFragment.LiveChatBlockListDialogFragmentSubcomponent {
    public LiveChatBlockListDialogFragmentSubcomponentImpl(LiveChatBlockListDialogFragment fragment) {
    }

    @Override
    public void inject(LiveChatBlockListDialogFragment fragment) {
      // Writes the injector field directly, unlike the three fragments that go through
      // DaggerFragment's members injector.
      fragment.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for DownloadListFragment.
  public final class DownloadListFragmentSubcomponentFactory implements FragmentBindingModule_ContributeDownloadListFragment.DownloadListFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<DownloadListFragment> create(DownloadListFragment fragment) {
      Objects.requireNonNull(fragment);
      return new DownloadListFragmentSubcomponentImpl(fragment);
    }
  }

  public final class DownloadListFragmentSubcomponentImpl implements FragmentBindingModule_ContributeDownloadListFragment.DownloadListFragmentSubcomponent {
    public DownloadListFragmentSubcomponentImpl(DownloadListFragment fragment) {
    }

    @Override
    public void inject(DownloadListFragment fragment) {
      fragment.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for SelectBitrateListFragment.
  public final class SelectBitrateListFragmentSubcomponentFactory implements FragmentBindingModule_ContributeSelectBitrateListFragment.SelectBitrateListFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<SelectBitrateListFragment> create(SelectBitrateListFragment fragment) {
      Objects.requireNonNull(fragment);
      return new SelectBitrateListFragmentSubcomponentImpl(fragment);
    }
  }

  public final class SelectBitrateListFragmentSubcomponentImpl implements FragmentBindingModule_ContributeSelectBitrateListFragment.SelectBitrateListFragmentSubcomponent {
    public SelectBitrateListFragmentSubcomponentImpl(SelectBitrateListFragment fragment) {
    }

    @Override
    public void inject(SelectBitrateListFragment fragment) {
      fragment.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for SubInfoEpisodeFragment.
  public final class SubInfoEpisodeFragmentSubcomponentFactory implements FragmentBindingModule_ContributeSubInfoEpisodeFragment.SubInfoEpisodeFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<SubInfoEpisodeFragment> create(SubInfoEpisodeFragment fragment) {
      Objects.requireNonNull(fragment);
      return new SubInfoEpisodeFragmentSubcomponentImpl(fragment);
    }
  }

  public final class SubInfoEpisodeFragmentSubcomponentImpl implements FragmentBindingModule_ContributeSubInfoEpisodeFragment.SubInfoEpisodeFragmentSubcomponent {
    public SubInfoEpisodeFragmentSubcomponentImpl(SubInfoEpisodeFragment fragment) {
    }

    @Override
    public void inject(SubInfoEpisodeFragment fragment) {
      fragment.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for SubInfoPackFragment.
  public final class SubInfoPackFragmentSubcomponentFactory implements FragmentBindingModule_ContributeSubInfoPackFragment.SubInfoPackFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<SubInfoPackFragment> create(SubInfoPackFragment fragment) {
      Objects.requireNonNull(fragment);
      return new SubInfoPackFragmentSubcomponentImpl(fragment);
    }
  }

  public final class SubInfoPackFragmentSubcomponentImpl implements FragmentBindingModule_ContributeSubInfoPackFragment.SubInfoPackFragmentSubcomponent {
    public SubInfoPackFragmentSubcomponentImpl(SubInfoPackFragment fragment) {
    }

    @Override
    public void inject(SubInfoPackFragment fragment) {
      fragment.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for ContentDetailViewFragment.
  public final class ContentDetailViewFragmentSubcomponentFactory implements FragmentBindingModule_ContributeContentDetailViewFragment.ContentDetailViewFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<ContentDetailViewFragment> create(ContentDetailViewFragment fragment) {
      Objects.requireNonNull(fragment);
      return new ContentDetailViewFragmentSubcomponentImpl(fragment);
    }
  }

  public final class ContentDetailViewFragmentSubcomponentImpl implements FragmentBindingModule_ContributeContentDetailViewFragment.ContentDetailViewFragmentSubcomponent {
    public ContentDetailViewFragmentSubcomponentImpl(ContentDetailViewFragment fragment) {
    }

    @Override
    public void inject(ContentDetailViewFragment fragment) {
      // The injector goes through DaggerFragment's members injector rather than a direct field
      // write, which requires the fragment to be a DaggerFragment.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for LoginFragment.
  public final class LoginFragmentSubcomponentFactory implements FragmentBindingModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<LoginFragment> create(LoginFragment fragment) {
      Objects.requireNonNull(fragment);
      return new LoginFragmentSubcomponentImpl(fragment);
    }
  }

  public final class LoginFragmentSubcomponentImpl implements FragmentBindingModule_ContributeLoginFragment.LoginFragmentSubcomponent {
    public LoginFragmentSubcomponentImpl(LoginFragment fragment) {
    }

    @Override
    public void inject(LoginFragment fragment) {
      // Only the injector is set; no viewModelFactory is written into LoginFragment, unlike every
      // other activity and fragment subcomponent here.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
    }
  }

  public final class ActivateFragmentSubcomponentFactory implements FragmentBindingModule_ContributeActivateFragment.ActivateFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<ActivateFragment> create(ActivateFragment fragment) {
      Objects.requireNonNull(fragment);
      return new ActivateFragmentSubcomponentImpl(fragment);
    }
  }

  public final class ActivateFragmentSubcomponentImpl implements FragmentBindingModule_ContributeActivateFragment.ActivateFragmentSubcomponent {
    public ActivateFragmentSubcomponentImpl(ActivateFragment fragment) {
    }

    @Override
    public void inject(ActivateFragment fragment) {
      // Uses the DaggerFragment members injector like the content-detail fragment, then also
      // writes the view-model factory.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for SubInfoFilterDialogFragment, the last fragment entry.
  public final class SubInfoFilterDialogFragmentSubcomponentFactory implements FragmentBindingModule_ContributeSubInfoFilterDialogFragment.SubInfoFilterDialogFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<SubInfoFilterDialogFragment> create(SubInfoFilterDialogFragment fragment) {
      Objects.requireNonNull(fragment);
      return new SubInfoFilterDialogFragmentSubcomponentImpl(fragment);
    }
  }

  public final class SubInfoFilterDialogFragmentSubcomponentImpl implements FragmentBindingModule_ContributeSubInfoFilterDialogFragment.SubInfoFilterDialogFragmentSubcomponent {
    public SubInfoFilterDialogFragmentSubcomponentImpl(SubInfoFilterDialogFragment fragment) {
    }

    @Override
    public void inject(SubInfoFilterDialogFragment fragment) {
      fragment.androidInjector = DaggerAppComponent.dispatchingAndroidInjectorOfObject(DaggerAppComponent.this);
      fragment.viewModelFactory = DaggerAppComponent.iViewModelFactory(DaggerAppComponent.this);
    }
  }

  // Registered for RTVDownloadService; create rejects a null service.
  public final class RTVDownloadServiceSubcomponentFactory implements ServicesModule_ProvideRTVDownloadService.RTVDownloadServiceSubcomponent.Factory {
    @Override
    public AndroidInjector<RTVDownloadService> create(RTVDownloadService service) {
      Objects.requireNonNull(service);
      return new RTVDownloadServiceSubcomponentImpl(service);
    }
  }

  public final class RTVDownloadServiceSubcomponentImpl implements ServicesModule_ProvideRTVDownloadService.RTVDownloadServiceSubcomponent {
    public RTVDownloadServiceSubcomponentImpl(RTVDownloadService service) {
    }

    @Override
    public void inject(RTVDownloadService service) {
      // Gets a new DownloadUseCase on each inject, built over the cached download repository.
      service.downloadUseCase = DaggerAppComponent.downloadUseCase(DaggerAppComponent.this);
    }
  }

  // Registered under the nested RTVApplication.ApplicationService class.
  public final class ApplicationServiceSubcomponentFactory implements ServicesModule_ProvideApplicationService.ApplicationServiceSubcomponent.Factory {
    @Override
    public AndroidInjector<RTVApplication.ApplicationService> create(
        RTVApplication.ApplicationService service) {
      Objects.requireNonNull(service);
      return new ApplicationServiceSubcomponentImpl(service);
    }
  }

  public final class ApplicationServiceSubcomponentImpl implements ServicesModule_ProvideApplicationService.ApplicationServiceSubcomponent {
    public ApplicationServiceSubcomponentImpl(RTVApplication.ApplicationService service) {
    }

    @Override
    public void inject(RTVApplication.ApplicationService service) {
      // The repository written on the next line is the same object wrapped by this use case, since
      // both come from the one cached repository provider.
      service.downloadUseCase = DaggerAppComponent.downloadUseCase(DaggerAppComponent.this);
      // get on the cached provider returns the already-built repository if anything asked first,
      // or builds it now.
      service.downloadRepository = DaggerAppComponent.downloadRepositoryProvider(DaggerAppComponent.this).get();
    }
  }
}
