/*
 * Closed set of one-off events for the search screen: show free content for a possibly null genre
 * with its sub-genres and PR icons, show a toast message, or show an error dialog built from a
 * DialogCode and resource ids for its title, message and both buttons.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.Genre
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenre
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

sealed class FreeSearchOneTimeEvent {
    class ShowFreeContentFreeSearch(
        val genre: Genre?,
        val subGenreList: ArrayList<SubGenre>,
        val prIconList: ArrayList<String>
    ) : FreeSearchOneTimeEvent()

    class ShowErrorToast(val message: String = "") : FreeSearchOneTimeEvent()

    class ShowErrorDialog(
        val code: DialogCode,
        val titleResId: Int,
        val messageResId: Int,
        val positiveResId: Int,
        val negativeResId: Int
    ) : FreeSearchOneTimeEvent()
}
