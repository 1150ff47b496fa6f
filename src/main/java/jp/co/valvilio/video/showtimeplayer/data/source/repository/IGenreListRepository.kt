/*
 * Declares the genre list fetch. The nullable Boolean lets callers leave the flag unset as well as
 * set it to true or false.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreListModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IGenreListRepository {
    suspend fun fetchGenreList(shouldLogHeader: Boolean?): TaskResult<GenreListModel, ErrorResponse>
}
