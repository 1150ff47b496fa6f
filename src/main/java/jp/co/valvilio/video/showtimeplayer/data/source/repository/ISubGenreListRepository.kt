package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenreListModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface ISubGenreListRepository {
    /**
     * Loads the sub-genres of the given genre id, returning the model or an error.
     */
    suspend fun getSubGenreList(genreId: String) : TaskResult<SubGenreListModel, ErrorResponse>
}
