package http;

/**
 * This class is in charge of delivering the response of a request to the listeners,
 * which have been set.
 */
public class ResponseDispatcher implements Runnable {

    public final HttpRequest.RequestThread requestThread;

    public ResponseDispatcher(HttpRequest.RequestThread requestThread) {
        this.requestThread = requestThread;
    }

    /**
     * Runs on the request thread's looper. Each listener, in list order, gets the same connection,
     * body and defaultParams. Quitting the looper afterwards ends the thread.
     */
    @Override public void run() {
        if (requestThread.httpRequest.responseListeners != null) {
            for (HttpRequest.ResponseListener listener : requestThread.httpRequest.responseListeners) {
                listener.onResponse(
                        requestThread.connection,
                        requestThread.response,
                        requestThread.httpRequest.defaultParams
                );
            }
        }
        requestThread.httpRequest.quitLooper();
    }
}
