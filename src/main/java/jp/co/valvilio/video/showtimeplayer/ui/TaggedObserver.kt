/*
 * Lets one Observer class stand in for twenty-one different receivers: each constructor takes one
 * receiver type, stores it as target and fixes a distinct integer tag from 0 to 20. When the
 * observed LiveData emits, onChanged switches on that tag, casts target back to its concrete type
 * and the emitted value to the type that branch expects, and then either runs the reaction inline
 * or hands both to a static handler on the receiver's class. No state is shared between instances.
 * Each observer only ever acts on its own target, and the caller must pair a receiver with a
 * LiveData whose value type matches what that receiver's branch casts to.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Intent
import androidx.lifecycle.Observer
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailViewBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.AboutCyteRiaDialogListener
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.AboutCyteRiaFragment
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.AboutCyteRiaOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.common.Orientation
import jp.co.valvilio.video.showtimeplayer.ui.common.ScreenOrientationManager
import jp.co.valvilio.video.showtimeplayer.ui.common.StorageAvailableAreaChecker
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.NewLivePlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadSelectBitrateModalDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.fragment.FavoriteListFragment
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryTab
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SingleViewFragmentDialogListener
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryAllListFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryRentalListFragment
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.LiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.formatFileSize
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbar
import jp.co.valvilio.video.showtimeplayer.util.extension.whenAllNotNull
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

// Observer shared by several screens; tag selects which target handles the observed value.
class TaggedObserver<T> : Observer<T> {
  /**
   * Chosen only by the constructor overload and never changed afterwards. onChanged relies on it
   * to know which cast of target is valid.
   */
  @JvmField
  val tag: Int
  /**
   * Typed as Any so that a single field can hold every receiver type. Each branch of onChanged
   * casts it back using the tag.
   */
  @JvmField
  val target: Any

  /**
   * Each constructor pairs one receiver type with its own tag. Adding a receiver needs a new
   * constructor with an unused tag and a matching branch in onChanged. Otherwise its values fall
   * into the else branch and are cast to LiveEvent.
   */
  constructor(target: LiveViewFragment) {
    this.tag = 11
    this.target = target
  }

  constructor(target: ContentDetailActivity) {
    this.tag = 5
    this.target = target
  }

  constructor(target: SingleViewFragment) {
    this.tag = 14
    this.target = target
  }

  constructor(target: FreeContentListAdapter) {
    this.tag = 9
    this.target = target
  }

  constructor(target: FixedContentsView) {
    this.tag = 16
    this.target = target
  }

  constructor(target: AboutCyteRiaFragment) {
    this.tag = 1
    this.target = target
  }

  constructor(target: LiveEvent<*>) {
    this.tag = 20
    this.target = target
  }

  constructor(target: FreeSearchFragment) {
    this.tag = 10
    this.target = target
  }

  constructor(target: ContentDetailViewFragment) {
    this.tag = 6
    this.target = target
  }

  constructor(target: LiveViewPlaybackView) {
    this.tag = 4
    this.target = target
  }

  constructor(target: FavoriteListFragment) {
    this.tag = 8
    this.target = target
  }

  constructor(target: NewLiveViewFragment) {
    this.tag = 12
    this.target = target
  }

  constructor(target: FragmentSubInfoEpisodeBinding) {
    this.tag = 15
    this.target = target
  }

  constructor(target: PurchaseHistoryRentalListFragment) {
    this.tag = 19
    this.target = target
  }

  constructor(target: PLFixedContentsView) {
    this.tag = 17
    this.target = target
  }

  constructor(target: PlayerViewActivity) {
    this.tag = 13
    this.target = target
  }

  constructor(target: DownloadSelectBitrateModalDialogFragment) {
    this.tag = 7
    this.target = target
  }

  constructor(target: ScreenOrientationManager) {
    this.tag = 2
    this.target = target
  }

  constructor(target: SubInfoFilterDialogFragment) {
    this.tag = 3
    this.target = target
  }

  constructor(target: PurchaseHistoryAllListFragment) {
    this.tag = 18
    this.target = target
  }

  constructor(target: BasePlayerViewFragment) {
    this.tag = 0
    this.target = target
  }

  /**
   * The casts are unchecked because T is erased. If an observer is attached to a LiveData of the
   * wrong value type, the failure only appears at the first emission, as a ClassCastException
   * inside the branch.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(data: T) {
    when (tag) {
      0 -> {
        val fragment = this.target as BasePlayerViewFragment
        // Runs the initialize callback only when both the fragment's activity and the play info
        // are non-null. A detached fragment or a null emission is therefore ignored.
        listOf(fragment.activity, data as ContentPlayInfo?).whenAllNotNull(BasePlayerInitializeCallback(fragment))
      }
      1 -> {
        val fragment = this.target as AboutCyteRiaFragment
        val event = data as AboutCyteRiaOneTimeEvent?
        if (event is AboutCyteRiaOneTimeEvent.ShowOpenSourceLicense) {
          // A fragment that has been detached has no context, so the license screen is skipped
          // rather than started with a null context.
          val context = fragment.context
          if (context != null) {
            fragment.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            OssLicensesMenuActivity.setActivityTitle(fragment.getString(R.string.about_rakuten_tv_open_source_license))
            KarteTracking.trackScreenName(AppScreenName.ScreenName.SOFTWARE_LICENSE)
          }
        } else if (event is AboutCyteRiaOneTimeEvent.DeleteLoginCache) {
          // The listener wraps the fragment so that the dialog's button result goes back to this
          // screen.
          fragment.showCommonDialog(DialogCode.CODE_1702, AboutCyteRiaDialogListener(fragment))
        }
      }
      2 -> ScreenOrientationManager.handleOrientation(this.target as ScreenOrientationManager, data as Orientation)
      3 -> SubInfoFilterDialogFragment.handleOneTimeEvent(this.target as SubInfoFilterDialogFragment, data as SubInfoFilterDialogOneTimeEvent)
      4 -> LiveViewPlaybackView.onPlayStateChanged(this.target as LiveViewPlaybackView, data as Boolean)
      5 -> ContentDetailActivity.onPlayerInfoEvent(this.target as ContentDetailActivity, data as PlayerInfoViewModelOneTimeEvent)
      6 -> {
        val fragment = this.target as ContentDetailViewFragment
        val event = data as ContentDetailViewModelOneTimeEvent?
        if (event is ContentDetailViewModelOneTimeEvent.ToggleToolbar) {
          (fragment.binding as FragmentContentDetailViewBinding).appbar.setExpanded(!event.hide, true)
        }
      }
      7 -> {
        val fragment = this.target as DownloadSelectBitrateModalDialogFragment
        val action = data as DownloadSingleAction?
        if (action is DownloadSingleAction.StartDownload) {
          // A started download ends the bitrate choice, so the modal closes straight away.
          fragment.dismiss()
        } else if (action is DownloadSingleAction.DialogEvent) {
          // Dialog events that arrive while the fragment is detached are dropped, and the modal is
          // then left as it is.
          if (fragment.context != null) {
            // These dialog codes close the bitrate selection
            val shouldDismiss = when (action.code) {
              // Only the codes listed here close the modal. Any other dialog code leaves it open
              // so the user can still pick a bitrate.
              DialogCode.CODE_107,
              DialogCode.CODE_110,
              DialogCode.CODE_111,
              DialogCode.CODE_301,
              DialogCode.CODE_302,
              DialogCode.CODE_303,
              DialogCode.CODE_401,
              DialogCode.CODE_402,
              DialogCode.CODE_403,
              DialogCode.CODE_404,
              DialogCode.CODE_405,
              DialogCode.CODE_406,
              DialogCode.CODE_407,
              DialogCode.CODE_408,
              DialogCode.CODE_409,
              DialogCode.CODE_410,
              DialogCode.CODE_411,
              DialogCode.CODE_412,
              DialogCode.CODE_413,
              DialogCode.CODE_414,
              DialogCode.CODE_415 -> true
              else -> false
            }
            if (shouldDismiss) {
              fragment.dismiss()
            }
          }
        } else if (action is DownloadSingleAction.UnPurchasedOrOutOfSupportedError) {
          // Content that is not purchased or not supported cannot be downloaded at any bitrate, so
          // the modal closes.
          fragment.dismiss()
        }
      }
      8 -> FavoriteListFragment.handleOneTimeEvent(this.target as FavoriteListFragment, data as FavoriteListOneTimeEvent)
      // The list is cast to List<Nothing> only to satisfy the adapter's generic parameter. The
      // adapter receives the list object as it was emitted.
      9 -> (this.target as FreeContentListAdapter).submitList(data as List<Nothing>)
      10 -> {
        val fragment = this.target as FreeSearchFragment
        val event = data as FreeSearchOneTimeEvent?
        if (event is FreeSearchOneTimeEvent.ShowFreeContentFreeSearch) {
          // A null genre means there is nothing to search, so no screen is opened.
          val genre = event.genre
          if (genre != null) {
            val context = fragment.context
            if (context != null) {
              val subGenreList = event.subGenreList
              val prIconList = event.prIconList
              val transitionTag = FreeSearchActivity.transitionTag
              // Reuses the footer type this fragment was opened with. A missing argument, or one
              // of another type, falls back to FREE_CONTENT.
              val footerType = fragment.arguments?.getSerializable("footer_type") as? FooterType ?: FooterType.FREE_CONTENT
              val intent = Intent(context, FreeSearchListActivity::class.java)
              // Chains the two transition tags with an underscore. For example, tags "A" and "B"
              // give "A_B".
              intent.putExtra("transition_tag", transitionTag + "_" + FreeSearchListActivity.transitionTag)
              intent.putExtra("footer_type", footerType)
              intent.putExtra("genre_id", genre)
              intent.putExtra("sub_genre_list", subGenreList)
              intent.putExtra("pr_icon_list", prIconList)
              fragment.startActivity(intent)
            }
          }
        } else if (event is FreeSearchOneTimeEvent.ShowErrorToast) {
          fragment.showSnackbar(event.message)
        } else if (event is FreeSearchOneTimeEvent.ShowErrorDialog) {
          // -1 means "use the resource defined by the dialog code"
          val title = if (event.titleResId != -1) {
            // An explicit title resource wins. Otherwise the dialog code's own title is used, and
            // the title stays null if the code has none.
            fragment.getString(event.titleResId)
          } else {
            event.code.titleId?.let { fragment.getString(it) }
          }
          val message = if (event.messageResId != -1) {
            fragment.getString(event.messageResId)
          } else {
            event.code.messageId?.let {
              // The code's message is formatted with the currently available storage, turned into
              // a readable size. This only matters if the message text has a placeholder for it.
              fragment.getString(it, formatFileSize(StorageAvailableAreaChecker.getAvailableStorageBytes()))
            }
          }
          // Positive and negative buttons follow the same rule: use the explicit resource unless
          // it is -1, otherwise use the dialog code's button id.
          CommonDialogFragment.showMessageDialog(
            fragment.childFragmentManager,
            title,
            message,
            if (event.positiveResId != -1) event.positiveResId else event.code.positiveButtonId,
            if (event.negativeResId != -1) event.negativeResId else event.code.negativeButtonId,
            dialogCode = event.code
          )
        }
      }
      11 -> {
        val fragment = this.target as LiveViewFragment
        // Only true emissions are acted on. False is ignored, and so is the rest of this branch.
        if (data as Boolean) {
          // Content counts as on air only when the detail info is loaded and reports that it is
          // playable now. Until the info loads, this is false.
          val isOnAir = fragment.playerInfoViewModel.contentDetailInfoMulti.value?.isPlayableNow ?: false
          val autoPlay = fragment.playerInfoViewModel.playbackInitData.isAutoPlay
          // Loads content whenever it is on air and either auto-play is pending or the fragment is
          // visible. Example: on air, auto-play true, fragment hidden gives a load. On air,
          // auto-play false, visible also gives a load.
          if (isOnAir && autoPlay || fragment.isVisible && isOnAir) {
            if (isOnAir && autoPlay) {
              // Auto-play is used up by the first load. After that, later true emissions load
              // again only while the fragment is visible.
              fragment.playerInfoViewModel.playbackInitData.isAutoPlay = false
            }
            fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
          } else if (fragment.isVisible) {
            // A visible fragment whose content is not on air gets no load. Only its play button is
            // refreshed, and the overlay may be null.
            fragment.liveOverlayView?.refreshPlayButton()
          }
        }
      }
      12 -> {
        val fragment = this.target as NewLiveViewFragment
        val info = data as ContentPlayInfo?
        if (info is NewLivePlayInfo) {
          // Once prepared, the existing player takes the new play info at its position;
          // otherwise the player is prepared first.
          if (fragment.rtvExoPlayerViewModel.isPlayerInitialized()) {
            fragment.applyAttributeChange()
          } else {
            // Playback needs the host activity. A detached fragment therefore skips preparing the
            // player.
            fragment.activity?.let { fragment.playContent(it, info) }
          }
        }
      }
      13 -> PlayerViewActivity.handleContentDetail(this.target as PlayerViewActivity, data as ContentDetailInfoMultiModel)
      14 -> {
        val fragment = this.target as SingleViewFragment
        // The Wi-Fi check applies only to streaming. Downloaded playback goes straight to the
        // playback choice below.
        if (fragment.playerInfoViewModel.playbackInitData.isStreaming) {
          if (RTVSharedPreference.getInstance(RTVApplication.context).wifiAlert) {
            // The dialog shows only when the alert setting is on, the user has not already
            // confirmed it, the device is not on Wi-Fi, and the player view model agrees it should
            // be shown.
            if (!RTVSharedPreference.getInstance(RTVApplication.context).checkedWifiAlert &&
              !ConnectivityUtils.isWifiConnected() &&
              fragment.rtvExoPlayerViewModel.shouldShowNetworkDialog()
            ) {
              CommonDialogFragment.showDialog(
                fragment.childFragmentManager,
                dialogCode = DialogCode.CODE_1207,
                listener = SingleViewFragmentDialogListener(fragment)
              )
              // Returns without starting playback. Whether playback continues is then left to the
              // dialog's listener.
              return
            }
          }
        }
        // Playback starts for content that is not deleted, and also for deleted content that is
        // streamed; deleted non-streaming content is played from its source.
        if (!fragment.playerInfoViewModel.playbackInitData.isDeletedContent) {
          // Content that is not deleted always goes through start-or-resume, whether it is
          // streamed or not.
          SingleViewFragment.startOrResumePlayback(fragment)
        } else if (!fragment.playerInfoViewModel.playbackInitData.isStreaming) {
          SingleViewFragment.startPlaybackForContent(fragment)
        } else {
          SingleViewFragment.startOrResumePlayback(fragment)
        }
      }
      15 -> {
        val binding = this.target as FragmentSubInfoEpisodeBinding
        val position = data as Int?
        if (position != null && position == 0) {
          binding.searchText.clearFocus()
        }
      }
      16 -> FixedContentsView.handleOneTimeEvent(this.target as FixedContentsView, data as ContentDetailViewModelOneTimeEvent)
      17 -> PLFixedContentsView.onContentDetailChanged(this.target as PLFixedContentsView, data as ContentDetailInfoMultiModel)
      18 -> {
        val fragment = this.target as PurchaseHistoryAllListFragment
        // The cast allows null, and null falls into the else branch along with every tab other
        // than ALL and PURCHASE.
        when (data as PurchaseHistoryTab?) {
          PurchaseHistoryTab.ALL, PurchaseHistoryTab.PURCHASE -> {
            // The rating type is set before the first page loads, so that the first request
            // already uses the home screen's current rating.
            fragment.viewModel.setRatingType(fragment.homeViewModel.getCurrentRatingType())
            fragment.viewModel.loadFirstPage()
          }
          else -> fragment.viewModel.resetState()
        }
      }
      // The adult setting flag is passed straight to the rental list's view model.
      19 -> (this.target as PurchaseHistoryRentalListFragment).viewModel.onAdultSettingChanged(data as Boolean)
      else -> (this.target as LiveEvent<Any?>).setValue(data)
    }
  }
}
