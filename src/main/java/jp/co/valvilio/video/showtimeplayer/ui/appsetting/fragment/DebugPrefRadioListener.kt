/*
 * Writes the player debug display preference from a radio group. It is true when player_debug_on
 * is checked and false for any other id, including -1 when the selection is cleared.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment

import android.widget.RadioGroup
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

class DebugPrefRadioListener(private val pref:RTVSharedPreference) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if(checkedId == R.id.player_debug_on){
            pref.playerDebugDisplay = true
        } else{
            pref.playerDebugDisplay = false
        }
    }
}
