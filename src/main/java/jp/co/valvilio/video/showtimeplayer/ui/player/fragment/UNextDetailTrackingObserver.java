/*
 * Observes play info and, only when the value is a UNextContentPlayInfo, sends a view event for
 * the UNEXT_CONTENT_DETAIL screen through KarteTracking with the title and content id.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import androidx.lifecycle.Observer;

import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo;
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo;
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName;
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking;

public final class UNextDetailTrackingObserver implements Observer {
    /**
     * One shared instance without state serves every observer registration.
     */
    public static final UNextDetailTrackingObserver INSTANCE = new UNextDetailTrackingObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ContentPlayInfo playInfo = (ContentPlayInfo) value;
        // Null or any other play info subtype becomes null, so the check below skips tracking and
        // the cast that follows cannot fail.
        if (!(playInfo instanceof UNextContentPlayInfo)) {
            playInfo = null;
        }
        UNextContentPlayInfo uNextContentPlayInfo = (UNextContentPlayInfo) playInfo;
        if (uNextContentPlayInfo != null) {
            // Category and genre keep their defaults (empty).
            KarteTracking.INSTANCE.trackView(AppScreenName.ScreenName.UNEXT_CONTENT_DETAIL.getScreenName(), uNextContentPlayInfo.getUNextTitle(), "", "", playInfo.getContentId());
        }
    }
}
