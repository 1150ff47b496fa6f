/*
 * A TaskError with no members, kept separate from SearchSvodLoadMoreError so the two failures can
 * be told apart by type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError

class SearchSvodLoadMoreNetworkError : TaskError
