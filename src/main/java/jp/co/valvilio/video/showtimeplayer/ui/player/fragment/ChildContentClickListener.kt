/*
 * Handles taps on child-content rows for two fragments: the constructor records which fragment
 * owns the listener as a numeric type, and onClick uses that type to cast the owner back and pick
 * the action. A listener built for an episode fragment asks that fragment's child-list view model
 * to show the content. One built for a pack fragment asks it to play the content, passing a flag
 * computed from the device and the content type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne

class ChildContentClickListener : View.OnClickListener {

    /**
     * Set only by the constructors: 0 for the episode fragment and 1 for the pack fragment. Any
     * value other than 0 takes the pack branch.
     */
    private val type: Int
    private val owner: Any
    private val contentModel: ContentChildContentModel

    constructor(fragment: SubInfoEpisodeFragment, contentModel: ContentChildContentModel) {
        this.type = 0
        this.owner = fragment
        this.contentModel = contentModel
    }

    constructor(fragment: SubInfoPackFragment, contentModel: ContentChildContentModel) {
        this.type = 1
        this.owner = fragment
        this.contentModel = contentModel
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // This cast always succeeds, because type 0 is set only by the constructor that
                // takes a SubInfoEpisodeFragment.
                val target = owner as SubInfoEpisodeFragment
                target.contentChildListViewModel.onClickViewContent(contentModel.id, contentModel)
            }

            else -> {
                val fragment = owner as SubInfoPackFragment
                // isPlayableOnDevice is checked first, and && short-circuits, so the type is
                // parsed only for playable content. For example, a playable episode gives true
                // when isSVOD is false and false when isSVOD is true.
                fragment.contentChildListViewModel.onClickPlayContent(
                    contentId = contentModel.id,
                    data = contentModel,
                    // SVOD accepts only products here; otherwise products and episodes
                    isPlayContent = contentModel.isPlayableOnDevice() && if (fragment.isSVOD) {
                        // Any type that is missing or not a number parses to -1. It then matches
                        // neither PRODUCT nor EPISODE, so isPlayContent is false.
                        ContentType.fromTypeId(contentModel.type.parseIntOrMinusOne()) == ContentType.PRODUCT
                    } else {
                        // The same type string is parsed and mapped up to twice here, so both
                        // comparisons always see the same result.
                        ContentType.fromTypeId(contentModel.type.parseIntOrMinusOne()) == ContentType.PRODUCT ||
                            ContentType.fromTypeId(contentModel.type.parseIntOrMinusOne()) == ContentType.EPISODE
                    }
                )
            }
        }
    }
}
