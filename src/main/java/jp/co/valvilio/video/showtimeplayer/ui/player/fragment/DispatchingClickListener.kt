/*
 * One click listener serves two screens: each public constructor fixes a private kind code, and
 * onClick uses that code to cast target and extra back to the types the constructor took. Kind 0
 * asks the episode fragment's view model to play the clicked item. Any other kind passes the click
 * and the filter dialog's binding to the dialog's completion handler.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.view.View
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeListFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne

class DispatchingClickListener private constructor(
    private val kind: Int, private val target: Any, private val extra: Any
) : View.OnClickListener {

    constructor(fragment: SubInfoEpisodeListFilterDialogFragment, binding: FragmentSubInfoEpisodeListFilterDialogBinding)
        : this(1, fragment, binding)

    constructor(fragment: SubInfoEpisodeFragment, model: ContentChildContentModel)
        : this(0, fragment, model)

    override fun onClick(v: View) {
       when (kind) {
           0 -> (target as SubInfoEpisodeFragment).let { fragment ->
               val item = extra as ContentChildContentModel
               // The third argument is true only when the item is playable on this device and its
               // type id maps to PRODUCT, or, when not SVOD, to PRODUCT or EPISODE. A type string
               // that cannot be parsed becomes -1 before lookup.
               fragment.contentChildListViewModel.onClickPlayContent(
                   item.id, item, item.isPlayableOnDevice() &&
                   if (fragment.isSVOD)
                       ContentType.fromTypeId(item.type.parseIntOrMinusOne()) == ContentType.PRODUCT
                   else
                       ContentType.fromTypeId(item.type.parseIntOrMinusOne()) == ContentType.PRODUCT ||
                       ContentType.fromTypeId(item.type.parseIntOrMinusOne()) == ContentType.EPISODE
               )
           }
           else -> (target as SubInfoEpisodeListFilterDialogFragment).onCompleteClick(
               extra as FragmentSubInfoEpisodeListFilterDialogBinding, v)
       }
    }

}
