package com.lannebex.vdc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

/**
 * User profile management class
 */
public class Profile {
    /**
     * Thin facade over the profile network requests, using the configured user id and app id.
     */
    private static final String TAG = "Profile";

    private Context context;
    private Configuration configuration;

    public Profile(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * Retrieves one of user's profile data.
     * <p/>
     * Data is retrieved asynchronously. The result or error is returned via the listener.
     *
     * @param key User profile data item you want to retrieve
     * @param listener The listener that is called when the data is available or error occurs
     * @return {@link Monitor.Status#OK} if retrieving data from backend started; {@link Monitor.Status#ERROR}
     * if errors appeared
     */
    public Monitor.Status get(String key, final Monitor.OnProfileGetListener listener) {
        MonitorLog.methodCall(context, configuration, MonitorLog.getMethodName(),
                "key:" + key);

        String id;
        // Uses the encoded user id when the configuration asks for it; an empty id makes the call
        // an error.
        if (configuration.getEncodeUserId()) {
            id = configuration.getUserIdEncoded();
        } else {
            id = configuration.getUserId();
        }

        final String hostname = configuration.getAppId();

        // An empty id short-circuits the check, so the input validator is not called.
        boolean errors = TextUtils.isEmpty(id) || InputValidator.profileGet(key, listener);

        if (!errors) {
            NetworkManager.profileGet(context, key, id, hostname,
                    new Messenger(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            Object obj = msg.obj;
                            // A null or foreign message object is ignored, so the listener gets no
                            // callback at all in that case.
                            if (obj != null && obj instanceof Monitor.ProfileGetResponse) {
                                Monitor.ProfileGetResponse response = (Monitor.ProfileGetResponse) obj;
                                if (response.success) {
                                    listener.onSuccess(response);
                                } else {
                                    listener.onError();
                                }
                            }
                        }

                    }));

        } else {
            MonitorLog.methodErrorCall(
                    MonitorLog.getMethodName(), "key:" + key,
                    listener == null ? "listener: null" : "listener");
        }

        // OK means only that the request was handed off; the real result arrives later through the
        // listener.
        return errors ? Monitor.Status.ERROR : Monitor.Status.OK;
    }

    /**
     * Sets one of user's profile data.
     * <p/>
     * Data is send asynchronously.
     *
     * @param key Profile item to be set
     * @param value Value to be assigned to the Profile item
     * @param setType Register new profile item or update value of already existing one
     * @param dataType Type of the profile item
     * @param privacyType Level of profile item data privacy on a scale public to private
     * @param userId User id to use; the configured user id is used when empty
     * @return {@link Monitor.Status#OK} if sending data to backend started; {@link Monitor.Status#ERROR}
     * otherwise
     */
    public Monitor.Status set(String key, String value, Monitor.ProfileSetType setType,
                              Monitor.ProfileDataType dataType, Monitor.ProfilePrivacyType privacyType,
                              String userId) {
        MonitorLog.methodCall(context, configuration, MonitorLog.getMethodName(),
                "key:" + key, "value:" + value, "setType:" + setType,
                "dataType:" + dataType, "privacyType:" + privacyType);

        String id;
        // An explicit user id is used as given and never encoded; only the configured id falls
        // back to the encoded form.
        if (TextUtils.isEmpty(userId)) {
            id = configuration.getEncodeUserId() ? configuration.getUserIdEncoded()
                    : configuration.getUserId();
        } else {
            id = userId;
        }

        boolean errors = TextUtils.isEmpty(id) || InputValidator.profileSet(key, value, setType,
                dataType, privacyType);

        if (!errors) {
            String hostname = configuration.getAppId();
            // The boolean result is ignored, so a logged-out session still returns OK here.
            NetworkManager.profileSet(context, key, value, setType, dataType, privacyType, id, hostname);
        } else {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(),
                    "key:" + key, "value:" + value, "setType:" + setType,
                    "dataType:" + dataType, "privacyType:" + privacyType);
        }

        return errors ? Monitor.Status.ERROR : Monitor.Status.OK;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
