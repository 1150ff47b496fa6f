/*
 * Forwards Android view clicks to a Listener interface, adding the source id given at
 * construction; the clicked view is passed on as received.
 */
package jp.co.valvilio.video.showtimeplayer.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The source id lets one _internalCallbackOnClick implementation serve several views.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    /**
     * Implementers receive every click routed through instances of this class and branch on
     * sourceId.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
