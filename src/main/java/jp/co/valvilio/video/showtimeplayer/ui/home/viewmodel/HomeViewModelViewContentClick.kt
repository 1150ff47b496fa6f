/*
 * Decides what a tap on a home content item does and posts at most one event. It checks
 * connectivity first, then the kind of content id, then the concrete adapter item type.
 * Browser-opened web content is posted through CommonEventObserver. Every other path yields a
 * HomeOneTimeEvent or null, and only a non-null result is posted at the end.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentUnitListItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLatestDeliveryLiveUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLiveUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePLTodayLiveUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeTicketUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isUnextPackContent
import jp.co.valvilio.video.showtimeplayer.util.extension.isWebContentId
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

internal suspend fun HomeViewModel.onClickViewContentSuspend(
    contentId: String,
    data: HomeUnitAdapterItem
) {
    // When offline, the error dialog is shown and no navigation happens, whatever the content is.
    val event = if (!ConnectivityUtils.isConnected()) {
        showErrorDialog(OfflineError())
        null
    } else {
        when {
            // The pack check comes first, so an id that would also pass isWebContentId gets the
            // end-date event.
            contentId.isUnextPackContent() -> HomeOneTimeEvent.ShowUnextEndDateContent
            // Web content opens its built URL in a browser through the shared observer rather than
            // through the view model's one-time events.
            contentId.isWebContentId() -> {
                CommonEventObserver.post(
                    ShowNotifyBrowser(
                        RTVUtils.buildContentUrl(contentId),
                        true
                    )
                )
                // Null here keeps the final post from firing a second event.
                null
            }

            else -> {
                // Unknown item types fall to the else branch and yield null, so the tap does
                // nothing.
                when (data) {
                    is HomeLiveUnitItemData -> {
                        // The three live item types share the same handler and pass the same five
                        // fields.
                        getLiveClickEvent(
                            contentId,
                            data.type,
                            data.linkUrl,
                            data.isPlay,
                            data.newLiveFlag
                        )
                    }

                    is HomePLTodayLiveUnitItemData -> {
                        getLiveClickEvent(
                            contentId,
                            data.type,
                            data.linkUrl,
                            data.isPlay,
                            data.newLiveFlag
                        )
                    }

                    is HomeLatestDeliveryLiveUnitItemData -> {
                        getLiveClickEvent(
                            contentId,
                            data.type,
                            data.linkUrl,
                            data.isPlay,
                            data.newLiveFlag
                        )
                    }

                    is HomeTicketUnitItemData -> {
                        // A non-empty linkUrl takes priority, so the parentId check and the detail
                        // screen are reached only when there is no link.
                        if (data.linkUrl.isNotEmpty()) {
                            getLinkClickEvent(
                                data.linkUrl,
                                data.type,
                                data.newLiveFlag
                            )
                        } else {
                            // Items under parent "252451" open the PL detail screen.
                            if (data.parentId == "252451") HomeOneTimeEvent.ShowPLDetailContent
                            else {
                                // An empty contentId yields null, so no detail screen opens for an
                                // item without an id.
                                if (contentId.isNotEmpty()) {
                                    HomeOneTimeEvent.ShowDetailContent(
                                        contentId,
                                        data.type,
                                        data.newLiveFlag
                                    )
                                } else null
                            }
                        }
                    }

                    is HomeSvodUnitItemData -> {
                        // Content "252451" opens the PL detail screen.
                        if (contentId == "252451") HomeOneTimeEvent.ShowPLDetailContent
                        else {
                            // The special id is checked before the emptiness check; any other
                            // non-empty id opens the generic detail screen.
                            if (contentId.isNotEmpty()) {
                                HomeOneTimeEvent.ShowDetailContent(
                                    contentId,
                                    data.type,
                                    data.newLiveFlag
                                )
                            } else null
                        }
                    }

                    is HomeViewingHistoryUnitItemData -> {
                        // Unlike the ticket and SVOD branches, this one does not check for an
                        // empty contentId before opening the detail screen.
                        HomeOneTimeEvent.ShowDetailContent(
                            contentId,
                            data.type,
                            data.newLiveFlag
                        )
                    }

                    is HomeFreeContentUnitListItemData -> getEventFromHomeFreeContentUnitListItemData(
                        data
                    )

                    else -> null
                }
            }
        }
    }
    // Posting happens once, after all branches, so each tap emits at most one one-time event.
    if (event != null) postOneTimeEvent(event)
}
