/*
 * Drives the login to a monitoring server through a table-driven state machine: each stimulus
 * looks up an action and a next state from the current state, and requestStatus carries out that
 * action by logging in, logging out, falling back or starting monitoring services. The public
 * login and logout methods store credentials and post work to a private background handler thread,
 * and network replies come back there through Messenger-wrapped ResponseHandlers. A successful
 * login reply pushes the server onto a stack of servers and requests its config. The config reply
 * then either finishes the login, retries it with encoded ids, or moves to another server named in
 * the config, while failures fall back to a server already on the stack. The stack is guarded by
 * the public read/write lock.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MonitorLogin {
    // Login LoginState
    public enum LoginState {
        LOGGED_OUT(0),
        ATTEMPTING_LOGON(1),
        LOGGED_IN(2),
        ATTEMPTING_LOGOUT(3);

        /**
         * Used as the row index into the transition and action tables, so it must match the
         * position of the state's row there.
         */
        private final int value;
        LoginState (int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Login Stimuli
    public enum LoginStimuli {
        LOGIN_REQ(0),
        LOGOUT_REQ(1),
        LOGIN_SUCCESS(2),
        LOGIN_FAILURE(3),
        RELOGIN_REQ(4),
        CHANGE_SERVER_REQ(5),
        FALLBACK_SERVER_REQ(6);

        /**
         * Used as the column index into both tables, so the column order in the tables follows
         * these values.
         */
        private final int value;
        LoginStimuli (int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Login Action
    public enum LoginAction {
        LOGIN(0),
        LOGOUT(1),
        NONE(2),
        ERROR(3),
        DELAY(4),
        DONE(5),
        RELOGIN(6),
        FALLBACK(7);

        private final int value;
        LoginAction (int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // state transition table
    private static final LoginState[][] transition = {
        /* State/Stimuli: LOGIN_REQ, LOGOUT_REQ, LOGIN_SUCCESS, LOGIN_FAILURE, RELOGIN_REQ, CHANGE_SERVER_REQ, FALLBACK_SERVER_REQ */
        /*LOGGED_OUT*/      {LoginState.ATTEMPTING_LOGON, LoginState.LOGGED_OUT, LoginState.LOGGED_IN, LoginState.LOGGED_OUT, LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON,  LoginState.ATTEMPTING_LOGON},
        /*ATTEMPTING_LOGON*/{LoginState.ATTEMPTING_LOGON, LoginState.LOGGED_OUT, LoginState.LOGGED_IN, LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON},
        /*LOGGED_IN*/       {LoginState.ATTEMPTING_LOGON, LoginState.LOGGED_OUT, LoginState.LOGGED_IN, LoginState.LOGGED_OUT, LoginState.ATTEMPTING_LOGON, LoginState.ATTEMPTING_LOGON,  LoginState.ATTEMPTING_LOGON}
    };

    // action table
    private static final LoginAction[][] action = {
    /* State/Stimuli: LOGIN_REQ, LOGOUT_REQ, LOGIN_SUCCESS, LOGIN_FAILURE, RELOGIN_REQ, CHANGE_SERVER_REQ, FALLBACK_SERVER_REQ */
    /*LOGGED_OUT*/      {LoginAction.LOGIN,            LoginAction.NONE,                      LoginAction.NONE,                    LoginAction.NONE,                      LoginAction.RELOGIN,            LoginAction.LOGIN,            LoginAction.FALLBACK},
    /*ATTEMPTING_LOGON*/{LoginAction.DELAY,            LoginAction.LOGOUT,                    LoginAction.DONE,                    LoginAction.DELAY,                     LoginAction.RELOGIN,            LoginAction.RELOGIN,          LoginAction.FALLBACK},
    /*LOGGED_IN*/       {LoginAction.RELOGIN,          LoginAction.LOGOUT,                    LoginAction.ERROR,                   LoginAction.NONE,                      LoginAction.RELOGIN,            LoginAction.RELOGIN,          LoginAction.FALLBACK}
    };

    private static final String TAG = "MonitorLogin";

    /**
     * Separate log tag for the step-by-step trace of state machine decisions, so those lines can
     * be filtered apart from TAG.
     */
    private static final String TAG_STEPS = TAG + "Steps";

    /**
     * Wraps a server address and ip, to handle fallback logic in case of server change
     */
    public class Server {
        /**
         * Either field may be empty; initServerIp fills ip from url before a login, and the stack
         * stores these objects as given.
         */
        public String url;
        public String ip;

        public Server(String url, String ip) {
            this.url = url;
            this.ip = ip;
        }

        /**
         * Compares url and ip with TextUtils.equals, which treats two nulls as equal;
         * requestStatus uses it to tell whether a popped server is the fallback target.
         */
        public boolean equals(Server server) {
            return TextUtils.equals(this.url, server.url)
                    && TextUtils.equals(this.ip, server.ip);
        }

        /**
         * True only when both fields are empty, as for the Server("", "") placeholder that stack
         * reads return when there is nothing to return.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(url) && TextUtils.isEmpty(ip);
        }

        @Override
        public String toString() {
            return url + "(" + ip + ")";
        }
    }

    // handler running login requests on a background thread
    private Handler handler;

    // status of the login process
    private MonitorLogin.LoginState currentState;

    // servers where we are logged in
    private List<Server> servers;

    // agent object
    private MonitorAgent agent;

    // app context
    private Context context;

    /**
     * Credentials and client details from the last login() call; loginAction sends them with every
     * login request, including relogins and fallbacks, and handleConfigResponse reads the ids and
     * encode flags.
     */
    private Boolean mEncodeUserId;
    private Boolean mEncodeSubscriberId;
    private String mSubscriberId;
    private String mPlayerType;
    private String mPlayerVersion;
    private String mAppVersion;
    private String mUserId;
    private String mAppId;
    private String mUserType;
    private String mGdprConsent;
    private String mDeviceId;
    private Long mOperatorCode;

    // read lock and write lock
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * readLock guards stack reads in getCurrentServer and getPreviousServer; writeLock guards
     * every push, pop and clear of servers.
     */
    public Lock readLock = lock.readLock();
    public Lock writeLock = lock.writeLock();

    // This flag says login interruption requested by user side and app MUST skip other non relevant request.
    private boolean logoutRequestedByUser = false;

    /**
     *  Initialises server, state and handler
     * @param agent MonitorAgent object
     */
    public MonitorLogin(MonitorAgent agent) {
        currentState = LoginState.LOGGED_OUT;

        this.agent = agent;
        // The list is created under the write lock, like every other change to servers.
        try {
            writeLock.lock();
            servers = new ArrayList<>();
        } finally {
            writeLock.unlock();
        }

        // Every posted login and logout runnable runs on this single looper thread, so stimuli are
        // processed one at a time in posting order.
        HandlerThread hThread = new HandlerThread("HandlerThread");
        hThread.start();
        handler = new Handler(hThread.getLooper());
    }

    /**
     *  Set application context
     * @param context Application context
     */
    public void setContext(Context context) {
        // Every network, logging and preferences call below receives this context, so it is set
        // before login.
        this.context = context;
    }

    /**
     *  init current server ip using url
     * @param server Server object
     * @return Server Object
     */
    private Server initServerIp(Server server) {
        // Resolves the ip from the url only when a url exists and no ip was given, so a supplied
        // ip is kept; the same object is changed and returned.
        if (!TextUtils.isEmpty(server.url) && TextUtils.isEmpty(server.ip)) {
            server.ip = NetworkUtils.convertUrlToIp(server.url);
        }
        return server;
    }

    /**
     * Feeds one stimulus to the state machine and carries out the resulting action, with server as
     * the login target. Once logout() has set logoutRequestedByUser, every stimulus is replaced by
     * LOGOUT_REQ, which moves any state to LOGGED_OUT. Example: state LOGGED_IN with RELOGIN_REQ
     * gives RELOGIN and moves to ATTEMPTING_LOGON.
     */
    private void requestStatus(LoginStimuli stimuli, Server server) {
        LoginAction action;
        if (logoutRequestedByUser) {
            action = getAction(LoginStimuli.LOGOUT_REQ);
            Log.d(TAG_STEPS, "requestStatus(stimuli=" + stimuli + ", state=" + currentState + ", action=" + action + ") ignored because user calls logout");
        } else {
            action = getAction(stimuli);
            Log.d(TAG_STEPS, "requestStatus(stimuli=" + stimuli + ", state=" + currentState + ", action=" + action + ")");
        }

        Server currentServer;

        switch(action) {
            case LOGIN:
                Log.d(TAG_STEPS, "start login " + server.toString());
                loginAction(action, server);
                break;
            case RELOGIN:
                // CHANGE_SERVER_REQ keeps the current server on the stack so it remains available
                // as a fallback; a plain relogin pops it, and it is pushed again when the relogin
                // succeeds. Example: with stack [A] and a config naming B, A is logged out but
                // kept, and a successful login to B leaves [A, B].
                switch(stimuli) {
                    case CHANGE_SERVER_REQ:
                        currentServer = getCurrentServer();
                        break;
                    case RELOGIN_REQ:
                    default:
                        // take the current server off the stack
                        currentServer = removeCurrentServer();
                        break;
                }
                // An empty stack yields the empty placeholder, which needs no logout.
                if (!currentServer.isEmpty()) {
                    Log.d(TAG_STEPS, "logout " + currentServer.toString());
                    logoutAction(currentServer.url, currentServer.ip);
                }
                Log.d(TAG_STEPS, "start login " + server.toString());
                loginAction(action, server);
                break;
            case LOGOUT:
                // Only the top server is popped and logged out; servers deeper in the stack are
                // left as they are.
                currentServer = removeCurrentServer();
                if (!currentServer.isEmpty()) {
                    Log.d(TAG_STEPS, "logout " + currentServer.toString());
                    logoutAction(currentServer.url, currentServer.ip);
                }
                break;
            case FALLBACK:
                // Here server is the fallback target. Example: with stack [A, B] and a config
                // error on B, the target is A. B is popped and logged out, A is then on top so it
                // is popped too, and A is logged into again. Its successful reply pushes A back,
                // leaving [A].
                currentServer = removeCurrentServer();
                // logout if the removed server is not the fallback target
                if (!currentServer.equals(server)) {
                    Log.d(TAG_STEPS, "logout " + currentServer.toString());
                    logoutAction(currentServer.url, currentServer.ip);
                }
                // An empty target, as from getPreviousServer with fewer than two stack entries,
                // means logging back into the server just popped.
                if (server.isEmpty()) {
                    Log.d(TAG_STEPS, "start login " + currentServer.toString());
                    loginAction(action, currentServer);
                } else {
                    if (server.equals(getCurrentServer())) {
                        // remove server if it is on top of the stack
                        removeCurrentServer();
                    }
                    Log.d(TAG_STEPS, "start login " + server.toString());
                    loginAction(action, server);
                }
                break;
            case NONE:
                Log.d(TAG_STEPS, "none");
                break;
            // DELAY comes from ATTEMPTING_LOGON on a new login request or a login failure, and it
            // still starts a login to server at once.
            case DELAY:
                Log.d(TAG_STEPS, "start login " + server.toString());
                loginAction(action, server);
                break;
            // ERROR arises from LOGIN_SUCCESS while already LOGGED_IN; the state stays LOGGED_IN
            // and no request is sent.
            case ERROR:
                Log.d(TAG_STEPS, "error");
                Log.e(TAG, "Invalid state/action in login processing: State = "
                        + currentState + "LoginStimuli = " + stimuli);
                break;
            // DONE is reached only from ATTEMPTING_LOGON on LOGIN_SUCCESS, which
            // handleConfigResponse sends once the config is accepted.
            case DONE:
                Log.d(TAG_STEPS, "startMonitoringServices");
                agent.startMonitoringServices(context);
                break;
            default:
                break;
        }
    }

    /**
     * No reply messenger is passed, so the result of the logout never reaches the state machine.
     */
    private void logoutAction(String server, String ip) {
        // Request Monitor server logout
        NetworkManager.logout(context, server, ip);
    }

    /**
     * Sends one login request for server and chains the follow-up: a successful reply with a
     * config pushes the server and requests that config, whose reply goes to handleConfigResponse.
     * The action only decides how the config request is made.
     */
    private void loginAction(MonitorLogin.LoginAction action, Server server) {
        final Server currentServer = server;
        final MonitorLogin.LoginAction loginAction = action;

        // Set when a server is already on the stack at send time, and passed to
        // NetworkManager.login as logoutOnError.
        boolean logoutOnError = false;
        if (!getCurrentServer().isEmpty()) {
            logoutOnError = true;
        }
        // The no-argument Handler constructor binds to the calling thread's looper, which here is
        // the background handler thread, so replies are processed there one at a time.
        Messenger msgLogin = new Messenger(new MonitorLogin.ResponseHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // The handler holds MonitorLogin only weakly, so a reply that arrives after it has
                // been collected is dropped.
                if (reference.get() == null)
                    return;

                // Anything other than a LoginResponse is dropped without changing state, so the
                // machine stays where it was.
                if (msg.obj == null || !(msg.obj instanceof XmlParser.LoginResponse)) {
                    Log.e(TAG_STEPS, "Login messenger receive incorrect message");
                    return;
                }

                XmlParser.LoginResponse loginResponse = (XmlParser.LoginResponse)msg.obj;
                if (loginResponse.success && loginResponse.config != null) {
                    // Remember the server we are logged in
                    Server loggedServer = new Server(currentServer.url, currentServer.ip);
                    // The server is pushed before the config reply arrives, so inside
                    // handleConfigResponse getCurrentServer already returns it and
                    // getPreviousServer returns the one below.
                    addCurrentServer(loggedServer);

                    // initConfig is false only for logins started by the RELOGIN action.
                    boolean initConfig = !loginAction.equals(LoginAction.RELOGIN);
                    final Configuration configuration = getConfig();
                    // The copy is taken before the config request is sent, so handleConfigResponse
                    // compares the config it reads then against these earlier values.
                    final Configuration previousConfiguration = new Configuration(configuration);

                    // Handle the config response once it arrives
                    Messenger msgInitConfig = new Messenger(new MonitorLogin.ResponseHandler(MonitorLogin.this) {
                        @Override
                        public void handleMessage(Message msgConfig) {
                            if (reference.get() == null)
                                return;

                            // A config reply counts only while the state is still
                            // ATTEMPTING_LOGON; after a logout the state has left it.
                            if (isLoginInProgress()) {
                                handleConfigResponse(msgConfig, loggedServer, previousConfiguration);
                            } else {
                                Log.d(TAG_STEPS, "'config response ignored because logout was requested: skip'");
                            }
                        }
                    });

                    NetworkManager.initConfig(context, loggedServer.url, loggedServer.ip, loginResponse.config,
                                              initConfig, msgInitConfig);

                    // A crash flag left by the previous run is reported here, both as a log entry
                    // and as a queued event, and then cleared so the next login does not report it
                    // again.
                    if (Preferences.getInstance(context).isFinishedWithCrash()) {
                        MonitorLog.info(context, configuration, "crash_reset", "finished_with_crash=true");
                        EventQueue.getInstance().add(EventsFactory.create(context, configuration, 25, System.currentTimeMillis(), null, null));
                        Preferences.getInstance(context).setFinishedWithCrash(false);
                    }

                } else if (isLoginInProgress()) {
                    Log.d(TAG_STEPS, "login request error, back to the previous server " + getCurrentServer().toString());
                    requestFallbackServer(getCurrentServer());
                } else {
                    Log.d(TAG_STEPS, "'login response ignored because logout was requested: skip'");
                }
            }
        });

        // Request Monitor server login
        NetworkManager.login(context, currentServer.url, currentServer.ip, mSubscriberId, mPlayerType, mPlayerVersion, mAppVersion,
                mUserId, mEncodeUserId, mEncodeSubscriberId, mAppId, mUserType, mGdprConsent, mDeviceId, mOperatorCode, logoutOnError, msgLogin);
    }

    /**
     * Reports which configuration was loaded, both in the log and as a queued event. An empty or
     * "0" settings version is replaced by the configuration version, so ("5", "0") reports 5 for
     * both.
     */
    private void sendConfigLoadedEvent(String configVersion, String settingsConfigVersion) {
        if (TextUtils.isEmpty(settingsConfigVersion) || settingsConfigVersion.equals("0")) {
            settingsConfigVersion = configVersion;
        }
        Configuration config = getConfig();
        MonitorLog.info(context, config, "config_loaded", "configurationVersion="+configVersion, "settingsConfigurationVersion="+settingsConfigVersion, "agentVersion="+MonitorUtils.getAgentVersion(), "operatorCode="+mOperatorCode);

        // Both versions are converted to longs by MonitorUtils; the operator code from the last
        // login() is sent as given.
        long[] params = new long[] {MonitorUtils.configurationVersionToLong(configVersion),
                MonitorUtils.configurationVersionToLong(settingsConfigVersion),
                MonitorUtils.getAgentVersionLong(),
                mOperatorCode};
        EventQueue.getInstance().add(EventsFactory.create(context, config, 83, System.currentTimeMillis(), params, null));
    }

    /**
     * Reads the response code carried as an Integer in msg.obj. A reply without one gives -2,
     * which handleConfigResponse treats like any other code but 200.
     */
    private int getConfigResponseCode(Message msg) {
        int responseCode = -2;
        if (msg != null && msg.obj != null && msg.obj instanceof Integer) {
            responseCode = (Integer)msg.obj;
        }
        return responseCode;
    }

    /**
     *  Request server change
     * @param currentServer current server object
     */
    private void requestChangeServer(Server currentServer) {
        // Resolves a missing ip first, then sends CHANGE_SERVER_REQ. From LOGGED_OUT this becomes
        // a plain LOGIN; otherwise it is a RELOGIN that keeps the current server on the stack.
        Server changeServer = initServerIp(currentServer);
        requestStatus(LoginStimuli.CHANGE_SERVER_REQ, changeServer);
    }

    /**
     *  Request server login
     * @param currentServer current server object
     */
    private void requestLogin(Server currentServer) {
        // From LOGGED_OUT this gives LOGIN, from ATTEMPTING_LOGON a DELAY login, and from
        // LOGGED_IN a RELOGIN that first pops and logs out the top server.
        Server loginServer = initServerIp(currentServer);
        requestStatus(LoginStimuli.LOGIN_REQ, loginServer);
    }

    private void requestLoginSuccess(Server currentServer) {
        // Passes the top of the stack, which is the server pushed when its login reply arrived;
        // the DONE action that follows does not read the server.
        requestStatus(LoginStimuli.LOGIN_SUCCESS, getCurrentServer());
    }

    private void requestLoginFailure() {
        requestStatus(LoginStimuli.LOGIN_FAILURE, getCurrentServer());
    }

    /**
     *  Request monitor server re-login
     * @param currentServer current server object
     */
    private void requestRetryLogin(Server currentServer) {
        // RELOGIN_REQ pops the top server, logs it out and logs into currentServer again.
        requestStatus(LoginStimuli.RELOGIN_REQ, currentServer);
    }

    private void requestFallbackServer(Server currentServer) {
        // currentServer is the fallback target; an empty target means logging back into the server
        // popped from the top.
        requestStatus(LoginStimuli.FALLBACK_SERVER_REQ, currentServer);
    }

    /**
     * Decides the outcome of a login once its config reply arrives. On 200 it adjusts the agent's
     * current config and then finishes the login, retries it with encoded ids, or switches server;
     * any other code falls back. server is the one just pushed, and previousConfig is the snapshot
     * taken before the config request.
     */
    private void handleConfigResponse(Message msgConfig, Server server, Configuration previousConfig) {
        Server currentServer = server;

        final Configuration oldConfig = previousConfig;

        int responseCode = getConfigResponseCode(msgConfig);
        switch(responseCode) {
            case 200:
                Configuration newConfig = getConfig();
                Log.d(TAG_STEPS, "config set " + currentServer.toString() + ", " +
                        "new monitor server " + newConfig.get("monitor_server"));

                // Applies only when the monitor server is marked active but the new config names
                // none.
                if (newConfig.is("monitor_server_active") && TextUtils.isEmpty(newConfig.get("monitor_server"))) {
                    // Restore the monitor server from the previous config when the new one has none
                    newConfig.set("monitor_server", oldConfig.get("monitor_server"));
                    newConfig.set("monitor_server_ip", oldConfig.get("monitor_server_ip"));
                }
                String protocol = NetworkUtils.getProtocol(currentServer.url);
                if (TextUtils.isEmpty(protocol)) {
                    protocol = NetworkUtils.getProtocol(currentServer.ip);
                }
                newConfig.setLoginProtocol(protocol);
                if (!TextUtils.isEmpty(protocol)) {
                    String monitorServer = newConfig.get("monitor_server");
                    if (!NetworkUtils.containsProtocol(monitorServer)) {
                        newConfig.set("monitor_server",  protocol + "://" + monitorServer);
                    }
                    String monitorServerIp = newConfig.get("monitor_server_ip");
                    if (!NetworkUtils.containsProtocol(monitorServerIp)) {
                        newConfig.set("monitor_server_ip",  protocol + "://" + monitorServerIp);
                    }
                }
                // When the address matches, this server is kept; otherwise the config points at
                // another server and a server change starts.
                if (NetworkUtils.sameAddress(currentServer.url, currentServer.ip, newConfig.get("monitor_server"), newConfig.get("monitor_server_ip"))) {
                    // A changed version needs a non-empty new version, an old version other than
                    // "0", and the two must differ; then all stored events are deleted. Example:
                    // old 4 and new 5 deletes them, old 0 and new 5 does not.
                    boolean configChanged = !TextUtils.isEmpty(newConfig.get("configuration_version")) && !oldConfig.get("configuration_version").equals("0") &&
                                             !oldConfig.get("configuration_version").equals(newConfig.get("configuration_version"));
                    if (configChanged) {
                        try {
                            DatabaseManager.getInstance().deleteAllEvents();
                        } catch (IllegalStateException e) {
                            Log.e(TAG, "Call MonitorAgent.init() method before use library", e);
                        }
                    }

                    // Encoding was requested at login but the config has no encoded value yet, so
                    // the id is encrypted with the config's key and IV and the login is retried.
                    boolean needToReLoginWithEncodedUserId = mEncodeUserId && TextUtils.isEmpty(newConfig.getUserIdEncoded());
                    boolean needToReLoginWithEncodedSubscriberId = mEncodeSubscriberId && TextUtils.isEmpty(newConfig.getSubscriberIdEncoded());

                    if (needToReLoginWithEncodedUserId || needToReLoginWithEncodedSubscriberId) {
                        if (needToReLoginWithEncodedUserId) {
                            String encryptedUserId = "";
                            // An empty id, or a failure while encrypting, stores an empty encoded
                            // value.
                            if (!TextUtils.isEmpty(mUserId)) {
                                byte[] encryptKey = AESCryptoUtils.hexStringToByteArray(newConfig.get("encrypt_key"));
                                byte[] encryptIV = AESCryptoUtils.hexStringToByteArray(newConfig.get("encrypt_iv"));
                                try {
                                    AESCryptoUtils cryptoUtils = new AESCryptoUtils(encryptKey, encryptIV);
                                    encryptedUserId = cryptoUtils.encode(mUserId);
                                } catch (Exception e) {
                                    Log.d(TAG_STEPS, "Error constructing AESCryptoUtils");
                                }
                            }
                            // When the encoder output ends with a newline, every newline in it is
                            // removed; output without a trailing newline is kept as is.
                            newConfig.setUserIdEncoded(encryptedUserId.endsWith("\n") ? encryptedUserId.replace("\n", "") : encryptedUserId);
                            Log.d(TAG_STEPS, "'relogin with encoded user id'");
                        }

                        if (needToReLoginWithEncodedSubscriberId) {
                            String encryptedId = "";
                            if (!TextUtils.isEmpty(mSubscriberId)) {
                                byte[] encryptKey = AESCryptoUtils.hexStringToByteArray(newConfig.get("encrypt_key"));
                                byte[] encryptIV = AESCryptoUtils.hexStringToByteArray(newConfig.get("encrypt_iv"));
                                try {
                                    AESCryptoUtils cryptoUtils = new AESCryptoUtils(encryptKey, encryptIV);
                                    encryptedId = cryptoUtils.encode(mSubscriberId);
                                } catch (Exception e) {
                                    Log.d(TAG_STEPS, "Error constructing AESCryptoUtils");
                                }
                            }
                            newConfig.setSubscriberIdEncoded(encryptedId.endsWith("\n") ? encryptedId.replace("\n", "") : encryptedId);
                            Log.d(TAG_STEPS, "'relogin with encoded subscriber id'");
                        }
                        // Retries against the top of the stack, which is the server just pushed.
                        requestRetryLogin(getCurrentServer());
                    } else {
                        /* Login success only after config request is success */
                        requestLoginSuccess(currentServer);
                        sendConfigLoadedEvent(newConfig.get("configuration_version"), newConfig.get("settings_configuration_version"));
                    }

                } else {
                    Log.d(TAG, "No Server Match : Relogin RESP " + newConfig.get("monitor_server") + " PREF : " + newConfig.get("monitor_server_ip"));
                    sendConfigLoadedEvent(newConfig.get("configuration_version"), newConfig.get("settings_configuration_version"));

                    Log.d(TAG_STEPS, "'relogin with new server from config'");
                    // The new server comes from the config just applied; the current server stays
                    // on the stack as the fallback.
                    requestChangeServer(new Server(newConfig.get("monitor_server"), newConfig.get("monitor_server_ip")));
                }
                break;

            // Any code but 200, including -2, falls back to the server below the one just pushed.
            // With fewer than two servers on the stack the target is empty, so the just-pushed
            // server is logged out and logged into again.
            default:
                Log.d(TAG_STEPS, "config error " + responseCode + ", back to the previous server " + getPreviousServer().toString());
                requestFallbackServer(getPreviousServer());
                break;
        }
    }

    /**
     *  login with credentials
     * @param config Configuration object
     * @param subscriberId Subscriber Id String
     * @param playerType Player Type String
     * @param playerVersion Player Version
     * @param appVersion Application Version
     * @param userId User Id String
     * @param encodeUserId Boolean value to enable / disable 'encode user id'
     * @param encodeSubscriberId Boolean value to enable / disable 'encode subscriber id'
     * @param appId App Id String
     * @param userType User Type String
     * @param gdprConsent Gdpr consent String
     * @param deviceId Device Id String
     * @param operatorCode Operator Code Long value
     */
    public void login(final Configuration config, String subscriberId, String playerType, String playerVersion, String appVersion, String userId, Boolean encodeUserId, Boolean encodeSubscriberId, String appId, String userType, String gdprConsent, String deviceId, Long operatorCode) {
        // An existing session is logged out first. When the top server has a url, logout receives
        // a copy of config that points at that server, so the caller's config keeps its own
        // monitor server and login protocol.
        if (isLoggedIn()) {
            if (!TextUtils.isEmpty(getCurrentServer().url)) {
                Configuration prevConfig = new Configuration(config);
                prevConfig.set("monitor_server", getCurrentServer().url);
                prevConfig.set("monitor_server_ip", getCurrentServer().ip);
                logout(prevConfig);
            } else {
                logout(config);
            }
        } else {
            // Not logged in: pending requests are dropped here instead of by logout.
            RequestQueue.getInstance().clean();
        }
        // Cleared after the logout call above has set it, so the login runnable posted below is
        // not turned into a logout; the LOGOUT_REQ already queued still runs first.
        logoutRequestedByUser = false;

        // Stored for loginAction, which reads these fields on the background thread for every
        // later login request.
        mSubscriberId = subscriberId;
        mPlayerType = playerType;
        mPlayerVersion = playerVersion;
        mAppVersion = appVersion;
        mUserId = userId;
        mEncodeUserId = encodeUserId;
        mEncodeSubscriberId = encodeSubscriberId;
        mAppId = appId;
        mUserType = userType;
        mGdprConsent = gdprConsent;
        mDeviceId = deviceId;
        mOperatorCode = operatorCode;

        Log.d(TAG_STEPS, "*********************** Login request ***********************");
        // Runs after any logout already posted; it clears the stack, then LOGIN_REQ starts with
        // the config's server.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    writeLock.lock();
                    servers.clear();
                } finally {
                    writeLock.unlock();
                }
                requestLogin(new Server(config.get("monitor_server"),
                                        config.get("monitor_server_ip")));
            }
        });
    }

    /**
     *  Logout from system and reset level
     * @param config Configuration object
     * @return Status Object
     */
    public Monitor.Status logout(final Configuration config) {
        Log.d(TAG_STEPS, "*********************** Logout request **********************");

        MonitorLog.info(context, config, "Logout");

        // The stimulus runs later on the background thread, using whatever server is on top of the
        // stack at that time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestStatus(LoginStimuli.LOGOUT_REQ, getCurrentServer());
            }
        });

        // Set on the caller's thread right after posting, so stimuli handled from then on become
        // LOGOUT_REQ until the next login().
        logoutRequestedByUser = true;
        // We clean up the queue avoiding any pending request.
        RequestQueue.getInstance().clean();

        // reset login protocol
        config.setLoginProtocol(null);

        // Returns without waiting for the posted logout to run.
        return Monitor.Status.OK;
    }

    /**
     *  Get Application configuration object
     * @return Configuration Object
     */
    private Configuration getConfig() {
        // Reads the agent singleton's current config on every call instead of keeping a reference.
        return MonitorAgent.getInstance().getCurrentConfig();
    }

    /**
     *  Add Current Server to the server list and display the count
     * @param server Server Object
     */
    private void addCurrentServer(Server server) {
        try {
            writeLock.lock();
            // Recreates the list if it is missing, then pushes server on top, which is the end of
            // the list.
            if (servers == null) {
                servers = new ArrayList<>();
            }
            servers.add(server);
            Log.d(TAG_STEPS, "add server to stack: " + server.toString() + " (size=" + servers.size() + ")");
        } finally {
            writeLock.unlock();
        }
    }

    /**
     *  Remove Current Server from the server list and display the count
     * @return Server Object
     */
    private Server removeCurrentServer() {
        try {
            writeLock.lock();

            // Pops the last element. An empty stack gives the empty placeholder, so callers test
            // isEmpty instead of null.
            if (servers.size() > 0) {
                Server currentServer = servers.get(servers.size() - 1);
                servers.remove(currentServer);
                Log.d(TAG_STEPS, "remove server from stack: " + currentServer.toString() + " (size=" + servers.size() + ")");
                return currentServer;
            }
            return new Server("", "");
        } finally {
            writeLock.unlock();
        }
    }

    /**
     *  Get current LoginState of application
     * @return True if current state of the logging flow is LOGGED_IN
     */
    public boolean isLoggedIn() {
        // currentState is written only by getAction and is read here without a lock.
        return currentState != null && currentState == LoginState.LOGGED_IN;
    }

    /**
     *  Get current LoginState as flag if login is still in progress and has not yet succeeded or failed
     * @return True if current state of the logging flow is ATTEMPTING_LOGON
     */
    public boolean isLoginInProgress() {
        return currentState != null && currentState == LoginState.ATTEMPTING_LOGON;
    }

    /**
     *  Get current server presented in the list of server
     * @return Server Object
     */
    private Server getCurrentServer() {
        try {
            readLock.lock();
            // Peeks at the top without removing it.
            if (servers.size() > 0) {
                return servers.get(servers.size() - 1);
            }
            return new Server("", "");
        } finally {
            readLock.unlock();
        }
    }

    /**
     *  Get previous server presented in the list of server
     * @return Server Object
     */
    private Server getPreviousServer() {
        try {
            readLock.lock();

            // Returns the entry just under the top: with [A, B] this is A, and with one entry or
            // none it is the empty placeholder.
            if (servers.size() >= 2) {
                return servers.get(servers.size() - 2);
            } else {
                return new Server("", "");
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Looks up the action and the next state, with both tables indexed by the state before the
     * change; the action has to be read first, because after the assignment the row would belong
     * to the new state. Example: LOGGED_OUT with LOGIN_REQ gives LOGIN and moves to
     * ATTEMPTING_LOGON, and ATTEMPTING_LOGON with LOGIN_SUCCESS gives DONE and moves to LOGGED_IN.
     */
    private LoginAction getAction(LoginStimuli stimuli)
    {
        Log.d(TAG, "STATE was " + currentState + " LoginStimuli " + stimuli);
        // get action from stimuli and current state
        LoginAction action = MonitorLogin.action[currentState.getValue()][stimuli.getValue()];

        // get new state from stimuli and current state
        currentState = MonitorLogin.transition[currentState.getValue()][stimuli.getValue()];

        Log.d(TAG, "STATE is " + currentState + " LoginAction " + action);

        return action;
    }

    /**
     * Base for the reply handlers in loginAction. It holds MonitorLogin weakly so a pending reply
     * does not keep it reachable, and subclasses check reference before acting.
     */
    public static class ResponseHandler extends Handler {
        public final WeakReference<MonitorLogin> reference;

        public ResponseHandler(MonitorLogin monitorLogin) {
            reference = new WeakReference<>(monitorLogin);
        }
    }
}
