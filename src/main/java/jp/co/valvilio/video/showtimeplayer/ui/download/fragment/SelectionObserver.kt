/*
 * Relays LiveData values in one of two modes, fixed by the constructor used. In mode 0 it passes
 * the emitted ContentDetailInfoMultiModel to the fragment's startDownload with the stored asset
 * index. In mode 1 it treats the value as a nullable Int and marks the filter item selected when
 * that Int equals the stored position. A value of another type fails the cast.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.databinding.ItemSubInfoEpisodeListFilterBinding
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel

class SelectionObserver : Observer<Any?> {
    private val type: Int
    private val target: Any
    private val position: Int

    constructor(fragment: SelectBitrateListFragment, position: Int) {
        this@SelectionObserver.target = fragment
        this@SelectionObserver.position = position
        type = 0
    }

    /**
     * Marks the filter item as selected when the observed position equals [position].
     */
    constructor(binding: ItemSubInfoEpisodeListFilterBinding, position: Int) {
        this@SelectionObserver.target = binding
        this@SelectionObserver.position = position
        type = 1
    }

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = target as SelectBitrateListFragment
                fragment.startDownload(
                    position,
                    value as ContentDetailInfoMultiModel
                )
            }
            else -> {
                val binding = target as ItemSubInfoEpisodeListFilterBinding
                // A null selection deselects every item, since the check requires a non-null
                // value.
                val selectedPosition = value as Int?
                binding.setIsSelected((selectedPosition != null) && (position == selectedPosition))
            }
        }
    }
}
