/*
 * An empty TaskError subtype for failed viewing-history deletions.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError

class ViewingHistoryListDeleteError : TaskError
