package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import kotlin.jvm.internal.Ref

/**
 * Marks the play event parameters as present and requests the downloaded first play API
 * with the values of the given item.
 *
 * @param viewModel: download view model
 *
 */
internal class UploadDLPlayEventListener(
    private val isNotNullParameters: Ref.BooleanRef,
    private val viewModel: DownloadViewModel
) : (List<String>) -> Unit {
    override fun invoke(item: List<String>) {
        isNotNullParameters.element = true
        // Index 1 is passed first and index 0 second; a list with fewer than two entries throws
        // IndexOutOfBoundsException after the flag is already set.
        viewModel.requestAPIDownloadedFirstPlay(item[1], item[0])
    }
}
