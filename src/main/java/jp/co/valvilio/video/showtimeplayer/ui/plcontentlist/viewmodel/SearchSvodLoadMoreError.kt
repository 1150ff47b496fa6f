/*
 * A TaskError with no members, so this failure is told apart only by its type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError

class SearchSvodLoadMoreError : TaskError
