package jp.co.valvilio.video.showtimeplayer.ui;

public final class PlayerStateAccess {

    // Current value of the fragment's content play info LiveData.
    public static Object getViewModelValue(BasePlayerViewFragment fragment) {
        // Returns the LiveData's current value, which may be null before anything is posted.
        return fragment.getPlayerInfoViewModel().getContentPlayInfo().getValue();
    }
}
