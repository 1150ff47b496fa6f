/*
 * Gives one listener class two meanings. On a pack fragment, a tap opens the child content through
 * its view model. On an episode fragment, a tap clears the search, using the stored view binding.
 * The type field and the runtime class of the payload are always set together by the same
 * constructor, which is what makes the casts in onClick hold.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.view.View
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel

class PackChildClickListener : View.OnClickListener {

    private val type: Int
    private val owner: Any
    /**
     * Holds a ContentChildContentModel when type is 0 and a FragmentSubInfoEpisodeBinding when
     * type is 1.
     */
    private val payload: Any

    constructor(fragment: SubInfoEpisodeFragment, binding: FragmentSubInfoEpisodeBinding) {
        this.type = 1
        this.owner = fragment
        this.payload = binding
    }

    constructor(fragment: SubInfoPackFragment, contentModel: ContentChildContentModel) {
        this.type = 0
        this.owner = fragment
        this.payload = contentModel
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = owner as SubInfoPackFragment
                // Safe only because type 0 comes solely from the pack constructor, which stores a
                // content model.
                val contentModel = payload as ContentChildContentModel
                fragment.contentChildListViewModel.onClickViewContent(contentModel.id, contentModel)
            }

            else -> {
                (owner as SubInfoEpisodeFragment).onSearchClear(
                    payload as FragmentSubInfoEpisodeBinding,
                    view
                )
            }
        }
    }
}
