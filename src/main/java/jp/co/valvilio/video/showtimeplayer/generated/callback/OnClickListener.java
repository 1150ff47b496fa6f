package jp.co.valvilio.video.showtimeplayer.generated.callback;

/**
 * Adapts the platform click callback to a shared Listener, passing the id fixed at construction.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The source id lets one onClick2 implementation serve several views.
        mListener.onClick2(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void onClick2(int sourceId, android.view.View callbackArg_0);
    }
}
